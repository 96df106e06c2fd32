/*
 * Bridges calls onto the running Heap instance. Each public call runs its private counterpart
 * inside a guard that rethrows ThreadDeath and passes any other Throwable to Bailer. Each
 * counterpart first lets FaultInjector fire, then does nothing once Bailer has bailed, and
 * otherwise forwards to Heap.heapApi if it exists. Options applied before start are held in
 * preStartOptions and replayed by start once recording begins, so applyOptions may come before or
 * after start. Web view interactions are forwarded with a fixed SourceInfo.
 */
package io.heap.core.api

import android.content.Context
import android.os.Build
import io.heap.core.Heap
import io.heap.core.Options
import io.heap.core.api.contract.HeapApi
import io.heap.core.api.model.InteractionType
import io.heap.core.api.plugin.model.SourceInfo
import io.heap.core.common.bail.Bailer
import io.heap.core.common.bail.FaultInjector
import java.util.Date

@Suppress("UNUSED")
object HeapInternal {
    /**
     * Holds only the latest pre-start call, so a second applyOptions before start replaces the
     * first.
     */
    internal var preStartOptions: Pair<String, Options>? = null
    /**
     * maskTexts sets this even when no Heap instance exists yet, and both masking flags take the
     * same value.
     */
    var optionsOverrides: Options? = null
    /**
     * Built once when the object initializes, so every web view event carries the same name,
     * library version and Android release.
     */
    private val webViewSourceInfo: SourceInfo =
        SourceInfo("webview_bridge", HeapApiImpl.VERSION, "Android ${Build.VERSION.RELEASE}", emptyMap())

    /**
     * Read fresh on each access, so calls that forward to it do nothing while Heap has no
     * instance.
     */
    private val heapApi: HeapApi?
        get() = Heap.heapApi

    fun maskTexts(value: Boolean) {
        try {
            unsafeMaskTexts(value)
        } catch (e: ThreadDeath) {
            // We know nothing about Threads. We shouldn't catch their Deaths
            throw e
        } catch (e: Throwable) {
            Bailer.bail(e)
        }
    }

    private fun unsafeMaskTexts(value: Boolean) {
        // The fault is injected before the bail check, so an injected throw reaches the outer
        // catch and triggers a bail.
        FaultInjector.injectFault(FaultInjector.Type.HEAP_API_CALL_FAULT)
        if (Bailer.hasBailed()) { return }
        optionsOverrides = Options(textInputMaskingActivated = value, textInputMaskingExcludeByWebId = value)
        // The new overrides are applied together with the current time.
        heapApi?.applyMaskTextOptions(Date())
    }

    @JvmStatic
    fun start(context: Context) {
        try {
            unsafeStart(context)
        } catch (e: ThreadDeath) {
            // We know nothing about Threads. We shouldn't catch their Deaths
            throw e
        } catch (e: Throwable) {
            Bailer.bail(e)
        }
    }

    private fun unsafeStart(context: Context) {
        FaultInjector.injectFault(FaultInjector.Type.HEAP_API_CALL_FAULT)
        if (Bailer.hasBailed()) { return }
        
        // create Heap instance and perform a startRecording().
        Heap.withHeapApiForStart(context, { api ->
            api.userId != null
        }, { api ->
            // Start recording
            api.startRecording()

            // pre-start options are applied
            preStartOptions?.let {(environment, options) ->
                api.applyOptions(environment, options)
                // Cleared so a later start does not replay the same options.
                preStartOptions = null
            }
        })
    }

    @JvmStatic
    fun applyOptions(environmentId: String, options: Options) {
        try {
            unsafeApplyOptions(environmentId, options)
        } catch (e: ThreadDeath) {
            // We know nothing about Threads. We shouldn't catch their Deaths
            throw e
        } catch (e: Throwable) {
            Bailer.bail(e)
        }
    }

    private fun unsafeApplyOptions(environmentId: String, options: Options) {
        FaultInjector.injectFault(FaultInjector.Type.HEAP_API_CALL_FAULT)
        if (Bailer.hasBailed()) { return }

        // When no instance exists yet, the options are queued here for start to apply.
        heapApi?.applyOptions(environmentId, options) ?: run {
            // if heap has not been started yet, queue up these options
            preStartOptions = environmentId to options
        }
    }

    @JvmStatic
    fun pause() {
        try {
            unsafePause()
        } catch (e: ThreadDeath) {
            // We know nothing about Threads. We shouldn't catch their Deaths
            throw e
        } catch (e: Throwable) {
            Bailer.bail(e)
        }
    }

    private fun unsafePause() {
        FaultInjector.injectFault(FaultInjector.Type.HEAP_API_CALL_FAULT)
        if (Bailer.hasBailed()) { return }
        heapApi?.pause()
    }

    @JvmStatic
    fun resume() {
        try {
            unsafeResume()
        } catch (e: ThreadDeath) {
            // We know nothing about Threads. We shouldn't catch their Deaths
            throw e
        } catch (e: Throwable) {
            Bailer.bail(e)
        }
    }

    private fun unsafeResume() {
        FaultInjector.injectFault(FaultInjector.Type.HEAP_API_CALL_FAULT)
        if (Bailer.hasBailed()) { return }
        heapApi?.resume()
    }

    @JvmStatic
    fun trackWebViewInteraction(interactionType: InteractionType, hierarchy: String, targetText: String? = null) {
        try {
            unsafeTrackWebViewInteraction(interactionType, hierarchy, targetText)
        } catch (e: ThreadDeath) {
            throw e
        } catch (e: Throwable) {
            Bailer.bail(e)
        }
    }

    private fun unsafeTrackWebViewInteraction(interactionType: InteractionType,
                                              hierarchy: String, targetText: String?) {
        FaultInjector.injectFault(FaultInjector.Type.HEAP_API_CALL_FAULT)
        if (Bailer.hasBailed()) { return }

        heapApi?.trackWebViewInteraction(interactionType, hierarchy, targetText, webViewSourceInfo)
    }

    @JvmStatic
    fun trackWebViewInteraction(interactionType: InteractionType, hierarchy: String) {
        // Java callers cannot use the default targetText, so this overload passes null explicitly.
        HeapInternal.trackWebViewInteraction(interactionType, hierarchy, null)
    }

    @JvmStatic
    internal fun notifyStartRequested(context: Context) {
        // Forwards straight to Heap.
        Heap.notifyStartRequested(context)
    }
}
