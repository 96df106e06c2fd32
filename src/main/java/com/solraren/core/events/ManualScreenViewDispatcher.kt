package com.solraren.core.events

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.solraren.core.statemanager.SdkStateManager
import com.solraren.core.statemanager.SdkStateObserver
import com.solraren.core.statemanager.model.ManualScreenViewProperties
import com.solraren.core.statemanager.model.ScreenView
import com.solraren.core.statemanager.model.SdkState
import com.solraren.core.statemanager.model.Source
import com.solraren.core.statemanager.model.extensions.hasActiveSession
import com.solraren.core.util.SDKLibraryInfo
import com.solraren.core.util.SafeProcessLifecycleOwner

import java.util.Date

/**
 * Manages the recording of manual screen views and the transition between them.
 */
internal class ManualScreenViewDispatcher(
    private val stateManager: SdkStateManager,
    private val eventSource: EventSource,
    lifecycleOwner: LifecycleOwner = SafeProcessLifecycleOwner,
) : SdkStateObserver, ScreenViewSource, DefaultLifecycleObserver {
    // The last recorded screen view
    @VisibleForTesting
    internal var lastRecordedScreenView: ScreenView? = null

    // Contains the last properties used to send a screen view, regardless if it was actually recorded
    @VisibleForTesting
    internal var lastScreenViewProperties: ManualScreenViewProperties? = null

    // Flag to block screen views when extending a session
    private var isBlockingScreenViewOnSessionExtension: Boolean = false

    /**
     * Registering here lets `this` out before construction ends. The fields above are already
     * initialized, so callbacks arriving now see consistent defaults.
     */
    init {
        stateManager.addObserver(this)
        eventSource.addScreenViewSource(this)
        lifecycleOwner.lifecycle.addObserver(this)
    }

    /**
     * Re-read on every access, so each check uses the state at the current wall-clock time.
     */
    private val currentSdkState: SdkState
        get() = stateManager.currentState(System.currentTimeMillis())

    override fun onStop(owner: LifecycleOwner) {
        enterBackground()
    }

    // Clears the last recorded screen view when the app goes to the background.
    private fun enterBackground() {
        // Properties are kept, so a later resend or tracking restart can rebuild the screen view.
        // Nothing is ended for the cleared view when the next one is recorded.
        lastRecordedScreenView = null
    }

    /**
     * Records a screen view.
     *
     * @param properties The properties to record. See [ManualScreenViewProperties]
     * @param timestamp The time the screen view was actually instantiated
     */
    @JvmOverloads
    fun record(
        properties: ManualScreenViewProperties,
        timestamp: Long = System.currentTimeMillis(),
    ) {
        // Stored even when nothing is tracking, so onTrackingStarted or onSessionStarted can
        // replay it later.
        lastScreenViewProperties = properties
        if (currentSdkState.isAnythingTracking) {
            createAndRecordScreenView(properties, timestamp)
        }
    }

    /**
     * Executes the given block and suspends the screen view dispatcher in order to prevent it
     *  to emit new [ScreenView]s.
     *
     * @param block the block that may extend the current session
     */
    fun withBlockingScreenViewOnSessionExtension(block: () -> Unit) {
        // The finally clears the flag even if the block throws, so screen views are never left
        // blocked.
        isBlockingScreenViewOnSessionExtension = true
        try {
            block.invoke()
        } finally {
            isBlockingScreenViewOnSessionExtension = false
        }
    }

    /**
     * Re-sends the last screen view that was recorded.
     *
     * @param timestamp The timestamp indicating when the action happened.
     */
    fun resendLastScreenView(timestamp: Long = System.currentTimeMillis()) {
        if (currentSdkState.isAnythingTracking) {
            // Uses the last properties even if they were never recorded.
            lastScreenViewProperties?.let { createAndRecordScreenView(it, timestamp) }
        }
    }

    private fun createAndRecordScreenView(
        properties: ManualScreenViewProperties,
        timestamp: Long,
    ) {
        val screenView = ScreenView.manual(properties)
        // The open screen view ends at the new one's timestamp before the new one is recorded.
        lastRecordedScreenView?.run {
            eventSource.trackEndOfScreenView(this, Date(timestamp))
        }
        // It becomes the last recorded view only if the state manager accepted it.
        if (stateManager.recordScreenView(screenView, timestamp)) {
            lastRecordedScreenView = screenView
        }
    }

    // --------------------------------------------------------------------------------------------
    // Listening to SdkState updates
    // --------------------------------------------------------------------------------------------

    override fun onProcessingStopped(
        stateManager: SdkStateManager,
        service: List<SdkState.Service>,
        change: SdkState.Change,
    ) {
        // Drop the pending properties once the SDK is fully stopped
        if (change.current.isFullyStopped) {
            // Properties survive a tracking pause but not a full stop.
            this.lastScreenViewProperties = null
        }
    }

    override fun onTrackingStopped(
        stateManager: SdkStateManager,
        service: List<SdkState.Service>,
        change: SdkState.Change,
    ) {
        // End the current screen view once nothing is tracked anymore
        if (!change.current.isAnythingTracking) {
            // Cleared so that onTrackingStarted, which needs no open view, can emit a fresh one on
            // resume.
            lastRecordedScreenView?.let {
                eventSource.trackEndOfScreenView(it, Date(change.timestamp), true)
                lastRecordedScreenView = null
            }
        }
    }

    override fun onTrackingStarted(
        stateManager: SdkStateManager,
        service: List<SdkState.Service>,
        change: SdkState.Change,
    ) {
        // Send the latest screen view properties (while tracking was off)
        val properties = lastScreenViewProperties
        // Replays only on the transition from nothing tracking, and only when no screen view is
        // still open, to avoid a duplicate.
        if (!change.original.isAnythingTracking && properties != null && lastRecordedScreenView == null) {
            createAndRecordScreenView(properties, change.timestamp)
        }
    }

    override fun onSessionStarted(
        stateManager: SdkStateManager,
        change: SdkState.Change,
    ) {
        val properties = lastScreenViewProperties

        // Gives a new session with no screen view yet the last manual screen.
        if (!change.current.hasScreenViewInCurrentSession && properties != null) {
            // Do not force create a new screen view if:
            // - a new session start is triggered when we block the screen view extension (in the
            //   {@link ManualScreenViewDispatcher#withBlockingScreenViewOnSessionExtension})
            if (!isBlockingScreenViewOnSessionExtension) {
                createAndRecordScreenView(properties, change.timestamp)
            }
        }
    }

    override fun onScreenViewRecorded(
        stateManager: SdkStateManager,
        change: SdkState.Change,
    ) {
        // Any non-manual source clears the properties, so a later session start or tracking
        // restart does not replay the manual screen over it.
        val lastSource = change.current.lastSource

        // Manual screen view: keep the last properties
        if (lastSource is Source.Manual) return

        // Otherwise remove the last recorded properties
        this.lastScreenViewProperties = null
    }

    // --------------------------------------------------------------------------------------------
    //  ScreenViewSource
    // -------------------------------------------------------------------------------------------

    override suspend fun activeScreenView(
        sourceLibrary: SDKLibraryInfo?,
        state: SdkState,
        timestamp: Date,
    ): ScreenView? {
        // Null when the stored view does not belong to the active session of the given state.
        // Callers get deepCopy(), not the stored instance.
        return lastRecordedScreenView
            ?.takeIf { it.hasActiveSession(state) }
            ?.deepCopy()
    }

    override suspend fun reissueScreenView(
        screenView: ScreenView,
        sourceLibrary: SDKLibraryInfo?,
        state: SdkState,
        timestamp: Date,
    ): ScreenView? {
        // Manual screen views are never reissued.
        return null
    }
}
