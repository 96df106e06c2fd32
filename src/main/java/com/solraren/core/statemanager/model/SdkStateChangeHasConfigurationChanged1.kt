/*
 * Singleton function that reads the persisted remote configuration from an SdkState; its result
 * type permits null.
 */
package com.solraren.core.statemanager.model

import com.solraren.proto.state.v1.RemoteConfig

internal object SdkStateChangeHasConfigurationChanged1 : (SdkState) -> RemoteConfig.RemoteConfiguration? {
    override fun invoke(sdkState: SdkState): RemoteConfig.RemoteConfiguration? =
        sdkState.persistedState.remoteConfiguration
}
