/*
 * Singleton function returning isOverridingFeatureFlags from an SdkState, with inferred type.
 */
package com.solraren.core.statemanager.model

internal object SdkStateChangeHasInAppFeaturesStateChanged3 : (SdkState) -> Boolean? {
    override fun invoke(sdkState: SdkState) = sdkState.isOverridingFeatureFlags
}
