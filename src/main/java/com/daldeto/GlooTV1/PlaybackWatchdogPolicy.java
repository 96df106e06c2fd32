package com.daldeto.GlooTV1;

/**
 * When the engine's watchdogs are armed. Nothing is watched while the caller has paused playback.
 */
final class PlaybackWatchdogPolicy {
    private PlaybackWatchdogPolicy() {}

    static boolean positionAdvanced(long lastPositionMs, long currentPositionMs) {
        return currentPositionMs > lastPositionMs;
    }

    static boolean shouldMonitorPosition(boolean intentionallyPaused) {
        return !intentionallyPaused;
    }

    static boolean shouldArmFirstFrame(boolean firstFrameRendered, boolean intentionallyPaused) {
        return !firstFrameRendered && !intentionallyPaused;
    }

    static boolean shouldArmBuffering(boolean buffering, boolean intentionallyPaused) {
        return buffering && !intentionallyPaused;
    }
}
