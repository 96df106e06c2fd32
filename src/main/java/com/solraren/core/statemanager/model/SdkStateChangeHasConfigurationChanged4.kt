/*
 * Singleton function returning an SdkState's local PaConfig, which may be null.
 */
package com.solraren.core.statemanager.model

internal object SdkStateChangeHasConfigurationChanged4 : (SdkState) -> PaConfig? {
    override fun invoke(sdkState: SdkState): PaConfig? = sdkState.localPaConfig
}
