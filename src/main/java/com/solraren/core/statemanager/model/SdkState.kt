/*
 * Holds the SDK's runtime state around a persisted protobuf snapshot, and derives from it whether
 * each service (DXA and PA) is stopped, processing or tracking, whether the user has consented,
 * and which user, session and configuration apply. Mutating methods replace persistedState with a
 * rebuilt copy and then call updateFields, which creates the user and issues new user IDs when the
 * configured project or environment changes. Sessions are created by createSessionsIfNeeded and
 * extended through extendOrCreateSession, and isSessionActive judges expiry against the current
 * time. Change evaluates the same selectors on an original and a current SdkState to report
 * transitions between them.
 */
package com.solraren.core.statemanager.model

import android.net.Uri
import com.solraren.core.statemanager.model.extensions.useNewUserId
import com.solraren.core.util.extensions.buildExpirationDate13MonthsFrom
import com.solraren.core.util.extensions.NANOS_PER_MILLI
import com.solraren.core.util.extensions.buildRandom
import com.solraren.core.util.extensions.forUnifiedAnalytics
import com.solraren.core.util.extensions.toProtoTimestamp
import com.solraren.core.util.extensions.toUnifiedAnalytics
import com.solraren.proto.state.v1.State
import com.solraren.proto.state.v1.copy
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos
import com.solraren.proto.unifiedanalytics.ingest.v1.batchHeader
import com.solraren.proto.unifiedanalytics.ingest.v1.environmentInfo
import com.solraren.proto.unifiedanalytics.ingest.v1.screenviewInfo
import com.solraren.proto.unifiedanalytics.ingest.v1.url
import com.google.protobuf.Timestamp
import java.util.Date
import android.os.Build
import com.solraren.core.config.model.ConfigFeatureFlag
import com.solraren.core.pipeline.PipelineResolver
import com.solraren.core.statemanager.model.extensions.clearUserAndConfigIfProjectIsIncompatible
import com.solraren.core.statemanager.model.extensions.clearExpiredData
import com.solraren.core.statemanager.model.extensions.advanceSessionExpirationDate
import com.solraren.core.statemanager.model.extensions.applyNewSessionTimeout
import com.solraren.core.util.BuildConfigWrapper
import com.solraren.core.util.CsqLogger
import com.solraren.core.util.InfoBuilder
import com.solraren.core.util.asHeapUserId
import com.solraren.core.util.getEnabledFlagNames
import com.solraren.core.util.getFeatureFlagsCompatibleWithVersion
import com.solraren.core.util.randomPACompatibleID
import com.solraren.core.util.extensions.toDate
import com.solraren.proto.state.v1.RemoteConfig
import com.solraren.proto.state.v1.inAppFeaturesOrNull
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsContextProtos
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos
import java.net.URL
import kotlin.random.Random

/**
 * Create a new user if none exist
 *
 * @param timestamp used to initialize or refresh the user and session
 * @return new SdkState containing set user if no user exist in prev state.
 */
internal fun State.SdkState.createUserIfNeeded(timestamp: Long = System.currentTimeMillis()): State.SdkState {
    // User exist? do nothing
    if (hasUser()) {
        return this
    }

    // Because hasUser is false here, user reads the empty default message, so the copy starts from
    // blank fields before the new ID and the expiration 13 months after timestamp are set.
    return this.copy {
        user = user.copy {
            useNewUserId()
            userExpirationDate = Timestamp.newBuilder().buildExpirationDate13MonthsFrom(timestamp)
        }
    }
}

/**
 * Builds the user-dependent part of a batch header: session info only when a session exists, plus
 * user and environment info. SdkState.partialBatchHeader adds library, application and device info
 * on top of this.
 */
internal fun State.SdkUser.partialBatchHeader() = batchHeader {
    if (this@partialBatchHeader.hasSession()) {
        sessionInfo = this@partialBatchHeader.session.toUnifiedAnalytics()
    }

    userInfo = this@partialBatchHeader.toUnifiedAnalytics()

    environmentInfo = environmentInfoForUnifiedAnalytics()
}

internal fun Source.createScreenViewInfo(
    state: SdkState,
    timestamp: Date,
) = screenviewInfo {
    // Every call gets a fresh random event identifier, so two screen views never share an ID
    // through this path.
    this.id = UnifiedAnalyticsCommonProtos.EventIdentifier.newBuilder().buildRandom()
    // screenCount is a Long narrowed with toInt. recordScreenView increments it before calling
    // here, so the first view of a new session gets screen number 1.
    this.screenNumber = state.persistedState.user.session.screenCount.toInt()
    this.screenStartTime = timestamp.time.toProtoTimestamp()

    when (this@createScreenViewInfo) {
        is Source.Autocaptured -> {
            with(this@createScreenViewInfo.properties) {
                componentOrClassName?.let { screenName = it }

                // The title is copied only when the PA autocapture pageview config enables title
                // capture; screen name, URL and properties are copied regardless.
                if (state.paConfig.autocapture.pageview.enableTitleCapture) {
                    title?.let { this@screenviewInfo.title = it }
                }

                screenviewUri?.let { url = it.toProtoUrl() }

                // Source properties go into the map and the autocaptured properties into
                // customVariables, each converted by the unified analytics helpers.
                this@screenviewInfo.sourceProperties.putAll(
                    this@createScreenViewInfo.properties.sourceProperties.toUnifiedAnalytics()
                )
                this@screenviewInfo.customVariables.addAll(
                    this@createScreenViewInfo.properties.properties.forUnifiedAnalytics()
                )
            }
        }
        is Source.Manual -> {
            // Manual screen views carry no title or source properties, so only the name, URL and
            // custom variables are copied.
            with(this@createScreenViewInfo.properties) {
                screenName?.let { screenName -> this@screenviewInfo.screenName = screenName }
                screenviewUri?.let { url = it.toProtoUrl() }
                this@screenviewInfo.customVariables.addAll(this@createScreenViewInfo.properties.customVariables.toUnifiedAnalytics())
            }
        }
    }
    dataEncodingUrl = state.generateDataEncodingUrl(dxaScreenName)
}

fun SdkState.generateDataEncodingUrl(dxaScreenName: String): String {
    return Uri.Builder()
        .scheme("app-and")
        .authority(infoBuilder.applicationInfo.packageName.lowercase())
        .appendPath("root")
        .appendPath("null")
        .appendQueryParameter("title", dxaScreenName)
        .build()
        .toString()
}

/**
 * Copies each ID only when it is set. dxaProjectId is copied only within 0..0xFFFFFFFF, so it fits
 * 32 unsigned bits, and toInt keeps those bits: 4294967295 becomes -1 as an Int.
 */
private fun State.SdkUser.environmentInfoForUnifiedAnalytics() = environmentInfo {
    if (this@environmentInfoForUnifiedAnalytics.hasPaEnvironmentId()) {
        environmentId = this@environmentInfoForUnifiedAnalytics.paEnvironmentId
    }
    if (this@environmentInfoForUnifiedAnalytics.hasDxaProjectId() &&
        this@environmentInfoForUnifiedAnalytics.dxaProjectId in 0..0xFFFFFFFFL
    ) {
        dxaProjectId = this@environmentInfoForUnifiedAnalytics.dxaProjectId.toInt()
    }
}

/**
 * The user comes only through sdkUser, so every field is null without consent or without a
 * tracking service. The session ID is included only while the session is active and its ID is
 * positive, written as a decimal string.
 */
fun SdkState.toSdkMetadata(): SdkMetadata {
    val sdkUser = sdkUser
    val sdkSession = persistedState.user.takeIf { isSessionActive() }?.session
    val userId = sdkUser?.visitorId
    val sessionId = sdkSession?.takeIf { it.sessionId > 0 }?.let { "${it.sessionId}" }

    return SdkMetadata(
        identity = sdkUser?.identity,
        projectId = sdkUser?.dxaProject?.projectId?.toString(),
        environmentId = sdkUser?.paEnvironment?.environmentId?.toString(),
        userId = userId,
        sessionId = sessionId,
    )
}

fun Uri.toProtoUrl() = url {
    this@toProtoUrl.authority?.let { domain = it }
    path = this@toProtoUrl.encodedPath ?: this@toProtoUrl.path.orEmpty()
    this@toProtoUrl.encodedQuery?.let { query = it }
    this@toProtoUrl.encodedFragment?.let { hash = it }
}

/**
 * Only persistedState is stored in the protobuf; every other var is in memory and is carried over
 * only by deepCopy. As a data class, its equals and copy cover just the three constructor
 * properties.
 */
