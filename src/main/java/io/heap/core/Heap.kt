package io.heap.core

import android.app.Application
import android.content.Context
import androidx.annotation.VisibleForTesting
import com.solraren.core.CoreSdk
import io.heap.core.api.HeapApiImpl
import io.heap.core.api.contract.HeapApi
import io.heap.core.common.bail.Bailer
import io.heap.core.common.bail.FaultInjector
import io.heap.core.logs.HeapLogger
import java.util.Date

/**
 * The app's entry to Heap. Every call is guarded like HeapInternal's: an SDK error goes to
 * [Bailer] and never reaches the caller.
 */
object Heap {
    /** Null until Heap is started; set on the main thread when the core is ready. */
    @Volatile
    internal var heapApi: HeapApi? = null
        private set

    /** One per process, made on the first start request once the core exists. */
    private var createdApi: HeapApi? = null

    /** A start from HeapInternal that waits until its condition holds. */
    private var pendingStart: Pair<(HeapApi) -> Boolean, (HeapApi) -> Unit>? = null

    private val lock = Any()
    private var startRequested = false

    /** Calls made after a start was requested but before the core was ready, run once it is. */
    private val callsBeforeStart = mutableListOf<(HeapApi) -> Unit>()

    /**
     * Starts recording for [environmentId]. The local config takes a numeric id; with any other
     * id, PA tracks only once a remote configuration supplies the environment.
     */
    @JvmStatic
    @JvmOverloads
    fun startRecording(context: Context, environmentId: String, options: Options = Options()) = guarded {
        withApi(context) { api ->
            api.applyOptions(environmentId, options)
            api.startRecording()
            onStarted(api)
        }
    }

    @JvmStatic
    fun identify(identity: String) = guarded {
        val timestamp = Date()
        withStartedApi { it.identify(identity, timestamp) }
    }

    @JvmStatic
    fun track(event: String) = track(event, emptyMap())

    @JvmStatic
    fun track(event: String, properties: Map<String, Any>) = guarded {
        val timestamp = Date()
        withStartedApi { it.track(event, properties, timestamp) }
    }

    /**
     * Runs [block] (the start) once the core is ready and [predicate] holds; otherwise keeps it
     * for [notifyStartRequested].
     */
    internal fun withHeapApiForStart(context: Context, predicate: (HeapApi) -> Boolean, block: (HeapApi) -> Unit) {
        withApi(context) { api ->
            if (predicate(api)) {
                block(api)
                onStarted(api)
            } else {
                pendingStart = predicate to block
            }
        }
    }

    /** Tries the start kept by [withHeapApiForStart] again. */
    internal fun notifyStartRequested(context: Context) {
        withApi(context) { api ->
            val (predicate, block) = pendingStart ?: return@withApi
            if (predicate(api)) {
                pendingStart = null
                block(api)
                onStarted(api)
            }
        }
    }

    private fun withApi(context: Context, block: (HeapApi) -> Unit) {
        val appContext = context.applicationContext
        synchronized(lock) { startRequested = true }
        CoreSdk.initialize(appContext) { core ->
            guarded {
                val api = createdApi ?: HeapApiImpl(core, appContext as? Application).also { createdApi = it }
                block(api)
            }
        }
    }

    private fun onStarted(api: HeapApi) {
        val calls = synchronized(lock) {
            heapApi = api
            callsBeforeStart.toList().also { callsBeforeStart.clear() }
        }
        calls.forEach { it(api) }
    }

    private fun withStartedApi(call: (HeapApi) -> Unit) {
        val api = synchronized(lock) {
            heapApi ?: run {
                if (startRequested) callsBeforeStart += call
                else HeapLogger.debug("Heap has not been started. Ignoring the call.")
                return
            }
        }
        call(api)
    }

    /**
     * Forgets the start, as [CoreSdk.resetForTesting] does for the core: an api is bound to the
     * core it was made with.
     */
    @VisibleForTesting
    internal fun resetForTesting() = synchronized(lock) {
        heapApi = null
        createdApi = null
        pendingStart = null
        startRequested = false
        callsBeforeStart.clear()
    }

    private inline fun guarded(block: () -> Unit) {
        try {
            FaultInjector.injectFault(FaultInjector.Type.HEAP_API_CALL_FAULT)
            if (Bailer.hasBailed()) return
            block()
        } catch (e: ThreadDeath) {
            throw e
        } catch (e: Throwable) {
            Bailer.bail(e)
        }
    }
}
