/*
 * Picks player buffer durations and a byte target from the memory class in MB, in three tiers.
 */
package com.daldeto.GlooTV1;

final class PlaybackBufferPolicy {
    final int minBufferMs;
    final int maxBufferMs;
    final int targetBufferBytes;

    private PlaybackBufferPolicy(int minBufferMs, int maxBufferMs, int targetBufferBytes) {
        this.minBufferMs = minBufferMs;
        this.maxBufferMs = maxBufferMs;
        this.targetBufferBytes = targetBufferBytes;
    }

    static PlaybackBufferPolicy forMemoryClassMb(int memoryClassMb) {
        // The tier limits are inclusive: 64 gives 5–12 s and 8 MiB, 96 gives 8–25 s and 16 MiB,
        // and anything above 128 gives 15–45 s and 32 MiB.
        if (memoryClassMb <= 64) {
            return new PlaybackBufferPolicy(5_000, 12_000, 8 * 1024 * 1024);
        }
        if (memoryClassMb <= 128) {
            return new PlaybackBufferPolicy(8_000, 25_000, 16 * 1024 * 1024);
        }
        return new PlaybackBufferPolicy(15_000, 45_000, 32 * 1024 * 1024);
    }
}
