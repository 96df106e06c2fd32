/*
 * Singleton function yielding an SdkState's dxaMode, typed as nullable ServiceMode.
 */
package com.solraren.core.statemanager.model

internal object SdkStateChangeServicesThatStoppedProcessing11 : (SdkState) -> SdkState.ServiceMode? {
    override fun invoke(sdkState: SdkState) = sdkState.dxaMode
}
