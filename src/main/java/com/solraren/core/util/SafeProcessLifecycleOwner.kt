package com.solraren.core.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * A safe proxy for [ProcessLifecycleOwner] that guards [addObserver] and [removeObserver] against
 * the following class of crash:
 *
 *   - **Background thread**:    "Method addObserver must be called on the main thread"
 */
internal object SafeProcessLifecycleOwner : LifecycleOwner {

    private val logger = CsqLogger

    /**
     * Failures in forwarded calls are logged here instead of crashing the host process.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        logger.w("SafeProcessLifeCycle Failed to add/remove observer", exception)
    }
    /**
     * Main.immediate runs the call inline when already on the main thread and posts it otherwise.
     * SupervisorJob keeps one failed call from cancelling the scope for later calls.
     */
    private val mainScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate + exceptionHandler)

    /**
     * The real process lifecycle owner that calls are forwarded to.
     */
    internal val delegate: LifecycleOwner get() = ProcessLifecycleOwner.get()

    /**
     * A thin [Lifecycle] wrapper that guards addObserver / removeObserver.
     *
     * [Lifecycle.currentState] is read from [delegate] directly at call time.
     */
    private val safeLifecycle: Lifecycle = object : Lifecycle() {
        // Read on the caller's thread, with no dispatch.
        override val currentState: State
            get() = delegate.lifecycle.currentState

        override fun addObserver(observer: LifecycleObserver) {
            // Moves the call onto the main thread, so callers on any thread avoid the main-thread
            // check. Off the main thread it takes effect only after the post runs.
            mainScope.launch {
                delegate.lifecycle.addObserver(observer)
            }
        }

        override fun removeObserver(observer: LifecycleObserver) {
            mainScope.launch {
                delegate.lifecycle.removeObserver(observer)
            }
        }
    }

    override val lifecycle: Lifecycle get() = safeLifecycle
}
