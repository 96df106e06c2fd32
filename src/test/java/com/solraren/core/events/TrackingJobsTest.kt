/*
 * Starts a core that tracks: every config URL gets UNIFIED_PIPELINE_CONFIG with no ETag, and any
 * other request gets 503, so events stay pending. setUp waits for the unified core hierarchy, opts
 * in and starts both services. The tests then read the store through pendingEvents, which decodes
 * each row's batch header with its first event. One test walks identity changes, a reset and an
 * expired session. The other attaches the window tracker to an activity's decor view, lays it out
 * at a new size and records manual screen views. It then checks that events carry that screen
 * view's id and the window size in density-independent units.
 */
package com.solraren.core.events

import android.app.Activity
import android.app.Application
import com.solraren.core.Core
import com.solraren.core.CoreSdk
import com.solraren.core.UNIFIED_PIPELINE_CONFIG
import com.solraren.core.await
import com.solraren.core.network.HttpResponse
import com.solraren.core.pendingEvents
import com.solraren.core.statemanager.model.ManualScreenViewProperties
import com.solraren.core.statemanager.model.SdkState
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Identity and sessions, screen views and window info, on a core that tracks. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TrackingJobsTest {
    private val context = RuntimeEnvironment.getApplication()

    private lateinit var core: Core

    @Before
    fun setUp() {
        CoreSdk.setHttpRequestHandler { _, url, _, _ ->
            if ("/config/" in url) HttpResponse(200, UNIFIED_PIPELINE_CONFIG, emptyMap()) else HttpResponse(503, null, emptyMap())
        }
        CoreSdk.resetForTesting(context)
        var initialized: Core? = null
        CoreSdk.initialize(context) { initialized = it }
        core = await("the SDK to initialize") { initialized }
        // Unlike CoreSdkTest, setUp waits only for the unified hierarchy, not for the remote
        // configuration flag as well.
        await("the unified pipeline") { core.stateManager.currentState().takeIf { it.isUsingUnifiedCoreHierarchy } }
        core.stateManager.optIn()
        core.stateManager.start(SdkState.Service.DXA, "1.0.0")
        core.stateManager.start(SdkState.Service.PA, "1.0.0")
    }

    @Test
    fun aNewIdentityOrAResetGivesANewUserAndAnExpiredSessionIsReplacedOnTheNextEvent() {
        val stateManager = core.stateManager
        stateManager.identify("tv-1")
        val first = stateManager.currentState().persistedState.user
        assertEquals("tv-1", first.identity)

        stateManager.identify("tv-2")
        val second = stateManager.currentState().persistedState.user
        assertEquals("tv-2", second.identity)
        // Each new identity gets a new user id, not just a new identity on the same user.
        assertNotEquals(first.javascriptCompatibleUserId, second.javascriptCompatibleUserId)

        // Resetting clears the identity and again gives a new user id.
        stateManager.resetIdentity()
        val anonymous = stateManager.currentState().persistedState.user
        assertFalse(anonymous.hasIdentity())
        assertNotEquals(second.javascriptCompatibleUserId, anonymous.javascriptCompatibleUserId)

        val expired = anonymous.session.sessionId
        // The session is only replaced when the next event arrives, so the event below is what
        // triggers it.
        stateManager.expireCurrentSession()
        core.eventSource.trackCustomEvent("after_break", emptyMap(), UncommittedEvent.ScreenViewBehavior.Resolve, null, Date())

        val (header, _) = await("the event after the break") { pendingEvents(core).firstOrNull { it.second.customEvent.name == "after_break" } }
        val session = header.sessionInfo.id.javascriptCompatibleId
        assertNotEquals(expired, session)
        // The new session still belongs to the anonymous user, so expiry changes the session but
        // not the user.
        assertEquals(anonymous.javascriptCompatibleUserId, header.userInfo.id.userId)
        // A session-start event must be stored under the same new session id as the event's
        // header.
        await("the new session's start") { pendingEvents(core).firstOrNull { (h, e) -> e.hasSessionStart() && h.sessionInfo.id.javascriptCompatibleId == session } }
    }

    @Test
    fun aManualScreenViewAndTheWindowSizeGoWithTheEventsOnThatScreen() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val decorView = activity.window.decorView
        // The tracker is attached before the layout, so it sees the resize.
        core.windowTracker.attach(decorView)
        // The window is laid out anew at another size, as on a resize.
        decorView.layout(0, 0, 960, 540)
        // Home is recorded before the event and Player after it, so the event falls within Home's
        // screen view.
        core.screenViewDispatcher.record(ManualScreenViewProperties(screenName = "Home"))
        core.eventSource.trackCustomEvent("on_home", emptyMap(), UncommittedEvent.ScreenViewBehavior.Resolve, null, Date())
        core.screenViewDispatcher.record(ManualScreenViewProperties(screenName = "Player"))

        val (_, start) = await("the screen view start") { pendingEvents(core).firstOrNull { it.second.hasScreenviewStart() } }
        val (_, event) = await("the event on the screen") { pendingEvents(core).firstOrNull { it.second.customEvent.name == "on_home" } }
        val home = start.header.screenviewInfo
        // The event carries the id that the screen view start gave Home.
        assertEquals(home.id, event.header.screenviewInfo.id)
        val density = decorView.resources.displayMetrics.density
        // Sizes are in density-independent units: 960 px is 960 at density 1.0 and 480 at density
        // 2.0, rounded to the nearest whole number.
        assertEquals(Math.round(960 / density), event.header.contextInfo.screenDimensions.width)
        assertEquals(Math.round(540 / density), event.header.contextInfo.screenDimensions.height)
        // Recording the next screen ends this one.
        await("the end of the first screen") { pendingEvents(core).firstOrNull { it.second.hasScreenviewEnd() && it.second.header.screenviewInfo.id == home.id } }
    }
}
