/*
 * Shows a splash video with animated network pulses, then after a delay opens either the main
 * screen or the login screen. Each non-null launch intent is handled the same way, including ones
 * that reach the already running activity through onNewIntent. The intent is logged to analytics,
 * may store a pending playlist for later playback, and restarts the navigation timer. Remote
 * launches use a 2000 ms delay instead of 5000 ms and report their progress through TVStatusAPI.
 * Video setup and the pending-update check run only on the first launch, and the lifecycle
 * callbacks pause, resume and cancel the animations and drop any queued navigation on destroy.
 */
package com.daldeto.GlooTV1;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashScreenActivity extends AppCompatActivity {

    private static final String TAG = "SplashScreenActivity";
    private static final long SPLASH_SCREEN_DURATION = 5000;
    private static final long REMOTE_LAUNCH_SPLASH_DURATION = 2000;
    private static final String PREFS_NAME = "GlooAppPrefs";

    private VideoView videoView;
    private ImageView imageViewFallback;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity,
     * which is the main thread, so the queued navigation runs on the UI thread.
     */
    private final Handler handler = new Handler();
    /**
     * Holds the single queued navigation so that a later intent or onDestroy can remove it before
     * it fires.
     */
    private Runnable navigationRunnable;
    private AnimatorSet networkPulseAnimator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        videoView = findViewById(R.id.videoViewSplash);
        imageViewFallback = findViewById(R.id.imageViewFallback);
        setupNetworkPulse();
        // True marks the first launch, so the video and PlayUpdateCoordinator.completePending run
        // once; onNewIntent passes false.
        handleLaunchIntent(getIntent(), true);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Needed because the queued runnable reads getIntent() when it fires, so the newest
        // intent's remoteLaunch extra decides whether navigation is reported.
        setIntent(intent);
        handleLaunchIntent(intent, false);
    }

    private void handleLaunchIntent(Intent intent, boolean isInitialLaunch) {
        if (intent == null) {
            return;
        }

        boolean remoteLaunch = intent.getBooleanExtra("remoteLaunch", false);
        if (remoteLaunch) {
            sendRemoteSplashStatus("REMOTE_LAUNCH_SPLASH_STARTED", intent, null);
        }

        GlooAnalytics.track("SplashScreenStarted", new HashMap<String, Object>() {{
            put("source", intent.getAction() != null ? intent.getAction() : "direct");
            put("remoteLaunch", remoteLaunch);
        }});

        if (isInitialLaunch) {
            PlayUpdateCoordinator.completePending(this);
            setupSplashVideo();
        }

        storePendingPlaylistFromIntent(intent);

        // Example: a normal launch queues navigation at 5000 ms; if a remote-launch intent arrives
        // 3 s later, the old timer is removed and navigation happens 2000 ms after that, 5 s after
        // start in total.
        scheduleNavigation(remoteLaunch ? REMOTE_LAUNCH_SPLASH_DURATION : SPLASH_SCREEN_DURATION);
    }

    private void setupSplashVideo() {
        // An android.resource URI lets VideoView load the video bundled in the app's raw
        // resources.
        Uri finalVideoUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.splashmov);
        
        videoView.setVideoURI(finalVideoUri);

        // Returning true marks the error as handled, so VideoView shows no error dialog of its
        // own; the static fallback image replaces the video instead.
        videoView.setOnErrorListener((mp, what, extra) -> {
            videoView.setVisibility(android.view.View.GONE);
            imageViewFallback.setVisibility(android.view.View.VISIBLE);
            GlooAnalytics.track("SplashVideoError", new HashMap<String, Object>() {{
                put("errorWhat", what);
                put("errorExtra", extra);
            }});
            return true;
        });

        // Playback starts only once the player is prepared, and the logged duration is in
        // milliseconds.
        videoView.setOnPreparedListener(mp -> {
            videoView.start();
            GlooAnalytics.track("SplashVideoStarted", new HashMap<String, Object>() {{
                put("duration", mp.getDuration());
            }});
        });
    }

    private void setupNetworkPulse() {
        View pulseOne = findViewById(R.id.networkPulseOne);
        View pulseTwo = findViewById(R.id.networkPulseTwo);
        AnimatorSet waveOne = createPulseWave(pulseOne, 0);
        // The 800 ms offset is half of the 1600 ms wave cycle, so the two rings expand
        // alternately.
        AnimatorSet waveTwo = createPulseWave(pulseTwo, 800);
        AnimatorSet roamingGlow = createRoamingGlow(findViewById(R.id.networkRoamingGlow));

        networkPulseAnimator = new AnimatorSet();
        // One parent set lets onPause, onResume and onDestroy control all three animations through
        // a single field.
        networkPulseAnimator.playTogether(waveOne, waveTwo, roamingGlow);
        networkPulseAnimator.start();
    }

    private AnimatorSet createPulseWave(View wave, long delay) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(wave, View.SCALE_X, 0.78f, 1.75f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(wave, View.SCALE_Y, 0.78f, 1.75f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(wave, View.ALPHA, 0.34f, 0f);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(scaleX, scaleY, alpha);
        set.setDuration(1600);
        set.setStartDelay(delay);
        set.setInterpolator(new DecelerateInterpolator());

        // Repeat is set on each child because AnimatorSet itself has no repeat count; the set's
        // start delay applies only before the first cycle, so the offset between waves persists.
        for (ObjectAnimator animator : new ObjectAnimator[]{scaleX, scaleY, alpha}) {
            animator.setRepeatCount(ObjectAnimator.INFINITE);
            animator.setRepeatMode(ObjectAnimator.RESTART);
        }

        return set;
    }

    private AnimatorSet createRoamingGlow(View glow) {
        // Path offsets are in dp and scaled to pixels; on a density-2 screen, -310 dp becomes -620
        // px.
        float density = getResources().getDisplayMetrics().density;

        // Both paths end where they start, at (-310, 125) dp, so each 6500 ms restart has no
        // visible jump.
        PropertyValuesHolder xPath = PropertyValuesHolder.ofFloat(
                View.TRANSLATION_X,
                -310f * density, -90f * density, 260f * density, 120f * density, -310f * density
        );
        PropertyValuesHolder yPath = PropertyValuesHolder.ofFloat(
                View.TRANSLATION_Y,
                125f * density, -150f * density, -70f * density, 155f * density, 125f * density
        );

        ObjectAnimator movement = ObjectAnimator.ofPropertyValuesHolder(glow, xPath, yPath);
        movement.setDuration(6500);
        movement.setRepeatCount(ObjectAnimator.INFINITE);
        movement.setRepeatMode(ObjectAnimator.RESTART);
        movement.setInterpolator(new AccelerateDecelerateInterpolator());

        // Alpha rises from 0.16 to 0.34 and back within 2200 ms, a seamless loop that cycles
        // independently of the 6500 ms movement.
        ObjectAnimator pulse = ObjectAnimator.ofFloat(glow, View.ALPHA, 0.16f, 0.34f, 0.16f);
        pulse.setDuration(2200);
        pulse.setRepeatCount(ObjectAnimator.INFINITE);
        pulse.setRepeatMode(ObjectAnimator.RESTART);
        pulse.setInterpolator(new AccelerateDecelerateInterpolator());

        AnimatorSet set = new AnimatorSet();
        set.playTogether(movement, pulse);
        return set;
    }

    private void storePendingPlaylistFromIntent(Intent intent) {
        // Both the playlistId and autoStart extras must be present; otherwise nothing is logged or
        // stored.
        if (intent == null || !intent.hasExtra("playlistId") || !intent.hasExtra("autoStart")) {
            return;
        }

        final String playlistId = intent.getStringExtra("playlistId");
        final String version = intent.getStringExtra("version");
        final String clubId = intent.getStringExtra("clubId");
        final boolean autoStart = intent.getBooleanExtra("autoStart", false);

        GlooAnalytics.track("SplashScreenPlaylistIntentReceived", new HashMap<String, Object>() {{
            put("playlistId", playlistId);
            put("version", version);
            put("autoStart", autoStart);
        }});

        // Only autoStart=true stores the playlist, which later makes navigateFromSplash route to
        // MainActivity.
        if (autoStart) {
            PendingPlaylist.store(this, playlistId, version, clubId);
            Log.d(TAG, "Stored pending playlist launch: " + playlistId);
            sendRemoteSplashStatus("REMOTE_LAUNCH_PENDING_PLAYLIST_STORED", intent, playlistId);

            GlooAnalytics.track("SplashScreenPlaylistPendingStored", new HashMap<String, Object>() {{
                put("playlistId", playlistId);
                put("version", version);
            }});
        }
    }

    private void scheduleNavigation(long delayMillis) {
        // Removing the earlier runnable means repeated intents restart the timer rather than
        // queueing several navigations.
        if (navigationRunnable != null) {
            handler.removeCallbacks(navigationRunnable);
        }

        navigationRunnable = () -> navigateFromSplash(getIntent());
        handler.postDelayed(navigationRunnable, delayMillis);
    }

    private void navigateFromSplash(Intent sourceIntent) {
        SharedPreferences prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        Intent nextIntent;
        String destination;
        
        // A pending playlist takes priority over login state: MainActivity is opened without
        // consulting SessionManager.
        boolean hasPendingPlaylist = PendingPlaylist.isPresent(this);
        
        if (hasPendingPlaylist) {
            destination = "MainActivity";
            nextIntent = new Intent(this, MainActivity.class);
            
            GlooAnalytics.track("SplashScreenNavigateWithPendingPlaylist", new HashMap<String, Object>() {{
                put("destination", destination);
                // Logs the id found in the GlooAppPrefs preferences under pendingPlaylistId, or
                // "unknown" when that key is absent.
                put("playlistId", prefs.getString("pendingPlaylistId", "unknown"));
            }});
        } else {
            SessionManager sessionManager = new SessionManager(this);
            if (sessionManager.isLoggedIn()) {
                destination = "MainActivity";
                nextIntent = new Intent(this, MainActivity.class);
            } else {
                destination = "LoginActivity";
                nextIntent = new Intent(this, LoginActivity.class);
            }
            
            GlooAnalytics.track("SplashScreenNavigate", new HashMap<String, Object>() {{
                put("destination", destination);
            }});
        }

        if (sourceIntent != null && sourceIntent.getBooleanExtra("remoteLaunch", false)) {
            sendRemoteSplashStatus("REMOTE_LAUNCH_SPLASH_NAVIGATE", sourceIntent, destination);
        }

        startActivity(nextIntent);
        // Finishing removes the splash from the back stack, so Back from the next screen does not
        // return here.
        finish();
    }

    private void sendRemoteSplashStatus(String event, Intent sourceIntent, String destination) {
        JSONObject details = new JSONObject();
        try {
            details.put("event", event);
            if (sourceIntent != null) {
                String commandId = sourceIntent.getStringExtra("remoteCommandId");
                // An empty command id is left out, while source and type are added whenever they
                // are non-null, even if empty.
                if (commandId != null && !commandId.isEmpty()) {
                    details.put("commandId", commandId);
                }

                String commandSource = sourceIntent.getStringExtra("remoteCommandSource");
                if (commandSource != null) {
                    details.put("commandSource", commandSource);
                }

                String commandType = sourceIntent.getStringExtra("remoteCommandType");
                if (commandType != null) {
                    details.put("commandType", commandType);
                }
            }
            if (destination != null) {
                details.put("launchDestination", destination);
            }
            // Status is sent only if every put succeeded; a JSONException is logged and nothing is
            // sent.
            TVStatusAPI.sendStatus(getApplicationContext(), details);
        } catch (JSONException e) {
            Log.e(TAG, "Error sending splash remote status", e);
        }
    }

    @Override
    protected void onPause() {
        // Animations pause while the activity is not in the foreground; onResume resumes them only
        // if they were paused.
        if (networkPulseAnimator != null) {
            networkPulseAnimator.pause();
        }
        super.onPause();
        GlooAnalytics.track("SplashScreenPaused", new HashMap<>());
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (networkPulseAnimator != null && networkPulseAnimator.isPaused()) {
            networkPulseAnimator.resume();
        }
    }

    @Override
    protected void onDestroy() {
        // Dropping the queued navigation keeps a destroyed splash from starting the next screen
        // and finishing itself later.
        if (navigationRunnable != null) {
            handler.removeCallbacks(navigationRunnable);
        }
        if (networkPulseAnimator != null) {
            networkPulseAnimator.cancel();
            networkPulseAnimator = null;
        }
        super.onDestroy();
        GlooAnalytics.track("SplashScreenDestroyed", new HashMap<>());
    }
}
