/*
 * Maps manifest reachability, service state and cache presence to one playback mode, checking each
 * condition in priority order.
 */
package com.daldeto.GlooTV1;

final class PlaybackAvailabilityResolver {
    private PlaybackAvailabilityResolver() {}

    static PlaybackAvailabilityMode resolve(
        boolean canFetchManifest,
        GlooServiceState state,
        boolean hasCachedManifest,
        boolean hasLocalMedia
    ) {
        // Without manifest access the service state is ignored, and playback needs both a cached
        // manifest and local media; cached without local media gives NO_PLAYABLE_CONTENT.
        if (!canFetchManifest) {
            return hasCachedManifest && hasLocalMedia
                ? PlaybackAvailabilityMode.LOCAL_ONLY
                : PlaybackAvailabilityMode.NO_PLAYABLE_CONTENT;
        }

        // An auth error takes priority even when a cached manifest exists.
        if (state == GlooServiceState.AUTH_ERROR) {
            return PlaybackAvailabilityMode.ATTENTION_REQUIRED;
        }

        if (state == GlooServiceState.MAINTENANCE || state == GlooServiceState.UNAVAILABLE) {
            return hasCachedManifest
                ? PlaybackAvailabilityMode.CACHED_METADATA_REMOTE_MEDIA
                : PlaybackAvailabilityMode.NO_PLAYABLE_CONTENT;
        }

        return PlaybackAvailabilityMode.NORMAL;
    }
}
