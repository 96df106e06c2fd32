/*
 * Playback states that PlaybackAvailabilityResolver chooses from manifest, service and cache
 * conditions.
 */
package com.daldeto.GlooTV1;

enum PlaybackAvailabilityMode {
    NORMAL,
    CACHED_METADATA_REMOTE_MEDIA,
    LOCAL_ONLY,
    NO_PLAYABLE_CONTENT,
    ATTENTION_REQUIRED
}
