/*
 * Builds fallback protobuf remote-config messages through the generated Kotlin DSL builders. The
 * project config sets full rollout, a 30-minute session timeout in milliseconds and opt-out by
 * default.
 */
package com.solraren.core.config.model

import com.solraren.proto.state.v1.RemoteConfig.ProjectConfig
import com.solraren.proto.state.v1.RemoteConfig.RemoteConfiguration
import com.solraren.proto.state.v1.RemoteConfigurationKt
import com.solraren.proto.state.v1.projectConfig
import com.solraren.proto.state.v1.remoteConfiguration

private const val MINUTES_TO_SECONDS = 60
private const val SECONDS_TO_MILLIS = 1000

internal const val DEFAULT_SESSION_TIMEOUT_MINUTES: Int = 30
/**
 * 30 × 60 × 1000 = 1,800,000 milliseconds.
 */
internal const val DEFAULT_SESSION_TIMEOUT_MILLIS: Int = DEFAULT_SESSION_TIMEOUT_MINUTES * MINUTES_TO_SECONDS * SECONDS_TO_MILLIS
internal const val DEFAULT_BUCKET_FULL_ROLLOUT: Int = 100

/**
 * Returns a newly built message and nests a freshly built default project config under the project
 * configurations.
 */
internal fun RemoteConfiguration.Builder.defaultRemoteConfiguration(): RemoteConfiguration = remoteConfiguration {
    csProjectId = -1L
    projectConfigurations = RemoteConfigurationKt.projectConfigurations {
        projectConfig = ProjectConfig.newBuilder().defaultProjectConfig()
    }
}

internal fun ProjectConfig.Builder.defaultProjectConfig(): ProjectConfig = projectConfig {
    bucket = DEFAULT_BUCKET_FULL_ROLLOUT
    sessionTimeout = DEFAULT_SESSION_TIMEOUT_MILLIS // 30 minutes by default
    optOutByDefault = true
}
