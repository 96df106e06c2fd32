package com.daldeto.GlooTV1;

import android.content.Context;
import android.content.SharedPreferences;

/** One-slot mailbox for a pending playlist update, kept in prefs until it is
 *  consumed. The freshness rule lives in [isFresh]. */
final class PendingPlaylist {

    private static final String PREFS_NAME = "GlooAppPrefs";
    private static final String KEY_FLAG = "hasPendingPlaylist";
    private static final String KEY_ID = "pendingPlaylistId";
    private static final String KEY_VERSION = "pendingPlaylistVersion";
    private static final String KEY_CLUB_ID = "pendingPlaylistClubId";
    private static final String KEY_AT = "pendingPlaylistAt";

    /** A slot older than this is treated as absent rather than applied. */
    static final long TTL_MS = 10 * 60 * 1000L;

    private PendingPlaylist() {
    }

    /**
     * Overwrites the slot. A null or empty clubId leaves any earlier club id in place.
     */
    static void store(Context context,
                      String playlistId,
                      String version,
                      String clubId) {
        SharedPreferences.Editor editor = prefs(context).edit()
                .putString(KEY_ID, playlistId)
                .putString(KEY_VERSION, version)
                .putBoolean(KEY_FLAG, true)
                .putLong(KEY_AT, System.currentTimeMillis());
        if (clubId != null && !clubId.isEmpty()) {
            editor.putString(KEY_CLUB_ID, clubId);
        }
        editor.apply();
    }

    static boolean isPresent(Context context) {
        return prefs(context).getBoolean(KEY_FLAG, false);
    }

    /** Reads the slot and clears it in one step: whether applied or dropped
     *  as stale, the slot must not linger. */
    static Request consume(Context context) {
        SharedPreferences prefs = prefs(context);
        // The flag governs the slot; values stored without it are ignored.
        if (!prefs.getBoolean(KEY_FLAG, false)) return null;
        long storedAt = prefs.getLong(KEY_AT, 0L);
        String id = prefs.getString(KEY_ID, null);
        String version = prefs.getString(KEY_VERSION, null);
        String clubId = prefs.getString(KEY_CLUB_ID, "");
        clear(context);
        // A missing id yields null. A returned Request may hold a null version, and clubId is ""
        // when absent.
        if (id == null || !isFresh(storedAt, System.currentTimeMillis(), TTL_MS)) {
            return null;
        }
        return new Request(id, version, clubId);
    }

    static void clear(Context context) {
        prefs(context).edit()
                .putBoolean(KEY_FLAG, false)
                .remove(KEY_ID)
                .remove(KEY_VERSION)
                .remove(KEY_CLUB_ID)
                .remove(KEY_AT)
                .apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** Pure freshness rule; `storedAtMs <= 0` means "no timestamp" and is
     *  accepted. */
    static boolean isFresh(long storedAtMs, long nowMs, long ttlMs) {
        // With ttlMs 600000, a slot stored at 1000000 is fresh at 1600000 and stale at 1600001. A
        // negative gap from a clock moved back also counts as fresh.
        return storedAtMs <= 0L || (nowMs - storedAtMs) <= ttlMs;
    }

    static final class Request {
        final String playlistId;
        final String version;
        final String clubId;

        Request(String playlistId, String version, String clubId) {
            this.playlistId = playlistId;
            this.version = version;
            this.clubId = clubId;
        }
    }
}
