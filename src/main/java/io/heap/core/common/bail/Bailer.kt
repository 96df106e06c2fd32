package io.heap.core.common.bail

import com.solraren.core.util.CsqLogger

/**
 * Keeps an SDK failure away from the host app: after the first unexpected error, Heap's public
 * calls do nothing for the rest of the process.
 */
object Bailer {
    @Volatile
    private var bailed = false

    fun bail(error: Throwable) {
        bailed = true
        CsqLogger.e("Heap encountered an unexpected error and has stopped. Later calls are ignored.", error)
    }

    fun hasBailed(): Boolean = bailed
}
