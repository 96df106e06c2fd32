/*
 * Singleton function that extracts paMode from the given SdkState, nullable.
 */
package com.solraren.core.statemanager.model

internal object SdkStateChangeServicesThatStoppedTracking12 : (SdkState) -> SdkState.ServiceMode? {
    override fun invoke(sdkState: SdkState) = sdkState.paMode
}
