/*
 * Returns lastScreenView through sdkUser, dxaProject and session; any null link yields null.
 */
package com.solraren.core.statemanager.model

internal object SdkStateChangeHasScreenViewBeenRecorded1 : (SdkState) -> DXAScreenView? {
    override fun invoke(sdkState: SdkState) = sdkState.sdkUser?.dxaProject?.session?.lastScreenView
}
