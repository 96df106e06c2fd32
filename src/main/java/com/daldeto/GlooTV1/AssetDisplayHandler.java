/*
 * Shows campaign image and video assets in fullscreen dialogs, each built as a black root
 * container holding a centred signage canvas with an optional corner logo. Before any dialog is
 * built, refreshOrientationBeforeDisplay picks an orientation from the payload, from cached logo
 * settings or from a short-timeout server fetch, and then runs the display action. After a network
 * callback, that action runs on the UI thread. Only one standalone video is tracked at a time:
 * starting another releases the previous one, and an observed host lifecycle pauses, resumes or
 * releases it. Every dialog also closes on a local preempt broadcast, whose receiver is
 * unregistered when that dialog is dismissed.
 */
package com.daldeto.GlooTV1;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AssetDisplayHandler {
    private static final String TAG = "AssetDisplayHandler";
    /**
     * Preferences key holding the last fetched logo settings JSON. Its "orientation" field is the
     * fallback when a payload gives no orientation or a fetch is skipped or fails.
     */
    private static final String LOGO_SETTINGS_KEY = "LOGO_DISPLAY_SETTINGS";

    /**
     * Used to build views and dialogs, to start Glide loads, and for UI-thread dispatch when it is
     * an Activity.
     */
    private Context context;
    private SharedPreferences sharedPreferences;
    private final OkHttpClient client;
    /**
     * Set together with activeStandaloneVideoEngine only by playVideoAsset. Both are cleared
     * together by releaseActiveStandaloneVideo, or by that video's dismiss callback while it still
     * owns them.
     */
    private Dialog activeStandaloneVideoDialog;
    private VideoPlaybackEngine activeStandaloneVideoEngine;
    /**
     * Non-null only when the context is a LifecycleOwner whose destroy has not fired yet.
     */
    private LifecycleOwner lifecycleOwner;
    /**
     * Image dialogs still open. Each is removed by its own dismiss callback, so the destroy
     * handler only closes the rest.
     */
    private final List<Dialog> openImageDialogs = new ArrayList<>();

    /**
     * On destroy the observer releases the video, closes open image dialogs, unregisters itself
     * and drops the owner, so this handler stops reacting to that lifecycle.
     */
    private final DefaultLifecycleObserver lifecycleObserver = new DefaultLifecycleObserver() {
        @Override
        public void onPause(@NonNull LifecycleOwner owner) {
            pauseActiveStandaloneVideo();
        }

        @Override
        public void onResume(@NonNull LifecycleOwner owner) {
            resumeActiveStandaloneVideo();
        }

        @Override
        public void onDestroy(@NonNull LifecycleOwner owner) {
            releaseActiveStandaloneVideo();
            // Loops over a copy so that removals made by the dialogs' dismiss callbacks cannot
            // change the list being iterated.
            for (Dialog openImageDialog : new ArrayList<>(openImageDialogs)) {
                openImageDialog.dismiss();
            }
            // After this, a destroyed host no longer pauses or resumes videos shown by this
            // handler.
            owner.getLifecycle().removeObserver(this);
            lifecycleOwner = null;
        }
    };

    /**
     * Only a LifecycleOwner context gets pause, resume and destroy handling. With any other
     * context a video plays until it is replaced, preempted or dismissed.
     */
    public AssetDisplayHandler(Context context, SharedPreferences sharedPreferences) {
        this.context = context;
        this.sharedPreferences = sharedPreferences;
        this.client = new OkHttpClient();
        if (context instanceof LifecycleOwner) {
            this.lifecycleOwner = (LifecycleOwner) context;
            this.lifecycleOwner.getLifecycle().addObserver(lifecycleObserver);
        }
    }

    /**
     * Display an image asset in a standalone dialog.
     *
     * @param assetUrl URL of the image asset to be displayed
     */
    public void showImageAsset(String assetUrl) {
        // Defaults to "fit" with no orientation, so the orientation comes from the cache or the
        // server.
        showImageAsset(assetUrl, "fit", null);
    }

    /**
     * Display an image asset in a standalone dialog with the specified resize mode.
     *
     * @param assetUrl   URL of the image asset to be displayed
     * @param resizeMode Resize mode for the image
     */
    public void showImageAsset(String assetUrl, String resizeMode) {
        // A null orientation sends the choice to cached or fetched logo settings.
        showImageAsset(assetUrl, resizeMode, null);
    }

    /**
     * Display an image asset in a standalone dialog with the specified resize mode
     * and optional display orientation from the campaign payload.
     *
     * @param assetUrl    URL of the image asset to be displayed
     * @param resizeMode  Resize mode for the image
     * @param orientation Optional signage orientation
     */
    public void showImageAsset(String assetUrl, String resizeMode, String orientation) {
        Log.i(TAG, "Showing standalone image asset with resizeMode=" + AssetDetails.normalizeResizeMode(resizeMode) + ", url=" + assetUrl);
        // The whole build runs inside this callback, so the dialog appears only after an
        // orientation has been applied. When a fetch is made, it runs later on the UI thread.
        refreshOrientationBeforeDisplay(orientation, () -> {
        final String normalizedResizeMode = AssetDetails.normalizeResizeMode(resizeMode);
        ImageView imageView = new ImageView(context);
        imageView.setBackgroundColor(Color.BLACK);
        // "fill" and "zoom" crop the image to cover the view; every other mode fits it inside with
        // letterboxing.
        imageView.setScaleType(getImageScaleType(normalizedResizeMode));

        FrameLayout root = createFullscreenContainer();
        // The canvas holds the content and the logo, centred in root. It is passed with root to
        // applyToSignageCanvas once the dialog is showing.
        FrameLayout signageCanvas = createFullscreenContainer();
        root.addView(signageCanvas, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT,
                Gravity.CENTER));
        signageCanvas.addView(imageView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        // Added after the image view so the logo draws above it.
        addLogoOverlay(signageCanvas);
        // This dialog is not tracked as the active standalone video, so releasing a video does not
        // close it. It closes on a preempt broadcast, on a load failure, on an observed host's
        // destroy or on a normal dialog dismissal.
        Dialog imageDialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        imageDialog.setContentView(root);
        imageDialog.show();
        // Tracked so that an observed host's destroy can dismiss it. The onClosed callback below
        // removes it again on any dismissal.
        openImageDialogs.add(imageDialog);
        dismissOnPreempt(imageDialog, () -> openImageDialogs.remove(imageDialog));
        // Called after show(), once the views are attached to the dialog's window.
        OrientationUtils.applyToSignageCanvas(root, signageCanvas, context);

        // Load the image with Glide; close the dialog if it fails
        Glide.with(context)
                .load(assetUrl)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        Log.e(TAG, "Failed to load image promo " + assetUrl, e);
                        imageDialog.dismiss();
                        // Returning true tells Glide the failure is handled, so the target gets no
                        // error drawable.
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Image loaded successfully
                        Log.d(TAG, "Image loaded successfully.");
                        // Returning false lets Glide put the drawable into imageView as usual.
                        return false;
                    }
                })
                .into(imageView);
        });
    }

    public void playVideoAsset(String assetUrl) {
        // Defaults to "fit" with no orientation, no asset id and caching off.
        playVideoAsset(assetUrl, "fit", null);
    }

    public void playVideoAsset(String assetUrl, String resizeMode) {
        playVideoAsset(assetUrl, resizeMode, null);
    }

    public void playVideoAsset(String assetUrl, String resizeMode, String orientation) {
        // No asset id and caching disabled.
        playVideoAsset(assetUrl, resizeMode, orientation, null, false);
    }

    /**
     * Builds a fullscreen player dialog for a single looping asset. The dialog shows a
     * reconnecting overlay while the engine retries, and the dialog's lifetime is tied to the
     * engine's.
     */
    public void playVideoAsset(String assetUrl, String resizeMode, String orientation, String assetId, boolean enableCaching) {
        refreshOrientationBeforeDisplay(orientation, () -> {
        // Keeps at most one tracked standalone video. Dismissing the previous dialog makes its own
        // dismiss callback release the previous engine.
        releaseActiveStandaloneVideo();
        final String normalizedResizeMode = AssetDetails.normalizeResizeMode(resizeMode);

        Log.i(TAG, "Showing standalone video asset with ExoPlayer resizeMode=" + normalizedResizeMode + ", url=" + assetUrl);

        FrameLayout root = createFullscreenContainer();
        FrameLayout signageCanvas = createFullscreenContainer();
        root.addView(signageCanvas, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT,
                Gravity.CENTER));
        PlayerView playerView = (PlayerView) LayoutInflater.from(context)
                .inflate(R.layout.view_standalone_promo_player, signageCanvas, false);
        // With the controller disabled and hidden, no playback controls appear over the signage.
        playerView.setUseController(false);
        playerView.hideController();
        playerView.setResizeMode(VideoFragment.toPlayerResizeMode(normalizedResizeMode));

        signageCanvas.addView(playerView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT,
                Gravity.CENTER));
        // The logo goes in before the reconnecting view, so the overlay covers the logo when
        // shown.
        addLogoOverlay(signageCanvas);
        GlooReconnectingView reconnectingView = new GlooReconnectingView(context);
        // An empty string is passed when no logo is stored.
        reconnectingView.setLogoUrl(sharedPreferences.getString("logo", ""));
        signageCanvas.addView(reconnectingView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        // Read once here and reused by both listener callbacks.
        final String reconnectingCaption = context.getString(R.string.signage_reconnecting);

        Dialog videoDialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        videoDialog.setContentView(root);
        videoDialog.show();
        OrientationUtils.applyToSignageCanvas(root, signageCanvas, context);

        // Empty when no TV id has been stored.
        String tvId = sharedPreferences.getString("tvId", "");
        VideoPlaybackEngine playbackEngine = new VideoPlaybackEngine(context, tvId, new VideoPlaybackEngine.Listener() {
            @Override
            public void onStateChanged(PlaybackState state) {
                // Posted through runOnUiThread, which runs inline when the context is not an
                // Activity.
                runOnUiThread(() -> {
                    // RETRYING shows the caption and PLAYING hides the overlay. Other states leave
                    // it as it is.
                    if (state == PlaybackState.RETRYING) {
                        reconnectingView.show(reconnectingCaption);
                    } else if (state == PlaybackState.PLAYING) {
                        reconnectingView.hide();
                    }
                });
            }

            @Override
            public void onTerminalFailure(PlaybackRequest request, Exception error) {
                Log.e(TAG, "Standalone promo playback failed", error);
                // If PlaybackRetryPolicy calls the error terminal, the overlay is shown with a
                // null caption; otherwise it shows the reconnecting caption.
                runOnUiThread(() -> reconnectingView.show(PlaybackRetryPolicy.isTerminal(error) ? null : reconnectingCaption));
            }
        });
        // Recorded before attach and play, so lifecycle pause and resume reach this engine from
        // the start.
        activeStandaloneVideoDialog = videoDialog;
        activeStandaloneVideoEngine = playbackEngine;
        playbackEngine.attach(playerView);
        // Any dismissal of this dialog releases its engine: preempt, releaseActiveStandaloneVideo,
        // the host's destroy or a normal dismiss.
        dismissOnPreempt(videoDialog, () -> {
            playbackEngine.release();
            // The identity check stops a late dismiss of an older dialog from clearing fields that
            // now belong to a newer video.
            if (activeStandaloneVideoEngine == playbackEngine) {
                activeStandaloneVideoEngine = null;
                activeStandaloneVideoDialog = null;
            }
        });

        // Repeats the single asset. The normalized resize mode, asset id and caching flag travel
        // in the request.
        playbackEngine.play(new PlaybackRequest.Builder(assetUrl, PlaybackMode.STANDALONE_REPEAT_ONE)
                .assetId(assetId).cacheEnabled(enableCaching).resizeMode(normalizedResizeMode).build());
        playerView.requestFocus();
        });
    }

    /**
     * Acts only while the tracked dialog is still showing. Pausing a dismissed dialog's engine
     * would act on a released engine.
     */
    private void pauseActiveStandaloneVideo() {
        VideoPlaybackEngine engine = activeStandaloneVideoEngine;
        Dialog dialog = activeStandaloneVideoDialog;
        if (engine != null && dialog != null && dialog.isShowing()) {
            Log.d(TAG, "Pausing standalone promo because host activity is not foreground");
            engine.pause();
        }
    }

    /**
     * Same guard as pause, so only a visible tracked video is resumed.
     */
    private void resumeActiveStandaloneVideo() {
        VideoPlaybackEngine engine = activeStandaloneVideoEngine;
        Dialog dialog = activeStandaloneVideoDialog;
        if (engine != null && dialog != null && dialog.isShowing()) {
            Log.d(TAG, "Resuming standalone promo with host activity");
            engine.resume();
        }
    }

    /**
     * Releases the engine directly only when no showing dialog is there to do it through its
     * dismiss callback.
     */
    private void releaseActiveStandaloneVideo() {
        VideoPlaybackEngine engine = activeStandaloneVideoEngine;
        Dialog dialog = activeStandaloneVideoDialog;
        // Cleared before dismissing, so the dismiss callback's identity check finds no match and
        // leaves the fields alone.
        activeStandaloneVideoEngine = null;
        activeStandaloneVideoDialog = null;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        } else if (engine != null) {
            engine.release();
        }
    }

    /**
     * Sources are tried in order: payload, then cache when a fetch is skipped, then server. For
     * example, an orientation of "  " trims to empty and so falls through to the cache or server
     * path.
     */
    private void refreshOrientationBeforeDisplay(String assetOrientation, Runnable displayAction) {
        if (assetOrientation != null && !assetOrientation.trim().isEmpty()) {
            OrientationUtils.applyServerOrientation(context, assetOrientation);
            Log.i(TAG, "Applied standalone asset orientation from payload: " + assetOrientation);
            displayAction.run();
            return;
        }

        String cachedOrientation = getCachedLogoOrientation();
        String tvId = sharedPreferences.getString("tvId", "");
        // The fetch is skipped when no TV id is stored, the backend is marked degraded, or the
        // refresh policy says not to fetch. The cached orientation is applied if present.
        if (tvId.isEmpty() || BackendAvailabilityState.isDegraded()
                || !LogoSettingsRefreshPolicy.shouldFetch(sharedPreferences, System.currentTimeMillis())) {
            if (cachedOrientation != null && !cachedOrientation.isEmpty()) {
                OrientationUtils.applyServerOrientation(context, cachedOrientation);
                Log.i(TAG, "Applied standalone asset orientation from cache: " + cachedOrientation);
            }
            // Runs synchronously on the caller's thread, since no network call was made.
            displayAction.run();
            return;
        }

        String url = "https://signage-backend.example/e/tv-settings/" + tvId + "/logo";
        // The derived client shares the base client's resources but caps each connect, read and
        // write wait at 3 seconds. This bounds how long a slow server delays the asset.
        OkHttpClient fastClient = client.newBuilder()
                .connectTimeout(3, TimeUnit.SECONDS)
                .readTimeout(3, TimeUnit.SECONDS)
                .writeTimeout(3, TimeUnit.SECONDS)
                .build();
        Request request = new Request.Builder().url(url).build();
        // Callbacks arrive on an OkHttp worker thread, which is why both paths hand displayAction
        // to runOnUiThread.
        FirebasePerfOkHttpClient.enqueue(fastClient.newCall(request), new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                Log.w(TAG, "Failed to fetch logo settings for standalone asset orientation", e);
                // Re-reads the cache at failure time instead of using the value read before the
                // request.
                String cachedOrientation = getCachedLogoOrientation();
                if (cachedOrientation != null && !cachedOrientation.isEmpty()) {
                    OrientationUtils.applyServerOrientation(context, cachedOrientation);
                    Log.i(TAG, "Applied standalone asset orientation from cache after server failure: " + cachedOrientation);
                }
                // The asset is still shown after a failed fetch, with whatever orientation is
                // already in effect.
                runOnUiThread(displayAction);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // A non-2xx status or a missing body skips caching and orientation, but the asset
                // is still displayed.
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        JSONObject logoSettings = new JSONObject(response.body().string());
                        // Stores the whole settings JSON, plus the fetch time under a separate
                        // key, so later calls can use the cache.
                        sharedPreferences.edit()
                                .putString(LOGO_SETTINGS_KEY, logoSettings.toString())
                                .putLong("LOGO_DISPLAY_SETTINGS_FETCHED_AT", System.currentTimeMillis())
                                .apply();
                        // A missing or empty orientation leaves the current orientation unchanged.
                        String orientation = logoSettings.optString("orientation", "");
                        if (!orientation.isEmpty()) {
                            OrientationUtils.applyServerOrientation(context, orientation);
                            Log.i(TAG, "Applied standalone asset orientation from server: " + orientation);
                        }
                    } catch (JSONException | IOException e) {
                        // A parse failure leaves the earlier cache untouched and shows the asset
                        // anyway.
                        Log.w(TAG, "Failed to parse standalone asset orientation settings", e);
                    }
                }
                // Closed whether or not the body was read, which releases the connection on
                // non-2xx responses too.
                response.close();
                runOnUiThread(displayAction);
            }
        });
    }

    /**
     * Returns null when nothing is cached, the value is empty or unparsable, or the JSON has no
     * "orientation" key.
     */
    private String getCachedLogoOrientation() {
        String cachedSettings = sharedPreferences.getString(LOGO_SETTINGS_KEY, null);
        if (cachedSettings == null || cachedSettings.isEmpty()) {
            return null;
        }
        try {
            return new JSONObject(cachedSettings).optString("orientation", null);
        } catch (JSONException e) {
            Log.w(TAG, "Unable to parse cached logo settings for standalone asset orientation", e);
            return null;
        }
    }

    /**
     * Without an Activity, the action runs on the calling thread, which may be an OkHttp callback
     * thread.
     */
    private void runOnUiThread(Runnable action) {
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(action);
        } else {
            action.run();
        }
    }

    /**
     * Clipping keeps child views inside the container's bounds.
     */
    private FrameLayout createFullscreenContainer() {
        FrameLayout container = new FrameLayout(context);
        container.setBackgroundColor(Color.BLACK);
        container.setClipChildren(true);
        container.setClipToPadding(true);
        return container;
    }

    /**
     * Registers with the application context's local broadcast manager and unregisters in the
     * dismiss listener. This replaces any dismiss listener the dialog already had.
     */
    private void dismissOnPreempt(Dialog dialog, Runnable onClosed) {
        Context appContext = context.getApplicationContext();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The showing check avoids a second dismiss when the broadcast arrives after the
                // dialog has closed.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        };
        LocalBroadcastManager.getInstance(appContext).registerReceiver(
                receiver,
                new IntentFilter("com.daldeto.GlooTV1.PLAYER_PREEMPT"));
        dialog.setOnDismissListener(ignored -> {
            try {
                LocalBroadcastManager.getInstance(appContext).unregisterReceiver(receiver);
            } catch (IllegalArgumentException ignoredException) {
                // Receiver is no longer registered
            }
            // onClosed runs on every dismissal, whatever the cause.
            if (onClosed != null) {
                onClosed.run();
            }
        });
    }

    /**
     * Converts our resize mode to an ImageView ScaleType.
     */
    private ImageView.ScaleType getImageScaleType(String resizeMode) {
        // Normalizes again so callers can pass raw values. For example, "zoom" maps to CENTER_CROP
        // and "fit" to FIT_CENTER.
        switch (AssetDetails.normalizeResizeMode(resizeMode)) {
            case "fill":
            case "zoom":
                return ImageView.ScaleType.CENTER_CROP;
            case "fit":
            default:
                return ImageView.ScaleType.FIT_CENTER;
        }
    }

    private void addLogoOverlay(FrameLayout signageCanvas) {
        String logoUrl = sharedPreferences.getString("logo", "");
        // No stored logo means no overlay is added.
        if (!logoUrl.isEmpty()) {
            ImageView logoView = new ImageView(context);
            FrameLayout.LayoutParams logoParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            logoParams.gravity = Gravity.BOTTOM | Gravity.END;
            // A 16 dp margin from the bottom and right edges.
            logoParams.bottomMargin = MainFragmentUtils.convertDpToPixel(16, context.getResources());
            logoParams.rightMargin = MainFragmentUtils.convertDpToPixel(16, context.getResources());
            logoView.setLayoutParams(logoParams);
            logoView.setAlpha(0.8f);
            int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
            // Sized from the whole display, not the dialog. For example, a 1920 px wide screen
            // gives a 192 by 192 px logo.
            int logoSize = (int) (screenWidth * 0.1);
            logoView.getLayoutParams().width = logoSize;
            logoView.getLayoutParams().height = logoSize;
            // Invisible keeps its space until the image arrives. A failed load switches it to GONE
            // and a successful one to VISIBLE.
            logoView.setVisibility(View.INVISIBLE);
            signageCanvas.addView(logoView);

            Glide.with(context)
                    .load(logoUrl)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e,
                                Object model,
                                Target<Drawable> target,
                                boolean isFirstResource) {
                            Log.w(TAG, "Club logo unavailable, hiding corner logo: " + logoUrl, e);
                            logoView.setVisibility(View.GONE);
                            // Returning true stops Glide from setting an error drawable on the
                            // hidden view.
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource,
                                Object model,
                                Target<Drawable> target,
                                DataSource dataSource,
                                boolean isFirstResource) {
                            logoView.setVisibility(View.VISIBLE);
                            // Returning false lets Glide set the loaded drawable into logoView.
                            return false;
                        }
                    })
                    .into(logoView);
        }
    }
}
