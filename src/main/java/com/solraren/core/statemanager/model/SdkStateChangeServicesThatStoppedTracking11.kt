/*
 * Singleton function that extracts dxaMode from the given SdkState, nullable.
 */
package com.solraren.core.statemanager.model

internal object SdkStateChangeServicesThatStoppedTracking11 : (SdkState) -> SdkState.ServiceMode? {
    override fun invoke(sdkState: SdkState) = sdkState.dxaMode
}
