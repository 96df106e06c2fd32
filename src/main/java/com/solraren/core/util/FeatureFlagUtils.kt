package com.solraren.core.util

import com.solraren.core.config.model.ConfigFeatureFlag
import com.solraren.core.statemanager.model.SdkState
import com.solraren.proto.state.v1.RemoteConfig
import com.solraren.proto.state.v1.blockedVersionsOrNull

/**
 * Resolves which feature flags should be activated based on SDK version compatibility.
 * Returns a list of [RemoteConfig.FeatureFlag] instances.
 */
internal fun RemoteConfig.ProjectConfig.getFeatureFlagsCompatibleWithVersion(
    dxaVersion: String?,
    csqSdkVersion: String? = null,
    nativeOsVersion: String? = null,
): List<RemoteConfig.FeatureFlag> {
    // Without a dxaVersion, min-version checks cannot run, so no remote flag is returned.
    if (dxaVersion.isNullOrEmpty()) {
        return emptyList()
    }

    return featureFlagsList
        .filterNot {
            // Flags whose names start with "xpf" are always dropped, even when enabled.
            it.name.startsWith("xpf")
        }.filter { it.enabled }
        .filter { flag ->
            if (flag.hasMinVersion()) {
                // Example: minVersion "4.2.0" becomes ">=4.2.0" and is matched against dxaVersion.
                val versionRange = ">=${flag.minVersion}"
                if (!VersionMatcher.match(versionRange, dxaVersion)) {
                    return@filter false
                }
            }

            !flag.isBlockedByVersion(
                dxaVersion = dxaVersion,
                csqSdkVersion = csqSdkVersion,
                nativeOsVersion = nativeOsVersion,
            )
        }
}

/**
 * Checks if a feature flag is blocked for the current SDK versions.
 */
private fun RemoteConfig.FeatureFlag.isBlockedByVersion(
    dxaVersion: String?,
    csqSdkVersion: String?,
    nativeOsVersion: String?,
): Boolean {
    // A flag with no blocked versions is never blocked.
    val blockedVersions = blockedVersionsOrNull ?: return false

    // A match in any one list blocks the flag; each list is checked against a different version.
    return isVersionBlockedByPatterns(dxaVersion, blockedVersions.nativeSdkLegacyList) ||
        isVersionBlockedByPatterns(csqSdkVersion, blockedVersions.nativeSdkCsqList) ||
        isVersionBlockedByPatterns(nativeOsVersion, blockedVersions.nativeOsList)
}

private fun isVersionBlockedByPatterns(
    version: String?,
    blockedPatterns: List<String>,
): Boolean {
    // An unknown version or an empty pattern list never blocks.
    if (version.isNullOrEmpty() || blockedPatterns.isEmpty()) return false
    return blockedPatterns.any { VersionMatcher.match(it, version) }
}

/**
 * Returns feature flag names that are enabled from a list of flags.
 */
internal fun List<RemoteConfig.FeatureFlag>.getEnabledFlagNames(): List<String> = filter { it.enabled }.mapNotNull { it.name.takeIf { name -> name.isNotEmpty() } }

/**
 * Returns a human-readable reason why this feature flag would be skipped
 * for the given SDK version, or null if it should be enabled.
 */
internal fun RemoteConfig.FeatureFlag.resolveSkipReason(
    dxaVersion: String?,
    csqSdkVersion: String? = null,
    nativeOsVersion: String? = null,
): String? {
    // Checks run in the same order as the filter, so the first failing reason is returned; the
    // enabled state and the "xpf" prefix are not checked here.
    if (dxaVersion.isNullOrEmpty()) {
        return "SDK version unknown"
    }
    if (hasMinVersion()) {
        val versionRange = ">=$minVersion"
        if (!VersionMatcher.match(versionRange, dxaVersion)) {
            return "requires version $minVersion, current $dxaVersion"
        }
    }
    if (isBlockedByVersion(
            dxaVersion = dxaVersion,
            csqSdkVersion = csqSdkVersion,
            nativeOsVersion = nativeOsVersion,
        )
    ) {
        return "blocked for current versions"
    }
    return null
}

/**
 * Logs the resolution of all [ConfigFeatureFlag] against the current [state].
 * Each flag shows: enabled/disabled and the source (server override or local default).
 */
internal fun Set<ConfigFeatureFlag>.logResolution(state: SdkState) {
    // With duplicate names, the last flag in the list is kept.
    val remoteByKey = state.config.featureFlagsList.associateBy { it.name }
    // Every known flag is listed, including disabled ones not in this set.
    val message = ConfigFeatureFlag.values().joinToString(
        separator = "\n",
        prefix = "Feature flags configuration updated:\n",
    ) { ff ->
        val enabled = this.contains(ff)
        val icon = if (enabled) "- ✅" else "- ❌"
        val status = if (enabled) "enabled" else "disabled"
        val source = resolveSource(
            remoteFlag = remoteByKey[ff.key],
            state = state,
        )
        "  $icon ${ff.key}: $status ($source)"
    }
    CsqLogger.d(message)
}

private fun resolveSource(
    remoteFlag: RemoteConfig.FeatureFlag?,
    state: SdkState,
): String {
    // An in-app override takes precedence over any remote or default source.
    if (state.isOverridingFeatureFlags) {
        return "in-app override"
    }
    if (remoteFlag == null) {
        return "local default"
    }
    // When csqSdkVersion is null, coreVersion is used in its place.
    val skipReason = remoteFlag.resolveSkipReason(
        dxaVersion = state.dxaVersion,
        csqSdkVersion = state.csqSdkVersion ?: state.coreVersion,
        nativeOsVersion = state.nativeOsVersion,
    )
    return if (skipReason == null) {
        "remote config"
    } else {
        "remote config skipped: $skipReason"
    }
}

/**
 * Logs feature flag resolution if they changed between old and new state.
 */
internal fun SdkState.Change.logFeatureFlagsIfChanged() {
    // Logs only on change, so unrelated state updates stay quiet.
    if (hasFeatureFlagsChanged) {
        current.enabledFeatureFlags.logResolution(current)
    }
}
