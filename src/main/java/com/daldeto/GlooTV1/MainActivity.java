/*
 * Hosts the main browsing fragment on a TV screen and runs the activity's startup and lifecycle
 * work: it reports app state and analytics, starts background sync and command streaming, and
 * listens for screen on, off and shutdown broadcasts. Back presses go through one
 * exit-confirmation dialog, and D-pad up and down are rerouted between the resync button and the
 * fragment's first row. On each resume it checks for a queued remote playlist and asks an arbiter
 * whether to play it. If so, it fetches the playlist's data on a background task with a cache
 * fallback and hands the result to the launch coordinator, sending status events at each stage. A
 * delayed, self-rescheduling prompt for remote-launch setup waits until the
 * notification-permission request is answered and the window has focus.
 */
package com.daldeto.GlooTV1;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.amazon.A3L.messaging.A3LMessaging;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.daldeto.GlooTV1.messaging.MyADMMessagingReceiver;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Main entry point for the Gloo TV application. Hosts the {@link MainFragment} and orchestrates
 * startup tasks like permission requests and remote launch setup.
 */
public class MainActivity extends FragmentActivity {

    /**
     * Preference file and keys used by the token store helpers in this class; the footer and
     * launch code read a different file, "MyClub".
     */
    private static final String PREFS_NAME = "GlooAppPrefs";
    private static final String FCM_TOKEN_KEY = "FCM_TOKEN_KEY";
    private static final String ADM_TOKEN_KEY = "ADM_TOKEN_KEY";

    private static final String TAG = "MainActivity";
    /**
     * The exit dialog now on screen, or null; the confirm, stay, cancel and dismiss paths and
     * onDestroy all reset it, so a new one can be built.
     */
    private AlertDialog exitConfirmationDialog;
    private ScreenReceiver screenReceiver;
    /**
     * Static and volatile so isForeground can be read from other components and threads; it is
     * true only between onResume and onPause.
     */
    private static volatile boolean foreground = false;
    /**
     * All prompt scheduling goes through this main-looper handler, so the prompt runnable runs on
     * the UI thread and can be cancelled with removeCallbacks.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final long REMOTE_LAUNCH_SETUP_PROMPT_DELAY_MS = 1500L;
    /**
     * One shared runnable instance is needed because removeCallbacks matches by identity; a fresh
     * lambda on each post could not cancel a pending one.
     */
    private final Runnable remoteLaunchSetupPromptRunnable = this::maybeShowRemoteLaunchSetupPrompt;
    /**
     * Set while the setup dialog is up so repeated posts don't open a second one; cleared by the
     * dialog's callback and on each resume.
     */
    private boolean remoteLaunchSetupPromptShowing = false;
    /**
     * True while the notification-permission request started in onCreate is unanswered; the prompt
     * keeps deferring until onRequestPermissionsResult clears it.
     */
    private boolean waitingForNotificationPermission = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setupDeviceFooter();
        // Footer setup runs right after setContentView because it looks up views in that layout;
        // the helper's return value decides whether the remote-launch prompt must wait for a
        // permission answer.
        waitingForNotificationPermission = NotificationPermissionHelper.prepareAndRequestIfNeeded(this);

        // Set initial app state
        TVStatusAPI.setAppState(TVStatusAPI.AppState.MAIN_ACTIVITY, this);

        // Add the MainFragment
        if (savedInstanceState == null) {
            // Only on first creation: after recreation the fragment manager restores the fragment
            // itself, and adding another would stack a duplicate. commitNow attaches it
            // synchronously, so findFragmentById returns it right away.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.nested_fragment_container, new MainFragment())
                    .commitNow();
        }
        // The fragment is looked up at click time rather than captured, so the click reaches the
        // current instance even after it was restored or replaced.
        findViewById(R.id.resync_button).setOnClickListener(view -> {
            Fragment fragment = getSupportFragmentManager()
                    .findFragmentById(R.id.nested_fragment_container);
            if (fragment instanceof MainFragment) {
                ((MainFragment) fragment).requestContentResync();
            }
        });

