package com.solraren.core.statemanager

import com.solraren.core.statemanager.model.SdkMetadata
import com.solraren.core.statemanager.model.SdkState

/**
 * The SdkStateObserver is used to receive state changes from the SdkStateManager.
 */
public interface SdkStateObserver {

    /**
     * Tracking services have started.
     *
     * @param change the [SdkState.Change] containing the new state.
     */
    public fun onTrackingStarted(stateManager: SdkStateManager, service: List<SdkState.Service>, change: SdkState.Change) {}

    /**
     * Tracking services have stopped.
     *
     * @param change the [SdkState.Change] containing the new state.
     */
    public fun onTrackingStopped(stateManager: SdkStateManager, service: List<SdkState.Service>, change: SdkState.Change) {}

    /**
     * Consent has been revoked.
     *
     * @param change the [SdkState.Change] containing the new state.
     */
    public fun onConsentRevoked(stateManager: SdkStateManager, change: SdkState.Change) {}

    /**
     * Services have started processing.
     *
     * @param change the [SdkState.Change] containing the new state.
     */
    public fun onProcessingStarted(stateManager: SdkStateManager, service: List<SdkState.Service>, change: SdkState.Change) {}

    /**
     * Services have stopped processing.
     *
     * @param change the [SdkState.Change] containing the new state.
     */
    public fun onProcessingStopped(stateManager: SdkStateManager, service: List<SdkState.Service>, change: SdkState.Change) {}

    /**
     * The configuration has changed.
     *
     * @param change the [SdkState.Change] containing the new state.
     */
    public fun onConfigChanged(stateManager: SdkStateManager, change: SdkState.Change) {}

    /**
     * In-App Feature states have been updated.
     *
     * @param change SdkState
     */
    public fun onInAppFeaturesStateUpdated(stateManager: SdkStateManager, change: SdkState.Change) {}

    /**
     * Setup a new session.
     *
     * @param change the [SdkState.Change] containing the new state.
     */
    public fun onSessionStarted(stateManager: SdkStateManager, change: SdkState.Change) {}

    /**
     * Window information has changed.
     *
     * @param change the [SdkState.Change] containing the new state.
     */
    public fun onWindowInfoChanged(stateManager: SdkStateManager, change: SdkState.Change) {}

    /**
     * A new trackable screenView has been recorded
     *
     * @param change the [SdkState.Change] containing the new state.
     */
    public fun onScreenViewRecorded(stateManager: SdkStateManager, change: SdkState.Change) {}

    /**
     * Identity has been calculated
     *
     * @param change the [SdkState.Change] containing the new state.
     */
    public fun onIdentitySet(stateManager: SdkStateManager, change: SdkState.Change) {}

    /**
     * New user created.
     *
     * @param change the [SdkState.Change] containing the new state.
     */
    public fun onUserCreated(stateManager: SdkStateManager, change: SdkState.Change) {}

    /**
     * Metadata has been set.
     *
     * @param change the SdkState.Change
     */
    public fun onMetadataChanged(stateManager: SdkStateManager, change: SdkState.Change, metadata: SdkMetadata) {}
}
