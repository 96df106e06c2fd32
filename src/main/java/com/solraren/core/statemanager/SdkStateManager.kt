package com.solraren.core.statemanager

import com.solraren.core.config.model.ConfigFeatureFlag
import com.solraren.core.statemanager.model.PaConfig
import com.solraren.core.statemanager.model.ScreenView
import com.solraren.core.statemanager.model.SdkState
import com.solraren.core.statemanager.model.WindowInfo
import com.solraren.core.statemanager.model.toSdkMetadata
import com.solraren.core.statemanager.persistence.StateStoreService
import com.solraren.core.util.CsqLogger
import com.solraren.core.util.Lockable
import com.solraren.core.util.logFeatureFlagsIfChanged
import com.solraren.proto.state.v1.RemoteConfig
import com.solraren.proto.state.v1.State
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Responsible for mutating and exposing [SdkState].
 * Components interested in changes in the SDK State can subscribe / unsubscribe by using
 * the [addObserver] and [removeObserver] methods.
 *
 * Observers will be notified automatically when important state is mutated.
 * Individual mutations are also applied at their time of occurrence in the SdkState.
 * So for example, even if there is currently no observers, lastScreenView
 * will contain its last known value.
 *
 * All state is stored in [SdkState], and is accessible through subsequent calls to [currentState].
 *
 * The state is loaded from the persistent store ([StateStoreService]) when the
 * [SdkStateManager] is instantiated, and is persisted again after every mutation.
 *
 * Access to [SdkState] is protected by the [sdkState] field, which goes through
 * [Lockable.read] and [Lockable.updateAndGet] so that concurrent reads and mutations
 * don't interfere with each other.
 */
