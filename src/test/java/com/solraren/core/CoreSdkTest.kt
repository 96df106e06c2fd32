/*
 * Runs the whole SDK against a stub HTTP handler that serves the shared unified-pipeline
 * configuration for any config URL and answers all other requests with 503. Uploads therefore fail
 * and tracked events stay in the pending store for inspection. startTracking initializes the SDK
 * and waits until the state both uses the unified core hierarchy and holds a remote configuration.
 * It then opts in and starts the DXA and PA services. awaitCustomEvent polls the pending store and
 * decodes each row's first event until a custom event with the given name appears. The tests check
 * what a stored event carries and what survives resetForTesting.
 */
package com.solraren.core

import android.app.Application
import com.solraren.core.datastore.model.PendingEvent
import com.solraren.core.events.UncommittedEvent
import com.solraren.core.network.HttpResponse
import com.solraren.core.statemanager.model.SdkState
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos
import java.util.Date
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // the SDK needs no app start
class CoreSdkTest {
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Configuration downloads are answered here; uploads get a server error so events stay stored.
        CoreSdk.setHttpRequestHandler { _, url, _, _ ->
            if ("/config/" in url) HttpResponse(200, UNIFIED_PIPELINE_CONFIG, mapOf("ETag" to listOf("v1")))
            else HttpResponse(503, null, emptyMap())
        }
        // The handler is set before the reset, so each test's fresh core starts with the stub in
        // place.
        CoreSdk.resetForTesting(context)
    }

    @Test
    fun trackedEventIsStoredAsPendingEvent() {
        val core = startTracking()

        core.eventSource.trackCustomEvent("purchase", mapOf("item" to "tv", "count" to 2), UncommittedEvent.ScreenViewBehavior.Resolve, null, Date())

        val (pending, event) = awaitCustomEvent(core, "purchase")
        // The Int 2 comes back as the string "2", so non-string property values are stored as
        // strings.
        assertEquals(mapOf("item" to "tv", "count" to "2"), event.customEvent.propertiesMap.mapValues { it.value.string })
        // eventType holds the number of the event's oneof case in the envelope proto.
        assertEquals(UnifiedAnalyticsEnvelopeProtos.Event.KindCase.CUSTOM_EVENT.number, pending.eventType)
        val batchHeader = UnifiedAnalyticsEnvelopeProtos.BatchHeader.parseFrom(pending.batchHeader)
        // 42 is the environmentId of UNIFIED_PIPELINE_CONFIG, written there as the string "42" and
        // stored as a number.
        assertEquals(42L, batchHeader.environmentInfo.environmentId)
        // The batch header names the session that the state manager holds when the event is
        // stored.
        assertEquals(core.stateManager.currentState().persistedState.user.session.sessionId, batchHeader.sessionInfo.id.javascriptCompatibleId)
    }

    @Test
    fun storedStateSurvivesRestartOfTheCore() {
        val core = startTracking()
        core.stateManager.identify("tv-7")
        core.eventSource.trackCustomEvent("opened", emptyMap(), UncommittedEvent.ScreenViewBehavior.Resolve, null, Date())
        awaitCustomEvent(core, "opened")
        val before = core.stateManager.currentState().persistedState
        // The state is written on the background dispatcher; this waits for the writes queued so far.
        runBlocking(CoreSdk.bgDispatcher) {}

        // The new core must rebuild its state from what was stored, not from memory.
        CoreSdk.resetForTesting(context)

        val restarted = CoreSdk.core
        assertNotSame(core, restarted)
        val after = restarted.stateManager.currentState().persistedState
        assertEquals("tv-7", after.user.identity)
        assertEquals(before.user.javascriptCompatibleUserId, after.user.javascriptCompatibleUserId)
        assertEquals(before.user.session.sessionId, after.user.session.sessionId)
        // 7 is the csProjectId of UNIFIED_PIPELINE_CONFIG, so the downloaded configuration was
        // kept across the restart.
        assertEquals(7L, after.remoteConfiguration.csProjectId)
        // The event stored before the restart is still pending in the new core's store.
        awaitCustomEvent(restarted, "opened")
    }

    /**
     * Initializes the SDK, waits for the downloaded configuration to switch it to the unified
     * pipeline, then starts both services with the user's consent.
     */
    private fun startTracking(): Core {
        var initialized: Core? = null
        // The callback only sets a local; await runs the main looper until it is filled.
        CoreSdk.initialize(context) { initialized = it }
        val core = await("the SDK to initialize") { initialized }
        await("the remote configuration") {
            // takeIf yields null until both conditions hold, which keeps await polling.
            core.stateManager.currentState().takeIf { it.isUsingUnifiedCoreHierarchy && it.hasRemoteConfiguration }
        }
        core.stateManager.optIn()
        core.stateManager.start(SdkState.Service.DXA, "1.0.0")
        core.stateManager.start(SdkState.Service.PA, "1.0.0")
        return core
    }

    private fun awaitCustomEvent(core: Core, name: String): Pair<PendingEvent, UnifiedAnalyticsEnvelopeProtos.Event> =
        await("a pending event named $name") {
            // Each poll collects the whole pending flow into a list and reads only the first event
            // of each row; firstOrNull stays null until the named custom event is stored.
            runBlocking { core.dataStoreUploaderOperations.getPendingEvents().toList() }
                .map { it to UnifiedAnalyticsEnvelopeProtos.EventBatch_EventsOnly.parseFrom(it.eventInBatch).getEvents(0) }
                .firstOrNull { (_, event) -> event.hasCustomEvent() && event.customEvent.name == name }
        }
}
