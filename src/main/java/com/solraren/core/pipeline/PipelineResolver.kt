/*
 * Decides which data pipelines are on, and which base URL each uses, from the unified-hierarchy
 * switch and the enabled feature flags. The endpoint string is parsed once, and the flags are
 * rechecked on every access.
 */
package com.solraren.core.pipeline

import com.solraren.core.config.model.ConfigFeatureFlag
import com.solraren.core.statemanager.model.PaConfig
import java.net.URL

/**
 * This class resolves which pipelines receive the collected data.
 */
public class PipelineResolver(
    private val isUsingUnifiedCoreHierarchy: Boolean,
    private val paConfig: PaConfig,
    private val endpoint: String,
    private val enabledFeatureFlags: Set<ConfigFeatureFlag>
) {
    /**
     * An empty or malformed endpoint yields null, so pipelines built from it get no URL.
     */
    private val endpointURL by lazy { if (endpoint.isEmpty()) null else runCatching { URL(endpoint) }.getOrNull() }

    private val isUnifiedAnalyticsEnable get() =
        isUsingUnifiedCoreHierarchy && enabledFeatureFlags.contains(ConfigFeatureFlag.SEND_DATA_TO_ONE_PIPELINE)

    /**
     * Legacy stays on whenever unified is off. With unified on, it needs its own flag, so both can
     * run together.
     */
    private val isLegacyAnalyticsEnable get() =
        !isUnifiedAnalyticsEnable || enabledFeatureFlags.contains(ConfigFeatureFlag.SEND_DATA_TO_LEGACY_PIPELINE)

    public val legacyPAEvents: Pipeline get() =
        Pipeline(isLegacyAnalyticsEnable, paConfig.uploader.baseURL)

    /**
     * Enabled regardless of any flag.
     */
    public fun getLegacyPAUser(): Pipeline =
        Pipeline(true, paConfig.uploader.baseURL)

    public fun getLegacyDXAEvents(): Pipeline =
        if (isLegacyAnalyticsEnable) Pipeline(true, endpointURL) else Pipeline.DISABLED

    public val unifiedAnalyticsEvents: Pipeline get() =
        if (isUnifiedAnalyticsEnable) Pipeline(true, endpointURL) else Pipeline.DISABLED
}
