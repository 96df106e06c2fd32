package com.daldeto.GlooTV1;

import android.util.Log;

import java.util.List;
import java.util.Locale;

/**
 * Prefetches the next playlist asset when its caching flag is set. Images go through CacheManager,
 * videos are left to PlaybackPrefetcher, and web content needs nothing.
 */
public class AssetPreloader {
    private static final String TAG = "AssetPreloader";

    private CacheManager cacheManager;
    private List<AssetDetails> assetDetailsList;
    /**
     * Stays 0 until setCurrentAssetIndex is called.
     */
    private int currentAssetIndex;

    public AssetPreloader(CacheManager cacheManager, List<AssetDetails> assetDetailsList) {
        this.cacheManager = cacheManager;
        this.assetDetailsList = assetDetailsList;
    }

    /**
     * Sets the current asset index to track the current playback position.
     *
     * @param index The current asset index.
     */
    public void setCurrentAssetIndex(int index) {
        this.currentAssetIndex = index;
    }

    /**
     * Prepares the next asset for playback by checking if it's cached and if caching is enabled.
     */
    public void prepareNextAsset() {
        int nextIndex = CachePolicy.nextPrefetchIndex(currentAssetIndex, assetDetailsList.size());
        // A negative index from the policy means there is nothing to prefetch.
        if (nextIndex >= 0) {
            AssetDetails nextAsset = assetDetailsList.get(nextIndex);

            // Check if caching is enabled for the next asset
            if (!Boolean.TRUE.equals(nextAsset.enableCaching)) {
                return;
            }

            Log.d(TAG, "Preparing to preload asset at index " + nextIndex + ": " + nextAsset.assetUrl);

            AssetType assetType = getAssetTypeFromString(nextAsset.assetType);
            switch (assetType) {
                case VIDEO:
                    handleVideoPreloading(nextAsset);
                    break;
                case IMAGE:
                    handleImagePreloading(nextAsset);
                    break;
                case WEBVIEW:
                    Log.d(TAG, "No preloading required for web content: " + nextAsset.assetUrl);
                    break;
                default:
                    Log.e(TAG, "Unknown asset type for preloading: " + nextAsset.assetType);
                    break;
            }
        }
    }

    /**
     * Handles preloading for video assets; the actual work is left to PlaybackPrefetcher.
     *
     * @param nextAsset The AssetDetails of the video asset to preload.
     */
    private void handleVideoPreloading(AssetDetails nextAsset) {
        Log.d(TAG, "Video preloading delegated to PlaybackPrefetcher: " + nextAsset.assetUrl);
    }

    /**
     * Handles preloading for image assets using CacheManager.
     *
     * @param nextAsset The AssetDetails of the image asset to preload.
     */
    private void handleImagePreloading(AssetDetails nextAsset) {
        // Skips the download when the URL is already cached.
        if (!cacheManager.isAssetCached(nextAsset.assetUrl)) {
            Log.d(TAG, "Image asset not cached. Starting preloading for: " + nextAsset.assetUrl);
            cacheManager.cacheAsset(nextAsset.assetUrl, true);
        } else {
            Log.d(TAG, "Image asset already cached: " + nextAsset.assetUrl);
        }
    }

    /**
     * Converts string asset type to AssetType enum.
     *
     * @param assetType The asset type string.
     * @return The corresponding AssetType enum value.
     */
    private AssetType getAssetTypeFromString(String assetType) {
        try {
            // Locale.ROOT keeps the match stable: under a Turkish locale "image" would upper-case
            // to "İMAGE" and miss IMAGE. Unrecognised names map to UNKNOWN and fall to the default
            // branch.
            return AssetType.valueOf(assetType.toUpperCase(Locale.ROOT));
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "Invalid asset type: " + assetType);
            return AssetType.UNKNOWN;
        }
    }
}
