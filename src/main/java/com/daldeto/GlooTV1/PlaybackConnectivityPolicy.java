/*
 * Decides whether playback pauses on network loss, going by the asset type alone.
 */
package com.daldeto.GlooTV1;

final class PlaybackConnectivityPolicy {
    private PlaybackConnectivityPolicy() {}

    static boolean shouldPauseForNetworkLoss(String mediaType, boolean hasLocalRepresentation) {
        AssetType type;
        try {
            // Matching ignores case, so "video" matches VIDEO. A null or unrecognised string
            // throws and falls back to UNKNOWN, which pauses.
            type = AssetType.valueOf(mediaType.toUpperCase(java.util.Locale.ROOT));
        } catch (Exception ignored) {
            type = AssetType.UNKNOWN;
        }
        return shouldPauseForNetworkLoss(type, hasLocalRepresentation);
    }

    static boolean shouldPauseForNetworkLoss(AssetType type, boolean hasLocalRepresentation) {
        switch (type) {
            case VIDEO:
            case IMAGE:
            case WEBVIEW:
                // These asset types are not paused when the network drops.
                return false;
            default:
                return true;
        }
    }
}
