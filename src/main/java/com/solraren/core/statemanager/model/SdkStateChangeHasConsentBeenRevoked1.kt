/*
 * Singleton function returning hasUserConsent; invoke narrows the result to non-null Boolean.
 */
package com.solraren.core.statemanager.model

internal object SdkStateChangeHasConsentBeenRevoked1 : (SdkState) -> Boolean? {
    override fun invoke(sdkState: SdkState): Boolean = sdkState.hasUserConsent
}
