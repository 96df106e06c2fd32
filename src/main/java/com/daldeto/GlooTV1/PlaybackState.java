package com.daldeto.GlooTV1;

/**
 * Lifecycle of the request a VideoPlaybackEngine is playing.
 */
public enum PlaybackState {
    IDLE,
    PREPARING,
    BUFFERING,
    PLAYING,
    RETRYING,
    COMPLETED,
    TERMINAL_FAILURE,
    RELEASED
}
