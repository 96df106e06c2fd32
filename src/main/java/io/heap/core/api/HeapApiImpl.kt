package io.heap.core.api

import android.app.Application
import com.solraren.core.Core
import com.solraren.core.events.UncommittedEvent
import com.solraren.core.events.trackWebviewEvent
import com.solraren.core.statemanager.model.PaConfig
import com.solraren.core.statemanager.model.SdkState
import io.heap.core.Options
import io.heap.core.api.contract.HeapApi
import io.heap.core.api.model.InteractionType
import io.heap.core.api.plugin.contract.Source
import io.heap.core.api.plugin.model.SourceInfo
import io.heap.core.logs.HeapLogger
import io.heap.core.support.toSDKLibraryInfo
import io.heap.core.telemetry.TelemetrySource
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Heap's calls carried out by the core: PA is the service Heap starts, and events go through the
 * core's event source.
 */
internal class HeapApiImpl(
    private val core: Core,
    application: Application?,
) : HeapApi {
    private val sources: List<Source> = listOfNotNull(application?.let(::TelemetrySource))
    private val sourceScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    private var startOptions = Options()

    /** The options in effect: masking overrides from HeapInternal win over the ones given. */
    @Volatile
    var options = Options()
        private set

    override val userId: String?
        get() = core.stateManager.userId

    override fun startRecording() {
        core.stateManager.start(SdkState.Service.PA, VERSION)
        val paConfig = core.stateManager.paConfig
        sources.forEach { source -> sourceScope.launch { source.onStartRecording(paConfig) } }
    }

    /**
     * The options always apply. The local config takes a numeric environment id; any other id
     * leaves the config as it is.
     */
    override fun applyOptions(environmentId: String, options: Options) {
        startOptions = options
        this.options = HeapInternal.optionsOverrides ?: options
        val id = environmentId.toLongOrNull()
        if (id == null) {
            HeapLogger.debug("Environment id \"$environmentId\" is not a number. Ignoring it.")
            return
        }
        core.stateManager.setLocalPAConfiguration(PaConfig().applyingHeapStandaloneDefaults(id))
    }

    override fun applyMaskTextOptions(timestamp: Date) {
        options = HeapInternal.optionsOverrides ?: startOptions
        HeapLogger.debug("Text masking options applied at $timestamp: $options")
    }

    override fun pause() = core.stateManager.pauseTracking()

    override fun resume() = core.stateManager.resumeTracking()

    override fun identify(identity: String, timestamp: Date) = core.stateManager.identify(identity, timestamp.time)

    override fun track(event: String, properties: Map<String, Any>, timestamp: Date) =
        core.eventSource.trackCustomEvent(
            event,
            properties,
            UncommittedEvent.ScreenViewBehavior.Resolve,
            sourceLibrary = null,
            timestamp = timestamp,
        )

    override fun trackWebViewInteraction(
        interactionType: InteractionType,
        hierarchy: String,
        targetText: String?,
        sourceInfo: SourceInfo,
    ) = core.eventSource.trackWebviewEvent(
        interactionType.eventType,
        hierarchy,
        targetText,
        sourceInfo.properties,
        sourceInfo.toLibraryInfo().toSDKLibraryInfo(),
    )

    companion object {
        /** The version PA is started with, the one Heap's own sources report. */
        const val VERSION = "0.9.5"
    }
}
