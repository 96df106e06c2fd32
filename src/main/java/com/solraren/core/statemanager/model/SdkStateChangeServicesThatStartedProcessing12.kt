/*
 * Singleton function returning the SdkState's paMode as a nullable ServiceMode.
 */
package com.solraren.core.statemanager.model

internal object SdkStateChangeServicesThatStartedProcessing12 : (SdkState) -> SdkState.ServiceMode? {
    override fun invoke(sdkState: SdkState) = sdkState.paMode
}
