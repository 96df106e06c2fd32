/*
 * Categories for playback failures, from transient network errors through decoder and resource
 * faults.
 */
package com.daldeto.GlooTV1;

enum PlaybackFailureCategory {
    NETWORK_TRANSIENT,
    PLAYBACK_STALL,
    HTTP_TERMINAL,
    CACHE_CORRUPT,
    CONTAINER_ERROR,
    DECODER_INIT,
    DECODER_RUNTIME,
    SURFACE_FAILURE,
    RESOURCE_EXHAUSTED,
    UNKNOWN
}
