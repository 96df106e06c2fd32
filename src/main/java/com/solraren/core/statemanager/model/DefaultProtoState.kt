/*
 * Builds the fallback persisted SDK state used when nothing else is available: configuration-based
 * consent, a remote configuration with no usable project ID, and a project config that is
 * disabled, samples nothing and opts users out by default, with the shared default bucket and
 * session timeout.
 */
package com.solraren.core.statemanager.model

import com.solraren.core.config.model.DEFAULT_BUCKET_FULL_ROLLOUT
import com.solraren.core.config.model.DEFAULT_SESSION_TIMEOUT_MILLIS
import com.solraren.proto.state.v1.RemoteConfigurationKt
import com.solraren.proto.state.v1.State
import com.solraren.proto.state.v1.projectConfig
import com.solraren.proto.state.v1.remoteConfiguration
import com.solraren.proto.state.v1.sdkState
import com.solraren.proto.state.v1.sessionReplayConfig
import kotlin.random.Random

internal object DefaultProtoState : () -> State.SdkState {
    override operator fun invoke(): State.SdkState = sdkState {
        // Each invocation draws a new value in [0, 1), which SdkState.dxaMode compares against the
        // config's sample rate.
        dxaSampleValue = Random.nextDouble()
        consentType = State.SdkState.ConsentType.CONFIGURATION_BASED
        remoteConfiguration = remoteConfiguration {
            // SdkState.configProjectId keeps only positive IDs, so -1 makes this state count as
            // having no remote configuration.
            csProjectId = -1
            projectConfigurations = RemoteConfigurationKt.projectConfigurations {
                projectConfig = projectConfig {
                    enabled = false
                    sample = 0.0
                    bucket = DEFAULT_BUCKET_FULL_ROLLOUT
                    crashHandler = false
                    // Default session timeout value
                    sessionTimeout = DEFAULT_SESSION_TIMEOUT_MILLIS
                    optOutByDefault = true
                    sessionReplay = sessionReplayConfig {
                        recordViaCellularNetwork = true
                    }
                }
            }
        }
    }
}