        // Background work starts once per creation; the SSE watchdog is queued only when the
        // transport config says the SSE service should be kept alive.
        GlooAnalytics.identifyIfPaired(this);
        TvCommandStreamManager.startIfLoggedIn(this);
        DevicePlaybackScheduleClient.refresh(this);
        DeviceScheduleSyncWorker.enqueue(this);
        if (GlooTvTransportConfig.shouldKeepSseServiceAlive()) {
            SseWatchdogWorker.enqueue(this);
        }
        // Registered here and unregistered in onDestroy; the two must stay paired or the receiver
        // outlives the activity.
        screenReceiver = new ScreenReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SHUTDOWN);
        registerReceiver(screenReceiver, filter);
        // An enabled callback tied to this activity's lifecycle takes every back press, so back
        // never finishes the activity directly and only opens the exit dialog.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Log.d(TAG, "MainActivity: handleOnBackPressed called");
                showExitConfirmationDialog();
            }
        });
    }

    /**
     * Fills the sidebar footer from saved club prefs. For example, name " Lobby ", tvId "AB12" and
     * version "2.3" give "Lobby" and "Code AB12  •  v2.3"; with no tvId only "v2.3" shows, a blank
     * name falls back to the app name, and with neither code nor version the meta line is hidden.
     */
    private void setupDeviceFooter() {
        TextView deviceName = findViewById(R.id.device_footer_name);
        TextView deviceMeta = findViewById(R.id.device_footer_meta);
        // Returns early when the layout lacks either footer view, so layouts without a footer
        // still work.
        if (deviceName == null || deviceMeta == null) {
            return;
        }

        SharedPreferences prefs = getSharedPreferences("MyClub", MODE_PRIVATE);
        String savedName = prefs.getString("tvName", "");
        String savedTvId = prefs.getString("tvId", "");
        String appVersion = MainFragmentUtils.getAppVersion(this);
        String trimmedName = savedName == null ? "" : savedName.trim();
        String trimmedTvId = savedTvId == null ? "" : savedTvId.trim();
        String trimmedVersion = appVersion == null ? "" : appVersion.trim();

        deviceName.setText(trimmedName.isEmpty() ? getString(R.string.app_name) : trimmedName);

        StringBuilder metaBuilder = new StringBuilder();
        if (!trimmedTvId.isEmpty()) {
            metaBuilder.append("Code ").append(trimmedTvId);
        }
        if (!trimmedVersion.isEmpty()) {
            // The separator is added only when a code precedes the version, so a lone version has
            // no leading bullet.
            if (metaBuilder.length() > 0) {
                metaBuilder.append("  \u2022  ");
            }
            metaBuilder.append("v").append(trimmedVersion);
        }
        deviceMeta.setText(metaBuilder.toString());
        deviceMeta.setVisibility(metaBuilder.length() == 0 ? android.view.View.GONE : android.view.View.VISIBLE);
        // The footer is filled but starts hidden; it is shown only through
        // setSidebarDeviceFooterVisible.
        setSidebarDeviceFooterVisible(false);
    }

    /**
     * Package-private so other classes in this package can toggle the footer; a layout without the
     * footer view is ignored.
     */
    void setSidebarDeviceFooterVisible(boolean visible) {
        View deviceFooter = findViewById(R.id.device_footer);
        if (deviceFooter != null) {
            deviceFooter.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down events are redirected; key-up events and other keys fall through to the
        // default dispatch at the end.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            View resyncButton = findViewById(R.id.resync_button);
            View focused = getCurrentFocus();
            MainFragment mainFragment = getMainFragment();

            // Up from the first browse row header jumps to the resync button above the fragment
            // instead of relying on default focus search.
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP
                    && mainFragment != null
                    && mainFragment.isFirstBrowseRowHeader(focused)) {
                resyncButton.requestFocus();
                return true;
            }

            // Down from the resync button goes back to the browse rows; if the fragment reports it
            // could not focus a row, the event goes to default handling instead of being consumed.
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN
                    && focused == resyncButton
                    && mainFragment != null
                    && mainFragment.focusFirstBrowseRow()) {
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Returns the hosted fragment only when it is a MainFragment, else null, so callers must
     * null-check.
     */
    private MainFragment getMainFragment() {
        Fragment fragment = getSupportFragmentManager()
                .findFragmentById(R.id.nested_fragment_container);
        return (fragment instanceof MainFragment) ? (MainFragment) fragment : null;
    }

    /**
     * Shows a confirmation dialog when the user attempts to exit from MainActivity
     */
    private void showExitConfirmationDialog() {
        // Nothing to show while the activity is going away
        if (isFinishing() || isDestroyed()) {
            return;
        }

        // Prevent multiple dialogs from showing
        if (exitConfirmationDialog != null && exitConfirmationDialog.isShowing()) {
            return;
        }

        // Track dialog shown analytics
        GlooAnalytics.track("ExitConfirmationDialogShown", new java.util.HashMap<String, Object>() {{
            put("screen", "MainActivity");
        }});

        // Create the confirmation dialog
        exitConfirmationDialog = new AlertDialog.Builder(this)
                .setTitle("Exit GlooTV")
                .setMessage("Are you sure you want to exit GlooTV?")
                .setPositiveButton("Yes, Exit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Track user confirming exit
                        GlooAnalytics.track("UserConfirmedExit", new java.util.HashMap<String, Object>() {{
                            put("screen", "MainActivity");
                        }});

                        // Set app state to exiting before finishing
                        TVStatusAPI.setAppState(TVStatusAPI.AppState.EXITING, MainActivity.this);
                        
                        // Dismiss dialog and exit the app
                        dialog.dismiss();
                        exitConfirmationDialog = null;
                        finishAffinity(); // This will close the entire app
                    }
                })
                .setNegativeButton("No, Stay", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Track user cancelling exit
                        GlooAnalytics.track("UserCancelledExit", new java.util.HashMap<String, Object>() {{
                            put("screen", "MainActivity");
                            put("action", "ClickedStay");
                        }});
                        
                        // Just dismiss the dialog, staying in the app
                        dialog.dismiss();
                        exitConfirmationDialog = null;
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Track dialog dismissed without explicit action
                        GlooAnalytics.track("UserCancelledExit", new java.util.HashMap<String, Object>() {{
                            put("screen", "MainActivity");
                            put("action", "DismissedDialog");
                        }});
                        exitConfirmationDialog = null;
                    }
                })
                .create();

        // Set dismiss listener to clean up reference
        exitConfirmationDialog.setOnDismissListener(dialog -> exitConfirmationDialog = null);
        
        // Show the dialog
        exitConfirmationDialog.show();
    }

    /**
     * Fetch the FCM registration token
     */
    private void retrieveFCMToken() {
        // The catch covers synchronous failures such as Firebase not being set up on the device;
        // asynchronous failures arrive as an unsuccessful task in the listener.
        try {
            FirebaseMessaging.getInstance().getToken()
                    .addOnCompleteListener(new OnCompleteListener<String>() {
                        @Override
                        public void onComplete(Task<String> task) {
                            if (!task.isSuccessful()) {
                                Log.w(TAG, "Fetching FCM registration token failed", task.getException());
                                GlooAnalytics.track("FCMTokenRetrievalFailed", new java.util.HashMap<String, Object>() {{
                                    put("error", task.getException() != null ? task.getException().getMessage() : "unknown");
                                }});
                                return;
                            }

                            // Get new FCM registration token
                            String token = task.getResult();

                            // Store token for later use
                            storeFCMToken(token);

                            // Do NOT send FCM token directly to server here.
                            // TVStatusAPI includes the stored token on its next send.
                            Log.d(TAG, "FCM token stored \u2014 TVStatusAPI task will include it on next send");

                            // Track successful token retrieval
                            GlooAnalytics.track("FCMTokenRetrieved", new java.util.HashMap<String, Object>() {{
                                // Only the first 12 characters go to analytics: a 40-character
                                // token sends 12, while a token of 12 or fewer characters is sent
                                // whole.
                                put("tokenPrefix", token.length() > 12 ? token.substring(0, 12) : token);
                            }});
                        }
                    });
        } catch (Exception e) {
            Log.w(TAG, "FCM unavailable on this device", e);
        }
    }
    
    /**
     * Store the FCM token in SharedPreferences
     * @param token The FCM token
     */
    private void storeFCMToken(String token) {
        // apply writes to disk asynchronously, but a read right after already sees the value in
        // the in-memory preferences.
        SharedPreferences sharedPreferences = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(FCM_TOKEN_KEY, token);
        editor.apply();
    }
    
    /**
     * Read and log the ADM server configuration from assets
     */
    private void readADMServerConfiguration() {
        // A missing asset, bad JSON, or an absent client_id or client_secret (getString throws for
        // a missing key) is logged and swallowed, so a bad config never stops the activity.
        try {
            // Read the JSON file from assets
            String jsonContent = getAssetContent("adm_server_configuration.json");
            
            // Parse the JSON; both client_id and client_secret must be present
            JSONObject jsonObject = new JSONObject(jsonContent);
            String clientId = jsonObject.getString("client_id");
            // Read only so that a missing client_secret throws; the value itself is neither kept
            // nor logged.
            jsonObject.getString("client_secret");
            
            Log.d(TAG, "ADM server configuration loaded, client ID: " + clientId);
            
        } catch (Exception e) {
            Log.e(TAG, "Failed to load ADM server configuration: " + e.getMessage());
        }
    }
    
    /**
     * Register ADM service using A3L
     */
    private void registerA3LToken() {
        Log.e(TAG, "Registering A3L token...");
        try {
            // Failures are only logged; the token is stored and reported only on success. The
            // catch covers exceptions thrown before a task exists.
            A3LMessaging.getToken().addOnCompleteListener(new OnCompleteListener<String>() {
                @Override
                public void onComplete(Task<String> task) {
                    if (!task.isSuccessful()) {
                        Exception e = task.getException();
                        Log.e(TAG, "Fetching ADM registration token from A3L failed", e);
                        
                        // Log additional error details
                        if (e != null) {
                            Log.e(TAG, "Error message: " + e.getMessage());
                            Log.e(TAG, "Error cause: " + (e.getCause() != null ? e.getCause().toString() : "Unknown"));
                            
                        }
                    } else {
                        // Get new ADM registration token
                        String token = task.getResult();
                        Log.d(TAG, "ADM Token from A3L obtained");

                        // Store ADM token for later use
                        MyADMMessagingReceiver.storeADMToken(MainActivity.this, token);
                        // Send ADM token to server
                        sendADMTokenToServer(token);
                    }
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "A3L initialization failed", e);
        }
    }
    
    /**
     * Store the ADM token in SharedPreferences
     * @param token The ADM token
     */
    private void storeADMToken(String token) {
        SharedPreferences sharedPreferences = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(ADM_TOKEN_KEY, token);
        editor.apply();
        Log.e(TAG, "Stored ADM Token");
    }
    
    /**
     * Trigger a status send to report ADM token registration to the server
     * @param token The ADM token
     */
    private void sendADMTokenToServer(String token) {
        Log.d(TAG, "Triggering status send to report ADM token to server");
        try {
            // Create a simple payload to include in the status send
            JSONObject payload = new JSONObject();
            payload.put("event", "ADM_TOKEN_REGISTERED");

            // Send status through TVStatusAPI
            TVStatusAPI.sendStatus(this, payload);

        } catch (JSONException e) {
            Log.e(TAG, "Failed to trigger status send for ADM token", e);
        }
        
        // Track ADM token send
        GlooAnalytics.track("ADMTokenSentToServer", new java.util.HashMap<String, Object>() {{
            put("tokenPrefix", token.length() > 12 ? token.substring(0, 12) : token);
        }});
    }
    
    /**
     * Get the content of a file from assets
     * @param fileName The name of the file to read
     * @return The content of the file as a string
     */
    private String getAssetContent(String fileName) throws IOException {
        // Lines are joined without separators; this suits JSON, where line breaks don't matter,
        // but would run lines of other text together.
        StringBuilder content = new StringBuilder();
        InputStream inputStream = getAssets().open(fileName);
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        String line;
        while ((line = reader.readLine()) != null) {
            content.append(line);
        }
        reader.close();
        return content.toString();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d(TAG, "MainActivity: onStart called");
    }

    /**
     * The payload holds only the appEvent key; a JSONException while building it is logged and the
     * send is dropped.
     */
    private void sendAppStatus(String appEvent) {
        // Build minimal payload for TVStatusAPI service
        JSONObject payload = new JSONObject();
        try {
            payload.put("appEvent", appEvent);
            TVStatusAPI.sendStatus(this, payload);
        } catch (JSONException e) {
            Log.e(TAG, "Error creating app status payload", e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set first in onResume so isForeground is already true for the work triggered below.
        foreground = true;
        Log.d(TAG, "MainActivity: onResume called");
        // Cleared on each resume so a flag left set by a dialog closed while paused cannot block
        // the prompt for good.
        remoteLaunchSetupPromptShowing = false;

        // Ensure app state is set to MAIN_ACTIVITY
        TVStatusAPI.setAppState(TVStatusAPI.AppState.MAIN_ACTIVITY, this);

        // Track activity resumed
        GlooAnalytics.track("MainActivityResumed", new java.util.HashMap<String, Object>() {{
            put("screen", "MainActivity");
        }});
        
        // Check if we've gotten remote playlist data
        checkForPendingPlaylistLaunch();
        // Removing first keeps at most one prompt post pending however often onResume runs; the
        // 1.5 s delay lets the screen settle first.
        mainHandler.removeCallbacks(remoteLaunchSetupPromptRunnable);
        mainHandler.postDelayed(remoteLaunchSetupPromptRunnable, REMOTE_LAUNCH_SETUP_PROMPT_DELAY_MS);
    }

    @Override
    protected void onPause() {
        // Cleared before super.onPause so isForeground is already false for the rest of the pause.
        foreground = false;
        super.onPause();
        Log.d(TAG, "MainActivity: onPause called");
        // Cancels the pending prompt so it cannot appear while the activity is not visible.
        mainHandler.removeCallbacks(remoteLaunchSetupPromptRunnable);

        // Track activity paused
        GlooAnalytics.track("MainActivityPaused", new java.util.HashMap<String, Object>() {{
            put("screen", "MainActivity");
        }});
    }

    static boolean isForeground() {
        return foreground;
    }

    /**
     * Checks run in order: already showing or going away stops outright; waiting on the
     * notification answer or lacking window focus re-posts the check every 1 s; a helper saying no
     * prompt is needed stops without rescheduling.
     */
    private void maybeShowRemoteLaunchSetupPrompt() {
        if (remoteLaunchSetupPromptShowing || isFinishing() || isDestroyed()) {
            return;
        }
        if (waitingForNotificationPermission || !hasWindowFocus()) {
            mainHandler.postDelayed(remoteLaunchSetupPromptRunnable, 1000L);
            return;
        }
        if (!RemoteLaunchPermissionHelper.shouldPromptForMissingPermission(this, false)) {
            return;
        }
        // The flag is set before the dialog opens so a later post sees it; the completion callback
        // clears it so a later check can prompt again.
        remoteLaunchSetupPromptShowing = true;
        RemoteLaunchPermissionHelper.showSetupDialogIfNeeded(
                this,
                false,
                () -> remoteLaunchSetupPromptShowing = false);
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the notification request is handled here; it ends the wait and re-posts the prompt
        // check after 500 ms so the system permission window has time to close.
        if (NotificationPermissionHelper.isRequestCode(requestCode)) {
            waitingForNotificationPermission = false;
            NotificationPermissionHelper.recordResult(this, grantResults);
            mainHandler.removeCallbacks(remoteLaunchSetupPromptRunnable);
            mainHandler.postDelayed(remoteLaunchSetupPromptRunnable, 500L);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d(TAG, "MainActivity: onStop called");
        mainHandler.removeCallbacks(remoteLaunchSetupPromptRunnable);

        // Set app state to EXITING when MainActivity is finishing
        if (isFinishing()) {
            TVStatusAPI.setAppState(TVStatusAPI.AppState.EXITING, this);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog's window is not left attached to a
        // destroyed activity.
        dismissExitConfirmationDialog();
        super.onDestroy();
        Log.d(TAG, "MainActivity: onDestroy called");
        // The null check and reset keep the receiver from being unregistered twice, which would
        // throw IllegalArgumentException.
        if (screenReceiver != null) {
            unregisterReceiver(screenReceiver);
            screenReceiver = null;
        }
    }

    private void dismissExitConfirmationDialog() {
        if (exitConfirmationDialog != null && exitConfirmationDialog.isShowing()) {
            exitConfirmationDialog.dismiss();
        }
        exitConfirmationDialog = null;
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        Log.d(TAG, "MainActivity: onUserLeaveHint called");
    }
    
    /**
     * Check if we have a pending playlist launch
     */
    private void checkForPendingPlaylistLaunch() {
        // A request holds a playlist id, a version and an optional club id; null means nothing is
        // queued.
        PendingPlaylist.Request pendingRequest = PendingPlaylist.consume(this);
        if (pendingRequest != null) {
            String playlistId = pendingRequest.playlistId;
            String version = pendingRequest.version;
            
            // Track pending playlist detected
            GlooAnalytics.track("PendingPlaylistDetected", new java.util.HashMap<String, Object>() {{
                put("playlistId", playlistId);
                put("version", version);
            }});
            
            Log.d(TAG, "Found pending playlist: " + playlistId + ", version: " + version);
            // Detection is reported before the arbiter decides, so the server learns of the
            // request even when it is not launched.
            sendRemotePlaylistStatus(
                    "REMOTE_PLAYLIST_LAUNCH_DETECTED",
                    playlistId,
                    version,
                    null);
            
            // Launch the playlist
            if (PlaylistLaunchArbiter.requestPlay(
                    this,
                    playlistId,
                    version,
                    "pending_launch") == PlaylistLaunchArbiter.Decision.LAUNCH) {
                launchPlaylist(playlistId, version, pendingRequest.clubId);
            }
        }
    }

    /**
     * Builds a status payload that leaves out optional fields when they are null or empty; for
     * example the player-start call passes only the event.
     */
    private void sendRemotePlaylistStatus(
            @NonNull String event,
            @Nullable String playlistId,
            @Nullable String version,
            @Nullable String launchError) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("event", event);
            if (playlistId != null && !playlistId.isEmpty()) {
                payload.put("playlistId", playlistId);
            }
            if (version != null && !version.isEmpty()) {
                payload.put("version", version);
            }
            if (launchError != null && !launchError.isEmpty()) {
                payload.put("launchError", launchError);
            }
            TVStatusAPI.sendStatus(getApplicationContext(), payload);
        } catch (JSONException e) {
            Log.e(TAG, "Error sending remote playlist status", e);
        }
    }
    
    /**
     * Launch the specified playlist
     */
    private void launchPlaylist(String playlistId, String version, @Nullable String clubId) {
        // Resolves the club id and builds the fetch URL, then either starts the background fetch
        // or, if no URL can be built, falls back to cached playlist data.
        Log.d(TAG, "Launching playlist: " + playlistId + ", version: " + version);
        
        // Track playlist launch initiated
        GlooAnalytics.track("PlaylistLaunchInitiated", new java.util.HashMap<String, Object>() {{
            put("playlistId", playlistId);
            put("version", version);
            put("source", "pendingPlaylist");
        }});
        
        // Get necessary data for launch
        SharedPreferences prefs = getSharedPreferences("MyClub", MODE_PRIVATE);
        // Prefer the clubId from the request, fall back to the stored one
        String dynamicClubId = (clubId == null) ? "" : clubId;
        // An empty club id in the request counts as missing, so the stored club id is used in that
        // case too.
        if (dynamicClubId.isEmpty()) {
            dynamicClubId = prefs.getString("clubId", "");
        }

        String mediaAppUrl = "https://media.example/e/";
        String tvId = prefs.getString("tvId", "");
        
        // Fetch playlist data from server
        String fetchUrl =
                PlaylistApi.buildRemoteLaunchFetchUrl(mediaAppUrl, playlistId, tvId, dynamicClubId);
        // A null URL means neither tvId nor clubId was usable. The failure status goes out before
        // the cache check, so it is reported even when cached data then plays.
        if (fetchUrl == null) {
            Log.e(TAG, "Cannot launch playlist: no tvId or clubId available for fetch");
            sendRemotePlaylistStatus(
                    "REMOTE_PLAYLIST_FETCH_FAILED",
                    playlistId,
                    version,
                    "tvId and clubId missing");
            
            // Check if we have a cached version of the playlist
            CacheManager cacheManager = new CacheManager(this, tvId);
            String cachedData = cacheManager.getCachedPlaylistDetailData(playlistId);
            
            if (cachedData != null) {
                Log.d(TAG, "No fetch URL available, but found cached playlist. Using cached data.");
                startUnifiedPlayerWithPlaylist(cachedData);
            } else {
                Log.e(TAG, "No cached playlist found and no fetch URL available. Cannot launch playlist.");
                Toast.makeText(this, "Unable to launch playlist", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        
        Log.d(TAG, "Fetching playlist for remote launch: " + fetchUrl);
        sendRemotePlaylistStatus(
                "REMOTE_PLAYLIST_FETCH_STARTED",
                playlistId,
                version,
                null);
        // The task runs the fetch off the UI thread and calls back into this activity only if the
        // activity still exists and is not finishing.
        new FetchPlaylistForLaunchTask(this, playlistId, version, tvId).execute(fetchUrl);
    }
    
    /**
     * Hand the playlist data to the launch coordinator
     */
    private void startUnifiedPlayerWithPlaylist(String playlistData) {
        // Track starting unified player
        GlooAnalytics.track("StartingUnifiedPlayer", new java.util.HashMap<String, Object>() {{
            put("withPlaylistData", true);
        }});
        // The start status carries no playlist id or version, only the event.
        sendRemotePlaylistStatus("REMOTE_PLAYER_ACTIVITY_STARTED", null, null, null);
        PlaylistLaunchCoordinator.launchPlaylist(this, playlistData);
    }
    
    /**
     * AsyncTask to fetch playlist data for remote launch
     */
    private static class FetchPlaylistForLaunchTask extends AsyncTask<String, Void, String> {
        /**
         * A weak reference so a running fetch does not keep a finished activity in memory; both
         * callbacks give up when it has been cleared.
         */
        private final WeakReference<MainActivity> activityRef;
        private final String playlistId;
        private final String version;
        private final String tvId;
        /**
         * Set in doInBackground only when the network fetch fails; in onPostExecute a non-null
         * value marks a result that came from the cache.
         */
        private String fetchFailureReason;
        
        FetchPlaylistForLaunchTask(MainActivity activity, String playlistId, String version, String tvId) {
            this.activityRef = new WeakReference<>(activity);
            this.playlistId = playlistId;
            this.version = version;
            this.tvId = tvId;
        }
        
        @Override
        protected String doInBackground(String... urls) {
            MainActivity activity = activityRef.get();
            // If the activity is already gone nothing is fetched and null is returned, and
            // onPostExecute then stops early as well.
            if (activity == null) return null;
            
            PlaylistFetchClient.FetchResult fetchResult = PlaylistFetchClient.fetch(urls[0]);
            if (fetchResult.success && fetchResult.body != null) {
                return fetchResult.body;
            }

            fetchFailureReason = fetchResult.failureReason;
            Log.e(TAG, "Playlist fetch failed for launch: " + fetchResult.failureReason
                    + " (status=" + fetchResult.statusCode + ")");
            // Analytics is posted to the UI thread rather than called from this background thread.
            activity.runOnUiThread(() -> {
                GlooAnalytics.track("PlaylistFetchError", new java.util.HashMap<String, Object>() {{
                    put("playlistId", playlistId);
                    put("error", fetchFailureReason);
                    put("statusCode", fetchResult.statusCode);
                }});
            });

            // Fall back to the cached playlist
            CacheManager cacheManager = new CacheManager(activity, tvId);
            // Returns cached data or null; null makes onPostExecute report failure with the
            // recorded reason.
            return cacheManager.getCachedPlaylistDetailData(playlistId);
        }
        
        @Override
        protected void onPostExecute(String result) {
            MainActivity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) return;
            
            if (result != null) {
                // Track successful playlist data retrieval
                final boolean fromCacheFallback = fetchFailureReason != null;
                GlooAnalytics.track("PlaylistDataRetrieved", new java.util.HashMap<String, Object>() {{
                    put("playlistId", playlistId);
                    put("dataLength", result.length());
                    put("fromCacheFallback", fromCacheFallback);
                }});
                
                // Cache the playlist data
                CacheManager cacheManager = new CacheManager(activity, tvId);
                // The result is written back to the cache even when it came from the cache, then
                // played.
                cacheManager.cachePlaylistDetails(playlistId, result);
                
                // Start playback with the fetched data
                activity.startUnifiedPlayerWithPlaylist(result);
            } else {
                Log.e(TAG, "Failed to retrieve playlist data for ID: " + playlistId);
                // The recorded fetch reason is sent when there is one; otherwise a fixed message
                // stands in for it.
                activity.sendRemotePlaylistStatus(
                        "REMOTE_PLAYLIST_FETCH_FAILED",
                        playlistId,
                        version,
                        fetchFailureReason != null ? fetchFailureReason : "playlist fetch returned null");
                Toast.makeText(activity, "Failed to load playlist", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
