/*
 * Plays video assets for a UnifiedPlayerActivity. playVideoFragment records the PlaybackRequest
 * and skips it when the device lacks validated internet and the remote source is not fully cached;
 * otherwise it reuses the current VideoFragment's surface or swaps in a new fragment. A
 * connectivity receiver, registered in the constructor and removed by release, checks the recorded
 * request again on each network change and advances the playlist if it can no longer play.
 * Fragment callbacks come back through notifyVideoEnded and notifyVideoError, which forward to the
 * registered listeners or fall back to the activity. After release the context is null, so the
 * play, advance and error paths return early.
 */
package com.daldeto.GlooTV1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import java.util.concurrent.CountDownLatch;

public class VideoHandler {
    private static final String TAG = "VideoHandler";

    private VideoFragment videoFragment;

    private Context context;
    private CountDownLatch latch;
    /**
     * Last request given to playVideoFragment; the receiver reads it, and it is cleared when the
     * request is skipped offline or on release.
     */
    private PlaybackRequest currentRequest;
    private final BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context receiverContext, Intent intent) {
            Context receiverActivity = context;
            PlaybackRequest request = currentRequest;
            // The request stays set after its video has left the screen; only a shown video is skipped.
            if (receiverActivity == null || request == null || videoFragment == null || !videoFragment.isAdded()
                    || NetworkMonitor.hasValidatedInternet(receiverActivity)) {
                return;
            }
            // Same rule as before playback: local paths and fully cached sources keep playing. The
            // request is cleared first so further broadcasts during the same outage do not advance
            // a second time.
            if (shouldSkipRemoteVideoWhileOffline(request)) {
                currentRequest = null;
                Log.w(TAG, "Device went offline during uncached remote video; advancing immediately");
                advanceOfflineVideo();
            }
        }
    };
    private boolean networkReceiverRegistered;

    private String tvId;
    private VideoCompletionListener completionListener;
    private VideoErrorListener errorListener;
    /**
     * Reentrancy guard for notifyVideoEnded.
     */
    private boolean videoEndedNotified = false;
    private CacheManager cacheManager;


    private VideoHandler(Context context, String tvId) {
        this.context = context;
        this.tvId = tvId;
        this.cacheManager = new CacheManager(context, tvId); // ✅ Initialize CacheManager
        registerNetworkReceiver();

        Log.d(TAG, "VideoHandler initialized with tvId: " + tvId);
    }

    /**
     * Each call builds a new handler with its own registered receiver, so every instance needs its
     * own release call.
     */
    public static VideoHandler getInstance(Context context, String tvId) {
        return new VideoHandler(context, tvId);
    }

    public void playVideoFragment(PlaybackRequest request) {
        // The context must be the activity itself, because both the fragment transaction and the
        // offline advance go through it.
        if (!(context instanceof UnifiedPlayerActivity)) {
            Log.w(TAG, "Cannot play video fragment: activity context unavailable");
            return;
        }

        UnifiedPlayerActivity activity = (UnifiedPlayerActivity) context;
        if (!isActivityValid(activity) || activity.isTearingDown()) {
            Log.d(TAG, "Cannot play video fragment: activity finishing, destroyed, or tearing down");
            return;
        }

        // Recorded before the offline check so the receiver can test it again if connectivity
        // drops during playback.
        currentRequest = request;

        if (shouldSkipRemoteVideoWhileOffline(request)) {
            currentRequest = null;
            Log.w(TAG, "Skipping uncached remote video while device is offline: " + request.assetUrl);
            advanceOfflineVideo();
            return;
        }

        // Reusing keeps the existing surface; otherwise the new fragment replaces whatever
        // occupies fragment_container.
        if (videoFragment != null && videoFragment.canReuseView()) {
            videoFragment.play(request);
            Log.d(TAG, "Reusing video surface for source: " + request.playbackUrl);
            return;
        }

        videoFragment = VideoFragment.newInstance(request);

        // Now, show the VideoFragment
        ((UnifiedPlayerActivity) context).getSupportFragmentManager()
                .beginTransaction()
                .setReorderingAllowed(true)
                .replace(R.id.fragment_container, videoFragment) // ✅ Nothing will be in the back stack
                .commitAllowingStateLoss();

        Log.d(TAG, "Playing video fragment for source: " + request.playbackUrl);
    }

    public void setCompletionListener(VideoCompletionListener listener) {
        completionListener = listener;
        Log.d(TAG, "setCompletionListener Video");
    }

    public void pauseVideo() {
        if (videoFragment != null) {
            videoFragment.pauseVideoPlayback();
            Log.d(TAG, "Requested video playback pause");
        }
    }

    /**
     * Example: offline with a path "/data/clip.mp4" gives false; a remote URL with cacheEnabled
     * false gives true; a remote URL that is enabled, readable and fully cached gives false. When
     * online, or with no context, it returns false.
     */
    private boolean shouldSkipRemoteVideoWhileOffline(PlaybackRequest request) {
        if (context == null || NetworkMonitor.hasValidatedInternet(context)) {
            return false;
        }

        // A leading "/" is treated as a local file that needs no network.
        if (request.playbackUrl.startsWith("/")) {
            return false;
        }

        return !request.cacheEnabled
                || !GlooExoPlayerCache.isCacheReadable()
                || !GlooExoPlayerCache.isResourceFullyCached(context, request.cacheKey());
    }

    private void advanceOfflineVideo() {
        if (!(context instanceof UnifiedPlayerActivity)) {
            return;
        }

        UnifiedPlayerActivity activity = (UnifiedPlayerActivity) context;
        if (!isActivityValid(activity) || activity.isTearingDown()) {
            return;
        }

        GlooResilienceTelemetry.recordOfflineAssetSkip("video");
        // runOnUiThread runs playNextAsset at once on the main thread, otherwise it posts it
        // there.
        activity.runOnUiThread(activity::playNextAsset);
    }

    private void registerNetworkReceiver() {
        if (context == null || networkReceiverRegistered) {
            return;
        }
        try {
            // If registration throws, the flag stays false, so unregister later skips the call.
            context.registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            networkReceiverRegistered = true;
        } catch (Exception exception) {
            Log.w(TAG, "Unable to register video network receiver", exception);
        }
    }

    private void unregisterNetworkReceiver() {
        if (context == null || !networkReceiverRegistered) {
            return;
        }
        try {
            context.unregisterReceiver(networkReceiver);
        } catch (Exception exception) {
            Log.w(TAG, "Unable to unregister video network receiver", exception);
        } finally {
            // The flag is cleared even when unregistering throws, so a second release does not try
            // again.
            networkReceiverRegistered = false;
        }
    }

    public void resumeVideo() {
        if (videoFragment != null) {
            videoFragment.resumeVideoPlayback();
            Log.d(TAG, "Requested video playback resume");
        } else {
            Log.e(TAG, "VideoFragment is null, cannot resume video playback");
        }
    }

    public static boolean isActivityValid(AppCompatActivity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }


    @FunctionalInterface
    public interface VideoCompletionListener {
        void onVideoCompleted();

        default void onVideoError() {
            // Existing listeners can continue implementing only onVideoCompleted.
        }
    }

    public interface VideoErrorListener {
        void onVideoError(Exception exception);
    }

    public void notifyVideoEnded() {
        // The callback runs only while the activity is neither finishing nor destroyed. The flag
        // is reset afterward so the next video can notify, while a nested call from inside
        // onVideoCompleted is ignored.
        if (!videoEndedNotified && completionListener != null) {
            videoEndedNotified = true;
            UnifiedPlayerActivity activity = (UnifiedPlayerActivity) context;

            if (isActivityValid(activity)) {
                completionListener.onVideoCompleted();
                Log.d(TAG, "VideoFragment completed. Moving to the next asset...");
            }
            videoEndedNotified = false;
        }
    }

    public void onUnifiedPlayerReady() {
        if (latch != null) {
            latch.countDown(); // ✅ Player is ready, unblock UnifiedPlayer
        }
    }

    public void onUnifiedPlayerError() {
        if (latch != null) {
            latch.countDown(); // ✅ Unblock UnifiedPlayer even on error
        }
    }
    public void setErrorListener(VideoErrorListener listener) {
        errorListener = listener;
    }

    public void notifyVideoError(Exception exception) {
        if (!(context instanceof UnifiedPlayerActivity)) {
            Log.w(TAG, "Ignoring video error: activity context unavailable");
            return;
        }

        UnifiedPlayerActivity activity = (UnifiedPlayerActivity) context;
        if (!isActivityValid(activity) || activity.isTearingDown()) {
            Log.d(TAG, "Ignoring video error: activity finishing, destroyed, or tearing down");
            return;
        }

        // A registered error listener takes precedence; the activity's handler is used only when
        // none is set.
        if (errorListener != null) {
            errorListener.onVideoError(exception);
            return;
        }

        Log.e(TAG, "No error listener registered, delegating to activity playback error handler");
        activity.onVideoPlaybackError(exception);
    }

    public void release() {
        // ✅ Cleanup resources
        unregisterNetworkReceiver();
        // With the context null, offline checks return false and the receiver returns at once.
        context = null;
        completionListener = null;
        errorListener = null;
        videoFragment = null;
        cacheManager = null;
        currentRequest = null;

        if (latch != null) {
            // Counting down frees any thread still waiting on the latch before the reference is
            // dropped.
            latch.countDown(); // Prevent deadlocks
            latch = null;
        }

        Log.d(TAG, "VideoHandler resources released");
    }


}
