/*
 * Decides whether a TV command should run, turning away a repeat of the same command id and close
 * version seen within the last five minutes. Seen keys live in one process-wide, insertion-ordered
 * map. When a Context is passed, the map is first merged with a JSON copy kept in shared
 * preferences, and it is written back after each new key, so repeats are also caught across
 * restarts. All reads and writes of the map happen while holding its lock. The package-visible
 * helpers take the map as a parameter, so the record and prune rules can be run on any map.
 */
package com.daldeto.GlooTV1;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/** Suppresses duplicate TV command deliveries across the TV control sources. */
public final class TvCommandDedupe {
    private static final String TAG = "TvCommandDedupe";

    private static final String PREFS_NAME = "GlooAppPrefs";
    // Top-level key holding a JSON object serialized as seenCommand -> timestamp.
    private static final String KEY_SEEN = "seenCommandIds";

    /**
     * Five minutes in milliseconds: 5 × 60 × 1000 = 300000.
     */
    private static final long TTL_MS = 5 * 60 * 1000;
    /**
     * Recording a 201st key drops the oldest inserted key.
     */
    private static final int MAX_ENTRIES = 200;

    /**
     * The false access-order flag keeps insertion order, so iteration starts at the oldest
     * recorded key, which the eviction loop relies on.
     */
    private static final Map<String, Long> seenCommands =
            new LinkedHashMap<String, Long>(
                    16, 0.75f, false);

    private TvCommandDedupe() {
    }

    /**
     * Checks only the in-memory map; nothing is read from or written to preferences.
     */
    public static boolean shouldProcess(
            String commandId,
            String closeVersion,
            String source) {
        return shouldProcess(
                null,
                commandId,
                closeVersion,
                source);
    }

    public static boolean shouldProcess(
            Context context,
            String commandId,
            String closeVersion,
            String source) {
        // A missing or blank id cannot be matched, so the command is allowed and nothing is
        // recorded.
        if (commandId == null) {
            return true;
        }

        // Ids that differ only in surrounding spaces share one key: " abc " with close version v2
        // becomes "abc|v2". A null close version gives "abc|", the same key an empty one gives.
        String trimmedCommandId = commandId.trim();

        if (trimmedCommandId.isEmpty()) {
            return true;
        }

        // Same logical command from either source should only run once.
        String key = trimmedCommandId
                + "|"
                + (closeVersion == null ? "" : closeVersion);

        long now = System.currentTimeMillis();

        // Merge, check-and-record and persist run under one lock, so two sources delivering the
        // same command at once cannot both get true.
        synchronized (seenCommands) {
            if (context != null) {
                // Merging first lets entries saved by an earlier process block repeats now.
                mergePersisted(context, now);
            }

            boolean recorded = recordIfAbsent(
                    seenCommands,
                    key,
                    now,
                    TTL_MS,
                    MAX_ENTRIES);

            if (!recorded) {
                // A duplicate keeps its original timestamp and is not re-persisted, so the
                // five-minute window counts from the first delivery.
                Log.d(
                        TAG,
                        "Skipping duplicate command "
                                + commandId
                                + " from "
                                + source);

                return false;
            }

            if (context != null) {
                // Reached only after a new key is recorded; a failed write is logged inside
                // persist, and the command is still allowed.
                persist(context);
            }

            return true;
        }
    }

    /**
     * Prunes first, so a key older than the TTL counts as absent and is re-recorded with the new
     * time; a key that is still present yields false and leaves the map unchanged.
     */
    static boolean recordIfAbsent(
            Map<String, Long> cache,
            String key,
            long now,
            long ttlMs,
            int maxEntries) {
        pruneExpired(cache, now, ttlMs);

        if (cache.containsKey(key)) {
            return false;
        }

        cache.put(key, now);

        // Evicts from the front of iteration order until the map is within the limit. The hasNext
        // guard ends the loop once the map is empty, which a negative maxEntries would otherwise
        // never do.
        while (cache.size() > maxEntries) {
            Iterator<String> it = cache.keySet().iterator();

            if (!it.hasNext()) {
                break;
            }

            it.next();
            it.remove();
        }

        return true;
    }

    static void pruneExpired(
            Map<String, Long> cache,
            long now,
            long ttlMs) {
        // An entry is removed only when strictly older than the boundary. With a 300000 ms TTL, a
        // key stored at 1000000 survives when now is 1300000 and is dropped when now is 1300001.
        long expiryBoundary = now - ttlMs;

        Iterator<Map.Entry<String, Long>> it =
                cache.entrySet().iterator();

        while (it.hasNext()) {
            Map.Entry<String, Long> entry = it.next();

            if (entry.getValue() < expiryBoundary) {
                it.remove();
            }
        }
    }

    private static void mergePersisted(
            Context context,
            long now) {
        try {
            SharedPreferences prefs = prefs(context);
            String raw = prefs.getString(KEY_SEEN, null);

            if (raw == null) {
                return;
            }

            JSONObject storedSeen = new JSONObject(raw);
            Iterator<String> keys = storedSeen.keys();

            while (keys.hasNext()) {
                String key = keys.next();
                // A missing or non-numeric value reads as 0, so that entry is pruned below as long
                // expired.
                long storedAt = storedSeen.optLong(key, 0L);

                Long knownAt = seenCommands.get(key);

                // Keeps the later of the two timestamps for each key; keys new to memory go to the
                // end of iteration order.
                if (knownAt == null || knownAt < storedAt) {
                    seenCommands.put(key, storedAt);
                }
            }

            pruneExpired(seenCommands, now, TTL_MS);
        } catch (Exception exception) {
            Log.w(
                    TAG,
                    "Failed to read persisted dedupe state",
                    exception);
        }
    }

    private static void persist(Context context) {
        try {
            List<Map.Entry<String, Long>> ordered =
                    new ArrayList<>(seenCommands.entrySet());

            JSONObject storedSeen = new JSONObject();

            for (Map.Entry<String, Long> entry : ordered) {
                storedSeen.put(
                        entry.getKey(),
                        entry.getValue());
            }

            // apply() writes asynchronously, and the whole map replaces the stored object, so
            // stored keys already pruned from memory disappear from storage.
            prefs(context)
                    .edit()
                    .putString(KEY_SEEN, storedSeen.toString())
                    .apply();
        } catch (Exception exception) {
            Log.w(
                    TAG,
                    "Failed to persist dedupe state",
                    exception);
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext()
                .getSharedPreferences(
                        PREFS_NAME,
                        Context.MODE_PRIVATE);
    }
}
