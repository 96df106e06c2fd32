/*
 * Reports the screen orientation to the backend for the TV id saved in the "MyClub" preferences.
 * postOrientation only queues the work on a single background thread, so calls return at once and
 * requests go out one at a time in call order. The queued task skips the request when no TV id is
 * stored, maps the Android orientation through OrientationUtils.toServerOrientation, and POSTs it
 * as a JSON body. Every outcome, including failure, is only logged; nothing is retried or returned
 * to the caller.
 */
package com.daldeto.GlooTV1;

import android.content.Context;
import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/** Posts the TV's orientation to the backend. */
public final class TvOrientationSettingsSync {
    private static final String TAG = "TvOrientationSync";

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private TvOrientationSettingsSync() { }

    public static void postOrientation(Context context, int requestedOrientation) {
        // The application context is captured so the queued task does not keep a short-lived
        // context such as an Activity alive.
        final Context appContext = context.getApplicationContext();
        EXECUTOR.execute(() -> postOrientationBlocking(appContext, requestedOrientation));
    }

    private static void postOrientationBlocking(Context context, int requestedOrientation) {
        String tvId = context.getSharedPreferences("MyClub", Context.MODE_PRIVATE)
                .getString("tvId", "");
        // With no stored id, or one that is only whitespace, there is no TV to address, so no
        // request is sent.
        if (tvId == null || tvId.trim().isEmpty()) {
            return;
        }

        String orientation = OrientationUtils.toServerOrientation(requestedOrientation);
        HttpURLConnection connection = null;
        try {
            // The connection is wrapped by Firebase Performance so this request is included in its
            // network monitoring.
            connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(
                    new URL("https://tv-backend.example/e/tv/" + tvId + "/update-orientation")
                            .openConnection());
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");
            // Connect and read each time out after 15000 ms, or 15 seconds, and any timeout ends
            // in the catch below.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setDoOutput(true);

            JSONObject body = new JSONObject();
            body.put("orientation", orientation);
            byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
            // try-with-resources closes the body stream before the response code is read.
            try (DataOutputStream out = new DataOutputStream(
                    new BufferedOutputStream(connection.getOutputStream()))) {
                out.write(bytes);
                out.flush();
            }

            int responseCode = connection.getResponseCode();
            // Only 2xx counts as success: 204 logs as persisted, while 304 or 500 logs a warning.
            if (responseCode < 200 || responseCode >= 300) {
                Log.w(TAG, "Orientation update failed, response=" + responseCode);
            } else {
                Log.d(TAG, "Persisted TV orientation=" + orientation);
            }
        } catch (Exception e) {
            Log.e(TAG, "Failed to persist TV orientation", e);
        } finally {
            if (connection != null) {
                // Runs on success, on a non-2xx response and on an exception alike.
                connection.disconnect();
            }
        }
    }
}
