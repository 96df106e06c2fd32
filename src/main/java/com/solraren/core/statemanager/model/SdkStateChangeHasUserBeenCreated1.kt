/*
 * Singleton function returning the persisted user's javascriptCompatibleUserId, typed as a
 * nullable Long.
 */
package com.solraren.core.statemanager.model

internal object SdkStateChangeHasUserBeenCreated1 : (SdkState) -> Long? {
    override fun invoke(sdkState: SdkState): Long? =
        sdkState.persistedState.user.javascriptCompatibleUserId
}
