/*
 * Performs one GET with fixed connect and read timeouts and reports the outcome as a FetchResult
 * rather than throwing. A 200 reply is read fully as UTF-8 text; any other status gives a failure
 * carrying that status. Any exception, from a malformed URL to a dropped connection, gives a
 * failure whose reason is the exception's class name and message.
 */
package com.daldeto.GlooTV1;

import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** One blocking GET (a playlist detail, the TV's logo settings). Only HTTP 200 with a body counts as success. */
public final class PlaylistFetchClient {
    private static final String TAG = "PlaylistFetchClient";
    /**
     * Applies to connecting and to each read separately, not to the whole request.
     */
    private static final int REQUEST_TIMEOUT_MILLIS = 8 * 1000;

    private PlaylistFetchClient() {
    }

    /** Must not run on the main thread. */
    public static FetchResult fetch(String urlString) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(
                    new URL(urlString).openConnection());
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(REQUEST_TIMEOUT_MILLIS);
            connection.setReadTimeout(REQUEST_TIMEOUT_MILLIS);

            int statusCode = connection.getResponseCode();
            // Other 2xx codes and any redirect HttpURLConnection does not follow also end here as
            // failures.
            if (statusCode != HttpURLConnection.HTTP_OK) {
                return new FetchResult(false, null, "HTTP " + statusCode, statusCode);
            }
            StringBuilder body = new StringBuilder();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                    connection.getInputStream(), StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    // Lines are joined without separators, so the body loses its line breaks; JSON
                    // content is not affected.
                    body.append(line);
                }
            }
            return new FetchResult(true, body.toString(), null, statusCode);
        } catch (Exception e) {
            Log.e(TAG, "Playlist fetch failed: " + urlString, e);
            // statusCode 0 means no HTTP reply was received.
            return new FetchResult(false, null, e.getClass().getSimpleName()
                    + (e.getMessage() != null ? ": " + e.getMessage() : ""), 0);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * On success body is non-null and failureReason is null; on failure body is null and
     * failureReason holds the cause.
     */
    public static final class FetchResult {
        public final boolean success;
        public final String body;
        public final String failureReason;
        public final int statusCode;

        FetchResult(boolean success, String body, String failureReason, int statusCode) {
            this.success = success;
            this.body = body;
            this.failureReason = failureReason;
            this.statusCode = statusCode;
        }
    }
}
