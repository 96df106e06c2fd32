/*
 * Saves the maintenance message and the time it was saved in private SharedPreferences, so a cold
 * launch can apply it again through GlooServiceStateStore, but only within MAX_AGE_MS of saving.
 * persist writes both values, clear wipes the whole preferences file, and restoreIfFresh reads
 * them back and then either applies MAINTENANCE with the saved message or deletes an expired
 * record.
 */
package com.daldeto.GlooTV1;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Restores maintenance state after a cold launch, while preventing a stale
 * maintenance message from persisting indefinitely.
 */
final class GlooMaintenanceStatePersistence {
    /**
     * Thirty minutes in milliseconds: 30 × 60 × 1000 = 1,800,000.
     */
    static final long MAX_AGE_MS = 30L * 60L * 1000L;
    private static final String PREFS = "gloo_service_state";
    private static final String KEY_AT = "maintenance_at";
    private static final String KEY_MESSAGE = "maintenance_message";

    private GlooMaintenanceStatePersistence() {}

    static void persist(Context context, String message) {
        context.getApplicationContext()
                .getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .edit()
                .putLong(KEY_AT, System.currentTimeMillis())
                .putString(KEY_MESSAGE, message)
                .apply();
    }

    static void clear(Context context) {
        context.getApplicationContext()
                .getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .edit().clear().apply();
    }

    static boolean restoreIfFresh(Context context) {
        SharedPreferences preferences = context.getApplicationContext()
                .getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        long at = preferences.getLong(KEY_AT, 0L);
        // A missing record reads as 0 and is simply not fresh; only a real but stale timestamp
        // triggers clear.
        if (!isFresh(at, System.currentTimeMillis())) {
            if (at > 0L) clear(context);
            return false;
        }
        GlooServiceStateStore.apply(
                GlooServiceState.MAINTENANCE,
                preferences.getString(KEY_MESSAGE, null));
        return true;
    }

    /**
     * Rejects 0 (nothing saved) and timestamps later than now. Example: saved at 1,000,000 with
     * now at 2,800,000 gives an age of exactly 1,800,000, which is still fresh; one millisecond
     * later it is not.
     */
    static boolean isFresh(long maintenanceAtMs, long nowMs) {
        return maintenanceAtMs > 0L
                && nowMs >= maintenanceAtMs
                && nowMs - maintenanceAtMs <= MAX_AGE_MS;
    }
}
