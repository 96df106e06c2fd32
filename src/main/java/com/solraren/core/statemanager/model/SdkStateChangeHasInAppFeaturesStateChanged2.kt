/*
 * Singleton function returning inAppFeaturesUserID from an SdkState, with inferred type.
 */
package com.solraren.core.statemanager.model

internal object SdkStateChangeHasInAppFeaturesStateChanged2 : (SdkState) -> String? {
    override fun invoke(sdkState: SdkState) = sdkState.inAppFeaturesUserID
}
