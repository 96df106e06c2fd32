package com.solraren.core

/**
 * Called on [CoreSdk.onInitDispatcher] once [CoreSdk] has built its [Core].
 */
internal fun interface CoreSdkInitializedListener {
    fun onSdkInitialized(core: Core)
}
