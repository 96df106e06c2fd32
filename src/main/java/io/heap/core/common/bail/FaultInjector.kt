package io.heap.core.common.bail

import androidx.annotation.VisibleForTesting
import java.util.concurrent.ConcurrentHashMap

/**
 * Throws at the marked points when a test has armed that fault; with nothing armed, as in
 * production, [injectFault] does nothing.
 */
object FaultInjector {
    enum class Type {
        HEAP_API_CALL_FAULT,
    }

    @VisibleForTesting
    internal val armedFaults: MutableSet<Type> = ConcurrentHashMap.newKeySet()

    fun injectFault(type: Type) {
        if (type in armedFaults) throw IllegalStateException("Injected fault $type")
    }
}
