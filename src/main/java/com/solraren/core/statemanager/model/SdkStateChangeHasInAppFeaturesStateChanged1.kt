/*
 * Singleton function returning hasInAppFeaturesEnabled, its type inferred from that property.
 */
package com.solraren.core.statemanager.model

internal object SdkStateChangeHasInAppFeaturesStateChanged1 : (SdkState) -> Boolean? {
    override fun invoke(sdkState: SdkState) = sdkState.hasInAppFeaturesEnabled
}
