/*
 * Runs database work on one daemon thread, so access from other threads is serialized through a
 * single-thread executor. The executor's first task opens the database and then releases a latch.
 * Later tasks wait on that latch for up to 15 seconds before running their block. Calls made on
 * the database thread itself run inline. Failures from the block or from the future are passed to
 * the caller's handler, and withDbResult falls back to a default when the handler also fails.
 */
package com.solraren.core.datastore.db

import android.database.sqlite.SQLiteDatabase
import com.solraren.core.util.CsqLogger
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

internal class SingleThreadDbDispatcher(private val openDatabase: () -> SQLiteDatabase) {

    /**
     * Counted down in a finally block, so waiting tasks are released even when the first open
     * throws.
     */
    private val dbReadyCountDownLatch = CountDownLatch(1)

    private val singleThreadExecutor = Executors.newSingleThreadExecutor { runnable ->
        Thread(runnable, THREAD_NAME).apply { isDaemon = true }
    }.apply {
        // Open the database as soon as possible in a thread different from the main thread.
        runCatching {
            execute {
                try {
                    // Recorded so isDbThread can recognize calls made from inside a database task.
                    dbThread = Thread.currentThread()
                    getDb().isOpen // Trigger database initialization.
                } finally {
                    dbReadyCountDownLatch.countDown()
                }
            }
        }.onFailure { throwable ->
            CsqLogger.e("Failed to execute single thread executor", throwable)
        }
    }

    private fun getDb(): SQLiteDatabase = openDatabase()

    @Volatile
    private var dbThread: Thread? = null
    fun isDbThread(): Boolean {
        return Thread.currentThread() == dbThread
    }

    fun withDb(handleDbExceptionBlock: (Throwable, SQLiteDatabase) -> Unit, block: (SQLiteDatabase) -> Unit) {
        // Running inline is required here, because submitting from the executor's only thread and
        // calling get() would wait on a task queued behind the current one.
        if (isDbThread()) {
            runCatching {
                block.invoke(getDb())
            }.onFailure { throwable ->
                runCatching {
                    handleDbExceptionBlock.invoke(throwable, getDb())
                }
            }
        } else {
            val blockToExecute = {
                try {
                    // The await result is ignored, so after 15 seconds the block runs even if the
                    // database is not ready.
                    dbReadyCountDownLatch.await(DEFAULT_TIMEOUT_S, TimeUnit.SECONDS)
                    block.invoke(getDb())
                } catch (throwable: Throwable) {
                    handleDbExceptionBlock.invoke(throwable, getDb())
                }
            }
            // get() blocks the caller until the task finishes. An exception thrown by the handler
            // inside the task reaches the handler a second time here, and a failure at that point
            // is swallowed.
            singleThreadExecutor.submit<Unit>(blockToExecute).runCatching {
                get()
            }.onFailure { throwable ->
                runCatching {
                    handleDbExceptionBlock.invoke(throwable, getDb())
                }
            }
        }
    }

    /**
     * Returns the block's value, else the handler's value, else default when the handler throws
     * too.
     */
    fun <T> withDbResult(default: T, handleDbExceptionBlock: (Throwable, SQLiteDatabase) -> T, block: (SQLiteDatabase) -> T): T {
        return if (isDbThread()) {
            runCatching {
                block.invoke(getDb())
            }.recoverCatching { throwable ->
                handleDbExceptionBlock.invoke(throwable, getDb())
            }.getOrDefault(default)
        } else {
            val blockToExecute = {
                try {
                    dbReadyCountDownLatch.await(DEFAULT_TIMEOUT_S, TimeUnit.SECONDS)
                    block.invoke(getDb())
                } catch (throwable: Throwable) {
                    handleDbExceptionBlock.invoke(throwable, getDb())
                }
            }
            // As in withDb, the caller blocks on get(), so a slow block or a long latch wait
            // delays the calling thread.
            val future = singleThreadExecutor.submit<T>(blockToExecute)
            future.runCatching {
                get()
            }.recoverCatching { throwable ->
                handleDbExceptionBlock.invoke(throwable, getDb())
            }.getOrDefault(default)
        }
    }

    companion object {
        private const val DEFAULT_TIMEOUT_S = 15L
        private const val THREAD_NAME = "CsqDbThread"
    }
}
