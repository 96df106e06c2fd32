/*
 * Singleton function yielding an SdkState's paMode, typed as nullable ServiceMode.
 */
package com.solraren.core.statemanager.model

internal object SdkStateChangeServicesThatStoppedProcessing12 : (SdkState) -> SdkState.ServiceMode? {
    override fun invoke(sdkState: SdkState) = sdkState.paMode
}
