package com.daldeto.GlooTV1;

/**
 * Raised by the engine's watchdogs. networkRelated tells a stalled download from a stalled
 * decoder.
 */
final class PlaybackTimeoutException extends Exception {
    final boolean networkRelated;

    PlaybackTimeoutException(String message, boolean networkRelated) {
        super(message);
        this.networkRelated = networkRelated;
    }
}
