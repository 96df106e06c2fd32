/*
 * Synchronizes playback schedules between the TV and the backend over HTTPS and queues status
 * reports. Refresh requests are coalesced onto one background thread. Each refresh pushes queued
 * local schedule mutations, then queued status events, then fetches the remote schedules; it
 * merges them into DevicePlaybackScheduleStore, rearms alarms and acknowledges the applied
 * revision. save, remove and sendStatus change local state immediately and then call
 * DeviceScheduleSyncWorker.enqueuePending. Requests authenticate with the tvId and sseStreamToken
 * values from the MyClub preferences.
 */
package com.daldeto.GlooTV1;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.time.Instant;

import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DevicePlaybackScheduleClient {
    private static final String TAG = "DeviceScheduleClient";
    private static final String PREF_LAST_ACK_REVISION = "schedule_last_ack_revision";
    private static final String PREF_LAST_SUCCESS_REFRESH_MS = "schedule_last_success_refresh_ms";
    /**
     * Thirty minutes: a non-forced refresh runs only once this much time has passed since the last
     * successful one.
     */
    private static final long PASSIVE_REFRESH_INTERVAL_MS = 30 * 60_000L;

    /**
     * A single worker thread runs refreshes one at a time.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    /**
     * Set while a refresh is queued or running. Requests arriving in that time are dropped, not
     * queued behind it.
     */
    private static final AtomicBoolean REFRESH_QUEUED_OR_RUNNING = new AtomicBoolean(false);
    /**
     * Short timeouts and no automatic retry. A failed call leaves its queue entry for the next
     * refresh.
     */
    private static final OkHttpClient HTTP = new OkHttpClient.Builder()
            .connectTimeout(5, TimeUnit.SECONDS).readTimeout(6, TimeUnit.SECONDS)
            .writeTimeout(6, TimeUnit.SECONDS).callTimeout(10, TimeUnit.SECONDS)
            .retryOnConnectionFailure(false)
            .build();
    private DevicePlaybackScheduleClient() {}

    public static void refresh(Context context) {
        enqueueRefresh(context, false);
    }

    public static void refreshForced(Context context) {
        enqueueRefresh(context, true);
    }

    /**
     * The application context is captured so the queued task does not hold a shorter-lived
     * context. Passive requests inside the interval return before touching the flag. The finally
     * block clears the flag even when refreshNow throws, so later refreshes are not blocked.
     */
    private static void enqueueRefresh(Context context, boolean forced) {
        Context appContext = context.getApplicationContext();
        long nowMs = System.currentTimeMillis();
        if (!forced && !shouldRunPassiveRefresh(appContext, nowMs)) {
            Log.d(TAG, "Skipping passive schedule refresh; last successful refresh is recent");
            return;
        }
        if (!REFRESH_QUEUED_OR_RUNNING.compareAndSet(false, true)) {
            Log.d(TAG, "Coalescing duplicate schedule refresh");
            return;
        }
        EXECUTOR.execute(() -> {
            try {
                refreshNow(appContext);
            } finally {
                REFRESH_QUEUED_OR_RUNNING.set(false);
            }
        });
    }

    /**
     * A missing or zero timestamp always allows a refresh. Otherwise a last success 29 minutes ago
     * gives false, and one 30 minutes ago gives true.
     */
    static boolean shouldRunPassiveRefresh(Context context, long nowMs) {
        long lastSuccessMs = context.getSharedPreferences("MyClub", Context.MODE_PRIVATE)
                .getLong(PREF_LAST_SUCCESS_REFRESH_MS, 0L);
        return lastSuccessMs <= 0L || nowMs - lastSuccessMs >= PASSIVE_REFRESH_INTERVAL_MS;
    }

    /**
     * Synchronized on the class so a direct caller cannot overlap the executor's run. Returns true
     * when the TV has no ID or token, false when the fetch or merge fails, and otherwise whether
     * every queued mutation was sent. Mutations go out before the fetch, so the GET comes after
     * local edits were pushed.
     */
    static boolean refreshNow(Context context) {
        synchronized (DevicePlaybackScheduleClient.class) {
            SharedPreferences prefs = context.getSharedPreferences("MyClub", Context.MODE_PRIVATE);
            String tvId = prefs.getString("tvId", "");
            String token = prefs.getString("sseStreamToken", "");
            if (tvId.isEmpty() || token.isEmpty()) return true;
            boolean mutationsFlushed = flushMutations(context, tvId, token);
            flushEvents(context, tvId);
            Request request = new Request.Builder()
                    .url("https://tv-backend.example/e/tv/" + tvId + "/playback-schedules")
                    .header("Authorization", "Bearer " + token).get().build();
            try (Response response = FirebasePerfOkHttpClient.execute(HTTP.newCall(request))) {
                if (!response.isSuccessful() || response.body() == null) return false;
                JSONObject remote = new JSONObject(response.body().string());
                JSONArray remoteArray = remote.optJSONArray("schedules");
                if (remoteArray == null) remoteArray = new JSONArray();
                // Parse every remote timestamp before touching local storage, so
                // one corrupt value leaves stored schedules and alarms unchanged.
                for (int i = 0; i < remoteArray.length(); i++) {
                    JSONObject remoteSchedule = remoteArray.optJSONObject(i);
                    if (remoteSchedule == null) continue;
                    // A null nextRunAt becomes 0, which shouldArm treats as not armable.
                    long remoteNext = remoteSchedule.isNull("nextRunAt") ? 0L
                            : Instant.parse(remoteSchedule.getString("nextRunAt")).toEpochMilli();
                    JSONObject local = findSchedule(DevicePlaybackScheduleStore.schedules(context),
                            remoteSchedule.optString("scheduleId"));
                    long localNext = local == null ? 0L : local.optLong("nextRunAtMs", 0L);
                    // When the revision is unchanged and the local run is later, the local
                    // occurrence is kept along with its ID and expiry. This preserves a run
                    // already rolled forward on the device: local 2000 against remote 1000 keeps
                    // 2000.
                    if (local != null && remoteSchedule.optString("revision").equals(local.optString("revision"))
                            && localNext > remoteNext) {
                        remoteSchedule.put("nextRunAtMs", localNext);
                        remoteSchedule.put("occurrenceId", local.optString("occurrenceId"));
                        remoteSchedule.put("expiresAtMs", local.optLong("expiresAtMs"));
                    } else {
                        // Otherwise the server's run and expiry win, and occurrenceId is not set
                        // here.
                        remoteSchedule.put("nextRunAtMs", remoteNext);
                        remoteSchedule.put("expiresAtMs", remoteSchedule.isNull("expiresAt") ? 0L
                                : Instant.parse(remoteSchedule.getString("expiresAt")).toEpochMilli());
                    }
                }
                remote.put("schedules", remoteArray);
                DevicePlaybackScheduleStore.mergeRemote(context, remote);
                DevicePlaybackScheduleAlarmManager.replaceAlarms(context);
                // The success time is recorded only after merge and rearm, so a failed refresh
                // leaves passive refreshes enabled.
                prefs.edit().putLong(PREF_LAST_SUCCESS_REFRESH_MS, System.currentTimeMillis()).apply();
                // Acknowledgement failures are caught inside and do not change the return value.
                acknowledgeAppliedSchedules(context, tvId, token, remote.optString("revision"),
                        DevicePlaybackScheduleStore.schedules(context));
            } catch (Exception e) {
                Log.w(TAG, "Schedule refresh failed; keeping last known schedules", e);
                return false;
            }
            return mutationsFlushed;
        }
    }

    private static JSONObject findSchedule(JSONArray schedules, String id) {
        for (int i = 0; i < schedules.length(); i++) {
            JSONObject schedule = schedules.optJSONObject(i);
            if (schedule != null && id.equals(schedule.optString("scheduleId"))) return schedule;
        }
        return null;
    }

    /**
     * Sends each revision once. Blank revisions and the last acknowledged one are skipped. The
     * revision is stored only after a 2xx response, so a rejection or network error repeats the
     * acknowledgement on the next refresh. At most 200 IDs are listed, in merged order.
     */
    private static void acknowledgeAppliedSchedules(Context context, String tvId, String token,
            String revision, JSONArray merged) {
        SharedPreferences prefs = context.getSharedPreferences("MyClub", Context.MODE_PRIVATE);
        if (revision == null || revision.trim().isEmpty()
                || revision.equals(prefs.getString(PREF_LAST_ACK_REVISION, ""))) return;
        try {
            JSONArray applied = new JSONArray();
            for (int i = 0; i < merged.length() && applied.length() < 200; i++) {
                JSONObject s = merged.optJSONObject(i);
                if (s != null && !s.optString("scheduleId").isEmpty()) {
                    applied.put(s.optString("scheduleId"));
                }
            }

            JSONObject body = new JSONObject()
                    .put("revision", revision)
                    .put("appliedScheduleIds", applied);
            Request request = new Request.Builder()
                    .url("https://tv-backend.example/e/tv/" + tvId + "/playback-schedules/ack")
                    .header("Authorization", "Bearer " + token)
                    .put(RequestBody.create(body.toString(), MediaType.get("application/json; charset=utf-8")))
                    .build();
            try (Response response = FirebasePerfOkHttpClient.execute(HTTP.newCall(request))) {
                if (response.isSuccessful()) {
                    prefs.edit().putString(PREF_LAST_ACK_REVISION, revision).apply();
                } else {
                    Log.w(TAG, "Schedule acknowledgement rejected with HTTP " + response.code());
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "Schedule acknowledgement will retry on next refresh", e);
        }
    }

    /**
     * The local store changes first, then alarms are rearmed so the change takes effect
     * immediately, and only then is the sync worker asked to deliver pending work.
     */
    static void save(Context context, JSONObject schedule) {
        DevicePlaybackScheduleStore.saveDeviceSchedule(context, schedule);
        DevicePlaybackScheduleAlarmManager.replaceAlarms(context);
        DeviceScheduleSyncWorker.enqueuePending(context);
    }

    /**
     * Same GET as a refresh, but on a copy of the shared client with a 4-second call limit.
     * Missing credentials, a non-2xx response or any exception count as unreachable, and the body
     * is never read.
     */
    static boolean isHqScheduleApiReachable(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("MyClub", Context.MODE_PRIVATE);
        String tvId = prefs.getString("tvId", "");
        String token = prefs.getString("sseStreamToken", "");
        if (tvId.isEmpty() || token.isEmpty()) return false;
        Request request = new Request.Builder()
                .url("https://tv-backend.example/e/tv/" + tvId + "/playback-schedules")
                .header("Authorization", "Bearer " + token).get().build();
        OkHttpClient fastHttp = HTTP.newBuilder().callTimeout(4, TimeUnit.SECONDS).build();
        try (Response response = FirebasePerfOkHttpClient.execute(fastHttp.newCall(request))) {
            return response.isSuccessful();
        } catch (Exception e) {
            Log.w(TAG, "HQ schedule API unreachable; TV alarm will run locally", e);
            return false;
        }
    }

    /**
     * Alarms and sync are touched only when the store reports a removal. An unknown ID returns
     * false with no other effect.
     */
    static boolean remove(Context context, String id) {
        boolean removed = DevicePlaybackScheduleStore.removeDeviceSchedule(context, id);
        if (removed) {
            DevicePlaybackScheduleAlarmManager.replaceAlarms(context);
            DeviceScheduleSyncWorker.enqueuePending(context);
        }
        return removed;
    }

    /**
     * Sends queued mutations in stored order and stops at the first failure or null entry, so
     * later mutations never overtake one still pending. A delete becomes a DELETE request;
     * anything else becomes a PUT with the schedule body, or {} when there is none.
     */
    private static boolean flushMutations(Context context, String tvId, String token) {
        JSONArray mutations = DevicePlaybackScheduleStore.mutations(context);
        for (int i = 0; i < mutations.length(); i++) {
            JSONObject mutation = mutations.optJSONObject(i);
            if (mutation == null) return false;
            String mutationId = mutation.optString("mutationId");
            String clientId = mutation.optString("clientScheduleId", "");
            String url = "https://tv-backend.example/e/tv/" + tvId
                    + "/device-playback-schedules/" + clientId;
            Request.Builder builder = new Request.Builder().url(url)
                    .header("Authorization", "Bearer " + token);
            if ("delete".equals(mutation.optString("operation"))) {
                builder.delete();
            } else {
                JSONObject schedule = mutation.optJSONObject("schedule");
                String json = schedule == null ? "{}" : schedule.toString();
                builder.put(RequestBody.create(json, MediaType.get("application/json; charset=utf-8")));
            }
            try (Response response = FirebasePerfOkHttpClient.execute(HTTP.newCall(builder.build()))) {
                if (!response.isSuccessful()) {
                    Log.w(TAG, "Schedule mutation rejected with HTTP " + response.code());
                    // A 409 stores the exact conflict text that shouldArm checks for. Other codes
                    // store messages that do not block arming.
                    DevicePlaybackScheduleStore.setSyncError(context, clientId,
                            response.code() == 409 ? "Conflicts with another schedule"
                                    : response.code() == 404
                                    ? "HQ schedule sync is not available yet; this TV will still run it"
                                    : "Server rejected change (" + response.code() + "); this TV will still run it");
                    // Re-arm at once so a conflicting schedule no longer stays armed.
                    if (response.code() == 409) DevicePlaybackScheduleAlarmManager.replaceAlarms(context);
                    return false;
                }
                // On success the error is cleared and the mutation removed, then the queue is
                // reread.
                DevicePlaybackScheduleStore.setSyncError(context, clientId, null);
                DevicePlaybackScheduleStore.removeMutation(context, mutationId);
                mutations = DevicePlaybackScheduleStore.mutations(context);
            } catch (Exception e) {
                Log.w(TAG, "Schedule mutation remains queued", e);
                return false;
            }
            // With i set to -1, the loop increment restarts at index 0 of the reread queue, so
            // entries shifted by the removal are not skipped.
            i = -1;
        }
        return true;
    }

    /**
     * Sends only the head of the event queue, removes it after a 2xx response, then rereads the
     * queue. Events leave in order, and a failure, exception or null head stops the flush with the
     * rest kept. Each event is wrapped as the status field of a PUT with transportType sse.
     */
    private static void flushEvents(Context context, String tvId) {
        for (JSONArray events = DevicePlaybackScheduleStore.events(context); events.length() > 0;
             events = DevicePlaybackScheduleStore.events(context)) {
            JSONObject event = events.optJSONObject(0);
            if (event == null) return;
            String eventId = event.optString("scheduleEventId");
            try {
                JSONObject body = new JSONObject().put("status", event).put("transportType", "sse");
                Request request = new Request.Builder()
                        .url("https://tv-backend.example/e/tv/" + tvId + "/status")
                        .header("Authorization", "Bearer " + context.getSharedPreferences("MyClub", Context.MODE_PRIVATE).getString("sseStreamToken", ""))
                        .put(RequestBody.create(body.toString(), MediaType.get("application/json; charset=utf-8")))
                        .build();
                try (Response response = FirebasePerfOkHttpClient.execute(HTTP.newCall(request))) {
                    if (!response.isSuccessful()) return;
                }
                DevicePlaybackScheduleStore.removeEvent(context, eventId);
            } catch (Exception e) {
                Log.w(TAG, "Schedule status remains queued", e);
                return;
            }
        }
    }

    /**
     * Builds an event with a random ID and the current instant, queues it and wakes the sync
     * worker. occurrenceId is omitted when null. Exceptions are swallowed, so callers see none.
     */
    static void sendStatus(Context context, String type, String occurrenceId) {
        try {
            JSONObject status = new JSONObject().put("event", type)
                    .put("scheduleEventId", UUID.randomUUID().toString())
                    .put("scheduleEventAt", Instant.now().toString());
            if (occurrenceId != null) status.put("scheduleOccurrenceId", occurrenceId);
            DevicePlaybackScheduleStore.queueEvent(context, status);
            DeviceScheduleSyncWorker.enqueuePending(context);
        } catch (Exception ignored) {
        }
    }
}
