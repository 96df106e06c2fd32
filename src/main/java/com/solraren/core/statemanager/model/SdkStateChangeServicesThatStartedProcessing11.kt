/*
 * Singleton function returning the SdkState's dxaMode as a nullable ServiceMode.
 */
package com.solraren.core.statemanager.model

internal object SdkStateChangeServicesThatStartedProcessing11 : (SdkState) -> SdkState.ServiceMode? {
    override fun invoke(sdkState: SdkState) = sdkState.dxaMode
}
