/*
 * Singleton function returning the SdkState's windowInfo, which may be null.
 */
package com.solraren.core.statemanager.model

internal object SdkStateChangeHasWindowInfoChanged1 : (SdkState) -> WindowInfo? {
    override fun invoke(sdkState: SdkState): WindowInfo? = sdkState.windowInfo
}
