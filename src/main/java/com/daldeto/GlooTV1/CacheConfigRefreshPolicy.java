/*
 * Decides whether a fetch is due: it is when no time was recorded, when the clock moved backwards,
 * or when 24 hours have passed.
 */
package com.daldeto.GlooTV1;

final class CacheConfigRefreshPolicy {
    static final long REFRESH_INTERVAL_MS = 24L * 60L * 60L * 1000L;

    private CacheConfigRefreshPolicy() {
    }

    static boolean shouldFetch(long lastFetchMs, long nowMs) {
        if (lastFetchMs <= 0L || nowMs < lastFetchMs) {
            return true;
        }
        return nowMs - lastFetchMs >= REFRESH_INTERVAL_MS;
    }
}
