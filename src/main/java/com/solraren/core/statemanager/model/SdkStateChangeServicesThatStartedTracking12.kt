/*
 * Singleton function that reads paMode from an SdkState, result nullable.
 */
package com.solraren.core.statemanager.model

internal object SdkStateChangeServicesThatStartedTracking12 : (SdkState) -> SdkState.ServiceMode? {
    override fun invoke(sdkState: SdkState) = sdkState.paMode
}
