/*
 * Fetches this TV's settings from a backend with an HTTP GET, and sends the remote-launch flag
 * with a POST. Both kinds of request go through one shared single-thread executor, so they run one
 * at a time in submission order. A passive fetch is skipped when the last successful fetch, stored
 * in the "MyClub" preferences, is under 30 minutes old; a forced fetch ignores that window. An
 * atomic flag lets at most one fetch be queued or running at once. A successful fetch stores
 * visible rows, applies the JSON to RemoteLaunchConfig and sends a local broadcast when the rows
 * changed.
 */
package com.daldeto.GlooTV1;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * Syncs remote launch settings with the backend.
 */
public final class RemoteLaunchSettingsSync {

    private static final String TAG = "RemoteLaunchSettingSync";
    /**
     * 30 × 60 × 1000 = 1,800,000 ms is the minimum gap between successful passive fetches.
     */
    private static final long PASSIVE_FETCH_INTERVAL_MS = 30L * 60L * 1000L;
    private static final String PREF_LAST_SUCCESS_FETCH_MS = "tv_settings_last_success_fetch_ms";
    /**
     * One thread runs fetches and posts in order, so a post queued behind a slow fetch waits for
     * that fetch's 8 s connect and 8 s read timeouts.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    /**
     * Set when a fetch is enqueued and cleared when its task ends; posts never touch it.
     */
    private static final AtomicBoolean FETCH_QUEUED_OR_RUNNING = new AtomicBoolean(false);

    private RemoteLaunchSettingsSync() {
        // utility
    }

    public static void fetchSettings(Context context) {
        enqueueFetch(context, false);
    }

    public static void fetchSettingsForced(Context context) {
        enqueueFetch(context, true);
    }

    private static void enqueueFetch(Context context, boolean forced) {
        // The lambda captures only the application context, not the caller's context.
        Context appContext = context.getApplicationContext();
        SharedPreferences prefs = appContext.getSharedPreferences("MyClub", Context.MODE_PRIVATE);
        long lastSuccessFetchMs = prefs.getLong(PREF_LAST_SUCCESS_FETCH_MS, 0L);
        long now = System.currentTimeMillis();
        // A stored 0 means no fetch has succeeded yet, so the fetch always goes ahead. Example: a
        // success 1,200,000 ms ago is under 1,800,000, so a passive call is skipped, while a
        // forced call still fetches.
        if (!forced && lastSuccessFetchMs > 0L && now - lastSuccessFetchMs < PASSIVE_FETCH_INTERVAL_MS) {
            Log.d(TAG, "Skipping passive TV settings fetch; cached settings are recent");
            return;
        }
        // Only the caller that flips the flag from false to true enqueues work. A request arriving
        // while a fetch is pending, forced or not, is dropped, not deferred.
        if (!FETCH_QUEUED_OR_RUNNING.compareAndSet(false, true)) {
            Log.d(TAG, "Coalescing duplicate TV settings fetch");
            return;
        }
        EXECUTOR.execute(() -> {
            try {
                boolean succeeded = fetchSettingsBlocking(appContext);
                if (succeeded) {
                    // The time is written only on success, so after a failure the next passive
                    // call retries at once.
                    prefs.edit().putLong(PREF_LAST_SUCCESS_FETCH_MS, System.currentTimeMillis()).apply();
                }
            } finally {
                // This is reset in finally so a thrown error cannot leave the flag stuck at true,
                // which would block every later fetch.
                FETCH_QUEUED_OR_RUNNING.set(false);
            }
        });
    }

    public static void postEnabled(Context context, boolean enabled) {
        // Unlike fetches, posts are not coalesced, and the caller's context is captured as given.
        EXECUTOR.execute(() -> postEnabledBlocking(context, enabled));
    }

    /**
     * Returns true only for a 2xx reply whose body parses as JSON and is applied. A blank tvId, a
     * non-2xx code, a missing body or any exception gives false.
     */
    private static boolean fetchSettingsBlocking(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("MyClub", Context.MODE_PRIVATE);
        String tvId = prefs.getString("tvId", "");
        // Without a tvId there is no URL to build, so the method returns before any network work.
        if (tvId == null || tvId.trim().isEmpty()) {
            return false;
        }

        HttpURLConnection connection = null;
        try {
            URL url = new URL("https://tv-settings.example/e/tv/" + tvId + "/settings");
            connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(8000);
            connection.setReadTimeout(8000);

            int code = connection.getResponseCode();
            // On a non-2xx reply the error stream is read so the body can be logged.
            InputStream stream = (code >= 200 && code < 300)
                    ? connection.getInputStream()
                    : connection.getErrorStream();
            if (stream == null) {
                Log.w(TAG, "No response body for settings fetch, code=" + code);
                return false;
            }

            StringBuilder response = new StringBuilder();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream))) {
                String line;
                // readLine drops line breaks, so the lines are joined with no separators, which
                // JSON parsing tolerates.
                while ((line = reader.readLine()) != null) {
                    response.append(line);
                }
            }

            if (code >= 200 && code < 300) {
                JSONObject json = new JSONObject(response.toString());
                boolean visibleRowsUpdated = false;
                // Rows are stored only when the key exists. optJSONArray gives null if the value
                // is not an array.
                if (json.has("visibleRows")) {
                    visibleRowsUpdated = TvRowVisibilityConfig.storeVisibleRows(context, json.optJSONArray("visibleRows"));
                }
                // The JSON is applied on every 2xx reply, whether or not visibleRows was present.
                RemoteLaunchConfig.applyFromSettingsJson(context, json);
                // The broadcast comes after both stores, so receivers read the updated config.
                if (visibleRowsUpdated) {
                    LocalBroadcastManager.getInstance(context)
                            .sendBroadcast(new Intent("com.daldeto.GlooTV1.ROW_VISIBILITY_UPDATED"));
                }
                return true;
            } else {
                Log.w(TAG, "Settings fetch failed: " + code + " " + response);
                return false;
            }
        } catch (Exception e) {
            Log.e(TAG, "Failed to fetch TV settings", e);
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Fire-and-forget: the response code is only logged and failures are swallowed, so callers
     * cannot tell whether the server accepted the value.
     */
    private static void postEnabledBlocking(Context context, boolean enabled) {
        SharedPreferences prefs = context.getSharedPreferences("MyClub", Context.MODE_PRIVATE);
        String tvId = prefs.getString("tvId", "");
        if (tvId == null || tvId.trim().isEmpty()) {
            return;
        }

        HttpURLConnection connection = null;
        try {
            URL url = new URL("https://tv-settings.example/e/tv/" + tvId + "/settings");
            connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setConnectTimeout(8000);
            connection.setReadTimeout(8000);
            connection.setDoOutput(true);

            JSONObject payload = new JSONObject();
            payload.put("remoteLaunchEnabled", enabled);

            // Closing the stream finishes the UTF-8 JSON body before getResponseCode reads the
            // reply.
            try (DataOutputStream stream = new DataOutputStream(new BufferedOutputStream(connection.getOutputStream()))) {
                stream.write(payload.toString().getBytes(StandardCharsets.UTF_8));
                stream.flush();
            }
            Log.d(TAG, "Posted remoteLaunchEnabled=" + enabled + ", response=" + connection.getResponseCode());
        } catch (Exception e) {
            Log.e(TAG, "Failed to post remote launch setting", e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
