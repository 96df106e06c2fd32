/*
 * Singleton function returning the persisted user's identity, with invoke declaring it non-null.
 */
package com.solraren.core.statemanager.model

internal object SdkStateChangeHasIdentityBeenSet1 : (SdkState) -> String? {
    override fun invoke(sdkState: SdkState): String = sdkState.persistedState.user.identity
}
