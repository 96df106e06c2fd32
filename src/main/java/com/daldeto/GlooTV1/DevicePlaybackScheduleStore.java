/*
 * Persists device playback schedules as JSON strings in one private SharedPreferences file. It
 * holds a payload object whose "schedules" array is the working list, a queue of pending local
 * mutations, a capped event list and a map of sync errors keyed by clientScheduleId. Reads parse
 * their string and fall back to an empty value on missing or corrupt data. Local saves and deletes
 * update the payload and queue one mutation per schedule; mergeRemote later overlays those pending
 * mutations onto a server payload before storing it. Payload changes, clear and changed sync
 * errors are announced with a local SCHEDULES_UPDATED broadcast.
 */
package com.daldeto.GlooTV1;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Static-only holder; the synchronized methods lock on the class, so their read-modify-write
 * sequences do not interleave with one another.
 */
final class DevicePlaybackScheduleStore {
    static final String ACTION_SCHEDULES_UPDATED = "com.daldeto.GlooTV1.SCHEDULES_UPDATED";
    private static final String PREFS = "GlooDeviceSchedules";
    private static final String KEY_PAYLOAD = "payload";
    private static final String KEY_MUTATIONS = "mutations";
    private static final String KEY_EVENTS = "events";
    private static final String KEY_SYNC_ERRORS = "sync_errors";

    private DevicePlaybackScheduleStore() {
    }

