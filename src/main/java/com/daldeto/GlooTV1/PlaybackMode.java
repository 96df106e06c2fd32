package com.daldeto.GlooTV1;

/**
 * How the engine treats the end of a video: a playlist item completes once, a standalone promo
 * repeats until it is released.
 */
public enum PlaybackMode {
    PLAYLIST_ITEM,
    STANDALONE_REPEAT_ONE
}
