/*
 * Routes log messages through one filter that drops anything below currentLogLevel and prefixes
 * the calling thread name. It then writes to Android Log or, when unit-test printing is on, to
 * standard output. The v, d, i, w and e methods all share a fixed tag and differ only in level and
 * whether a throwable is attached. Both settings are plain mutable fields on a singleton, so a
 * change affects every later call from any thread.
 */
package com.solraren.core.util

import android.util.Log

internal object CsqLogger {

    private const val DEFAULT_TAG = "CSQ"
    var shouldPrintLogForUnitTest = false

    // Default log level can be changed here if necessary
    var currentLogLevel: LogLevel = LogLevel.DEBUG

    /**
     * The priorities use the same numbers as android.util.Log's levels, and filtering compares
     * them numerically.
     */
    enum class LogLevel(val priority: Int) {
        VERBOSE(2),
        DEBUG(3),
        INFO(4),
        WARN(5),
        ERROR(6),
        ASSERT(7),
    }

    // Verbose logs
    fun v(message: String) {
        log(LogLevel.VERBOSE, DEFAULT_TAG, message, null)
    }

    fun v(message: String, tr: Throwable?) {
        log(LogLevel.VERBOSE, DEFAULT_TAG, message, tr)
    }

    // Debug logs
    fun d(message: String) {
        log(LogLevel.DEBUG, DEFAULT_TAG, message, null)
    }

    fun d(message: String, tr: Throwable?) {
        log(LogLevel.DEBUG, DEFAULT_TAG, message, tr)
    }

    // Info logs
    fun i(message: String) {
        log(LogLevel.INFO, DEFAULT_TAG, message, null)
    }

    fun i(message: String, tr: Throwable?) {
        log(LogLevel.INFO, DEFAULT_TAG, message, tr)
    }

    // Warning logs
    fun w(message: String) {
        log(LogLevel.WARN, DEFAULT_TAG, message, null)
    }

    fun w(message: String, tr: Throwable?) {
        log(LogLevel.WARN, DEFAULT_TAG, message, tr)
    }

    /**
     * Uses the throwable's message as the text, falling back to a fixed string when the throwable
     * or its message is null.
     */
    fun w(tr: Throwable?) {
        log(LogLevel.WARN, DEFAULT_TAG, tr?.message ?: ("Unknown warning"), tr)
    }

    // Error logs
    fun e(message: String) {
        log(LogLevel.ERROR, DEFAULT_TAG, message, null)
    }

    fun e(message: String, tr: Throwable?) {
        log(LogLevel.ERROR, DEFAULT_TAG, message, tr)
    }

    fun e(tr: Throwable?) {
        log(LogLevel.ERROR, DEFAULT_TAG, tr?.message ?: ("Unknown error"), tr)
    }

    private fun log(level: LogLevel, tag: String, message: String, throwable: Throwable?) {
        // Example: with currentLogLevel WARN (5), an INFO call (4) returns here while ERROR (6)
        // passes. The default DEBUG drops only VERBOSE.
        if (level.priority < currentLogLevel.priority) return

        val threadInfo = "[${Thread.currentThread().name}]: "
        val fullMessage = threadInfo + message

        // Test mode prints to stdout and returns early so that android.util.Log is never reached.
        if (shouldPrintLogForUnitTest) {
            println("$tag (${level.name}): $fullMessage")
            throwable?.printStackTrace(System.out)
            return
        }

        when (level) {
            LogLevel.VERBOSE -> Log.v(tag, fullMessage, throwable)
            LogLevel.DEBUG -> Log.d(tag, fullMessage, throwable)
            LogLevel.INFO -> Log.i(tag, fullMessage, throwable)
            LogLevel.WARN -> Log.w(tag, fullMessage, throwable)
            LogLevel.ERROR -> Log.e(tag, fullMessage, throwable)
            LogLevel.ASSERT -> Log.wtf(tag, fullMessage, throwable)
        }
    }

    /**
     * Has the same effect as setting shouldPrintLogForUnitTest directly.
     */
    fun printLogForUnitTest(enabled: Boolean) {
        shouldPrintLogForUnitTest = enabled
    }
}
