package com.daldeto.GlooTV1;

import androidx.annotation.NonNull;

/**
 * This pure decision function has no Android dependencies.
 */
final class GlooContentRecoveryPolicy {

    private GlooContentRecoveryPolicy() {
    }

    static boolean shouldBlockPlayer(boolean hasInternet,
                                     @NonNull GlooServiceState serviceState,
                                     boolean hasIncomingPlaylist,
                                     boolean hasLocallyPlayableMedia) {
        // An incoming playlist blocks the player only when there is neither internet nor local
        // media, so maintenance alone never blocks it. Without a playlist, the player is blocked
        // when offline or when the service is not HEALTHY.
        if (hasIncomingPlaylist) {
            return !hasInternet && !hasLocallyPlayableMedia;
        }
        return !hasInternet || serviceState != GlooServiceState.HEALTHY;
    }
}
