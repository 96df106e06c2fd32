/*
 * Singleton function that reads dxaMode from an SdkState, result nullable.
 */
package com.solraren.core.statemanager.model

internal object SdkStateChangeServicesThatStartedTracking11 : (SdkState) -> SdkState.ServiceMode? {
    override fun invoke(sdkState: SdkState) = sdkState.dxaMode
}
