package io.heap.core.logs

import com.solraren.core.util.CsqLogger

/**
 * Heap's logging, through the core's logger and its level: debug messages at DEBUG, traces at
 * VERBOSE.
 */
object HeapLogger {
    fun debug(message: String, cause: Throwable? = null) {
        CsqLogger.d("Heap: $message", cause)
    }

    fun trace(message: String, cause: Throwable? = null) {
        CsqLogger.v("Heap: $message", cause)
    }

    /** A trace from the source or module called [name]. */
    fun trace(message: String, name: String, throwable: Throwable?) {
        CsqLogger.v("Heap [$name]: $message", throwable)
    }
}
