/*
 * Singleton function returning the persisted user's session sessionId as a nullable Long.
 */
package com.solraren.core.statemanager.model

internal object SdkStateChangeHasSessionStarted1 : (SdkState) -> Long? {
    override fun invoke(sdkState: SdkState): Long? = sdkState.persistedState.user.session.sessionId
}
