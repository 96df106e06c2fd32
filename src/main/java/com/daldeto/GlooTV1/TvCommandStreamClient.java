/*
 * Keeps one long-lived server-sent-events connection that delivers remote commands to a paired TV,
 * running a reconnect loop on a single background thread. start, restart and stop change a shared
 * generation under LIFECYCLE_LOCK. Each worker loop carries the generation it was queued with and
 * exits once that generation is no longer current. The in-flight OkHttp call is recorded with its
 * generation, so stop, restart or a lost network can cancel the blocking read. Each pass waits for
 * a validated network, connects with the stored TV id and optional bearer token, maps HTTP and
 * transport outcomes to service state, dispatches parsed JSON frames, then sleeps a backoff that
 * grows per attempt with per-device jitter and honours Retry-After.
 */
package com.daldeto.GlooTV1;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public final class TvCommandStreamClient {
    private static final String TAG = "TvCommandStreamClient";
    /**
     * Backoff starts at 10 s and doubles per attempt up to the 5-minute ceiling, and a stream must
     * stay open at least 60 s before its disconnect resets the attempt count.
     */
    static final long INITIAL_RECONNECT_MS = 10_000L;
    static final long MAX_RECONNECT_MS = 5L * 60L * 1000L;
    static final long STABLE_STREAM_MS = 60L * 1000L;
    private static final long WAIT_POLL_MS = 250L;
    /**
     * Counts consecutive 401/403 responses within one loop, so two in a row end the loop.
     */
    private static final int MAX_AUTH_FAILURES = 2;
    /**
     * The 24-hour read timeout lets an idle stream stay open between events, so reads normally end
     * through cancellation or a server close.
     */
    private static final long READ_TIMEOUT_HOURS = 24L;
    /**
     * With one thread, at most one runLoop executes at a time, and a loop queued by restart starts
     * only after the previous loop has returned.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    /**
     * Serializes stream ownership decisions without blocking a Gloo client thread
     * on SSE socket I/O. A monotonically increasing generation makes every worker
     * and cancellation check the exact connection instance it was asked to own.
     */
    private static final Object LIFECYCLE_LOCK = new Object();
    /**
     * ConnectionGeneration has no locking of its own, so every read and change of it here happens
     * inside LIFECYCLE_LOCK.
     */
    private static final ConnectionGeneration CONNECTION_GENERATION = new ConnectionGeneration();
    private static volatile OkHttpClient client;
    /**
     * activeCall and activeCallGeneration are written together under the lock, so a cancel targets
     * the call of one specific loop.
     */
    private static volatile Call activeCall;
    private static volatile int activeCallGeneration;

    private TvCommandStreamClient() {
    }

    /**
     * Calling start while a loop is already running queues nothing, because
     * ConnectionGeneration.start returns 0 in that case.
     */
    public static void start(Context context) {
        Context appContext = context.getApplicationContext();
        // This runs on every call, including ones that return early below, because it comes before
        // the running check.
        GlooMaintenanceStatePersistence.restoreIfFresh(appContext);
        int generation;
        synchronized (LIFECYCLE_LOCK) {
            generation = CONNECTION_GENERATION.start();
            if (generation == 0) {
                return;
            }
        }
        EXECUTOR.execute(() -> runLoop(appContext, generation));
    }

    /**
     * Unlike start, restart bumps the generation even while running, so the old loop finds itself
     * stale at its next check and the new one takes over.
     */
    public static void restart(Context context) {
        Context appContext = context.getApplicationContext();
        int generation;
        Call callToCancel;
        synchronized (LIFECYCLE_LOCK) {
            generation = CONNECTION_GENERATION.restart();
            callToCancel = activeCall;
        }
        // Cancelling outside the lock unblocks the old worker's read, so it returns and frees the
        // single executor thread for the loop queued next.
        if (callToCancel != null) {
            callToCancel.cancel();
        }
        EXECUTOR.execute(() -> runLoop(appContext, generation));
    }

    public static void stop() {
        Call callToCancel;
        synchronized (LIFECYCLE_LOCK) {
            CONNECTION_GENERATION.stop();
            callToCancel = activeCall;
        }
        if (callToCancel != null) {
            callToCancel.cancel();
        }
    }

    /**
     * Double-checked creation on a volatile field, and retryOnConnectionFailure(false) leaves
     * every retry to the backoff in runLoop.
     */
    private static OkHttpClient getClient() {
        if (client == null) {
            synchronized (TvCommandStreamClient.class) {
                if (client == null) {
                    client = new OkHttpClient.Builder()
                            .retryOnConnectionFailure(false)
                            .readTimeout(READ_TIMEOUT_HOURS, TimeUnit.HOURS)
                            .build();
                }
            }
        }
        return client;
    }

    /**
     * Counters are local to one loop, so a restart begins with fresh backoff. The loop ends when
     * the generation goes stale, the network wait aborts, tvId is missing, authentication degrades
     * or the sleep is cut short.
     */
    private static void runLoop(Context context, int generation) {
        int authFailures = 0;
        int reconnectAttempt = 0;
        NetworkGate networkGate = new NetworkGate(context, generation);
        networkGate.start();
        try {
            while (isCurrentGeneration(generation) && networkGate.awaitUsableNetwork()) {
                // Preferences are read again on every pass, so a token stored by a token_rotate
                // frame is used by the next connection.
                SharedPreferences prefs = context.getSharedPreferences(
                        "MyClub", Context.MODE_PRIVATE);
                String tvId = prefs.getString("tvId", "");
                // A missing TV id stops this generation (running becomes false), so only a later
                // start or restart resumes the stream.
                if (tvId == null || tvId.trim().isEmpty()) {
                    markGenerationStopped(generation);
                    return;
                }

                String streamUrl = "https://media-hub.example/e/tv/" + tvId + "/stream";
                String token = prefs.getString("sseStreamToken", "");

                Request.Builder requestBuilder = new Request.Builder()
                        .url(streamUrl)
                        // SSE must not be gzip-encoded: BufferedReader would
                        // wait for inflater blocks before delivering events.
                        .header("Accept", "text/event-stream")
                        .header("Accept-Encoding", "identity")
                        .header("Cache-Control", "no-cache");
                if (token != null && !token.trim().isEmpty()) {
                    requestBuilder.header("Authorization", "Bearer " + token.trim());
                }

                // receivedResponse becomes true only for a successful response with a body. Only
                // that case sends the disconnect status and can reset the backoff.
                boolean receivedResponse = false;
                // Only a disconnect after an actually active stream resets the
                // progressive schedule. This prevents 4xx, redirect, DNS, TLS,
                // and proxy failures from creating a flat retry loop.
                long connectedAtMs = 0L;
                // Stays 0 unless a 429 or 5xx response carries a usable Retry-After.
                long retryAfterMs = 0L;
                Request request = requestBuilder.get().build();
                Call call = getClient().newCall(request);
                // If stop or restart happened since the loop condition, the call is never
                // executed, and the unused call is cancelled before leaving.
                if (!setActiveCall(generation, call)) {
                    call.cancel();
                    return;
                }
                // The Firebase Performance wrapper runs the blocking execute with monitoring, and
                // try-with-resources closes the response on every path.
                try (Response response = FirebasePerfOkHttpClient.execute(call)) {
                    // A generation changed while connecting leaves without touching service state,
                    // since a newer loop or a stop now owns it.
                    if (!isCurrentGeneration(generation)) {
                        return;
                    }
                    // Example: a 503 with Retry-After: 30 is classified and logged, resets
                    // authFailures to 0 and sets retryAfterMs to 30000.
                    if (!response.isSuccessful() || response.body() == null) {
                        int statusCode = response.code();
                        GlooServiceStateStore.apply(
                                GlooServiceOutcomeClassifier.fromHttpStatus(statusCode)
                        );
                        Log.w(TAG, "SSE connect failed: " + statusCode);
                        boolean authenticationFailure =
                                statusCode == 401 || statusCode == 403;
                        if (authenticationFailure) {
                            // These reads do not race across Gloo clients: All
                            // mutations happen on the single SSE worker thread
                            // for this generation.
                            authFailures++;
                            Log.e(TAG, "SSE auth rejected (" + statusCode
                                    + "); consecutive failures=" + authFailures);
                            // The first 401/403 returns RETRY and falls through to the normal
                            // backoff. The second consecutive one degrades and returns, and the
                            // outer finally still closes the gate.
                            if (authenticationDecision(authFailures)
                                    == AuthenticationDecision.DEGRADE_STREAM_PRESERVE_SESSION) {
                                // Leave sseStreamToken and tvId intact.
                                handleDegradedAuthentication(context, generation);
                                return;
                            }
                        } else {
                            // Any non-authentication outcome resets the
                            // consecutive authentication failure count.
                            authFailures = 0;
                        }
                        if (statusCode == 429 || statusCode >= 500) {
                            retryAfterMs = parseRetryAfterMs(
                                    response.header("Retry-After"),
                                    System.currentTimeMillis());
                        }
                    } else {
                        receivedResponse = true;
                        // A successful HTTP stream marks the service healthy
                        // without waiting for an SSE data frame.
                        GlooServiceStateStore.apply(GlooServiceState.HEALTHY);
                        // elapsedRealtime is monotonic and ignores wall-clock changes, so the
                        // stability check measures real stream duration.
                        connectedAtMs = SystemClock.elapsedRealtime();
                        Log.d(TAG, "SSE connected: " + streamUrl);
                        // Revalidate the playback schedule each time the
                        // stream opens.
                        DevicePlaybackScheduleClient.refresh(context);

                        // With force set, the connected status is sent whenever it differs from
                        // the last sent event or 15 minutes have passed.
                        sendStreamStatusIfNeeded(context, "SSE_STREAM_CONNECTED", null, true);

                        try (InputStream stream = response.body().byteStream();
                             BufferedReader reader = new BufferedReader(
                                     new InputStreamReader(stream, StandardCharsets.UTF_8))) {
                            // Returns when the server closes the stream or the generation goes
                            // stale. A cancel from stop, restart or network loss surfaces as an
                            // IOException instead.
                            parseEventStream(context, reader, generation);
                        }
                    }
                } catch (IOException e) {
                    // Cancellations caused by stop, restart or a lost network are not reported as
                    // transport failures, because the generation is stale or the gate is unusable.
                    if (isCurrentGeneration(generation) && networkGate.isUsable()) {
                        GlooServiceStateStore.apply(
                                GlooServiceOutcomeClassifier
                                        .fromTransportFailure(true)
                        );
                        Log.w(TAG, "SSE stream error", e);
                    }
                } finally {
                    // Passing the call clears the record only if it still names this call, leaving
                    // a newer loop's call in place.
                    clearActiveCall(generation, call);
                }

                if (!isCurrentGeneration(generation)) {
                    return;
                }
                if (receivedResponse) {
                    // Sent without force, so it goes out only once 15 minutes have passed since
                    // the last sent status, whichever event that was.
                    sendStreamStatusIfNeeded(context, "SSE_STREAM_DISCONNECTED", null, false);
                    // Reset only after a stream survived long enough to be
                    // treated as healthy, and at its normal disconnect edge.
                    if (isStableStream(SystemClock.elapsedRealtime() - connectedAtMs)) {
                        reconnectAttempt = 0;
                        authFailures = 0;
                    }
                }
                // Reached after successes and failures alike, so a run of short-lived streams
                // still backs off progressively.
                reconnectAttempt++;
                long delayMs = reconnectDelayMs(reconnectAttempt, retryAfterMs, tvId);
                Log.d(TAG, "SSE reconnect scheduled in " + delayMs
                        + "ms (attempt=" + reconnectAttempt + ")");
                // Returns false on stop, restart or interrupt, and the loop then exits instead of
                // reconnecting.
                if (!sleepForGeneration(generation, delayMs)) {
                    return;
                }
            }
        } finally {
            networkGate.close();
            // A null call clears whatever call is still recorded for this generation on every exit
            // path.
            clearActiveCall(generation, null);
        }
    }

    /**
     * Collects data: lines into one payload and dispatches it at the next blank line. Lines such
     * as event:, id: or :comment keep-alives are skipped. The generation is checked only between
     * reads, so a blocked read ends through new data, close or cancel.
     */
    private static void parseEventStream(Context context, BufferedReader reader,
            int generation) throws IOException {
        StringBuilder dataBuffer = new StringBuilder();
        String line;
        while (isCurrentGeneration(generation) && (line = reader.readLine()) != null) {
            if (line.startsWith("data:")) {
                // A bare "data:" adds an empty line, and trim turns "data: {...}" into "{...}".
                String val = line.length() > 5 ? line.substring(5).trim() : "";
                // Several data lines of one event are joined with newlines before parsing.
                if (dataBuffer.length() > 0) dataBuffer.append('\n');
                dataBuffer.append(val);
                continue;
            }

            // A blank line with nothing buffered dispatches nothing. Data still buffered when the
            // stream ends without a blank line is not dispatched.
            if (!line.isEmpty() || dataBuffer.length() <= 0) continue;
            dispatchDataLine(context, dataBuffer.toString());
            dataBuffer.setLength(0);
        }
    }

    /**
     * Handles frames of type connected, service_status and token_rotate here and passes any other
     * JSON object to TvRemoteCommandHandler with source "sse". Every exception is caught and
     * logged, so one bad frame does not end the stream.
     */
    private static void dispatchDataLine(Context context, String payload) {
        if (payload == null || payload.trim().isEmpty()) {
            return;
        }

        try {
            JSONObject obj = new JSONObject(payload.trim());
            String eventType = obj.optString("type", "");
            if ("connected".equals(eventType)) {
                // Connection liveness is taken from the HTTP response; this
                // frame is ignored.
                return;
            }
            if ("service_status".equals(eventType)) {
                String serviceState = obj.optString("state", "");
                // The null fallback gives a null message when the field is absent, rather than an
                // empty string.
                String message = obj.optString("message", null);
                GlooServiceState parsedState =
                        GlooServiceOutcomeClassifier
                                .fromExplicitServiceStatus(serviceState);
                // A maintenance state is persisted as well as applied, a healthy state clears the
                // persisted record, and an unknown state is logged but not applied.
                if (parsedState == GlooServiceState.MAINTENANCE) {
                    GlooMaintenanceStatePersistence
                            .persist(context, message);
                    GlooServiceStateStore.applyExplicit(parsedState, message);
                } else if (parsedState == GlooServiceState.HEALTHY) {
                    // Clear any persisted maintenance state.
                    GlooMaintenanceStatePersistence.clear(context);
                    GlooServiceStateStore.applyExplicit(parsedState, message);
                } else if (parsedState != GlooServiceState.UNKNOWN) {
                    GlooServiceStateStore.applyExplicit(parsedState, message);
                }
                Log.d(TAG, "Received Gloo service status over SSE: " + serviceState);
                return;
            }
            if ("token_rotate".equals(eventType)) {
                // Store the rotated stream token so the next reconnect
                // authenticates with the new credential.
                String newStreamToken = obj.optString("newToken", "");
                // An empty or absent newToken is ignored. The open connection keeps its old
                // header, and apply writes the preference asynchronously.
                if (!newStreamToken.isEmpty()) {
                    context.getSharedPreferences(
                                    "MyClub",
                                    Context.MODE_PRIVATE)
                            .edit()
                            .putString("sseStreamToken", newStreamToken)
                            .apply();
                    Log.d(TAG, "Received token_rotate event - new SSE token stored");
                }
                return;
            }
            TvRemoteCommandHandler.handleJsonCommand(context, obj, "sse");
        } catch (JSONException e) {
            // JSONException is caught first, so malformed payloads get their own log message apart
            // from handler errors.
            Log.e(TAG, "Failed to parse SSE payload: " + payload, e);
        } catch (Exception e) {
            Log.e(TAG, "Unhandled error processing SSE payload: " + payload, e);
        }
    }

    /**
     * Progressive jitter intentionally avoids Random/SecureRandom so every TV
     * has a different stable offset. The 300-second ceiling includes the jitter.
     */
    static long reconnectDelayMs(int attempt, long retryAfterMs, String stableDeviceId) {
        // Attempts below 1 count as 1, and the shift is capped at 10 so large attempts cannot
        // overflow. Example: attempt 1 has a 10000 base and a 2000 jitter bound, at most 12000.
        // Attempt 5 has a 160000 base and a 32000 bound. Attempt 6 caps the base at 300000,
        // leaving no jitter budget. A larger Retry-After value is returned as is.
        int safeAttempt = Math.max(1, attempt);
        long base = INITIAL_RECONNECT_MS * (1L << Math.min(safeAttempt - 1, 10));
        base = Math.min(MAX_RECONNECT_MS, base);
        long remainingBudget = Math.max(0L, MAX_RECONNECT_MS - base);
        long jitterBound = Math.min(base / 5L, remainingBudget);
        long jitter = stableJitterMs(stableDeviceId + '|' + safeAttempt, jitterBound);
        long total = Math.min(MAX_RECONNECT_MS, base + jitter);
        return Math.max(total, Math.max(0L, retryAfterMs));
    }

    /** Supports HTTP integer seconds and RFC 1123 dates; invalid values use progressive backoff. */
    static long parseRetryAfterMs(String retryAfter, long nowMs) {
        // 0 means no server hint, so reconnectDelayMs falls back to its own schedule.
        if (retryAfter == null || retryAfter.trim().isEmpty()) {
            return 0L;
        }
        String value = retryAfter.trim();
        try {
            // Example: "120" gives 120000. Zero or negative seconds give 0.
            long seconds = Long.parseLong(value);
            if (seconds <= 0L) {
                return 0L;
            }
            // Seconds that would overflow when multiplied by 1000 saturate at Long.MAX_VALUE,
            // which sleepForGeneration handles.
            if (seconds > Long.MAX_VALUE / 1000L) {
                return Long.MAX_VALUE;
            }
            return seconds * 1000L;
        } catch (NumberFormatException ignored) {
        }
        // A new formatter per call means no SimpleDateFormat, which is not thread-safe, is shared.
        // Strict parsing in GMT rejects malformed dates.
        SimpleDateFormat format =
                new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
        format.setLenient(false);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            Date date = format.parse(value);
            // A date already in the past yields 0 rather than a negative delay.
            return date == null ? 0L : Math.max(0L, date.getTime() - nowMs);
        } catch (ParseException ignored) {
            return 0L;
        }
    }

    /**
     * RETRY continues with backoff. DEGRADE_STREAM_PRESERVE_SESSION ends the loop while keeping
     * stored credentials.
     */
    enum AuthenticationDecision {
        RETRY,
        DEGRADE_STREAM_PRESERVE_SESSION
    }

    static AuthenticationDecision authenticationDecision(int consecutiveFailures) {
        return consecutiveFailures >= MAX_AUTH_FAILURES
                ? AuthenticationDecision.DEGRADE_STREAM_PRESERVE_SESSION
                : AuthenticationDecision.RETRY;
    }

    /**
     * A 31-multiplier polynomial hash masked to 31 bits at each step stays non-negative and cannot
     * overflow. The result lies in 0..bound and repeats for the same seed, so each device gets a
     * fixed but different offset per attempt.
     */
    private static long stableJitterMs(String seed, long bound) {
        if (bound <= 0L) {
            return 0L;
        }
        long value = 0L;
        for (int index = 0; index < seed.length(); index++) {
            value = (value * 31L + seed.charAt(index)) & 0x7fffffffL;
        }
        return value % (bound + 1L);
    }

    /**
     * Sleep in short slices so stop and restart take effect without waiting
     * for the full backoff.
     */
    private static boolean sleepForGeneration(int generation, long delayMs) {
        // A delay too large to add to the current time saturates the deadline, so an overflowing
        // Retry-After waits until stopped instead of wrapping. Returns true only when the full
        // delay elapsed.
        long nowMs = SystemClock.elapsedRealtime();
        long waitMs = Math.max(0L, delayMs);
        long deadlineMs = Long.MAX_VALUE;
        if (waitMs <= Long.MAX_VALUE - nowMs) {
            deadlineMs = nowMs + waitMs;
        }
        while (isCurrentGeneration(generation)) {
            long remainingMs = deadlineMs - SystemClock.elapsedRealtime();
            if (remainingMs <= 0L) {
                return true;
            }
            try {
                Thread.sleep(Math.min(WAIT_POLL_MS, remainingMs));
            } catch (InterruptedException interrupted) {
                // The interrupt flag is restored before reporting failure, so the executor thread
                // still sees the interrupt.
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    private static boolean isCurrentGeneration(int generation) {
        synchronized (LIFECYCLE_LOCK) {
            return CONNECTION_GENERATION.isCurrent(generation);
        }
    }

    /**
     * Refusing a stale generation keeps a stopped loop from recording a call that no one would
     * cancel.
     */
    private static boolean setActiveCall(int generation, Call call) {
        synchronized (LIFECYCLE_LOCK) {
            if (!CONNECTION_GENERATION.isCurrent(generation)) {
                return false;
            }
            activeCall = call;
            activeCallGeneration = generation;
            return true;
        }
    }

    /**
     * Real generations start at 1 through ++generation, so 0 serves as the no-call marker.
     */
    private static void clearActiveCall(int generation, Call call) {
        synchronized (LIFECYCLE_LOCK) {
            if (activeCallGeneration == generation
                    && (call == null || activeCall == call)) {
                activeCall = null;
                activeCallGeneration = 0;
            }
        }
    }

    /**
     * Runs on the connectivity callback thread, and only the call recorded for this gate's
     * generation is cancelled.
     */
    private static void cancelActiveCallForGeneration(int generation) {
        Call callToCancel;
        synchronized (LIFECYCLE_LOCK) {
            callToCancel = activeCallGeneration == generation
                    ? activeCall : null;
        }
        if (callToCancel != null) {
            callToCancel.cancel();
        }
    }

    private static void markGenerationStopped(int generation) {
        synchronized (LIFECYCLE_LOCK) {
            CONNECTION_GENERATION.stopIfCurrent(generation);
        }
    }

    /**
     * Combines one-second polling for a usable network with a callback that cancels the in-flight
     * call when the network drops.
     */
    private static final class NetworkGate {
        // The registered callback only cancels the call of this gate's generation.
        private final int generation;
        private final ConnectivityManager manager;
        /**
         * Stays null when no manager exists or registration failed, and close then does nothing.
         */
        private ConnectivityManager.NetworkCallback callback;
        /**
         * Volatile because the worker thread and the connectivity callback thread both write it.
         */
        private volatile boolean usable;

        NetworkGate(Context context, int generation) {
            this.generation = generation;
            manager = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            usable = isNetworkUsable();
        }

        void start() {
            if (manager == null) {
                return;
            }
            callback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    refresh();
                }

                @Override
                public void onLost(Network network) {
                    refresh();
                }

                @Override
                public void onCapabilitiesChanged(Network network,
                        NetworkCapabilities capabilities) {
                    refresh();
                }
            };
            try {
                // From API 24 the callback follows the default network. Older versions register
                // for any network with internet capability.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    manager.registerDefaultNetworkCallback(callback);
                } else {
                    NetworkRequest request = new NetworkRequest.Builder()
                            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                            .build();
                    manager.registerNetworkCallback(request, callback);
                }
            } catch (RuntimeException exception) {
                callback = null;
                Log.w(TAG, "Unable to register SSE network callback; using polling", exception);
            }
        }

        /**
         * Polls once per second instead of waking from the callback, so a regained network is
         * noticed within about a second. Returns false once the generation is stale.
         */
        boolean awaitUsableNetwork() {
            boolean waitingLogged = false;
            while (isCurrentGeneration(generation)) {
                usable = isNetworkUsable();
                if (usable) {
                    return true;
                }
                if (!waitingLogged) {
                    waitingLogged = true;
                    Log.d(TAG, "SSE paused until a validated network is available");
                }
                if (!sleepForGeneration(generation, 1_000L)) {
                    return false;
                }
            }
            return false;
        }

        boolean isUsable() {
            return usable;
        }

        void close() {
            if (manager == null || callback == null) {
                return;
            }
            try {
                manager.unregisterNetworkCallback(callback);
            } catch (RuntimeException exception) {
                Log.w(TAG, "Unable to unregister SSE network callback", exception);
            }
            callback = null;
        }

        private void refresh() {
            boolean wasUsable = usable;
            usable = isNetworkUsable();
            // Only a change from usable to unusable cancels. Regaining a network only updates the
            // flag, and awaitUsableNetwork picks that up.
            if (wasUsable && !usable) {
                // Cancelling the call unblocks the reader so the loop waits in
                // this gate for a validated network.
                Log.d(TAG, "Validated network lost; closing SSE socket");
                cancelActiveCallForGeneration(generation);
            }
        }

        private boolean isNetworkUsable() {
            if (manager == null) {
                return false;
            }
            // From API 23 the active network must have both internet and validated capabilities.
            // Older versions accept any connected active network.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Network active = manager.getActiveNetwork();
                if (active == null) {
                    return false;
                }
                NetworkCapabilities capabilities = manager.getNetworkCapabilities(active);
                return capabilities != null
                        && capabilities.hasCapability(
                        NetworkCapabilities.NET_CAPABILITY_INTERNET)
                        && capabilities.hasCapability(
                        NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            }
            @SuppressWarnings("deprecation")
            NetworkInfo active = manager.getActiveNetworkInfo();
            return active != null && active.isConnected();
        }
    }
    /**
     * Tracks whether the stream should run and which generation owns it.
     */
    static final class ConnectionGeneration {
        /**
         * Not synchronized, so callers hold LIFECYCLE_LOCK around every method.
         */
        private boolean running;
        private int generation;

        /**
         * 0 tells start that a loop is already running, since real generations are 1 or more.
         */
        int start() {
            if (running) {
                return 0;
            }
            running = true;
            return ++generation;
        }

        int restart() {
            running = true;
            return ++generation;
        }

        /**
         * Bumping the generation as well as clearing running makes every earlier generation stale
         * even after a later start.
         */
        void stop() {
            running = false;
            generation++;
        }

        /**
         * Lets a loop stop itself without undoing a restart or stop that already replaced it.
         */
        void stopIfCurrent(int candidate) {
            if (isCurrent(candidate)) {
                stop();
            }
        }

        boolean isCurrent(int candidate) {
            return running && generation == candidate;
        }
    }
    static boolean isStableStream(long streamDurationMs) {
        return streamDurationMs >= STABLE_STREAM_MS;
    }

    /**
     * Shared by all loops, so the 15-minute throttle spans restarts within the process.
     */
    private static volatile long lastStreamStatusAt = 0L;
    private static volatile String lastStreamStatusEvent = "";
    private static final long MIN_STREAM_STATUS_INTERVAL_MS = 15L * 60L * 1000L;

    /**
     * After two consecutive 401/403 responses, stop only the command-stream
     * loop and leave pairing/session state in place.
     */
    private static void handleDegradedAuthentication(Context context, int generation) {
        Log.e(TAG, "SSE authentication failed twice; stopping only the command "
                + "stream and preserving the paired TV session");
        // Stop the connection loop without shutting down the executor.
        GlooServiceStateStore.apply(GlooServiceState.AUTH_ERROR);
        // Clearing running lets a later start queue a fresh loop on the same executor, while
        // stored tvId and token stay untouched.
        markGenerationStopped(generation);
        sendStreamStatus(context, "SSE_AUTH_DEGRADED", null);
    }

    /**
     * Only the put calls throw JSONException here, and commandId is omitted when null.
     */
    private static void sendStreamStatus(Context ctx, String event, String commandId) {
        JSONObject details = new JSONObject();
        try {
            details.put("event", event);
            details.put("commandSource", "sse");
            if (commandId != null) details.put("commandId", commandId);
            TVStatusAPI.sendStatus(ctx, details);
        } catch (JSONException e) {
            Log.e(TAG, "Error sending stream status", e);
        }
    }

    /**
     * Example: a connected status sent at time T followed by a disconnect at T+5 min is suppressed
     * by the interval check. The next forced connected status is sent because the event differs,
     * and a forced repeat of the same event within 15 minutes is logged as a duplicate.
     */
    private static void sendStreamStatusIfNeeded(Context ctx, String event, String commandId,
            boolean force) {
        long now = System.currentTimeMillis();
        boolean changed = !event.equals(lastStreamStatusEvent);
        boolean intervalReached = (now - lastStreamStatusAt) >= MIN_STREAM_STATUS_INTERVAL_MS;

        if (!force && !intervalReached) {
            // Transient statuses are only sent once the minimum interval has elapsed.
            Log.d(TAG, "Suppressing transient SSE status: " + event);
            return;
        }
        if (changed || intervalReached) {
            lastStreamStatusEvent = event;
            lastStreamStatusAt = now;
            sendStreamStatus(ctx, event, commandId);
        } else {
            Log.d(TAG, "Suppressing duplicate SSE status: " + event);
        }
    }
}