class SdkStateManager(
    stateStoreServiceProvider: StateStoreService.Provider,
) {
    /**
     * The store service is taken from the provider once. Every later load and save goes to that
     * same instance.
     */
    private val stateStoreService = stateStoreServiceProvider.stateStoreService

    /**
     * A snapshot of the state at init/from disk. This is the default state
     * that the SDK has used at init.
     */
    internal val initialState = stateStoreService.loadSdkState()

    /**
     * Source of truth of the in-memory SdkState.
     * Lockable, only access via [Lockable.read] and [Lockable.updateAndGet]!
     *
     * Initialized with a copy of the [initialState].
     */
    internal val sdkState = Lockable(initialState.deepCopy())

    /**
     * Property initializers and init blocks run in textual order. `initialState` and `sdkState`
     * are ready here, but `observers` is declared below and is not yet set.
     */
    init {
        CsqLogger.d(("SdkStateManager initialized from persisted/default state"))
    }

    /**
     * Set of all observers that should be notified when state changes.
     *
     * Observers are notified on the thread that performed the mutation.
     */
    private val observers = CopyOnWriteArraySet<SdkStateObserver>()

    /**
     * Update the current in-memory [sdkState], and persist the new state using [StateStoreService].
     * Returns [SdkState.Change] if mutation was successful, null otherwise.
     *
     * @param timestamp Optional timestamp to override the current time that is used to adjust session, time spent and inactivity timers in [SdkState]
     * @param block Mutates the given SdkState. It runs while the state is locked, so other threads calling read/write wait for it.
     */
    fun mutate(
        timestamp: Long = System.currentTimeMillis(),
        block: (SdkState) -> Unit,
    ): SdkState.Change? {
        val change =
            try {
                // The lambda receives the locked state and returns the new in-memory state paired
                // with the change. updateAndGet returns the second half of that pair, the change.
                sdkState.updateAndGet { current ->
                    val before = current.deepCopy()
                    // `current` itself is never handed to `block`. If `block` throws, no new state
                    // is returned and the locked state has not been touched.
                    val after = current.deepCopy()
                    // Mutate a copy; it becomes the new in-memory state
                    block(after)
                    // A second copy is made so that `change.current` and the stored in-memory
                    // state are separate objects. Persistence and observers that work on
                    // `change.current` cannot reach the live state.
                    val currentState = after.deepCopy()
                    // Persisting happens while the state is still locked, so saves are issued in
                    // the same order as the mutations.
                    try {
                        stateStoreService.saveSdkState(currentState)
                    } catch (error: Throwable) {
                        CsqLogger.e("SdkStateManager: Failed to schedule SDK state persistence. Continuing with in-memory state.", error)
                    }
                    after to SdkState.Change(before, currentState, timestamp)
                }
            } catch (error: Throwable) {
                CsqLogger.e("SdkStateManager: Exception during state mutation block.", error)
                return null
            }
        // The observer set is copied to a list first. Observers added or removed from here on do
        // not affect this round of callbacks. This runs outside the locked update, so a callback
        // that calls back into this manager is not running while this mutation holds the state.
        notify(observers = observers.toList(), change = change)
        // Feature-flag logging runs after observers, using the same change.
        change.logFeatureFlagsIfChanged()
        return change
    }

    // Starting and stopping services

    /**
     * Starts processing and tracking for a specific service.
     *
     * If the service is not a supported service (DXA and PA) then nothing is done
     *
     * [service] The [SdkState.Service] on which to start tracking.
     */
    fun start(
        service: SdkState.Service,
        version: String,
        timestamp: Long = System.currentTimeMillis(),
    ) {
        CsqLogger.d("Starting service $service")
        // Services other than DXA and PA still go through `mutate`. The unchanged state is saved
        // again and observers get a change with nothing to report.
        mutate(timestamp) { state ->
            when (service) {
                SdkState.Service.DXA -> state.startDxa(version, timestamp)
                SdkState.Service.PA -> state.startPa(version, timestamp)
                else -> Unit
            }
        }
    }

    /**
     * Stops tracking and processing for a specific service.
     *
     * If the service is not a supported service (DXA and PA) then nothing is done
     */
    fun stop(
        service: SdkState.Service,
        timestamp: Long = System.currentTimeMillis(),
    ) {
        CsqLogger.d("Stopping service $service")
        mutate(timestamp) { state ->
            when (service) {
                SdkState.Service.DXA -> state.stopDxa(timestamp)
                SdkState.Service.PA -> state.stopPa(timestamp)
                else -> Unit
            }
        }
    }

    /**
     * Explicitly opts the user in.
     */
    fun optIn(timestamp: Long = System.currentTimeMillis()) {
        CsqLogger.d("Setting user to explicitly opted in")
        mutate(timestamp) { state -> state.optIn(timestamp) }
    }

    /**
     * Explicitly opts the user out.
     */
    fun optOut(timestamp: Long = System.currentTimeMillis()) {
        CsqLogger.d("Setting user to explicitly opted out")
        mutate(timestamp) { state -> state.optOut(timestamp) }
    }

    /**
     * Add an observer to detect tracking and processing events for services.
     *
     * When the observer is added, it is called once immediately with a [SdkState.Change]
     * going from the initial state to the current state, so consumers of [SdkStateObserver] know the
     * latest state of [SdkState] without them having to call [currentState].
     */
    fun addObserver(observer: SdkStateObserver) {
        // `add` returns false for an observer that is already registered. A duplicate registration
        // therefore gets no second initial callback.
        if (observers.add(observer)) {
            CsqLogger.v("SdkStateObserver ${observer.hashCode()} added. Observers count: ${observers.size}")
            // The initial change runs from the state loaded at construction, not from the moment
            // of registration. A late observer sees every transition since init, such as a session
            // start or user creation, as if it just happened.
            val initial = initialState.deepCopy()
            // The current state is copied under the read lock. The observer gets a snapshot, not
            // the live object.
            val currentSnap = sdkState.read { it.deepCopy() }
            // Only the new observer is notified here, on the calling thread.
            notify(observers = listOf(observer), change = SdkState.Change(initial, currentSnap))
        }
    }

    /**
     * Remove an observer from the list of observers which can detect tracking and processing events for services.
     *
     * If observer is not found, nothing is done.
     */
    fun removeObserver(observer: SdkStateObserver) {
        // Rounds of callbacks already in progress use their own list copy. A removed observer can
        // still get callbacks from a mutation that was running when it was removed.
        val removed = observers.remove(observer)
        CsqLogger.v("SdkStateObserver ${observer.hashCode()} removed: $removed. Observers count:${observers.size}")
    }

    // Configuration

    /**
     * Applies the fetched remote configuration.
     */
    internal fun setRemoteConfiguration(
        config: RemoteConfig.RemoteConfiguration,
        eTag: String? = null,
        retentionPeriod: Long = SdkState.defaultRetentionPeriod,
        timestamp: Long = System.currentTimeMillis(),
    ) {
        CsqLogger.d("Applying remote config")
        mutate(timestamp) { state ->
            state.setRemoteConfiguration(
                config,
                eTag,
                retentionPeriod,
                timestamp,
            )
        }
    }

    /**
     * Marks the remote configuration as up to date.
     */
    fun setRemoteConfigurationAsUpToDate(
        retentionPeriod: Long = SdkState.defaultRetentionPeriod,
        timestamp: Long = System.currentTimeMillis(),
    ) {
        CsqLogger.d("Marking remote config as already up to date")
        mutate(timestamp) { state -> state.setRemoteConfigurationAsUpToDate(retentionPeriod, timestamp) }
    }

    /**
     * Applies the local PA configuration.
     */
    fun setLocalPAConfiguration(
        config: PaConfig,
        timestamp: Long = System.currentTimeMillis(),
    ) {
        CsqLogger.d("Applying local PA config")
        mutate(timestamp) { state -> state.setLocalPAConfiguration(config, timestamp) }
    }

    /**
     * Pauses tracking for the current user.
     */
    fun pauseTracking(timestamp: Long = System.currentTimeMillis()) {
        CsqLogger.d("Pausing tracking for this user")
        mutate(timestamp) { state -> state.pauseTracking(timestamp) }
    }

    /**
     * Resumes tracking for the current user.
     */
    fun resumeTracking(timestamp: Long = System.currentTimeMillis()) {
        CsqLogger.d("Resuming tracking for this user")
        mutate(timestamp) { state -> state.resumeTracking(timestamp) }
    }

    /**
     * Sets the identity of the user.
     */
    fun identify(
        identity: String,
        timestamp: Long = System.currentTimeMillis(),
    ) {
        CsqLogger.d("SDKStateManager: identify called with identity '$identity'")
        mutate(timestamp) { state -> state.identify(identity, timestamp) }
    }

    /**
     * Resets the user identity.
     */
    fun resetIdentity(timestamp: Long = System.currentTimeMillis()) {
        CsqLogger.i("SDKStateManager: resetIdentity called")
        mutate(timestamp) { it.resetIdentity(timestamp) }
    }

    // Event Properties

    /**
     * Add the map of string indexed event properties given in the parameter to existing one (if any)
     */
    fun addEventProperties(
        eventProperties: Map<String, State.Value>,
        timestamp: Long = System.currentTimeMillis(),
    ) {
        mutate(timestamp) { state -> state.addEventProperties(eventProperties, timestamp) }
    }

    /**
     * Remove a specific event property from the store if it exists
     */
    fun removeEventProperty(
        name: String,
        timestamp: Long = System.currentTimeMillis(),
    ) {
        mutate(timestamp) { state -> state.removeEventProperty(name, timestamp) }
    }

    /**
     * Remove all event properties from the store
     */
    fun clearEventProperties(timestamp: Long = System.currentTimeMillis()) {
        mutate(timestamp) { state -> state.clearEventProperties(timestamp) }
    }

    /**
     * Switches the SDK to the unified consent behavior.
     */
    fun useUnifiedConsentBehavior(timestamp: Long = System.currentTimeMillis()) {
        CsqLogger.i("SDKStateManager: useUnifiedConsentBehavior called")
        mutate(timestamp) { state -> state.useUnifiedConsentBehavior(timestamp) }
    }

    /**
     * Sets the CSQ sdk version.
     */
    fun setCsqSdkVersion(
        version: String,
        timestamp: Long = System.currentTimeMillis(),
    ) {
        CsqLogger.d("SDKStateManager: setUnifiedSdkVersion called")
        mutate(timestamp) { state -> state.setCsqSdkVersion(version) }
    }

    // Session
    /**
     * Extends the current session, or creates a new one if a session does not exist.
     *
     * Returns the new state, or null if the mutation failed.
     */
    fun extendOrCreateSession(timestamp: Long = System.currentTimeMillis()): SdkState? {
        CsqLogger.d("SDKStateManager: extendOrCreateSession called.")
        val change = mutate(timestamp) { it.extendOrCreateSession(timestamp) }
        // null only if an exception was thrown during the mutation.
        return change?.current
    }

    /**
     * Create a new session if the current [SdkState] session has expired.
     */
    fun createSessionIfExpired(timestamp: Long = System.currentTimeMillis()): SdkState? {
        CsqLogger.d("SDKStateManager: createSessionIfExpired called.")
        val change = mutate(timestamp) { state -> state.createSessionIfExpired(timestamp) }
        // null only if an exception was thrown during the mutation.
        return change?.current
    }

    /**
     * Extends a potentially expired session identified by [paSessionID], using
     * [preferredExpirationDateMillis] as the preferred expiration date.
     */
    fun extendPotentiallyExpiredSession(
        paSessionID: Long,
        preferredExpirationDateMillis: Long,
        timestamp: Long = System.currentTimeMillis(),
    ): SdkState? {
        CsqLogger.d("SDKStateManager: extendPotentiallyExpiredSession called.")
        val change = mutate(timestamp) { state -> state.extendPotentiallyExpiredSession(paSessionID, preferredExpirationDateMillis, timestamp) }
        // null only if an exception was thrown during the mutation.
        return change?.current
    }

    /**
     * Extends the session if it is currently active.
     */
    fun extendSessionIfActive(timestamp: Long = System.currentTimeMillis()): SdkState? {
        CsqLogger.d("SDKStateManager: extendOrCreateSession called.")
        val change = mutate(timestamp) { state -> state.extendSessionIfActive(timestamp) }
        // null only if an exception was thrown during the mutation.
        return change?.current
    }

    /**
     * Expire the current session
     */
    fun expireCurrentSession(timestamp: Long = System.currentTimeMillis()) {
        CsqLogger.i("SDKStateManager: expireCurrentSession called.")
        mutate(timestamp) { state -> state.expireSession(timestamp) }
    }

    /**
     * Records a DXA [ScreenView] at the specified timestamp.
     *
     * Returns whether the screen view was recorded.
     */
    fun recordScreenView(
        screenView: ScreenView,
        timestamp: Long = System.currentTimeMillis(),
    ): Boolean {
        CsqLogger.i("SDKStateManager: recordScreenView called.")
        var dispatchScreenViewEvent = false
        // `block` runs inside `mutate` before it returns, so the flag is set by then. If the
        // mutation threw, the flag keeps its false default.
        mutate(timestamp) { state -> dispatchScreenViewEvent = state.recordScreenView(screenView, timestamp) }
        return dispatchScreenViewEvent
    }

    // InApp features

    /**
     * Attempts to enable the In-App features with the given [activationKey] and [userId].
     */
    fun attemptToEnableInAppFeatures(
        activationKey: String,
        userId: String,
        timestamp: Long = System.currentTimeMillis(),
    ) {
        CsqLogger.i("SDKStateManager: attemptToEnableInAppFeatures called")
        mutate(timestamp) { it.attemptToEnableInAppFeatures(activationKey, userId, timestamp) }
    }

    /**
     * Disable the In-App features.
     */
    fun disableInAppFeatures(timestamp: Long = System.currentTimeMillis()) {
        CsqLogger.i("SDKStateManager: disableInAppFeatures called")
        mutate(timestamp) { it.disableInAppFeatures(timestamp) }
    }

    /**
     * Set the Feature Flag overrides for the user.
     */
    fun setFeatureFlagOverrides(
        featureFlags: Set<ConfigFeatureFlag>,
        timestamp: Long = System.currentTimeMillis(),
    ) {
        CsqLogger.i("SDKStateManager: setFeatureFlagOverrides called")
        mutate(timestamp) { it.setFeatureFlagOverrides(featureFlags, timestamp) }
    }

    /**
     * Reset the Feature Flag overrides for the user.
     */
    fun resetFeatureFlagOverrides(timestamp: Long = System.currentTimeMillis()) {
        CsqLogger.i("SDKStateManager: resetFeatureFlagOverrides called")
        mutate(timestamp) { it.resetFeatureFlagOverrides(timestamp) }
    }

    // Utils

    /**
     * Deletes the user if it is stopped. Returns whether the user was deleted.
     */
    fun deleteUserIfStopped(timestamp: Long = System.currentTimeMillis()): Boolean {
        var deleted = false
        // As with screen views, `deleted` stays false when the mutation fails, not only when the
        // user was not stopped.
        mutate(timestamp) { state -> deleted = state.deleteUserIfStopped(timestamp) }
        return deleted
    }

    /**
     * Set the data source ID in the SDK state.
     */
    fun setDataSourceId(
        dataSourceId: Long,
        timestampMillis: Long = System.currentTimeMillis(),
    ) {
        CsqLogger.v("Setting dataSourceId")
        mutate(timestampMillis) { sdkState: SdkState -> sdkState.setDataSourceId(dataSourceId, timestampMillis) }
    }

    /**
     * Auto activate core hierarchy.
     */
    fun autoActivateCoreHierarchy(
        dataSourceId: Long,
        timestampMillis: Long = System.currentTimeMillis(),
    ) {
        CsqLogger.v("Auto-activating unified core hierarchy")
        mutate(timestampMillis) { sdkState: SdkState -> sdkState.autoActivateCoreHierarchy(dataSourceId, timestampMillis) }
    }

    /**
     * Stops core hierarchy auto activation.
     * Sets dataSourceId to null
     */
    fun disableCoreHierarchyAutoActivation(timestampMillis: Long = System.currentTimeMillis()) {
        CsqLogger.v("Clearing dataSourceId")
        mutate(timestampMillis) { sdkState: SdkState -> sdkState.disableCoreHierarchyAutoActivation(timestampMillis) }
    }

    // Data access utils.

    /**
     * Obtain a fully-fledged [SdkState] instance, which is can be used for fine
     * grained state reading / inspection.
     *
     * All returned states returned by this method should not be used for mutations
     * of [SdkStateManager], since its state could be stale.
     *
     * The returned copy has its fields updated for [timestamp].
     */
    fun currentState(timestamp: Long = System.currentTimeMillis()): SdkState =
        sdkState.read { live ->
            val copy = live.deepCopy()
            // Only the copy is advanced to `timestamp`. The locked state is left as is, and
            // reading it neither persists anything nor notifies observers.
            copy.updateFields(timestamp)
            copy
        }

    /**
     * Exposes the config that should be used internally for the SDK.
     *
     * All are deduced from the current state.
     */
    val config: RemoteConfig.ProjectConfig
        get() = snapshot().config

    /**
     * The PA config that should currently be used for initializing PA.
     */
    val paConfig: PaConfig
        get() = snapshot().paConfig

    /**
     * The config metadata of the persisted state.
     */
    val configMetadata: RemoteConfig.ConfigMetadata
        get() = snapshot().persistedState.configMetadata

    /**
     * The id of the project, or 0 if it is unknown.
     */
    val csProjectId: Long
        get() = snapshot().configProjectId ?: 0

    /**
     * The visitor id of the current user, or null if there is no user.
     */
    val userId: String?
        get() = snapshot().sdkUser?.visitorId

    /**
     * Current session number of the user's session
     */
    val dxaSessionId: Int
        get() = snapshot().persistedState.user.session.sessionNumber
            .toInt()

    /**
     * Current screen number within the user's session (screenCount)
     */
    val dxaScreenNumber: Int
        get() = snapshot().persistedState.user.session.screenCount
            .toInt()

    /**
     * Exposes the last [ScreenView] event that was recorded.
     *
     * Will be null if no [ScreenView] event exists.
     */
    val lastScreenView: ScreenView?
        get() = snapshot().lastScreenViewEvent

    /**
     * Indicates whether the In-App features are enabled.
     */
    val isInAppFeaturesEnabled: Boolean
        get() = snapshot().hasInAppFeaturesEnabled

    /**
     * Indicates the current list of enabled feature flags.
     */
    val enabledFeatureFlags: Set<ConfigFeatureFlag>
        get() = snapshot().enabledFeatureFlags

    /**
     * Indicates if the tracking is currently paused
     */
    val isTrackingPaused: Boolean
        get() = snapshot().isTrackingPaused

    /**
     * Indicates the current version of CSQ SDK.
     */
    val csqSdkVersion: String?
        get() = snapshot().csqSdkVersion

    /**
     * INTERNAL use
     *
     * Return the current state.
     * Protected by locks.
     * Note: State IS a deepCopy.
     */
    internal fun snapshot(): SdkState = sdkState.read { it.deepCopy() }

    /**
     * Update the state with the given screen info.
     *
     * @param windowInfo The new screen size and scale
     */
    internal fun updateWindowInfo(windowInfo: WindowInfo) {
        CsqLogger.d("SdkStateManager: updateWindowInfo called: $windowInfo")
        // No timestamp is passed, so the current time is used for the change.
        mutate { state -> state.windowInfo = windowInfo }
    }

    /**
     * Callbacks are grouped by kind. Every observer gets one kind before any observer gets the
     * next kind. The order is fixed: stopped tracking, consent revoked, in-app features, config,
     * stopped processing, started processing, started tracking, user created, identity set,
     * session started, screen view, metadata, window info. Stops are therefore always delivered
     * before starts within one change.
     */
    private fun notify(
        observers: List<SdkStateObserver>,
        change: SdkState.Change,
    ) {
        // An empty list skips all flag checks. This also means `toSdkMetadata` is never computed
        // when nobody listens.
        if (observers.isNotEmpty()) {
            if (change.servicesThatStoppedTracking.isNotEmpty()) {
                // Tracking stops are dispatched first, so observers can halt work before they hear
                // about consent or config changes from the same mutation.
                observers.forEach { it.onTrackingStopped(this, change.servicesThatStoppedTracking, change) }
            }
            if (change.hasConsentBeenRevoked) {
                observers.forEach { it.onConsentRevoked(this, change) }
            }
            if (change.hasInAppFeaturesStateChanged) {
                observers.forEach { it.onInAppFeaturesStateUpdated(this, change) }
            }
            if (change.hasConfigurationChanged) {
                observers.forEach { it.onConfigChanged(this, change) }
            }
            // Processing stops come after the config callback but before any processing or
            // tracking starts from the same change.
            if (change.servicesThatStoppedProcessing.isNotEmpty()) {
                observers.forEach { it.onProcessingStopped(this, change.servicesThatStoppedProcessing, change) }
            }
            if (change.servicesThatStartedProcessing.isNotEmpty()) {
                observers.forEach { it.onProcessingStarted(this, change.servicesThatStartedProcessing, change) }
            }
            // Tracking starts are sent after processing starts. Observers hear that processing is
            // running before tracking begins.
            if (change.servicesThatStartedTracking.isNotEmpty()) {
                observers.forEach { it.onTrackingStarted(this, change.servicesThatStartedTracking, change) }
            }
            // User creation is reported before identity and session events, so a new user is known
            // when its identity or first session is announced.
            if (change.hasUserBeenCreated) {
                observers.forEach { it.onUserCreated(this, change) }
            }
            if (change.hasIdentityBeenSet) {
                observers.forEach { it.onIdentitySet(this, change) }
            }
            if (change.hasSessionStarted) {
                observers.forEach { it.onSessionStarted(this, change) }
            }
            if (change.hasScreenViewBeenRecorded) {
                observers.forEach { it.onScreenViewRecorded(this, change) }
            }
            if (change.hasMetadataChanged) {
                // `toSdkMetadata` is called once per observer inside the loop. Each observer gets
                // its own metadata object built from `change.current`.
                observers.forEach {
                    it.onMetadataChanged(
                        this@SdkStateManager,
                        change,
                        change.current.toSdkMetadata(),
                    )
                }
            }
            // Window info comes last and is reported only when the change flags it, for example
            // after `updateWindowInfo`.
            if (change.hasWindowInfoChanged) {
                observers.forEach { it.onWindowInfoChanged(this, change) }
            }
        }
    }
}
