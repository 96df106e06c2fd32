package io.heap.core

import android.Manifest
import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import com.solraren.core.CoreSdk
import com.solraren.core.network.HttpResponse
import com.solraren.core.statemanager.model.SdkState
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos
import java.util.concurrent.CopyOnWriteArrayList
import java.util.zip.GZIPInputStream
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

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

    private class Upload(val url: String, val headers: Map<String, String>, val batch: UnifiedAnalyticsEnvelopeProtos.EventBatch)

    @Test
    fun startIdentifyAndTrackEndInAnUploadedBatchOfTheIdentifiedUser() {
        val uploads = CopyOnWriteArrayList<Upload>()
        CoreSdk.setHttpRequestHandler { _, url, headers, body ->
            if ("/config/" in url) return@setHttpRequestHandler HttpResponse(200, remoteConfig, emptyMap())
            uploads += Upload(url, headers, UnifiedAnalyticsEnvelopeProtos.EventBatch.parseFrom(GZIPInputStream(body!!.inputStream()).readBytes()))
            HttpResponse(200, null, emptyMap())
        }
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
        val upload = await("the upload", seconds = 30) {
            uploads.firstOrNull { upload -> upload.batch.eventsList.any { it.customEvent.name == "video_play" } }
        }
        assertEquals(listOf("video_play", "video_end", "menu_open"), upload.batch.eventsList.map { it.customEvent.name })
        assertEquals(listOf(UnifiedAnalyticsEnvelopeProtos.Event.KindCase.CUSTOM_EVENT.number), upload.batch.header.eventTypesList)
        assertEquals("tv-1", upload.batch.header.userInfo.identity)
        assertTrue(upload.url, upload.url.startsWith("https://ingest.example/v1/analytics?csv=0.3.1&bid=${upload.batch.header.batchIdentifier}&et=22&"))
        assertTrue(upload.url, "&paeid=1234&" in upload.url && "&ident=tv-1&" in upload.url)
        assertEquals("1234", upload.headers["X-CSQ-PA-Environment-ID"])
        assertEquals("gzip", upload.headers["Content-Encoding"])
        // A 200 reply deletes the sent rows.
        await("the sent events to leave the store") { pendingEvents().takeIf { it.isEmpty() } }
    }

    private fun pendingEvents() = runBlocking { CoreSdk.core.dataStoreUploaderOperations.getPendingEvents().toList() }

    private fun <T> await(what: String, seconds: Int = 10, read: () -> T?): T {
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            check(System.currentTimeMillis() < deadline) { "Timed out waiting for $what" }
            Thread.sleep(20)
        }
    }
}
