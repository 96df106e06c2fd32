package io.heap.core

import android.Manifest
import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.solraren.core.CoreSdk
import com.solraren.core.await
import com.solraren.core.network.HttpClient
import com.solraren.core.statemanager.model.SdkState
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos
import java.nio.file.Files
import java.nio.file.Paths
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import stub.backend.BackendStub

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // the SDK alone, without the app's start
class HeapTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * The backend stand-in serves the sample configuration (v2 turns on enable_ucsq, so the SDK takes
     * v3/7.json, which sends the events to the unified pipeline at https://ingest.example/) and records
     * the uploads.
     */
    @Test
    fun startIdentifyAndTrackEndInAnUploadedBatchOfTheIdentifiedUser() {
        val out = Paths.get("target/heap-test")
        val backend = BackendStub.launch(Paths.get("stubs/backend/sample-data"), out)
        try {
            CoreSdk.setHttpRequestHandler(HttpClient.UrlConnectionRequestHandler)
            // The uploader sends only over a network with internet access.
            shadowOf(context).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE)
            val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
            val capabilities = ShadowNetworkCapabilities.newInstance()
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
            CoreSdk.resetForTesting(context)
            Heap.resetForTesting()

            // As the app does at launch: identify right after the start, before the core is ready.
            Heap.startRecording(context, "1234")
            Heap.identify("tv-1")
            await("Heap to start") { Heap.heapApi }
            val stateManager = CoreSdk.core.stateManager
            assertEquals("tv-1", stateManager.currentState().sdkUser?.identity)

            await("the unified pipeline") { stateManager.currentState().takeIf { it.isUsingUnifiedCoreHierarchy && it.hasRemoteConfiguration } }
            assertEquals(7L, stateManager.currentState().dataSourceId)
            // The pipeline's feature flag is checked against the DXA version.
            stateManager.start(SdkState.Service.DXA, "1.0.0")
            Heap.track("video_play", mapOf("title" to "Intro", "seconds" to 3))
            Heap.track("video_end")
            Heap.track("menu_open")

            val (header, event) = await("the pending event") {
                pendingEvents()
                    .map {
                        UnifiedAnalyticsEnvelopeProtos.BatchHeader.parseFrom(it.batchHeader) to
                            UnifiedAnalyticsEnvelopeProtos.EventBatch_EventsOnly.parseFrom(it.eventInBatch).getEvents(0)
                    }
                    .firstOrNull { (_, event) -> event.customEvent.name == "video_play" }
            }
            assertEquals(mapOf("title" to "Intro", "seconds" to "3"), event.customEvent.propertiesMap.mapValues { it.value.string })
            assertEquals(1234L, header.environmentInfo.environmentId)
            assertEquals("tv-1", header.userInfo.identity)

            // The first upload comes after the 15 s upload interval.
            // Cores of earlier tests in this JVM may upload their own events to the stand-in as well.
            val upload = await("the upload", seconds = 30) {
                Files.readAllLines(out.resolve("requests.jsonl")).map(::JSONObject).firstOrNull {
                    it.getString("path") == "/v1/analytics" && it.optString("query").let { q -> "&paeid=1234&" in q && "&ident=tv-1&" in q }
                }
            }
            assertEquals("ingest.example", upload.getString("host"))
            assertEquals("events=3 kinds=CUSTOM_EVENT,CUSTOM_EVENT,CUSTOM_EVENT", upload.getString("body"))
            val query = upload.getString("query")
            assertTrue(query, query.startsWith("csv=0.3.1&bid=") && "&et=22&" in query)
            // The stand-in's empty 200 deletes the sent rows.
            await("the sent events to leave the store") { pendingEvents().takeIf { it.isEmpty() } }
        } finally {
            backend.destroy()
        }
    }

    private fun pendingEvents() = runBlocking { CoreSdk.core.dataStoreUploaderOperations.getPendingEvents().toList() }
}