    /**
     * Overwrites the whole payload and broadcasts; apply writes to disk later, but the in-memory
     * value changes at once, so a following read in the same process sees it.
     */
    synchronized static void replace(Context context, JSONObject payload) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        prefs.edit().putString(KEY_PAYLOAD, payload.toString()).apply();
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_SCHEDULES_UPDATED));
    }

    static JSONArray mutations(Context context) {
        String raw = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getString(KEY_MUTATIONS, "[]");
        try { return new JSONArray(raw); } catch (Exception e) { return new JSONArray(); }
    }

    // Keeps at most the 50 most recent events.
    synchronized static void queueEvent(Context context, JSONObject event) {
        JSONArray events = events(context);
        JSONArray limited = new JSONArray();
        // Copies only the last 49 stored entries so that adding the new one makes at most 50; with
        // 60 stored, the loop starts at 11 and copies indices 11 to 59.
        for (int i = Math.max(0, events.length() - 49); i < events.length(); i++) limited.put(events.opt(i));
        limited.put(event);
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .edit().putString(KEY_EVENTS, limited.toString()).apply();
    }

    static JSONArray events(Context context) {
        String raw = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getString(KEY_EVENTS, "[]");
        try { return new JSONArray(raw); } catch (Exception e) { return new JSONArray(); }
    }

    synchronized static void setSyncError(Context context, String clientScheduleId, String message) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        JSONObject errors;
        try { errors = new JSONObject(prefs.getString(KEY_SYNC_ERRORS, "{}")); }
        catch (Exception ignored) { errors = new JSONObject(); }
        String previous = errors.optString(clientScheduleId, "");
        // A null message removes the entry instead of storing it.
        if (message == null) errors.remove(clientScheduleId);
        else try { errors.put(clientScheduleId, message); } catch (Exception ignored) {}
        prefs.edit().putString(KEY_SYNC_ERRORS, errors.toString()).apply();
        // Broadcasts only when the value changes, counting an absent entry as empty, so clearing
        // an error that was never set sends nothing.
        if (!previous.equals(message == null ? "" : message)) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_SCHEDULES_UPDATED));
        }
    }

    static String syncError(Context context, String clientScheduleId) {
        String raw = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getString(KEY_SYNC_ERRORS, "{}");
        // Returns the empty string when no error is recorded or the stored map does not parse.
        try { return new JSONObject(raw).optString(clientScheduleId, ""); }
        catch (Exception e) { return ""; }
    }

    synchronized static void removeEvent(Context context, String scheduleEventId) {
        JSONArray events = events(context);
        JSONArray remaining = new JSONArray();
        for (int i = 0; i < events.length(); i++) {
            JSONObject event = events.optJSONObject(i);
            // Entries that are not JSON objects are dropped along with the matching event.
            if (event != null && !scheduleEventId.equals(event.optString("scheduleEventId"))) remaining.put(event);
        }
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .edit().putString(KEY_EVENTS, remaining.toString()).apply();
    }

    synchronized static void saveDeviceSchedule(Context context, JSONObject schedule) {
        JSONObject payload = read(context);
        JSONArray schedules = schedules(context);
        String clientScheduleId = schedule.optString("clientScheduleId", "");
        // An empty id gets a random UUID, so a call without one always adds a new schedule rather
        // than replacing one. The passed object itself is modified.
        if (clientScheduleId.isEmpty()) {
            clientScheduleId = UUID.randomUUID().toString();
            try { schedule.put("clientScheduleId", clientScheduleId); } catch (Exception ignored) {}
        }
        try {
            schedule.put("source", "device");
            schedule.put("editable", true);
            // Device schedules get scheduleId "local:" plus their clientScheduleId, e.g.
            // "local:abc", overriding any scheduleId the caller set.
            schedule.put("scheduleId", "local:" + clientScheduleId);
        } catch (Exception ignored) {}
        boolean replaced = false;
        // The first entry with the same clientScheduleId is replaced in place; otherwise the
        // schedule is appended.
        for (int i = 0; i < schedules.length(); i++) {
            JSONObject item = schedules.optJSONObject(i);
            if (item != null && clientScheduleId.equals(item.optString("clientScheduleId"))) {
                try { schedules.put(i, schedule); } catch (Exception ignored) {}
                replaced = true;
                break;
            }
        }
        if (!replaced) schedules.put(schedule);
        try { payload.put("schedules", schedules); } catch (Exception ignored) {}
        // The payload is stored and broadcast before the upsert is queued and any old sync error
        // for this schedule is cleared.
        replace(context, payload);
        enqueueMutation(context, "upsert", clientScheduleId, schedule);
        setSyncError(context, clientScheduleId, null);
    }

    synchronized static boolean removeDeviceSchedule(Context context, String clientScheduleId) {
        JSONObject payload = read(context);
        JSONArray schedules = schedules(context);
        JSONArray remaining = new JSONArray();
        boolean removed = false;
        for (int i = 0; i < schedules.length(); i++) {
            JSONObject item = schedules.optJSONObject(i);
            // Only editable entries can be removed, so a matching id with editable false stays;
            // non-object entries are dropped from the rewritten list.
            if (item != null && clientScheduleId.equals(item.optString("clientScheduleId"))
                    && item.optBoolean("editable")) {
                removed = true;
            } else if (item != null) {
                remaining.put(item);
            }
        }
        // Nothing is written, queued or broadcast when no entry matched.
        if (!removed) return false;
        try { payload.put("schedules", remaining); } catch (Exception ignored) {}
        replace(context, payload);
        enqueueMutation(context, "delete", clientScheduleId, null);
        setSyncError(context, clientScheduleId, null);
        return true;
    }

    /**
     * Keeps one pending mutation per schedule: any earlier one for the same clientScheduleId is
     * dropped, so an upsert followed by a delete leaves only the delete. The callers shown here
     * hold the class lock.
     */
    private static void enqueueMutation(Context context, String operation, String clientScheduleId, JSONObject schedule) {
        JSONArray mutations = mutations(context);
        JSONArray remaining = new JSONArray();
        for (int i = 0; i < mutations.length(); i++) {
            JSONObject item = mutations.optJSONObject(i);
            if (item != null && !clientScheduleId.equals(item.optString("clientScheduleId"))) remaining.put(item);
        }
        JSONObject mutation = new JSONObject();
        try {
            // A fresh mutationId per call lets removeMutation acknowledge one exact mutation;
            // acknowledging an older one leaves a newer replacement for the same schedule queued.
            mutation.put("mutationId", UUID.randomUUID().toString());
            mutation.put("operation", operation);
            mutation.put("clientScheduleId", clientScheduleId);
            if (schedule != null) mutation.put("schedule", schedule);
            remaining.put(mutation);
        } catch (Exception ignored) {}
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .edit().putString(KEY_MUTATIONS, remaining.toString()).apply();
    }

    synchronized static void removeMutation(Context context, String mutationId) {
        JSONArray mutations = mutations(context);
        JSONArray remaining = new JSONArray();
        for (int i = 0; i < mutations.length(); i++) {
            JSONObject item = mutations.optJSONObject(i);
            if (item != null && !mutationId.equals(item.optString("mutationId"))) remaining.put(item);
        }
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .edit().putString(KEY_MUTATIONS, remaining.toString()).apply();
    }

    // Pending local mutations take precedence over the remote copy of the same schedule.
    synchronized static void mergeRemote(Context context, JSONObject remote) {
        JSONArray mutations = mutations(context);
        JSONArray remoteSchedules = remote.optJSONArray("schedules");
        if (remoteSchedules == null) remoteSchedules = new JSONArray();
        JSONArray localSchedules = schedules(context);
        // For each pending mutation, the remote copies of that schedule are discarded. An upsert
        // then re-adds the local copy, while a delete leaves the schedule absent.
        for (int i = 0; i < mutations.length(); i++) {
            JSONObject mutation = mutations.optJSONObject(i);
            if (mutation == null) continue;
            String id = mutation.optString("clientScheduleId");
            // Walks backwards so removing index j does not shift entries still to be checked.
            for (int j = remoteSchedules.length() - 1; j >= 0; j--) {
                JSONObject item = remoteSchedules.optJSONObject(j);
                if (item != null && id.equals(item.optString("clientScheduleId"))) remoteSchedules.remove(j);
            }
            if ("upsert".equals(mutation.optString("operation"))) {
                for (int j = 0; j < localSchedules.length(); j++) {
                    JSONObject local = localSchedules.optJSONObject(j);
                    if (local != null && id.equals(local.optString("clientScheduleId"))) remoteSchedules.put(local);
                }
            }
        }
        // The modified remote object becomes the whole stored payload, so local schedules without
        // a pending mutation survive only if the remote list contains them.
        try { remote.put("schedules", remoteSchedules); } catch (Exception ignored) {}
        replace(context, remote);
    }

    static JSONObject read(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // Returns an empty object when nothing is stored or the string does not parse.
        String raw = prefs.getString(KEY_PAYLOAD, "{}");
        try { return new JSONObject(raw); } catch (Exception e) { return new JSONObject(); }
    }

    /**
     * Parses afresh on each call, so edits to the returned array persist only when put back into a
     * payload passed to replace.
     */
    static JSONArray schedules(Context context) {
        JSONObject payload = read(context);
        JSONArray schedules = payload.optJSONArray("schedules");
        return schedules == null ? new JSONArray() : schedules;
    }

    /**
     * Only the first schedule with this scheduleId is updated; with no list or no match, nothing
     * is written or broadcast.
     */
    synchronized static void updateOccurrence(Context context, String scheduleId, long nextRunAtMs,
            String nextOccurrenceId, long expiresAtMs) {
        JSONObject payload = read(context);
        JSONArray schedules = payload.optJSONArray("schedules");
        if (schedules == null) {
            return;
        }
        for (int i = 0; i < schedules.length(); i++) {
            JSONObject schedule = schedules.optJSONObject(i);
            if (schedule == null || !scheduleId.equals(schedule.optString("scheduleId"))) {
                continue;
            }
            try {
                schedule.put("nextRunAtMs", nextRunAtMs);
                schedule.put("occurrenceId", nextOccurrenceId);
                schedule.put("expiresAtMs", expiresAtMs);
            } catch (Exception ignored) {
            }
            replace(context, payload);
            return;
        }
    }

    /**
     * Wipes all four keys, including pending mutations and sync errors, then broadcasts.
     */
    static void clear(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear().apply();
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_SCHEDULES_UPDATED));
    }
}
