package io.heap.core.api

import android.app.Application
import com.solraren.core.CoreSdk
import com.solraren.core.await
import com.solraren.core.network.HttpResponse
import com.solraren.core.pendingEvents
import com.solraren.core.statemanager.model.SdkState
import io.heap.core.Heap
import io.heap.core.Options
import io.heap.core.api.model.InteractionType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HeapInternalTest {
    private val context = RuntimeEnvironment.getApplication()

    private val remoteConfig = """
        {"csProjectId": 7, "projectConfigurations": {"projectConfig": {
          "trackingEnabled": true, "endpoint": "https://ingest.example/", "sample": 1.0,
          "featureFlags": [{"name": "enable_ucsq", "enabled": true},
                           {"name": "send_data_to_one_pipeline", "enabled": true}]}}}
    """.trimIndent()

    @Test
    fun pauseResumeOptionsMaskingAndWebviewInteractionsReachTheRunningHeap() {
        CoreSdk.setHttpRequestHandler { _, url, _, _ ->
            if ("/config/" in url) HttpResponse(200, remoteConfig, emptyMap()) else HttpResponse(503, null, emptyMap())
        }
        CoreSdk.resetForTesting(context)
        Heap.resetForTesting()
        Heap.startRecording(context, "1234")
        val api = await("Heap to start") { Heap.heapApi } as HeapApiImpl
        val stateManager = CoreSdk.core.stateManager
        await("the unified pipeline") { stateManager.currentState().takeIf { it.isUsingUnifiedCoreHierarchy } }
        stateManager.start(SdkState.Service.DXA, "1.0.0")

        HeapInternal.pause()
        Heap.track("while_paused")
        HeapInternal.resume()
        Heap.track("after_resume")
        HeapInternal.trackWebViewInteraction(InteractionType.CLICK, "|@button;#buy;.primary;.large;[href=/cart];", "Buy")
        HeapInternal.applyOptions("5678", Options())
        Heap.track("other_environment")
        HeapInternal.maskTexts(true)

        val click = await("the webview click") { pendingEvents(CoreSdk.core).firstOrNull { it.second.hasClick() }?.second }
        val node = click.click.getNodes(0)
        assertEquals(listOf("button", "buy", "primary large", "Buy", "/cart"), listOf(node.nodeName, node.nodeId, node.nodeHtmlClass, node.nodeText, node.href))
        assertEquals("webview_bridge", click.header.eventInfo.sourceLibrary.name)
        val (otherHeader, _) = await("the event after the new options") { pendingEvents(CoreSdk.core).firstOrNull { it.second.customEvent.name == "other_environment" } }
        assertEquals(5678L, otherHeader.environmentInfo.environmentId)
        val names = pendingEvents(CoreSdk.core).map { it.second.customEvent.name }
        assertTrue(names.toString(), "after_resume" in names && "while_paused" !in names)
        assertEquals(Options(textInputMaskingActivated = true, textInputMaskingExcludeByWebId = true), api.options)
    }

    @Test
    fun optionsGivenWithANonNumericEnvironmentStillApply() {
        CoreSdk.setHttpRequestHandler { _, _, _, _ -> HttpResponse(503, null, emptyMap()) }
        CoreSdk.resetForTesting(context)
        Heap.resetForTesting()
        HeapInternal.optionsOverrides = null
        Heap.startRecording(context, "env-abc", Options(textInputMaskingActivated = true))
        val api = await("Heap to start") { Heap.heapApi } as HeapApiImpl
        assertEquals(Options(textInputMaskingActivated = true), api.options)
    }
}
