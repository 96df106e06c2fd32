/*
 * Singleton function returning the enabled flag from an SdkState's config.
 */
package com.solraren.core.statemanager.model

internal object SdkStateChangeHasConfigurationChanged3 : (SdkState) -> Boolean? {
    override fun invoke(sdkState: SdkState): Boolean? = sdkState.config.enabled
}
