/*
 * Decides whether cached logo display settings are stale enough to fetch again; markFetched stores
 * the timestamp that shouldFetch later compares against nowMs.
 */
package com.daldeto.GlooTV1;

import android.content.SharedPreferences;

final class LogoSettingsRefreshPolicy {
    static final String SETTINGS_KEY = "LOGO_DISPLAY_SETTINGS";
    static final String FETCHED_AT_KEY = "LOGO_DISPLAY_SETTINGS_FETCHED_AT";
    /**
     * Thirty minutes, or 1,800,000 ms; with fetchedAt 1,000 and nowMs 1,801,000 the difference
     * equals this, so a fetch is due.
     */
    static final long REFRESH_INTERVAL_MS = 30L * 60L * 1000L;

    private LogoSettingsRefreshPolicy() {
    }

    static boolean shouldFetch(SharedPreferences prefs, long nowMs) {
        if (prefs == null) {
            return true;
        }

        // Missing cached settings force a fetch whatever timestamp is stored.
        if (prefs.getString(SETTINGS_KEY, null) == null) {
            return true;
        }

        // Refetch when no timestamp is stored, the clock went backwards, or the interval has elapsed
        long fetchedAt = prefs.getLong(FETCHED_AT_KEY, 0L);
        return fetchedAt <= 0L
                || nowMs < fetchedAt
                || (nowMs - fetchedAt) >= REFRESH_INTERVAL_MS;
    }

    static void markFetched(SharedPreferences prefs, long nowMs) {
        if (prefs == null) {
            return;
        }

        prefs.edit().putLong(FETCHED_AT_KEY, nowMs).apply();
    }
}
