/*
 * Holds one value behind a fair lock, so each read or replacement runs its block while holding the
 * lock, one caller at a time.
 */
package com.solraren.core.util

import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * A simple utility to allow thread safe readings and updates of purely functional args.
 */
class Lockable<T>(initial: T) {
    private val lock = ReentrantLock(true)
    private var data = initial

    fun <R> read(block: (args: T) -> R): R {
        return lock.withLock { block(data) }
    }

    fun update(block: (args: T) -> T) {
        return updateAndGet { block(it) to Unit }
    }

    /**
     * The pair's first part replaces the stored value and its second part is returned.
     */
    fun <R> updateAndGet(block: (args: T) -> Pair<T, R>): R {
        return lock.withLock {
            block(data).let { result ->
                val (updatedData, returnedValue) = result
                data = updatedData
                returnedValue
            }
        }
    }
}
