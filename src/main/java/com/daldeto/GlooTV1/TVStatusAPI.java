/*
 * Tracks the app's lifecycle state and reports it to a per-device TV status endpoint, sending
 * events such as APP_ACTIVE, PLAYLIST_ACTIVE, APP_EXITED and PLAYLIST_EXITED. setAppState, under
 * stateLock, uses the appStarted, isExitingApp and playlistActiveEventSent flags to decide whether
 * a transition should send an event. Every outgoing payload passes through sendStatus, which
 * enriches it and queues a task on a single-thread executor. That task skips unpaired devices,
 * respects a shared backoff window, and PUTs the status along with push tokens and device
 * capabilities. A 2xx response clears the backoff and applies row visibility, remote launch and
 * update settings from the response body; an error or exception lengthens the backoff.
 */
package com.daldeto.GlooTV1;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.daldeto.GlooTV1.messaging.MyADMMessagingReceiver;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class TVStatusAPI {

    private static final String TAG = "TVStatusAPI";
    /**
     * Base address; the worker appends the stored device id and "/status" to it.
     */
    private static final String API_URL = "https://tv-api.example/e/tv/";
    private static final int MAX_QUEUED_STATUS_UPDATES = 32;
    /**
     * Backoff starts at 15 s, doubles with each consecutive failure, and is capped at 300 s (see
     * statusBackoffDelayMs).
     */
    static final long STATUS_BACKOFF_INITIAL_MS = 15000L;
    static final long STATUS_BACKOFF_MAX_MS = 300000L;
    /**
     * Has one worker thread, so sends run one at a time in submission order. At most 32 tasks can
     * wait in the queue; when it is full, DiscardOldestPolicy drops the oldest waiting task, so
     * the newest statuses survive a burst.
     */
    private static final ThreadPoolExecutor executorService = new ThreadPoolExecutor(
            1,
            1,
            0L,
            TimeUnit.MILLISECONDS,
            new ArrayBlockingQueue<Runnable>(MAX_QUEUED_STATUS_UPDATES),
            new ThreadPoolExecutor.DiscardOldestPolicy());
    /**
     * Guards the backoff counters, which the worker thread and callers share;
     * nextStatusAttemptAtMs of 0 means no suppression is active.
     */
    private static final Object statusBackoffLock = new Object();
    private static int consecutiveStatusFailures = 0;
    private static long nextStatusAttemptAtMs = 0L;

    // App state enum
    public enum AppState {
        MAIN_ACTIVITY, // App is running its main activities (not playing a video)
        UNIFIED_PLAYER, // App is playing a video
        TRANSITIONING_TO_PLAYER, // Transitional state when switching to the player
        TRANSITIONING_TO_MAIN, // Transitional state when switching back to main activity
        EXITING, // App is exiting normally
        EXITING_FROM_PLAYLIST // Special state for exiting directly from playlist
    }

    // Enhanced app state management
    private static AppState currentState = AppState.MAIN_ACTIVITY;
    /**
     * Bound to the main looper, so debounced runnables run on the UI thread.
     */
    private static Handler debounceHandler = new Handler(Looper.getMainLooper());
    /**
     * The most recently scheduled debounced runnable, kept so that the next call can cancel it.
     */
    private static Runnable pendingUpdate = null;
    private static final Object stateLock = new Object();
    /**
     * Serves both as the Handler delay and as the minimum gap enforced by the time gate in
     * sendStatusUpdate.
     */
    private static final long DEBOUNCE_DELAY = 1000; // 1 second debounce
    /**
     * Time of the last sendStatusUpdate call that passed the gate; its initial 0 lets the first
     * call through.
     */
    private static long lastUpdateTime = 0;

    // Flag to prevent duplicate APP_ACTIVE and PLAYLIST_ACTIVE notifications
    private static boolean appStarted = false;
    private static boolean isExitingApp = false; // Flag to indicate if the app is in the exit process
    private static boolean playlistActiveEventSent = false; // Flag to prevent duplicate PLAYLIST_ACTIVE events

    /**
     * Sets the app state and sends status updates accordingly.
     * 
     * @param newState The new app state.
     * @param context  Context to access shared preferences and other resources.
     */
    public static void setAppState(AppState newState, Context context) {
        // Java monitors are reentrant, so handleAppExit can call this while already holding
        // stateLock.
        synchronized (stateLock) {
            Log.d(TAG, "setAppState called with newState: " + newState + ", currentState: " + currentState);

            // A move to MAIN_ACTIVITY sends APP_ACTIVE after an exit state, on the first start, or
            // when returning from the player. In every other case, such as MAIN_ACTIVITY to
            // MAIN_ACTIVITY after start, nothing is sent.
            if (newState == AppState.MAIN_ACTIVITY) {
                if (currentState == AppState.EXITING || currentState == AppState.EXITING_FROM_PLAYLIST) {
                    Log.d(TAG, "App is starting or restarting");
                    resetExitingApp();
                    sendImmediateUpdate(context, "APP_ACTIVE", true);
                    appStarted = true;
                    // Clearing this lets the next UNIFIED_PLAYER transition send PLAYLIST_ACTIVE
                    // again.
                    playlistActiveEventSent = false;
                } else if (!appStarted) {
                    Log.d(TAG, "App is starting or restarting");
                    resetExitingApp();
                    sendImmediateUpdate(context, "APP_ACTIVE", true);
                    appStarted = true;
                    playlistActiveEventSent = false;
                } else if (currentState == AppState.UNIFIED_PLAYER
                        || currentState == AppState.TRANSITIONING_TO_MAIN) {
                    sendImmediateUpdate(context, "APP_ACTIVE", true);
                    playlistActiveEventSent = false;
                }
            } else if (newState == AppState.UNIFIED_PLAYER) {
                // PLAYLIST_ACTIVE is sent once per main-to-player cycle; only the MAIN_ACTIVITY
                // branch resets the flag.
                if (!playlistActiveEventSent) {
                    sendImmediateUpdate(context, "PLAYLIST_ACTIVE", true);
                    playlistActiveEventSent = true;
                }
            } else if (newState == AppState.EXITING || newState == AppState.EXITING_FROM_PLAYLIST) {
                // The isExitingApp flag lets only one exit event go out until resetExitingApp
                // clears it. Setting appStarted to false makes the next MAIN_ACTIVITY send
                // APP_ACTIVE.
                if (!isExitingApp) {
                    String event = (newState == AppState.EXITING_FROM_PLAYLIST) ? "PLAYLIST_EXITED" : "APP_EXITED";
                    sendImmediateUpdate(context, event, false);
                    isExitingApp = true;
                    appStarted = false;
                }
            }

            // The state is recorded after the event decision, so the checks above compare against
            // the previous state. Transitional states update currentState without sending anything
            // here.
            if (currentState != newState) {
                Log.d(TAG, "App state changing from " + currentState + " to " + newState);
                currentState = newState;
            } else {
                Log.d(TAG, "App state unchanged, not sending update");
            }
        }
    }

    /**
     * Handles the initial app start and sends a status update if appropriate.
     * 
     * @param context Context to access shared preferences and other resources.
     */
    private static void manageAppStart(Context context) {
        // Goes through sendStatusUpdate, so the 1 s time gate applies; appStarted is set whether
        // or not the gate let the request through.
        if (!appStarted && currentState == AppState.MAIN_ACTIVITY) {
            Log.d(TAG, "App is starting for the first time, sending APP_ACTIVE status.");
            sendStatusUpdate(context);
            appStarted = true;
        }
    }

    /**
     * Handles the app exit process and sends a status update if appropriate.
     * 
     * @param context             Context to access shared preferences and other
     *                            resources.
     * @param exitingFromPlaylist Flag indicating if the app is exiting from a
     *                            playlist.
     */
    public static void handleAppExit(Context context, boolean exitingFromPlaylist) {
        synchronized (stateLock) {
            // Checked before delegating; setAppState checks the same flag again under the same
            // lock.
            if (!isExitingApp) {
                Log.d(TAG, exitingFromPlaylist ? "App exiting from playlist."
                        : "App exiting normally.");
                setAppState(exitingFromPlaylist ? AppState.EXITING_FROM_PLAYLIST : AppState.EXITING, context);
                // setAppState sends the exit event immediately and prevents duplicates.
            }
        }
    }

    /**
     * Sends a status update with debounce to avoid spamming the server.
     * 
     * @param context Context to access shared preferences and other resources.
     */
    private static void sendStatusUpdateDebounced(Context context) {
        Log.d(TAG, "sendStatusUpdateDebounced called");
        // Once exiting, no debounced sends are scheduled until resetExitingApp clears the flag.
        if (isExitingApp) {
            Log.d(TAG, "App is exiting, skipping debounced updates.");
            return;
        }

        // Cancelling the previous runnable means that when calls arrive less than 1 s apart, only
        // the last one runs.
        debounceHandler.removeCallbacks(pendingUpdate);
        pendingUpdate = new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "Debounced update running now");
                // Runs on the main thread 1 s later and still passes through sendStatusUpdate's
                // own time gate.
                sendStatusUpdate(context);
            }
        };

        Log.d(TAG, "Scheduling debounced update in " + DEBOUNCE_DELAY + "ms");
        debounceHandler.postDelayed(pendingUpdate, DEBOUNCE_DELAY);
    }

    /**
     * Sends a status update immediately without debounce.
     * 
     * @param context  Context to access shared preferences and other resources.
     * @param event    The event to send.
     * @param isOnline Flag indicating if the TV is online.
     */
    private static void sendImmediateUpdate(Context context, String event, boolean isOnline) {
        Log.d(TAG, "Sending immediate update: " + event + ", isOnline: " + isOnline);
        JSONObject statusPayload = new JSONObject();
        // If a put fails, the error is logged and the payload is still sent with whatever fields
        // were added.
        try {
            statusPayload.put("event", event);
            statusPayload.put("isOnline", isOnline);
        } catch (JSONException e) {
            Log.e(TAG, "Error creating status payload", e);
        }
        sendStatus(context, statusPayload);
        // Analytics is recorded when the send is queued, regardless of the network outcome.
        GlooAnalytics.track(event);
    }

    /**
     * Sends the status update to the server.
     * 
     * @param context Context to access shared preferences and other resources.
     */
    static void sendStatusUpdate(Context context) {
        long currentTime = System.currentTimeMillis();
        // Example: if lastUpdateTime is 10000, a call at 10600 (gap 600) is skipped and a call at
        // 11000 (gap 1000) proceeds.
        if (currentTime - lastUpdateTime < DEBOUNCE_DELAY) {
            Log.d(TAG, "Skipping update due to debounce");
            return;
        }
        lastUpdateTime = currentTime;
        // Maps the current state to an event. The two transitional states only record analytics
        // and make no server request.
        switch (currentState) {
            case MAIN_ACTIVITY:
                sendOnlineStatus(context, true, "APP_ACTIVE");
                break;
            case UNIFIED_PLAYER:
                sendOnlineStatus(context, true, "PLAYLIST_ACTIVE");
                break;
            case TRANSITIONING_TO_PLAYER:
                Log.d(TAG, "Heap track: PLAYLIST_STARTED");
                GlooAnalytics.track("PLAYLIST_STARTED");
                break;
            case TRANSITIONING_TO_MAIN:
                Log.d(TAG, "Heap track: PLAYLIST_ENDED");
                GlooAnalytics.track("PLAYLIST_ENDED");
                break;
            case EXITING:
                sendOnlineStatus(context, false, "APP_EXITED");
                break;
            case EXITING_FROM_PLAYLIST:
                sendOnlineStatus(context, false, "PLAYLIST_EXITED");
                break;
            default:
                Log.e(TAG, "Unknown app state: " + currentState);
                break;
        }
    }

    /**
     * Sends the online status to the server.
     * 
     * @param context  Context to access shared preferences and other resources.
     * @param isOnline Flag indicating if the TV is online.
     * @param event    The event to send.
     */
    private static void sendOnlineStatus(Context context, boolean isOnline, String event) {
        JSONObject statusPayload = new JSONObject();
        try {
            statusPayload.put("event", event);
            statusPayload.put("isOnline", isOnline);
        } catch (JSONException e) {
            Log.e(TAG, "Error creating status payload", e);
        }
        sendStatus(context, statusPayload);
        GlooAnalytics.track(event);
    }

    /**
     * Sends playlist-specific status updates.
     */
    public static void sendPlaylistStatus(Context context, String event, String playlistId,
            String playlistTitle) {
        // This payload carries no isOnline field; the playlist id and title are included only when
        // they are non-blank.
        JSONObject statusPayload = new JSONObject();
        try {
            statusPayload.put("event", event);
            addIfPresent(statusPayload, "playlistId", playlistId);
            addIfPresent(statusPayload, "playlistTitle", playlistTitle);
        } catch (JSONException e) {
            Log.e(TAG, "Error creating playlist status payload", e);
        }
        sendStatus(context, statusPayload);
        GlooAnalytics.track(event);
    }

    /**
     * Sends promo click status updates.
     */
    public static void sendPromoClickStatus(Context context, String promoId, String promoTitle, String promoAssetUrl) {
        JSONObject statusPayload = new JSONObject();
        try {
            statusPayload.put("event", "PROMO_CLICK");
            addIfPresent(statusPayload, "promoId", promoId);
            addIfPresent(statusPayload, "promoTitle", promoTitle);
            addIfPresent(statusPayload, "promoAssetUrl", promoAssetUrl);
        } catch (JSONException e) {
            Log.e(TAG, "Error creating promo status payload", e);
        }
        sendStatus(context, statusPayload);
        GlooAnalytics.track("PROMO_CLICK");
    }

    /**
     * Forces refresh of row visibility config from remote settings.
     */
    public static void requestRowVisibilityRefresh(Context context) {
        RemoteLaunchSettingsSync.fetchSettingsForced(context);
    }

    /**
     * Sends a status update payload to the server, using the correct URL format.
     * 
     * @param context       Context to access shared preferences and other
     *                      resources.
     * @param statusPayload The JSON payload containing the status update.
     */
    public static void sendStatus(Context context, JSONObject statusPayload) {
        // If enrichment fails, the payload is still sent without the resilience fields.
        try {
            GlooResilienceTelemetry.enrichStatus(context, statusPayload);
        } catch (JSONException e) {
            Log.e(TAG, "Unable to attach resilience status fields", e);
        }
        // Returns immediately and the network work happens on the executor thread; if the queue is
        // full, the oldest waiting task is dropped.
        EnhancedUpdateStatusTask task = new EnhancedUpdateStatusTask(context, statusPayload);
        executorService.execute(task);
    }

    private static void addIfPresent(JSONObject json, String key, String value) throws JSONException {
        // Null, empty and whitespace-only values are all left out of the payload.
        if (value != null && !value.trim().isEmpty()) {
            json.put(key, value);
        }
    }

    /**
     * True once the backoff window has ended; while nextStatusAttemptAtMs is 0, any current
     * wall-clock time passes.
     */
    static boolean shouldAttemptStatusAt(long nowMs) {
        synchronized (statusBackoffLock) {
            return nowMs >= nextStatusAttemptAtMs;
        }
    }

    static long statusBackoffDelayMs(int failures, String deviceId) {
        // A failure count of zero or less is treated as 1.
        int safeFailures = Math.max(1, failures);
        // Limiting the shift to 10 keeps the multiplier at 1024 or less before the cap. For
        // example, 1 failure gives 15000, 3 give 60000, 5 give 240000, and 6 give 480000, which is
        // capped to 300000.
        long base = Math.min(STATUS_BACKOFF_MAX_MS, STATUS_BACKOFF_INITIAL_MS * (1L << Math.min(safeFailures - 1, 10)));
        long maxJitter = Math.max(0L, STATUS_BACKOFF_MAX_MS - base);
        // Jitter is at most a fifth of the base and never pushes the total past 300000. With 1
        // failure the bound is min(3000, 285000) = 3000, giving a delay of 15000–18000. With 6 or
        // more failures maxJitter is 0, so the delay is exactly 300000.
        long jitterBound = Math.min(base / 5L, maxJitter);
        // Seeding with the device id and failure count gives a repeatable delay per device and
        // count, while different devices spread out.
        String seed = deviceId + "|" + safeFailures;
        long hash = 0L;
        for (int i = 0; i < seed.length(); i++) {
            // Masking to 31 bits keeps the hash non-negative, so the modulo below is never
            // negative.
            hash = (hash * 31L + seed.charAt(i)) & 0x7fffffffL;
        }
        // The +1 makes the bound itself reachable, so jitter falls in 0..jitterBound.
        long jitter = jitterBound > 0L ? hash % (jitterBound + 1L) : 0L;
        return base + jitter;
    }

    private static void markStatusFailure(String deviceId, long nowMs) {
        synchronized (statusBackoffLock) {
            // The window is measured from the time the failure was observed; each further failure
            // lengthens it.
            consecutiveStatusFailures++;
            nextStatusAttemptAtMs = nowMs + statusBackoffDelayMs(consecutiveStatusFailures, deviceId);
        }
    }

    private static void markStatusSuccess() {
        synchronized (statusBackoffLock) {
            consecutiveStatusFailures = 0;
            nextStatusAttemptAtMs = 0L;
        }
    }

    /**
     * Restores the initial backoff state so that tests start without suppression.
     */
    static void resetStatusBackoffForTests() {
        markStatusSuccess();
    }

    /**
     * Applies visibleRows from status response if present. Broadcasts local change
     * if it differs from stored config.
     */
    private static void applyRowVisibilityConfigIfPresent(Context context, String json) {
        // Empty bodies and bodies that are not a JSON object are ignored without error.
        if (json == null || json.trim().isEmpty()) {
            return;
        }
        json = json.trim();
        if (!json.startsWith("{")) {
            return;
        }
        try {
            JSONObject root = new JSONObject(json);
            boolean changed = false;
            // When visibleRows is absent, null is passed, so storeVisibleRows runs for every
            // parsed object and reports whether anything changed.
            if (root.has("visibleRows")) {
                changed = TvRowVisibilityConfig.storeVisibleRows(context, root.optJSONArray("visibleRows"));
            } else {
                changed = TvRowVisibilityConfig.storeVisibleRows(context, null);
            }
            if (root.has("remoteLaunch")) {
                RemoteLaunchConfig.applyFromSettingsJson(context, root);
            }
            // Unlike remoteLaunch, which is applied only when its key is present, the update
            // manager sees every parsed response.
            AppUpdateManager.applyFromStatusJson(context, root);
            // Listeners are notified only when the stored row config actually changed.
            if (changed) {
                Intent intent = new Intent("com.daldeto.GlooTV1.ROW_VISIBILITY_UPDATED");
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
        } catch (JSONException e) {
            // A parse failure is only logged; the backoff has already been cleared by the
            // successful response.
            Log.e(TAG, "Failed to parse status response for row visibility", e);
        }
    }

    /**
     * Resets the exiting app flag.
     */
    public static void resetExitingApp() {
        isExitingApp = false;
        Log.d(TAG, "Exiting state has been reset.");
    }

    /**
     * Checks if the app is exiting.
     */
    public static boolean isExitingApp() {
        return isExitingApp;
    }

    public static void setExitingApp(boolean exiting) {
        isExitingApp = exiting;
    }

    /**
     * Sends the start notification to the server.
     * 
     * @param context Context to access shared preferences and other resources.
     */
    private static void sendStartNotification(Context context) {
        if (!appStarted) {
            Log.d(TAG, "App is starting for the first time. Sending APP_ACTIVE status.");
            // Sends directly, bypassing the time gate and debounce used by sendStatusUpdate.
            sendOnlineStatus(context, true, "APP_ACTIVE");
            appStarted = true;
        }
    }

    /**
     * Sends the exit notification to the server.
     * 
     * @param context Context to access shared preferences and other resources.
     */
    private static void sendExitNotification(Context context) {
        sendOnlineStatus(context, false, "APP_EXITED");
        // Sets the exit flag without changing currentState or appStarted.
        isExitingApp = true;
    }

    /**
     * Gets the current app state.
     */
    public static AppState getCurrentState() {
        return currentState;
    }

    /**
     * EnhancedUpdateStatusTask is an asynchronous task to send the status update
     * to the server.
     */
    private static class EnhancedUpdateStatusTask implements Runnable {
        private final Context context;
        private final JSONObject statusPayload;

        public EnhancedUpdateStatusTask(Context context, JSONObject statusPayload) {
            // Keeps the application context, since the task runs after the caller has returned.
            this.context = context.getApplicationContext();
            // Held by reference; run adds overlay and readiness fields to this same object before
            // sending it.
            this.statusPayload = statusPayload;
        }

        @Override
        public void run() {
            HttpURLConnection urlConnection = null;
            // Initialised to an empty string so that the catch block can pass a value to
            // markStatusFailure even if it fails early.
            String deviceId = "";
            try {
                // Retrieve the TV ID from shared preferences
                SharedPreferences sharedPreferences = context.getSharedPreferences("MyClub", Context.MODE_PRIVATE);
                String deviceIdValue = sharedPreferences.getString("tvId", "");
                deviceId = deviceIdValue;
                // Unpaired devices send nothing and leave the backoff state unchanged.
                if (!MainFragmentUtils.isPairedTvId(deviceId)) {
                    Log.d(TAG, "Skipping TV status send while unpaired");
                    return;
                }
                // Backoff is checked when the task runs, not when it is queued, so tasks waiting
                // during the window are dropped silently.
                if (!shouldAttemptStatusAt(System.currentTimeMillis())) {
                    Log.d(TAG, "Suppressing status request during server backoff");
                    return;
                }

                // Get FCM Token from GlooAppPrefs
                String fcmTokenValue = context
                        .getSharedPreferences("GlooAppPrefs", Context.MODE_PRIVATE)
                        .getString("FCM_TOKEN_KEY", "");
                // Get ADM (Amazon Device Messaging) token if available
                String admTokenValue = MyADMMessagingReceiver.getADMToken(context);
                // A non-empty ADM token marks an Amazon device, and only then is admToken included
                // in the request.
                final boolean isAmazonDevice = !admTokenValue.isEmpty();

                // Prepare the JSON payload
                JSONObject requestPayload = new JSONObject();
                requestPayload.put("fcmToken", fcmTokenValue);
                if (isAmazonDevice) {
                    requestPayload.put("admToken", admTokenValue);
                }
                requestPayload.put("transportType", "sse");
                OverlayCapability.Tier overlayTier = OverlayCapability.get(context);
                boolean overlayAllowed = RemoteLaunchPermissionHelper.isOverlayAllowed(context);
                // These overlay fields go into the inner status object; deviceCapabilities below
                // carries the capability tier separately.
                statusPayload.put("overlayPermissionAllowed", overlayAllowed);
                statusPayload.put("overlayCapability", overlayTier.name());
                // Ready only when remote launch is enabled and the overlay tier is GRANTED or
                // NOT_NEEDED.
                boolean remoteLaunchReady = RemoteLaunchConfig.isEnabled(context)
                        && (overlayTier == OverlayCapability.Tier.GRANTED
                                || overlayTier == OverlayCapability.Tier.NOT_NEEDED);
                statusPayload.put("remoteLaunchReady", remoteLaunchReady);
                JSONObject deviceCapabilities = new JSONObject();
                deviceCapabilities.put("apiLevel", Build.VERSION.SDK_INT);
                deviceCapabilities.put("preferredWakeTransport", "sse");
                deviceCapabilities.put("sseFallbackEnabled", GlooTvTransportConfig.shouldKeepSseServiceAlive());
                deviceCapabilities.put("notificationsAllowed",
                        NotificationPermissionHelper.canPostNotifications(context));
                deviceCapabilities.put("backgroundLaunch", "os_policy_dependent");
                deviceCapabilities.put("overlayCapability", overlayTier.name());
                deviceCapabilities.put("widgetsEnabled", true);
                deviceCapabilities.put("devicePlaybackSchedules", true);
                deviceCapabilities.put("sideloadUpdatesEnabled", true);
                deviceCapabilities.put("buildFlavor", "thirdPartyAndroid");
                deviceCapabilities.put("appVersionCode", AppUpdateManager.getInstalledVersionCode(context));
                deviceCapabilities.put("appVersionName", MainFragmentUtils.getAppVersion(context));
                try {
                    // API 30 and above use getInstallSourceInfo, while older levels use
                    // getInstallerPackageName; in both cases a null installer leaves the key out.
                    if (Build.VERSION.SDK_INT >= 30) {
                        String installerPackage = context.getPackageManager()
                                .getInstallSourceInfo(context.getPackageName()).getInstallingPackageName();
                        if (installerPackage != null) {
                            deviceCapabilities.put("installerPackage", installerPackage);
                        }
                    } else {
                        String installerPackage = context.getPackageManager()
                                .getInstallerPackageName(context.getPackageName());
                        if (installerPackage != null) {
                            deviceCapabilities.put("installerPackage", installerPackage);
                        }
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    // The installer lookup is best-effort; the request is still sent without it.
                    Log.w(TAG, "Unable to determine app installer", e);
                }
                requestPayload.put("deviceCapabilities", deviceCapabilities);
                // The request body contains fcmToken, an optional admToken, transportType,
                // deviceCapabilities, and the enriched status.
                requestPayload.put("status", statusPayload);

                String jsonPayload = requestPayload.toString();
                // Push tokens are kept out of the log
                Log.d(TAG, "Sending Enhanced TV Status: " + statusPayload);

                // Construct the correct API URL with the deviceId embedded
                URL url = new URL(API_URL + deviceId + "/status");

                // Wraps the connection with Firebase Performance monitoring before it is
                // configured.
                urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                urlConnection.setRequestMethod("PUT");
                urlConnection.setRequestProperty("Content-Type", "application/json");
                // A connect or read timeout after 8 s throws an IOException, which leads to the
                // failure path below.
                urlConnection.setConnectTimeout(8000);
                urlConnection.setReadTimeout(8000);
                urlConnection.setDoOutput(true);

                // Write JSON payload
                try (DataOutputStream os = new DataOutputStream(
                        new BufferedOutputStream(urlConnection.getOutputStream()))) {
                    // The body is written as UTF-8 bytes; closing the stream at the end of the try
                    // block sends the request body.
                    os.write(jsonPayload.getBytes(StandardCharsets.UTF_8));
                    os.flush();
                }

                // Check response code
                int responseCode = urlConnection.getResponseCode();
                Log.d(TAG, "Response Code: " + responseCode);

                // Any 2xx response clears the backoff before the body is read, so an IOException
                // while reading it still ends in markStatusFailure.
                if (responseCode >= 200 && responseCode < 300) {
                    markStatusSuccess();
                    // Read response (optional)
                    try (InputStream inputStream = urlConnection.getInputStream();
                            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {
                        String line;
                        StringBuilder response = new StringBuilder();
                        while ((line = reader.readLine()) != null) {
                            response.append(line);
                        }
                        Log.d(TAG, "Response: " + response);
                        // The whole body is joined without newlines and handed to the settings
                        // parser.
                        applyRowVisibilityConfigIfPresent(context, response.toString());
                    }
                } else {
                    // Non-2xx responses lengthen the backoff; the error stream can be null, so it
                    // is checked before reading.
                    markStatusFailure(deviceId, System.currentTimeMillis());
                    // Read error stream for more details
                    try (InputStream errorStream = urlConnection.getErrorStream()) {
                        if (errorStream != null) {
                            try (BufferedReader errorReader = new BufferedReader(new InputStreamReader(errorStream))) {
                                String errorLine;
                                while ((errorLine = errorReader.readLine()) != null) {
                                    Log.e(TAG, "Error Response: " + errorLine);
                                }
                            }
                        }
                    }
                }
            } catch (IOException | JSONException e) {
                // Network and JSON errors count as failures in the same way as a non-2xx response.
                markStatusFailure(deviceId, System.currentTimeMillis());
                Log.e(TAG, "Error sending enhanced TV status", e);
            } finally {
                // Runs on every exit, including the early returns, where the connection is still
                // null.
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
        }
    }
}
