/*
 * Singleton function returning enabledFeatureFlags; invoke declares a non-null set although the
 * function type allows null.
 */
package com.solraren.core.statemanager.model

import com.solraren.core.config.model.ConfigFeatureFlag

internal object SdkStateChangeHasFeatureFlagsChanged1 : (SdkState) -> Set<ConfigFeatureFlag>? {
    override fun invoke(sdkState: SdkState): Set<ConfigFeatureFlag> = sdkState.enabledFeatureFlags
}
