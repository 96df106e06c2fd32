/*
 * Orders remote commands by a numeric sequence so that late, repeated, expired or clashing
 * deliveries can be told apart. decide is a pure check on the last recorded sequence and id.
 * evaluateAndRecord parses a string map, reads the last sequence and id from "GlooAppPrefs" (the
 * same file TvCommandDedupe uses, under different keys), calls decide, and stores the new pair
 * when the sequence moves forward. Being static synchronized, it serializes read, decide and write
 * across callers in the process.
 */
package com.daldeto.GlooTV1;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

final class TvRemoteCommandPolicy {
    private static final String PREFS_NAME = "GlooAppPrefs";
    private static final String KEY_SEQUENCE = "lastRemoteCommandSequence";
    private static final String KEY_COMMAND_ID = "lastRemoteCommandId";

    enum Decision {
        ACCEPT,
        LEGACY_ACCEPT,
        DUPLICATE,
        STALE,
        EXPIRED,
        CONFLICT
    }

    private TvRemoteCommandPolicy() {
    }

    static Decision decide(
            long lastSequence,
            String lastCommandId,
            long sequence,
            String commandId,
            long expiresAtMs,
            long nowMs) {
        // A sequence of 0 or less, which includes a missing or unparsable one, is accepted before
        // the expiry check, so such commands are never reported as expired.
        if (sequence <= 0) {
            return Decision.LEGACY_ACCEPT;
        }
        // An expiry of 0 means none; expiry needs now strictly past it, so now == expiresAtMs
        // still passes.
        if (expiresAtMs > 0 && nowMs > expiresAtMs) {
            return Decision.EXPIRED;
        }
        // Example: last 7, incoming 5 gives STALE.
        if (sequence < lastSequence) {
            return Decision.STALE;
        }
        if (sequence == lastSequence) {
            // At the same sequence, a matching id is a repeat; a different id, or a null last id,
            // gives CONFLICT.
            return lastCommandId != null && lastCommandId.equals(commandId)
                    ? Decision.DUPLICATE
                    : Decision.CONFLICT;
        }
        return Decision.ACCEPT;
    }

    static synchronized Decision evaluateAndRecord(Context context, Map<String, String> data) {
        long sequence = parseLong(data.get("commandSequence"));
        long expiresAtMs = parseLong(data.get("expiresAtMs"));
        String commandId = normalized(data.get("commandId"));

        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(
                PREFS_NAME,
                Context.MODE_PRIVATE);
        long lastSequence = prefs.getLong(KEY_SEQUENCE, 0L);
        Decision decision = decide(
                lastSequence,
                prefs.getString(KEY_COMMAND_ID, null),
                sequence,
                commandId,
                expiresAtMs,
                System.currentTimeMillis());

        // Any higher sequence is stored whatever the decision, so an EXPIRED command with a new
        // sequence still advances the mark and makes later lower sequences STALE. commit() writes
        // synchronously, so the next call sees it.
        if (sequence > lastSequence) {
            prefs.edit()
                    .putLong(KEY_SEQUENCE, sequence)
                    .putString(KEY_COMMAND_ID, commandId)
                    .commit();
        }
        return decision;
    }

    /**
     * Null, blank or non-numeric input yields 0, which decide treats as a legacy sequence or as no
     * expiry.
     */
    static long parseLong(String value) {
        if (value == null) {
            return 0L;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (Exception ignored) {
            return 0L;
        }
    }

    /**
     * Blank ids become null, so at equal sequences they can never match as a duplicate.
     */
    private static String normalized(String value) {
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        return value.trim();
    }
}
