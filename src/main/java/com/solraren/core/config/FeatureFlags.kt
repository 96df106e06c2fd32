package com.solraren.core.config

import com.solraren.core.config.model.ConfigFeatureFlag
import com.solraren.core.util.getEnabledFlagNames
import com.solraren.core.util.getFeatureFlagsCompatibleWithVersion
import com.solraren.proto.state.v1.RemoteConfig

/**
 * Whether [config] enables [flag] for the SDK [version].
 */
internal fun isFeatureFlagEnabled(config: RemoteConfig.ProjectConfig, flag: ConfigFeatureFlag, version: String): Boolean =
    flag.key in config.getFeatureFlagsCompatibleWithVersion(version).getEnabledFlagNames()
