/*
 * Maps the player instance state and two progress flags to a selection decision. An ongoing launch
 * takes precedence over an ongoing load, and both block before instance reuse is considered.
 */
package com.daldeto.GlooTV1;

import java.util.Locale;

/**
 * Decides whether a playlist selection may proceed based on the player instance and launch state.
 */
final class PlaylistSelectionPolicy {

    enum Decision {
        FETCH_AND_LAUNCH,
        FETCH_AND_REUSE_PLAYER,
        BLOCK_LAUNCH_IN_PROGRESS,
        BLOCK_PLAYLIST_LOADING;

        boolean shouldFetch() {
            return this == FETCH_AND_LAUNCH || this == FETCH_AND_REUSE_PLAYER;
        }

        String telemetryValue() {
            // Locale.US keeps the lowercase value the same on every device locale; for example,
            // BLOCK_PLAYLIST_LOADING becomes block_playlist_loading.
            return name().toLowerCase(Locale.US);
        }
    }

    private PlaylistSelectionPolicy() {}

    static Decision decide(
            UnifiedPlayerActivity.PlayerInstanceStatus status,
            boolean playlistLaunchInProgress,
            boolean playlistLoadInProgress) {
        if (playlistLaunchInProgress) {
            return Decision.BLOCK_LAUNCH_IN_PROGRESS;
        }
        if (playlistLoadInProgress) {
            return Decision.BLOCK_PLAYLIST_LOADING;
        }
        if (status.canReuseExistingInstance()) {
            return Decision.FETCH_AND_REUSE_PLAYER;
        }
        return Decision.FETCH_AND_LAUNCH;
    }
}
