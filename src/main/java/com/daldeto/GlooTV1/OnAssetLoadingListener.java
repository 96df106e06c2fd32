/*
 * Callback pair signalling that an asset finished loading or failed to load.
 */
package com.daldeto.GlooTV1;

public interface OnAssetLoadingListener {
    void onAssetLoaded();
    void onAssetError();
}
