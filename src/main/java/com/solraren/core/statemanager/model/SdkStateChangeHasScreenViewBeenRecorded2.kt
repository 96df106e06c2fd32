/*
 * Returns lastPageviewInfo through sdkUser, paEnvironment and session; safe calls make any null
 * link produce null.
 */
package com.solraren.core.statemanager.model

internal object SdkStateChangeHasScreenViewBeenRecorded2 : (SdkState) -> ScreenView.PAPageviewInfo? {
    override fun invoke(sdkState: SdkState) = sdkState.sdkUser?.paEnvironment?.session?.lastPageviewInfo
}
