/*
 * Singleton function that returns the SdkState's enabled feature flag set, typed here as a
 * nullable set.
 */
package com.solraren.core.statemanager.model

import com.solraren.core.config.model.ConfigFeatureFlag

internal object SdkStateChangeHasConfigurationChanged2 : (SdkState) -> Set<ConfigFeatureFlag>? {
    override fun invoke(sdkState: SdkState): Set<ConfigFeatureFlag>? =
        sdkState.enabledFeatureFlags
}
