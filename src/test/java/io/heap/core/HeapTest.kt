package io.heap.core

import android.app.Application
import android.os.Looper
import com.solraren.core.CoreSdk
import com.solraren.core.network.HttpResponse
import com.solraren.core.statemanager.model.SdkState
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // the SDK alone, without the app's start
class HeapTest {
    private val context = RuntimeEnvironment.getApplication()

    /** A project that sends its events to the unified pipeline, without an environment of its own. */
    private val remoteConfig = """
        {"csProjectId": 7, "projectConfigurations": {"projectConfig": {
          "trackingEnabled": true, "endpoint": "https://ingest.example/", "sample": 1.0,
          "featureFlags": [{"name": "enable_ucsq", "enabled": true},
                           {"name": "send_data_to_one_pipeline", "enabled": true}]}}}
    """.trimIndent()

    @Test
    fun startIdentifyAndTrackEndAsAPendingEventOfTheIdentifiedUser() {
        CoreSdk.setHttpRequestHandler { _, url, _, _ ->
            if ("/config/" in url) HttpResponse(200, remoteConfig, emptyMap()) else HttpResponse(503, null, emptyMap())
        }
        CoreSdk.resetForTesting(context)

        // As the app does at launch: identify right after the start, before the core is ready.
        Heap.startRecording(context, "1234")
        Heap.identify("tv-1")
        await("Heap to start") { Heap.heapApi }
        val stateManager = CoreSdk.core.stateManager
        assertEquals("tv-1", stateManager.currentState().sdkUser?.identity)

        await("the unified pipeline") { stateManager.currentState().takeIf { it.isUsingUnifiedCoreHierarchy && it.hasRemoteConfiguration } }
        // The pipeline's feature flag is checked against the DXA version.
        stateManager.start(SdkState.Service.DXA, "1.0.0")
        Heap.track("video_play", mapOf("title" to "Intro", "seconds" to 3))

        val (header, event) = await("the pending event") {
            runBlocking { CoreSdk.core.dataStoreUploaderOperations.getPendingEvents().toList() }
                .map {
                    UnifiedAnalyticsEnvelopeProtos.BatchHeader.parseFrom(it.batchHeader) to
                        UnifiedAnalyticsEnvelopeProtos.EventBatch_EventsOnly.parseFrom(it.eventInBatch).getEvents(0)
                }
                .firstOrNull { (_, event) -> event.customEvent.name == "video_play" }
        }
        assertEquals(mapOf("title" to "Intro", "seconds" to "3"), event.customEvent.propertiesMap.mapValues { it.value.string })
        assertEquals(1234L, header.environmentInfo.environmentId)
        assertEquals("tv-1", header.userInfo.identity)
    }

    private fun <T> await(what: String, read: () -> T?): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            check(System.currentTimeMillis() < deadline) { "Timed out waiting for $what" }
            Thread.sleep(20)
        }
    }
}