data class SdkState(
    var persistedState: State.SdkState,
    val infoBuilder: InfoBuilder,
    val buildConfigWrapper: BuildConfigWrapper = BuildConfigWrapper()
) {

    companion object {
        const val MAX_WEBVIEW_SESSION_EXTENSION_MINUTES = 30L
        private const val MILLIS_PER_SECOND = 1000L
        private const val SECONDS_PER_MINUTE = 60L
        /**
         * 30 × 60 × 1000 = 1,800,000 ms, the upper bound used by extendPotentiallyExpiredSession.
         */
        const val MAX_WEBVIEW_SESSION_EXTENSION_MILLIS =
            MAX_WEBVIEW_SESSION_EXTENSION_MINUTES * SECONDS_PER_MINUTE * MILLIS_PER_SECOND

        private const val MINUTES_PER_HOUR = 60L
        private const val HOURS_PER_DAY = 24L
        private const val DAYS_PER_WEEK = 7L

        /**
         * 24 × 60 × 60 × 1000 × 7 = 604,800,000 ms, one week; this is the default config expiry
         * used by setRemoteConfiguration and setRemoteConfigurationAsUpToDate.
         */
        val defaultRetentionPeriod: Long
            get() = HOURS_PER_DAY * MINUTES_PER_HOUR * SECONDS_PER_MINUTE * MILLIS_PER_SECOND * DAYS_PER_WEEK

        /**
         * The protobuf's empty default instance, unlike DefaultProtoState, which fills in config
         * defaults.
         */
        internal val defaultProtoState: State.SdkState by lazy { State.SdkState.getDefaultInstance() }
    }

    /**
     * Null unless a data source ID has been applied, i.e. the unified core hierarchy is in use.
     */
    var dataSourceId: Long? = null

    /**
     * Whether the data source ID was applied automatically rather than through [setDataSourceId].
     */
    internal var isCoreHierarchyAutoActivated: Boolean = false

    /**
     * A local PA config's timeout applies only until a remote configuration with a positive
     * project ID exists. From then on, the remote sessionTimeout wins even if a local config is
     * set.
     */
    internal fun getSessionExpirationTimeIntervalMillis() = when {
        localPaConfig != null && !hasRemoteConfiguration -> localPaConfig!!.behavior.sessionExpirationTimeIntervalMillis
        else -> config.sessionTimeout.toLong()
    }

    /**
     * In-memory only. While true, neither mode can be TRACKING, and persisted consent is not
     * touched.
     */
    internal var isTrackingPaused = false

    /**
     * When true, the absence of an explicit opt-in means no consent. Only
     * useUnifiedConsentBehavior sets it, and deepCopy carries it over.
     */
    internal var isUsingUnifiedConsentBehavior = false

    /**
     * The last screen view recorded in the current session.
     */
    internal var lastScreenViewEvent: ScreenView? = null

    internal val lastSource: Source?
        get() = lastScreenViewEvent?.source

    internal val lastScreenViewInfo: UnifiedAnalyticsContextProtos.ScreenviewInfo?
        get() = lastScreenViewEvent?.screenViewInfo

    /**
     * Non-null means DXA was started with this version; null makes dxaMode STOPPED no matter what
     * else holds.
     */
    internal var dxaVersion: String? = null

    /**
     * Non-null means PA was started with this version; null makes paMode STOPPED.
     */
    internal var paVersion: String? = null

    /**
     * The version of a tagger implementing the unified CSQ SDK (e.g., OneSDK).
     */
    internal var csqSdkVersion: String? = null
        /**
         * Set only through setCsqSdkVersion or deepCopy.
         */
        private set

    /**
     * Used by paConfig whenever no local PA config has been set.
     */
    private var defaultPaConfig = PaConfig()
    internal var localPaConfig: PaConfig? = null

    /**
     * The last fallback for the library version in partialBatchHeader (after csqSdkVersion and
     * paVersion) and the fallback after csqSdkVersion in enabledFeatureFlags.
     */
    internal var coreVersion = buildConfigWrapper.getCoreVersion()
    /**
     * Empty string when Build.VERSION.RELEASE is null.
     */
    internal var nativeOsVersion = Build.VERSION.RELEASE ?: ""

    /**
     * Captured once at construction, so it keeps the version stored before hasVersionChanged
     * overwrites lastObservedAppVersion.
     */
    var previousAppVersion = if (persistedState.hasLastObservedAppVersion()) persistedState.lastObservedAppVersion else null

    /**
     * Read from persistedState on every access, so it reflects setRemoteConfiguration immediately.
     */
    internal val config: RemoteConfig.ProjectConfig
        get() = persistedState.remoteConfiguration.projectConfigurations.projectConfig

    /**
     * The remote environment ID is stored as a string; a non-numeric value yields null just as an
     * absent one does.
     */
    val configEnvironmentId: Long? get() =
        if (persistedState.remoteConfiguration.hasEnvironmentId())
            persistedState.remoteConfiguration.environmentId.toLongOrNull()
        else
            null

    /**
     * Takes the local config (or the default), replaces its environment ID with the remote one
     * when present, then fills in a missing uploader base URL. That URL comes from the remote
     * endpoint under the unified core hierarchy with remote configuration, or from backupBaseUrl
     * in the legacy hierarchy. An explicitly set baseURL is never replaced, and the result is
     * rebuilt on every access.
     */
    val paConfig: PaConfig get() {
        val localPaConfig = this.localPaConfig ?: defaultPaConfig
        val configEnvironmentId = this.configEnvironmentId
        val paConfigWithEnvironmentId = if (configEnvironmentId != null) {
            localPaConfig.withEnvironmentId(configEnvironmentId)
        } else {
            localPaConfig
        }

        return if (isUsingUnifiedCoreHierarchy && hasRemoteConfiguration && paConfigWithEnvironmentId.uploader.baseURL == null) {
            // A malformed or empty endpoint makes URL throw; runCatching turns that into null, and
            // the base URL stays unset. Under the unified hierarchy without remote configuration,
            // no fallback applies at all.
            val baseUrl = runCatching { URL(config.endpoint) }.getOrNull()
            if (baseUrl != null) {
                paConfigWithEnvironmentId.copy(uploader = paConfigWithEnvironmentId.uploader.copy(baseURL = baseUrl))
            } else paConfigWithEnvironmentId
        } else if (!isUsingUnifiedCoreHierarchy && paConfigWithEnvironmentId.uploader.baseURL == null ) {
            // Legacy integration falls back to the backup base URL.
            paConfigWithEnvironmentId.copy(uploader = paConfigWithEnvironmentId.uploader.copy(baseURL = paConfigWithEnvironmentId.backupBaseUrl))
        } else {
            paConfigWithEnvironmentId
        }
    }

    /**
     * STOPPED wins when DXA was not started. Otherwise missing consent, a disabled project, a
     * pause or falling outside the sample each give PROCESSING. The sample passes when
     * dxaSampleValue < sample: with sample 0.25, a value of 0.1 tracks and 0.3 does not. Enabled
     * in-app features bypass only the sampling check.
     */
    val dxaMode: ServiceMode get() = when {
        dxaVersion == null -> ServiceMode.STOPPED
        !hasUserConsent ||
            !config.enabled ||
            isTrackingPaused ||
            (persistedState.dxaSampleValue >= config.sample && !hasInAppFeaturesEnabled) -> ServiceMode.PROCESSING
        else -> ServiceMode.TRACKING
    }

    /**
     * Unlike DXA, PA ignores sampling, and it ignores the remote enabled flag in the legacy
     * hierarchy. It needs an environment ID from paConfig, either local or remote.
     */
    val paMode: ServiceMode get() = when {
        paVersion == null -> ServiceMode.STOPPED
        !hasUserConsent ||
            isTrackingPaused ||
            paConfig.environmentId == null ||
            (isUsingUnifiedCoreHierarchy && !config.enabled) -> ServiceMode.PROCESSING
        else -> ServiceMode.TRACKING

    }

    /**
     * Both modes need hasUserConsent to reach TRACKING, so this being true implies consent.
     */
    val isAnythingTracking get() =
        dxaMode == ServiceMode.TRACKING || paMode == ServiceMode.TRACKING

    /**
     * Both must be STOPPED; a single started service in PROCESSING keeps the state from being
     * fully stopped.
     */
    val isFullyStopped get() =
        dxaMode == ServiceMode.STOPPED && paMode == ServiceMode.STOPPED

    /**
     * Exposed only when a user exists, consent is given and at least one service tracks. Its
     * dxaProject and paEnvironment are null for a service that is not tracking.
     */
    val sdkUser
        get(): SdkUser? {
            val isAtLeastOneConfiguredAndIsTracking = dxaMode == ServiceMode.TRACKING || paMode == ServiceMode.TRACKING
            return if (persistedState.hasUser() && hasUserConsent && isAtLeastOneConfiguredAndIsTracking) {
                persistedState.user.run {
                    SdkUser(
                        javascriptCompatibleUserId,
                        visitorId = takeIf { it.hasVisitorId() }?.visitorId,
                        identity = takeIf { it.hasIdentity() }?.identity,
                        customEventProperties = persistedState.customEventPropertiesMap,
                        dxaProject = dxaProject,
                        paEnvironment = paEnvironment,
                        partialBatchHeader = partialBatchHeader
                    )
                }
            } else null
        }

    /**
     * Null unless something tracks and the persisted session exists and is active. The library
     * version prefers csqSdkVersion, then paVersion, then coreVersion.
     */
    internal val partialBatchHeader get(): UnifiedAnalyticsEnvelopeProtos.BatchHeader? =
        if (isAnythingTracking && persistedState.user.hasSession() && isSessionActive()) {
            val csqSdkVersion = csqSdkVersion ?: paVersion ?: coreVersion

            persistedState.user.partialBatchHeader().run {
                toBuilder().also { batchHeaderBuilder ->
                    batchHeaderBuilder.apply {
                        baseLibrary = infoBuilder.sDKLibraryInfo.copy(version = csqSdkVersion).toUnifiedAnalytics()
                        applicationInfo = infoBuilder.applicationInfo.toUnifiedAnalytics()
                        deviceInfo = infoBuilder.deviceInfo
                    }
                }.build()
            }
        } else null

    /**
     * Example: CONSENT_BASED on configuration, no local PA config, DXA started and optOutByDefault
     * true (as in DefaultProtoState) lead through the legacy branch to false. The same state with
     * a local PA config gives true.
     */
    val hasUserConsent
        get(): Boolean {
            // First, privilege the explicit consent provided by the integrator.
            when (persistedState.consentType) {
                State.SdkState.ConsentType.EXPLICIT_OPT_IN -> {
                    CsqLogger.v("hasUserConsent: EXPLICIT_OPT_IN -> true")
                    return true
                }
                State.SdkState.ConsentType.EXPLICIT_OPT_OUT -> {
                    CsqLogger.v("hasUserConsent: EXPLICIT_OPT_OUT -> false")
                    return false
                }
                else -> {
                     // No explicit consent, proceed to other logic.
                }
            }

            // Without explicit consent, apply specific logic based on the mode.
            return if (isUsingUnifiedConsentBehavior) {
                // In Unified OneSDK/similar mode, absence of explicit opt-in means no consent.
                CsqLogger.v("hasUserConsent: UnifiedBehavior & no explicit consent -> false")
                false
            } else {
                // Legacy behavior: consent is implied by a locally provided PA config,
                // or by a started DXA unless the project opts out by default.
                CsqLogger.v("hasUserConsent: Evaluating legacy consent behavior.")
                when {
                    localPaConfig != null -> {
                        CsqLogger.v("hasUserConsent: Legacy mode with localPaConfig -> true")
                        true
                    }
                    dxaVersion != null -> {
                        // For DXA, consent is true if config.optOutByDefault is false.
                        val resultDxaLegacy = !config.optOutByDefault
                        CsqLogger.v("hasUserConsent: Legacy mode with remote DXA config: optOutByDefault: ${config.optOutByDefault} -> $resultDxaLegacy")
                        resultDxaLegacy
                    }
                    else -> {
                        // Default to no consent if no other conditions (explicit type, localPaConfig, dxaVersion) are met.
                        CsqLogger.v("hasUserConsent: Legacy mode, no explicit consent, no applicable config -> false")
                        false
                    }
                }
            }
        }

    /**
     * A getter with a side effect: on the first read after a build-number change, it logs and
     * writes the new version and build number into persistedState, so a second read returns false.
     * Only versionCode is compared; a changed version string alone does not count.
     */
    val hasVersionChanged get(): Boolean {
        val lastAppVersion = persistedState.lastObservedAppVersion
        val lastAppBuildNumber = persistedState.lastObservedAppBuildNumber

        return with(infoBuilder.applicationInfo) {
            val appVersion = versionString
            val appBuildNumber = versionCode.toString()

            (lastAppBuildNumber != appBuildNumber).also { hasVersionChanged ->
                if (hasVersionChanged) {
                    CsqLogger.d("App update detected: build version $lastAppBuildNumber -> $appBuildNumber; app version $lastAppVersion -> $appVersion")

                    persistedState = persistedState.run {
                        toBuilder().also { builder ->
                            builder.lastObservedAppVersion = appVersion
                            builder.lastObservedAppBuildNumber = appBuildNumber
                        }.build()
                    }
                }
            }
        }
    }

    /**
     * A new PipelineResolver on every access, built from the current hierarchy, paConfig, endpoint
     * and enabled flags.
     */
    val pipelines get() =
        PipelineResolver(
            isUsingUnifiedCoreHierarchy,
            paConfig,
            endpoint = config.endpoint,
            enabledFeatureFlags = enabledFeatureFlags
        )

    val inAppFeaturesUserID get() = persistedState.inAppFeaturesOrNull?.userId

    /**
     * Overrides count only while in-app features are enabled; stored override flags are ignored
     * otherwise.
     */
    val isOverridingFeatureFlags get() = hasInAppFeaturesEnabled && persistedState.inAppFeatures.overrideFeatureFlags

    /**
     * While overriding, the stored override list replaces the config's flags entirely. Otherwise
     * flags come from the config, filtered by DXA version, SDK version and OS version. Keys
     * unknown to ConfigFeatureFlag.forKey are dropped, and duplicates collapse in the set.
     */
    val enabledFeatureFlags get(): Set<ConfigFeatureFlag> =
        (
            if (isOverridingFeatureFlags) { // if the feature flags are overriden
                persistedState.inAppFeatures.enabledFeatureFlagsList.filterNotNull()
            } else { // keep only the enabled flags compatible with the current versions
                config.getFeatureFlagsCompatibleWithVersion(dxaVersion, csqSdkVersion ?: coreVersion, nativeOsVersion)
                    .getEnabledFlagNames()
            }
            ).mapNotNull { ConfigFeatureFlag.forKey(it) }.toSet()

    /**
     * Needs the remote in-app config enabled and the stored activation key equal to the config's.
     * A changed config key disables the features without clearing the stored key.
     */
    val hasInAppFeaturesEnabled
        get(): Boolean =
            persistedState.remoteConfiguration.projectConfigurations.projectConfig.inAppConfig
                .let { inAppConfig ->
                    inAppConfig.enabled &&
                        persistedState.inAppFeatures.activationKey == inAppConfig.activationKey
                }

    /**
     * In-memory only. It is cleared when a session is replaced, when pausing, and by updateFields
     * without consent or when fully stopped.
     */
    val hasScreenViewInCurrentSession
        get(): Boolean =
            this.lastScreenViewEvent != null

    /**
     * Date.after is strict, so a session whose expiry equals currentTimeMillis counts as inactive.
     * A user without a session, or a session without an expiry, is never active.
     */
    internal fun isSessionActive(currentTimeMillis: Long = System.currentTimeMillis()): Boolean {
        if (!persistedState.hasUser() || !persistedState.user.hasSession() || !persistedState.user.session.hasExpirationDate()) {
            CsqLogger.v("isSessionActive: No user, no session, or session has no expirationDate. Returning false.")
            return false
        }
        val sessionExpirationTime = persistedState.user.session.expirationDate.toDate()
        val now = currentTimeMillis.toProtoTimestamp().toDate()
        val isActive = sessionExpirationTime.after(now)
        CsqLogger.v("isSessionActive check: SessionExpTime=$sessionExpirationTime, Now=$now, IsActive=$isActive")
        return isActive
    }

    internal fun setDataSourceId(dataSourceId: Long, currentTimeMillis: Long = System.currentTimeMillis()) {
        applyDataSourceId(dataSourceId, autoActivated = false, currentTimeMillis)
    }

    /**
     * Applies the data source ID and marks the core hierarchy as automatically activated.
     */
    internal fun autoActivateCoreHierarchy(
        dataSourceId: Long,
        currentTimeMillis: Long = System.currentTimeMillis()
    ) {
        applyDataSourceId(dataSourceId, autoActivated = true, currentTimeMillis)
    }

    /**
     * The persisted state is first passed through clearUserAndConfigIfProjectIsIncompatible with
     * the new ID. The ID and flag are set next, so that updateFields already sees the unified
     * hierarchy when it rebinds the user.
     */
    private fun applyDataSourceId(
        dataSourceId: Long,
        autoActivated: Boolean,
        currentTimeMillis: Long
    ) {
        persistedState = persistedState.clearUserAndConfigIfProjectIsIncompatible(dataSourceId)
        this.dataSourceId = dataSourceId
        this.isCoreHierarchyAutoActivated = autoActivated
        updateFields(currentTimeMillis)
    }

    /**
     * Switch back to older pre-core hierarchy setup
     */
    internal fun disableCoreHierarchyAutoActivation(currentTimeMillis: Long = System.currentTimeMillis()) {
        // Clearing dataSourceId returns paConfig, paMode and pipelines to the legacy rules. The
        // persisted state itself is not changed here.
        dataSourceId = null
        isCoreHierarchyAutoActivated = false
        updateFields(currentTimeMillis)
    }

    val isUsingUnifiedCoreHierarchy get(): Boolean =
        dataSourceId != null

    /**
     * Starting again with the same version does nothing. Expired data is cleared only when leaving
     * the fully stopped state, and a build change expires any active session before the version is
     * recorded, so the next session is a new one.
     */
    internal fun startDxa(version: String, currentTimeMillis: Long = System.currentTimeMillis()) {
        if (dxaVersion == version) return
        if (isFullyStopped) {
            persistedState = persistedState.clearExpiredData(currentTimeMillis)
        }

        // hasVersionChanged also stores the new build number, so only the first start after an
        // update expires the session; a later startPa sees no change.
        if (hasVersionChanged) expireSession(currentTimeMillis)

        dxaVersion = version
        updateFields(currentTimeMillis)
    }

    internal fun startPa(version: String, currentTimeMillis: Long = System.currentTimeMillis()) {
        if (paVersion == version) return
        if (isFullyStopped) {
            persistedState = persistedState.clearExpiredData(currentTimeMillis)
        }

        if (hasVersionChanged) expireSession(currentTimeMillis)

        // When DXA is not tracking and the PA behaviour does not resume previous sessions, the
        // stored session is dropped so that PA begins a fresh one. A tracking DXA keeps the shared
        // session.
        if (dxaMode != ServiceMode.TRACKING && !paConfig.behavior.resumePreviousSessionOnStart &&
            persistedState.user.hasSession()
        ) {
            persistedState = persistedState.run {
                toBuilder().also { builder ->
                    builder.user = user.toBuilder().apply { clearSession() }.build()
                }.build()
            }
        }

        paVersion = version
        updateFields(currentTimeMillis)
    }

    /**
     * updateFields then drops lastScreenViewEvent once both services are stopped. The persisted
     * user stays until deleteUserIfStopped.
     */
    internal fun stopDxa(currentTimeMillis: Long = System.currentTimeMillis()) {
        dxaVersion = null
        updateFields(currentTimeMillis)
    }

    internal fun stopPa(currentTimeMillis: Long = System.currentTimeMillis()) {
        paVersion = null
        updateFields(currentTimeMillis)
    }

    /**
     * Only the consent type changes; updateFields then creates the user if something now tracks.
     */
    internal fun optIn(currentTimeMillis: Long = System.currentTimeMillis()) {
        persistedState = persistedState.run {
            toBuilder().also { builder ->
                builder.consentType = State.SdkState.ConsentType.EXPLICIT_OPT_IN
            }.build()
        }
        updateFields(currentTimeMillis)
    }

    /**
     * User and event properties are cleared in the same rebuild as the consent change.
     * updateFields then finds no consent and drops the last screen view.
     */
    internal fun optOut(currentTimeMillis: Long = System.currentTimeMillis()) {
        persistedState = persistedState.run {
            toBuilder().also { builder ->
                builder.consentType = State.SdkState.ConsentType.EXPLICIT_OPT_OUT
                builder.clearUser()
                builder.clearCustomEventProperties()
            }.build()
        }
        updateFields(currentTimeMillis)
    }

    /**
     * Once the flag is set, neither mode can be TRACKING, so the last screen view is dropped here.
     */
    internal fun pauseTracking(currentTimeMillis: Long = System.currentTimeMillis()) {
        this.isTrackingPaused = true
        if (!isAnythingTracking) lastScreenViewEvent = null
        updateFields(currentTimeMillis)
    }

    internal fun resumeTracking(currentTimeMillis: Long = System.currentTimeMillis()) {
        this.isTrackingPaused = false
        updateFields(currentTimeMillis)
    }

    /**
     * Whether remote configuration was in use, and the old timeout, are captured before the
     * configuration is replaced. The metadata records the ETag (empty when null), the current
     * time, and the current time plus retentionPeriod as expiry, which is one week later by
     * default.
     */
    internal fun setRemoteConfiguration(
        remoteConfig: RemoteConfig.RemoteConfiguration,
        eTag: String? = null,
        retentionPeriod: Long = defaultRetentionPeriod,
        currentTimeMillis: Long = System.currentTimeMillis()
    ) {
        val wasUsingRemoteConfiguration = hasRemoteConfiguration
        val oldSessionExpirationTimeInterval = getSessionExpirationTimeIntervalMillis()

        persistedState = persistedState.run {
            toBuilder().also { builder ->
                if (remoteConfig.projectConfigurations.projectConfig.sample != config.sample) {
                    builder.dxaSampleValue = Random.nextDouble()
                }

                builder.remoteConfiguration = remoteConfig
                builder.configMetadata = RemoteConfig.ConfigMetadata.newBuilder().apply {
                    etag = eTag ?: ""
                    expirationTimestamp = (retentionPeriod + currentTimeMillis).toProtoTimestamp()
                    timestamp = currentTimeMillis.toProtoTimestamp()
                }.build()
            }.build()
        }

        // Only the move from no remote configuration to a first one reapplies a changed timeout to
        // the active session. Later timeout changes affect only future extensions and new
        // sessions.
        if (!wasUsingRemoteConfiguration && oldSessionExpirationTimeInterval != getSessionExpirationTimeIntervalMillis()) {
            CsqLogger.d("Updating session timeout from $oldSessionExpirationTimeInterval to ${getSessionExpirationTimeIntervalMillis()}")
            applyCurrentSessionTimeout(currentTimeMillis)
        }

        updateFields(currentTimeMillis)
    }

    /**
     * will extend config expiry date
     */
    internal fun setRemoteConfigurationAsUpToDate(
        retentionPeriod: Long = defaultRetentionPeriod,
        currentTimeMillis: Long = System.currentTimeMillis(),
    ) {
        // Keeps the stored configuration and ETag and refreshes only the two timestamps. With the
        // default period, the expiry moves to one week after currentTimeMillis. No updateFields
        // follows, and no mode reads these timestamps.
        persistedState = persistedState.run {
            toBuilder().also { builder ->
                builder.configMetadata = configMetadata.toBuilder().apply {
                    timestamp = currentTimeMillis.toProtoTimestamp()
                    expirationTimestamp = (retentionPeriod + currentTimeMillis).toProtoTimestamp()
                }.build()

            }.build()
        }
    }

    /**
     * Applies the current session timeout to the active session, if there is one.
     *
     * @param currentTimeMillis The current time in milliseconds, used to check whether the session is active.
     */
    private fun applyCurrentSessionTimeout(currentTimeMillis: Long = System.currentTimeMillis()) {
        // Inactive or missing sessions are left alone and get the new timeout when they are next
        // created or extended.
        if (!isSessionActive(currentTimeMillis)) return
        persistedState = persistedState.run {
            toBuilder().also { builder ->
                builder.user = user.applyNewSessionTimeout(getSessionExpirationTimeIntervalMillis())
            }.build()
        }
    }

    /**
     * A local config grants legacy consent and can supply the PA environment, so updateFields may
     * create the user or issue a new user ID here.
     */
    internal fun setLocalPAConfiguration(config: PaConfig, currentTimeMillis: Long = System.currentTimeMillis()) {
        this.localPaConfig = config
        updateFields(currentTimeMillis)
    }

    /**
     * Nothing happens unless something tracks and identity is non-empty, or when that identity is
     * already stored. Otherwise an existing identified user is first replaced by a fresh anonymous
     * one, so switching from identity A to B never keeps A's user ID. The new identity is then
     * stored and the session is extended or created.
     */
    internal fun identify(identity: String, currentTimeMillis: Long = System.currentTimeMillis()) {
        if (!isAnythingTracking || identity.isEmpty()) {
            CsqLogger.d("Identify: Condition not met - service not running or identity empty.")
            return
        }

        if (persistedState.user.identity == identity) {
            CsqLogger.d("Identify: Identity '$identity' is already set.")
            return
        }

        CsqLogger.i("Identify: Setting identity to '$identity'.")

        // resetIdentity clears only a user that already has an identity, so an anonymous user
        // keeps its ID and just gains the identity.
        resetIdentity(currentTimeMillis, calledFromIdentify = true)

        persistedState = persistedState.run {
            toBuilder().also { builder ->
                if (!builder.hasUser()) {
                    CsqLogger.i("Identify: User was cleared by resetIdentity or didn't exist, will be created by updateFields.")
                }
                // Assigning the user marks it as present, so extendOrCreateSession below does not
                // stop on a missing user.
                builder.user = builder.user.toBuilder().apply {
                    this.identity = identity
                }.build()
            }.build()
        }

        CsqLogger.d("Identify: Persisted identity set to '${persistedState.user.identity}'.")

        extendOrCreateSession(currentTimeMillis)
    }

    /**
     * Only a user with an identity is reset. The user, and the event properties when the PA
     * behaviour asks for it, are dropped. updateFields creates a new anonymous user, and
     * extendOrCreateSession gives it a new session, since the old session went with the old user.
     */
    internal fun resetIdentity(currentTimeMillis: Long = System.currentTimeMillis(), calledFromIdentify: Boolean = false) {
        if (!isAnythingTracking) {
            CsqLogger.d("ResetIdentity: Condition not met - service not running.")
            return
        }

        if (persistedState.hasUser() && persistedState.user.hasIdentity()) {
            CsqLogger.i("ResetIdentity: Clearing user and potentially event properties due to identity reset.")
            persistedState = persistedState.run {
                toBuilder().also { builder ->
                    builder.clearUser()
                    if (paConfig.behavior.clearEventPropertiesOnNewUser) {
                        builder.clearCustomEventProperties()
                        CsqLogger.i("ResetIdentity: Cleared custom event properties based on PA config.")
                    }
                }.build()
            }

            updateFields(currentTimeMillis)
            CsqLogger.d("ResetIdentity: New anonymous user created by updateFields.")

            extendOrCreateSession(currentTimeMillis)
            CsqLogger.d("ResetIdentity: Session created/extended for new user.")
        } else {
            if (!calledFromIdentify) {
                CsqLogger.d("ResetIdentity: No user with an existing identity to reset.")
            }
        }
    }

    /**
     * Either mode tracking already requires consent, so this returns early exactly when consent is
     * missing. putAll overwrites existing keys with the new values.
     */
    internal fun addEventProperties(eventProperties: Map<String, State.Value>, currentTimeMillis: Long = System.currentTimeMillis()) {
        if (!isAnythingTracking && !hasUserConsent) {
            CsqLogger.d("AddEventProperties: Condition not met - service not running or no explicit consent.")
            return
        }

        persistedState = persistedState.run {
            toBuilder().also { builder ->
                builder.putAllCustomEventProperties(eventProperties)
            }.build()
        }

        updateFields(currentTimeMillis)
    }

    /**
     * Same consent gate as addEventProperties; removing a name that is not present leaves the map
     * unchanged.
     */
    internal fun removeEventProperty(name: String, currentTimeMillis: Long = System.currentTimeMillis()) {
        if (!isAnythingTracking && !hasUserConsent) {
            CsqLogger.d("RemoveEventProperty: Condition not met - service not running or no explicit consent.")
            return
        }
        persistedState = persistedState.run {
            toBuilder().also { builder ->
                builder.removeCustomEventProperties(name)
            }.build()
        }
        updateFields(currentTimeMillis)
    }

    /**
     * Same consent gate; clears every stored event property but leaves the user and session
     * untouched.
     */
    internal fun clearEventProperties(currentTimeMillis: Long = System.currentTimeMillis()) {
        if (!isAnythingTracking && !hasUserConsent) {
            CsqLogger.d("clearEventProperties: Condition not met - service not running or no explicit consent.")
            return
        }
        persistedState = persistedState.run {
            toBuilder().also { builder ->
                builder.clearCustomEventProperties()
            }.build()
        }
        updateFields(currentTimeMillis)
    }

    /**
     * A one-way switch. Without an explicit opt-in, consent becomes false at once, so updateFields
     * may drop the last screen view.
     */
    internal fun useUnifiedConsentBehavior(currentTimeMillis: Long = System.currentTimeMillis()) {
        if (isUsingUnifiedConsentBehavior) {
            CsqLogger.d("useUnifiedConsentBehavior: Already using unified consent behavior. No action taken.")
            return
        }
        CsqLogger.i("useUnifiedConsentBehavior: Switching to unified OneSDK consent behavior.")
        isUsingUnifiedConsentBehavior = true
        updateFields(currentTimeMillis)
        CsqLogger.i("useUnifiedConsentBehavior: Successfully switched to unified consent behavior.")
    }

    /**
     * No updateFields call here. The version is read on demand by partialBatchHeader and
     * enabledFeatureFlags.
     */
    internal fun setCsqSdkVersion(version: String) {
        CsqLogger.d("setCsqSdkVersion: Setting unified CSQ SDK version to $version")
        csqSdkVersion = version
    }

    /**
     * Needs a user and a tracking service. An expired or missing session is cleared along with the
     * in-memory last screen view, then the expiry is advanced to now plus the timeout. For
     * example, a timeout of 1,800,000 ms at now 1,000 targets 1,801,000. createSessionsIfNeeded
     * creates a session only if the user still has none.
     */
    internal fun extendOrCreateSession(currentTimeMillis: Long = System.currentTimeMillis()) {
        if (!persistedState.hasUser() || (dxaMode != ServiceMode.TRACKING && paMode != ServiceMode.TRACKING)) {
            CsqLogger.d("ExtendOrCreateSession: No user or no service is tracking. Session not created/extended.")
            return
        }

        if (!isSessionActive(currentTimeMillis)) {
            CsqLogger.i("ExtendOrCreateSession: Session is not active or doesn't exist. Clearing old session data if any, then creating new.")
            persistedState = persistedState.run {
                this.toBuilder().also { builder ->
                    val userBuilder = builder.user.toBuilder()
                    userBuilder.clearSession()
                    builder.user = userBuilder.build()
                }.build()
            }
            lastScreenViewEvent = null
        } else {
            CsqLogger.d("ExtendOrCreateSession: Session is active. Extending expiration.")
        }

        val newExpirationTimeMillis = getSessionExpirationTimeIntervalMillis() + currentTimeMillis
        persistedState = persistedState.run {
            this.toBuilder().also { builder ->
                builder.user = builder.user.advanceSessionExpirationDate(newExpirationTimeMillis, currentTimeMillis)
            }.build()
        }

        createSessionsIfNeeded(currentTimeMillis)
        updateFields(currentTimeMillis)
    }

    /**
     * An active session is left as it is and is not extended; only an expired or missing one goes
     * through extendOrCreateSession.
     */
    fun createSessionIfExpired(currentTimeMillis: Long = System.currentTimeMillis()) {
        if (!isSessionActive(currentTimeMillis)) {
            CsqLogger.i("CreateSessionIfExpired: Session expired or missing, delegating to extendOrCreateSession.")
            extendOrCreateSession(currentTimeMillis)
        } else {
            CsqLogger.d("CreateSessionIfExpired: Session is already active.")
        }
    }

    /**
     * The expiry is set one second before now rather than removing the session, so the session
     * data stays. isSessionActive then reports false, and the next extendOrCreateSession replaces
     * it.
     */
    fun expireSession(currentTimeMillis: Long = System.currentTimeMillis()) {
        if (!isSessionActive(currentTimeMillis)) {
            CsqLogger.d("ExpireSession: No active session to expire.")
            return
        }
        // Set expiration to a past time
        val expiredTimeMillis = currentTimeMillis - MILLIS_PER_SECOND

        persistedState = persistedState.run {
            toBuilder().also { builderState ->
                val userBuilder = builderState.user.toBuilder()
                val sessionBuilder = userBuilder.session.toBuilder()
                sessionBuilder.expirationDate = expiredTimeMillis.toProtoTimestamp()
                userBuilder.session = sessionBuilder.build()
                builderState.user = userBuilder.build()
            }.build()
        }
        CsqLogger.i("ExpireSession: Session manually expired.")
        updateFields(currentTimeMillis)
    }

    /**
     * Extends the current session, even if it may have expired, when the given PA session ID
     * matches the persisted one. The new expiration is clamped between the regular session
     * timeout and [MAX_WEBVIEW_SESSION_EXTENSION_MILLIS] from now.
     *
     * @param paSessionID The tagger's pa_session_id to compare against the persisted state.
     * @param preferredExpirationDateMillis The suggested expiration time as a timestamp
     * @param currentTimeMillis The current time, defaults to now.
     */
    fun extendPotentiallyExpiredSession(
        paSessionID: Long,
        preferredExpirationDateMillis: Long,
        currentTimeMillis: Long = System.currentTimeMillis()
    ) {
        CsqLogger.i("extendPotentiallyExpiredSession called for PA Session ID: $paSessionID, preferredExp: ${preferredExpirationDateMillis.toProtoTimestamp().toDate()}")

        // The session may already be expired; only a matching user, PA environment and session ID
        // are required.
        if (!isPaSessionExtensionAllowed(paSessionID)) {
            return
        }

        val minAllowedExpirationTime = currentTimeMillis + getSessionExpirationTimeIntervalMillis()
        val maxAllowedExpirationTime = currentTimeMillis + MAX_WEBVIEW_SESSION_EXTENSION_MILLIS
        // Example: a timeout of 600,000 ms with now 0 gives the bounds 600,000 and 1,800,000, so
        // preferred 5,000,000 becomes 1,800,000, preferred 100 becomes 600,000 and preferred
        // 900,000 stays. coerceIn needs the timeout to be at most 30 minutes; a larger timeout
        // puts min above max and makes it throw IllegalArgumentException.
        val expirationTimeToSet = preferredExpirationDateMillis.coerceIn(
            minAllowedExpirationTime,
            maxAllowedExpirationTime
        )
        val finalExpirationProtoTimestamp = expirationTimeToSet.toProtoTimestamp()

        CsqLogger.d("extendPotentiallyExpiredSession: PreferredExp: ${preferredExpirationDateMillis.toProtoTimestamp().toDate()}, MinAllowed: ${minAllowedExpirationTime.toProtoTimestamp().toDate()}, MaxAllowed: ${maxAllowedExpirationTime.toProtoTimestamp().toDate()}, ClampedExp: ${finalExpirationProtoTimestamp.toDate()}")

        persistedState = persistedState.run {
            toBuilder().also { builderState ->
                builderState.user = builderState.user.advanceSessionExpirationDate(expirationTimeToSet, currentTimeMillis)
            }.build()
        }

        // If the advance left the user without a session, a new one is created here; updateFields
        // then rebinds the user fields.
        createSessionsIfNeeded(currentTimeMillis)
        updateFields(currentTimeMillis)
    }

    /**
     * Records a screen view event, updating relevant session properties including screen count.
     * Manages session activation and extension if necessary.
     *
     * @param screenViewInput The screen view event to record.
     * @param currentTimeMillis The reference current time, defaults to now.
     * @return True if the screen view was recorded and processed by an active service, false otherwise.
     */
    internal fun recordScreenView(
        screenViewInput: ScreenView,
        currentTimeMillis: Long = System.currentTimeMillis()
    ): Boolean {
        CsqLogger.d("PRE CHANGE sdkUser?.dxaProject?.session?.lastScreenView: ${sdkUser?.dxaProject?.session?.lastScreenView}")
        CsqLogger.d("PRE CHANGE sdkUser?.paEnvironment?.session?.hasTrackedPageview: ${sdkUser?.paEnvironment?.session?.hasTrackedPageview}")

        if (dxaMode != ServiceMode.TRACKING && paMode != ServiceMode.TRACKING) {
            CsqLogger.d("RecordScreenView: No service is in TRACKING mode. Exiting.")
            return false
        }

        // The session is extended or created before the count is incremented, so the first view of
        // a new session gets screenCount 1, which createScreenViewInfo reads.
        extendOrCreateSession(currentTimeMillis)
        updateScreenCount(currentTimeMillis)


        screenViewInput.apply {
            screenViewInfo = source.createScreenViewInfo(this@SdkState, Date(currentTimeMillis))

            // Taken from sdkUser after the session update, so it is null when no user is exposed.
            batchHeaderForEndOfScreenView = this@SdkState.sdkUser?.partialBatchHeader

            // Service-specific views are attached only for services tracking at this moment; a
            // service in PROCESSING gets none.
            screenViewInfo?.let { info ->
                if (dxaMode == ServiceMode.TRACKING) {
                    dxaScreenView = DXAScreenView(info, source)
                }
                if (paMode == ServiceMode.TRACKING) {
                    paPageviewInfo = ScreenView.PAPageviewInfo(info, source)
                }
            }

            // This first user snapshot comes before lastScreenViewEvent is replaced.
            user = this@SdkState.sdkUser
        }

        // Stored as a deep copy, so later changes to the caller's object do not alter the state.
        // dxaProject and paEnvironment derive their session's last view from this copy.
        this.lastScreenViewEvent = screenViewInput.deepCopy()

        updateFields(currentTimeMillis)

        screenViewInput.apply {
            // User with updated lastScreenView
            user = this@SdkState.sdkUser
        }

        return true
    }

    /**
     * Succeeds only when the remote in-app config is enabled and the key matches it. Storing the
     * key makes hasInAppFeaturesEnabled true, which lifts DXA sampling and lets feature flag
     * overrides apply.
     */
    internal fun attemptToEnableInAppFeatures(
        activationKeyParam: String,
        userIdParam: String,
        currentTimeMillis: Long = System.currentTimeMillis()
    ) {
        if (hasInAppFeaturesEnabled) {
            CsqLogger.d("attemptToEnableInAppFeatures: Already enabled. Exiting.")
            return
        }

        val inAppConfig = this.config.inAppConfig
        if (!inAppConfig.enabled) {
            CsqLogger.w("attemptToEnableInAppFeatures: In-App features disabled in config.")
            return
        }

        if (activationKeyParam != inAppConfig.activationKey) {
            CsqLogger.w("attemptToEnableInAppFeatures: Incorrect activation key provided.")
            return
        }

        CsqLogger.i("attemptToEnableInAppFeatures: Conditions met. Enabling In-App features.")

        persistedState = persistedState.run {
            toBuilder().also { builder ->
                builder.inAppFeatures = builder.inAppFeatures.toBuilder().apply {
                    activationKey = activationKeyParam
                    userId = userIdParam
                }.build()
            }.build()
        }
        updateFields(currentTimeMillis)
    }

    /**
     * Clears the key and user ID but keeps the stored override flags; with hasInAppFeaturesEnabled
     * false, those overrides are no longer applied.
     */
    internal fun disableInAppFeatures(currentTimeMillis: Long = System.currentTimeMillis()) {
        if (!hasInAppFeaturesEnabled) {
            CsqLogger.d("disableInAppFeatures: In-App features not enabled. Exiting.")
            return
        }

        persistedState = persistedState.run {
            toBuilder().also { builder ->
                builder.inAppFeatures = builder.inAppFeatures.toBuilder().apply {
                    clearActivationKey()
                    clearUserId()
                }.build()
            }.build()
        }
        updateFields(currentTimeMillis)
    }

    /**
     * Replaces rather than merges: previous overrides are cleared and the given flags are stored
     * by key. An empty set means overriding with no flags enabled.
     */
    internal fun setFeatureFlagOverrides(featureFlags: Set<ConfigFeatureFlag>, currentTimeMillis: Long = System.currentTimeMillis()) {
        if (!hasInAppFeaturesEnabled) {
            CsqLogger.d("setFeatureFlagOverrides: In-App features not enabled. Exiting.")
            return
        }

        persistedState = persistedState.run {
            toBuilder().also { builder ->
                builder.inAppFeatures = builder.inAppFeatures.toBuilder().apply {
                    overrideFeatureFlags = true
                    clearEnabledFeatureFlags()
                    addAllEnabledFeatureFlags(featureFlags.map { flag ->
                        flag.key
                    })
                }.build()
            }.build()
        }
        updateFields(currentTimeMillis)
    }

    /**
     * Turning overriding off sends enabledFeatureFlags back to the config's version-filtered
     * flags.
     */
    internal fun resetFeatureFlagOverrides(currentTimeMillis: Long = System.currentTimeMillis()) {
        if (!hasInAppFeaturesEnabled) {
            CsqLogger.d("resetFeatureFlagOverrides: In-App features not enabled. Exiting.")
            return
        }

        persistedState = persistedState.run {
            toBuilder().also { builder ->
                builder.inAppFeatures = builder.inAppFeatures.toBuilder().apply {
                    overrideFeatureFlags = false
                    clearEnabledFeatureFlags()
                }.build()
            }.build()
        }
        updateFields(currentTimeMillis)
    }

    /**
     * Central reconciliation run after most mutations. Without consent, or with both services
     * stopped, it only drops the last screen view and leaves persisted data alone. When something
     * tracks, it ensures a user exists and binds it to the configured DXA project and PA
     * environment. Consent with services only in PROCESSING changes nothing.
     */
    fun updateFields(currentTimeMillis: Long = System.currentTimeMillis()) {
        if (!hasUserConsent || isFullyStopped) {
            lastScreenViewEvent = null
            return
        }

        if (isAnythingTracking) {
            persistedState = persistedState.createUserIfNeeded(currentTimeMillis)

            // Runs only with a positive remote project ID, and the user's dxaProjectId always ends
            // up equal to it.
            configProjectId?.let { configProjectId ->
                persistedState = persistedState.copy {
                    user = user.copy {
                        val isGeneratedByBrowserTagger = hasVisitorId() &&
                            visitorId.asHeapUserId() == javascriptCompatibleUserId
                        if (hasDxaProjectId() && dxaProjectId != configProjectId
                            || !isGeneratedByBrowserTagger
                        ) {
                            useNewUserId()
                        }
                        dxaProjectId = configProjectId
                    }
                }
            }

            // A user moved to a different PA environment gets a new ID, while the first assignment
            // of an environment keeps the existing ID.
            paConfig.environmentId?.let { environmentId ->
                persistedState = persistedState.copy {
                    user = user.copy {
                        if (hasPaEnvironmentId() && paEnvironmentId != environmentId) {
                            useNewUserId()
                        }
                        paEnvironmentId = environmentId
                    }
                }
            }
        }
    }

    /**
     * Zero and negative values, including -1 from DefaultProtoState, count as no remote
     * configuration.
     */
    val configProjectId get(): Long? =
        persistedState.remoteConfiguration.csProjectId.takeIf { it > 0 }

    val hasRemoteConfiguration get(): Boolean = configProjectId != null

    /**
     * Unlike createSessionIfExpired, this never starts a session; only an active one has its
     * expiry pushed forward.
     */
    internal fun extendSessionIfActive(currentTimeMillis: Long) {
        if (isSessionActive(currentTimeMillis)) {
            extendOrCreateSession(currentTimeMillis)
        }
    }

    /**
     * Keeps any existing session, even an expired one. Example: sessionCount 4 gives number 5 on
     * both the user and the new session, with screenCount 0, new random session and unattributed
     * pageview IDs, start time now, and expiry now plus the timeout.
     */
    internal fun createSessionsIfNeeded(currentTimeMillis: Long) {
        if (!persistedState.hasUser() || (dxaMode != ServiceMode.TRACKING && paMode != ServiceMode.TRACKING)) {
            CsqLogger.d("createSessionIfExpired: No user or no service is tracking. Session not created/extended.")
            return
        }

        if (persistedState.user.hasSession()) {
            CsqLogger.d("createSessionIfExpired: user already has a session.")
            return
        }

        persistedState = persistedState.run {
            toBuilder().also { builder ->
                builder.user = builder.user.toBuilder().apply {
                    if (!hasSession()) {
                        val newSessionNumber = sessionCount + 1
                        sessionCount = newSessionNumber
                        session = session.toBuilder().apply {
                            sessionNumber = newSessionNumber
                            screenCount = 0L
                            sessionId = Long.randomPACompatibleID()
                            unattributedPageviewId = Long.randomPACompatibleID()
                            time = currentTimeMillis.toProtoTimestamp()
                            expirationDate = (currentTimeMillis + getSessionExpirationTimeIntervalMillis()).toProtoTimestamp()
                        }.build()
                    }
                }.build()
            }.build()
        }

        CsqLogger.i("createSessionIfExpired: New session created. ID: ${persistedState.user.session.sessionId}, Num: ${persistedState.user.session.sessionNumber}")
    }

    /**
     * Returns true when there is nothing to delete, or after deleting. It returns false, keeping
     * the data, while either service is still processing or tracking.
     */
    fun deleteUserIfStopped(currentTimeMillis: Long = System.currentTimeMillis()): Boolean {
        if (!persistedState.hasUser() && persistedState.customEventPropertiesMap.isEmpty()) {
            // Nothing left to delete
            return true
        }

        return if (!isFullyStopped) false else {
            persistedState = persistedState.run {
                toBuilder().also { builder ->
                    builder.clearUser()
                    builder.clearCustomEventProperties()
                }.build()
            }
            updateFields(currentTimeMillis)
            true
        }
    }

    /**
     * Works on a copy so the receiver is unchanged, although updateFields may create a user or
     * issue new IDs in the copy.
     */
    fun currentState(currentTimeMillis: Long = System.currentTimeMillis()): SdkState =
        deepCopy().also { it.updateFields(currentTimeMillis) }

    /**
     * Increments the session's screenCount and stamps lastScreenViewDate. The inner write to
     * persistedState lets the zero-count check read the new value, and the outer assignment stores
     * the same built state again.
     */
    private fun updateScreenCount(currentTimeMillis: Long) {
        persistedState = persistedState.run {
            toBuilder().apply {
                val currentSession = this.user.session
                user = this.user.toBuilder()
                    .apply {
                        session = currentSession.toBuilder().apply {
                            screenCount += 1
                            this.lastScreenViewDate = currentTimeMillis.toProtoTimestamp()
                        }.build()
                    }.build()
                val newScreenCount = this.user.session.screenCount
                this@SdkState.persistedState = build() // update persistedState so the check below reads the updated state.

                if (this@SdkState.persistedState.hasUser() && newScreenCount == 0L) {
                    CsqLogger.w("UpdateAndGetScreenCount: screenCount is 0 after user session update for user ${this@SdkState.persistedState.user.javascriptCompatibleUserId}, this might indicate an issue.")
                }
            }.build()
        }
    }

    /**
     * Allows extension only when PA tracks, a user exists whose PA environment matches the
     * tracking one, and that user's stored session has a positive ID equal to paSessionID.
     */
    @Suppress("ReturnCount")
    private fun isPaSessionExtensionAllowed(
        paSessionID: Long
    ): Boolean {
        val paEnvironmentIdToCompare = if (paMode == ServiceMode.TRACKING) {
            paConfig.environmentId
        } else null

        when {
            !persistedState.hasUser() -> {
                CsqLogger.d("extendPotentiallyExpiredSession: No user exists. Exiting.")
                return false
            }

            paEnvironmentIdToCompare == null -> {
                CsqLogger.d("extendPotentiallyExpiredSession: PA is not in tracking mode. Exiting.")
                return false
            }

            persistedState.user.paEnvironmentId != paEnvironmentIdToCompare -> {
                CsqLogger.d("extendPotentiallyExpiredSession: User's PA environment ID (${persistedState.user.paEnvironmentId}) does not match current PA tracking environment ID ($paEnvironmentIdToCompare). Exiting.")
                return false
            }

            !persistedState.user.hasSession() || persistedState.user.session.sessionId <= 0 -> {
                CsqLogger.d("extendPotentiallyExpiredSession: User does not have a session or session has no ID. Exiting.")
                return false
            }

            persistedState.user.session.sessionId != paSessionID -> {
                CsqLogger.d("extendPotentiallyExpiredSession: User's current session ID (${persistedState.user.session.sessionId}) does not match provided paSessionID ($paSessionID). Exiting.")
                return false
            }
            else -> {}
        }
        return true
    }

    /**
     * Present only while DXA tracks with a positive remote project ID. Its session is null when
     * the persisted session is missing or inactive, and it keeps the last screen view only when
     * lastScreenViewEvent matches the persisted DXA session.
     */
    private val dxaProject: SdkUser.DXAProject? get() {
        fun createSession(): SdkUser.DXAProject.Session? {
            if (!persistedState.user.hasSession() || !isSessionActive()) return null
            val lastScreenView = lastScreenViewEvent?.ifMatchesPersistedDXASession(persistedState)?.dxaScreenView
            return SdkUser.DXAProject.Session(persistedState.user.session.sessionNumber, lastScreenView)
        }

        return (if (dxaMode == ServiceMode.TRACKING) configProjectId else null)?.let {
            SdkUser.DXAProject(it, createSession())
        }
    }

    /**
     * Present only while PA tracks and paConfig has an environment ID. Its session is null when
     * the persisted session is missing or inactive.
     */
    private val paEnvironment: SdkUser.PAEnvironment? get() {
        fun createSession(): SdkUser.PAEnvironment.Session? {
            if (!persistedState.user.hasSession() || !isSessionActive()) return null
            val matchingScreenView = lastScreenViewEvent?.ifMatchesPersistedPASession(persistedState)
            val persistedUserSession = persistedState.user.session
            // Fall back to the session's unattributed pageview when no matching screen view is known
            val pageviewInfo = matchingScreenView?.paPageviewInfo
                ?: ScreenView.PAPageviewInfo(persistedUserSession.unattributedPageviewId, persistedUserSession.time)
            // Converted below to epoch milliseconds: 12 seconds and 500,000,000 nanos give 12,000
            // + 500 = 12,500.
            val expirationDate = persistedUserSession.expirationDate
            return SdkUser.PAEnvironment.Session(
                persistedUserSession.time,
                persistedUserSession.sessionId,
                persistedUserSession.unattributedPageviewId,
                pageviewInfo,
                expirationDate.nanos / NANOS_PER_MILLI + expirationDate.seconds * MILLIS_PER_SECOND
            )
        }

        return (if (paMode == ServiceMode.TRACKING) paConfig.environmentId else null)?.let {
            SdkUser.PAEnvironment(it, createSession())
        }
    }

    /**
     * Rebuilds the protobuf and copies each in-memory var by hand. The PA configs and the last
     * screen view are deep-copied, while windowInfo is assigned as it is. A var missing from this
     * list would reset to its initial value in every copy.
     */
    fun deepCopy(): SdkState =
        SdkState(
            persistedState.toBuilder().build(),
            infoBuilder,
            buildConfigWrapper
        ).also {
            it.dxaVersion = dxaVersion
            it.paVersion = paVersion
            it.localPaConfig = localPaConfig?.deepCopy()
            it.defaultPaConfig = defaultPaConfig.deepCopy()
            it.nativeOsVersion = nativeOsVersion
            it.isTrackingPaused = isTrackingPaused
            it.lastScreenViewEvent = lastScreenViewEvent?.deepCopy()
            it.isUsingUnifiedConsentBehavior = isUsingUnifiedConsentBehavior
            it.windowInfo = windowInfo
            it.dataSourceId = dataSourceId
            it.isCoreHierarchyAutoActivated = isCoreHierarchyAutoActivated
            it.previousAppVersion = previousAppVersion
            it.coreVersion = coreVersion
            it.csqSdkVersion = csqSdkVersion
        }

    /**
     * Starts from the InfoBuilder's initial window info; Change reports a replacement through
     * hasWindowInfoChanged.
     */
    var windowInfo = infoBuilder.initialWindowInfo
        internal set

    /**
     * Compares two states by evaluating the same selector on original and current. The four
     * service lists are computed once at construction, while the get-based properties are
     * evaluated on each read and so see any later mutation of either state.
     */
    data class Change(val original: SdkState, val current: SdkState, val timestamp: Long = System.currentTimeMillis()) {

        private fun <T> becameNull(selector: SdkState.() -> T?) = original.selector() != null && current.selector() == null

        private fun <T> becameNonNull(selector: SdkState.() -> T?) = original.selector() == null && current.selector() != null

        private fun becameFalse(selector: SdkState.() -> Boolean) = original.selector() && !current.selector()

        private fun becameTrue(selector: SdkState.() -> Boolean) = !original.selector() && current.selector()

        private fun <T> valueChanged(selector: SdkState.() -> T?) = original.selector() != current.selector()

        /**
         * All four DXA selectors read dxaMode, and the same holds for PA with paMode below.
         * Whether a change counts as starting or stopping comes from the original or current mode
         * each list checks.
         */
        private val startedProcessingDxaSelector: SdkState.() -> ServiceMode = SdkState::dxaMode
        private val startedTrackingDxaSelector: SdkState.() -> ServiceMode = SdkState::dxaMode
        private val stoppedProcessingDxaSelector: SdkState.() -> ServiceMode = SdkState::dxaMode
        private val stoppedTrackingDxaSelector: SdkState.() -> ServiceMode = SdkState::dxaMode

        private val startedProcessingPaSelector: SdkState.() -> ServiceMode = SdkState::paMode
        private val startedTrackingPaSelector: SdkState.() -> ServiceMode = SdkState::paMode
        private val stoppedProcessingPaSelector: SdkState.() -> ServiceMode = SdkState::paMode
        private val stoppedTrackingPaSelector: SdkState.() -> ServiceMode = SdkState::paMode

        /**
         * Example: DXA moving from STOPPED to TRACKING appears here and in
         * servicesThatStartedTracking, while PROCESSING to TRACKING appears only in the latter.
         */
        internal val servicesThatStartedProcessing: List<Service> =
            buildList {
                if (original.dxaMode == ServiceMode.STOPPED && valueChanged(startedProcessingDxaSelector)) {
                    add(Service.DXA)
                }
                if (original.paMode == ServiceMode.STOPPED && valueChanged(startedProcessingPaSelector)) {
                    add(Service.PA)
                }
            }

        internal val servicesThatStartedTracking: List<Service> =
            buildList {
                if (current.dxaMode == ServiceMode.TRACKING && valueChanged(startedTrackingDxaSelector)) {
                    add(Service.DXA)
                }
                if (current.paMode == ServiceMode.TRACKING && valueChanged(startedTrackingPaSelector)) {
                    add(Service.PA)
                }
            }

        /**
         * Example: TRACKING to STOPPED appears here and in servicesThatStoppedTracking, while
         * TRACKING to PROCESSING appears only in servicesThatStoppedTracking.
         */
        internal val servicesThatStoppedProcessing: List<Service> =
            buildList {
                if (current.dxaMode == ServiceMode.STOPPED && valueChanged(stoppedProcessingDxaSelector)) {
                    add(Service.DXA)
                }
                if (current.paMode == ServiceMode.STOPPED && valueChanged(stoppedProcessingPaSelector)) {
                    add(Service.PA)
                }
            }

        internal val servicesThatStoppedTracking: List<Service> =
            buildList {
                if (original.dxaMode == ServiceMode.TRACKING && valueChanged(stoppedTrackingDxaSelector)) {
                    add(Service.DXA)
                }
                if (original.paMode == ServiceMode.TRACKING && valueChanged(stoppedTrackingPaSelector)) {
                    add(Service.PA)
                }
            }

        private val hasConsentBeenRevokedSelector: SdkState.() -> Boolean = SdkState::isAnythingTracking
        /**
         * True only when tracking stopped and the current consent is an explicit opt-out; a pause
         * or a config change alone does not count.
         */
        internal val hasConsentBeenRevoked get() = becameFalse(hasConsentBeenRevokedSelector) &&
            current.persistedState.consentType == State.SdkState.ConsentType.EXPLICIT_OPT_OUT

        private val inAppFeaturesUserIdSelector: SdkState.() -> String? = { persistedState.inAppFeaturesOrNull?.userId }
        private val hasInAppFeaturesEnabledSelector: SdkState.() -> Boolean = { hasInAppFeaturesEnabled }
        private val overrideFeatureFlagsSelector: SdkState.() -> Boolean = { persistedState.inAppFeaturesOrNull?.overrideFeatureFlags ?: false }
        /**
         * Detects a change in the in-app user ID, in activation, or in whether overrides are on.
         */
        internal val hasInAppFeaturesStateChanged get() = valueChanged(inAppFeaturesUserIdSelector) ||
            valueChanged(hasInAppFeaturesEnabledSelector) ||
            valueChanged(overrideFeatureFlagsSelector)

        private val hasRemoteConfigurationSelector: SdkState.() -> Boolean = { hasRemoteConfiguration }
        private val configSelector: SdkState.() -> RemoteConfig.ProjectConfig = { config }
        private val dxaVersionSelector: SdkState.() -> String? = { dxaVersion }
        private val enabledFeatureFlagsSelector: SdkState.() -> Set<ConfigFeatureFlag> = { enabledFeatureFlags }
        /**
         * Protobuf messages compare by value, so any project config field change, even the session
         * timeout, counts.
         */
        internal val hasConfigurationChanged: Boolean get() = valueChanged(hasRemoteConfigurationSelector) ||
            valueChanged(configSelector) ||
            valueChanged(dxaVersionSelector) ||
            valueChanged(enabledFeatureFlagsSelector)

        private val hasFeatureFlagsChangedSelector: SdkState.() -> Set<ConfigFeatureFlag> = { enabledFeatureFlags }
        internal val hasFeatureFlagsChanged: Boolean get() = valueChanged(hasFeatureFlagsChangedSelector)

        private val hasUserBeenCreatedSelector: SdkState.() -> Long? = { persistedState.user.javascriptCompatibleUserId }
        /**
         * A reset identity shows up as a different user ID. Clearing the user without creating a
         * new one does not count, because current must have a user.
         */
        internal val hasUserBeenCreated: Boolean get() = current.persistedState.hasUser() && valueChanged(hasUserBeenCreatedSelector)

        private val hasSessionStartedSelector: SdkState.() -> Long? = { persistedState.user.session.sessionId }
        /**
         * Without a session, the selector reads the default session ID, so a newly created session
         * counts as started.
         */
        val hasSessionStarted: Boolean get() = current.persistedState.user.hasSession() && valueChanged(hasSessionStartedSelector)

        private val hasIdentityBeenSetSelector: SdkState.() -> String? = { persistedState.user.identity }
        /**
         * Also true when a newly created user carries an identity, even if the identity string
         * itself did not change.
         */
        internal val hasIdentityBeenSet: Boolean get() = current.persistedState.user.hasIdentity() && (valueChanged(hasIdentityBeenSetSelector) || hasUserBeenCreated)

        private val lastDxaScreenViewSelector: SdkState.() -> DXAScreenView? = { sdkUser?.dxaProject?.session?.lastScreenView }
        private val hasTrackedPageviewSelector: SdkState.() -> Boolean? = { sdkUser?.paEnvironment?.session?.hasTrackedPageview }
        /**
         * True when a DXA last screen view appears or differs, or when the PA session's
         * hasTrackedPageview becomes true or appears as true.
         */
        val hasScreenViewBeenRecorded: Boolean get() = ((current.sdkUser?.dxaProject?.session?.lastScreenView != null && valueChanged(lastDxaScreenViewSelector)) ||
            (current.sdkUser?.paEnvironment?.session?.hasTrackedPageview == true && valueChanged(hasTrackedPageviewSelector)))

        private val hasWindowInfoChangedSelector: SdkState.() -> WindowInfo = { windowInfo }
        internal val hasWindowInfoChanged: Boolean get() = valueChanged(hasWindowInfoChangedSelector)

        /**
         * Compares the two metadata snapshots with equals, so changes in identity, project,
         * environment, user or active session ID all count, including their becoming null when
         * consent or tracking ends.
         */
        internal val hasMetadataChanged get() = original.toSdkMetadata() != current.toSdkMetadata()
    }

    enum class Service { DXA, PA }

    /**
     * STOPPED means not started, PROCESSING means started but not allowed to track, and TRACKING
     * means collecting, as decided by dxaMode and paMode.
     */
    enum class ServiceMode {
        STOPPED, PROCESSING, TRACKING
    }
}
