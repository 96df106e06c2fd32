package com.daldeto.GlooTV1.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;

import androidx.leanback.app.BackgroundManager;
import androidx.leanback.app.BrowseSupportFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.daldeto.GlooTV1.Playlist;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * BackgroundManagerHelper handles background image loading and management
 * for the browse screen.
 */
public class BackgroundManagerHelper {
    private static final String TAG = "BackgroundManagerHelper";
    
    // Delay before updating background to prevent excessive updates
    private static final int BACKGROUND_UPDATE_DELAY_MS = 300;
    
    private final Context context;
    private final BackgroundManager backgroundManager;
    
    // Background management - cleared on focus changes
    private String lastLoadedUrl = "";
    /**
     * Bound to the looper of the thread that builds this helper; pending tasks can only be
     * cancelled through this same handler.
     */
    private final Handler backgroundHandler = new Handler();
    private Runnable backgroundUpdateTask;

    public BackgroundManagerHelper(Context context, BackgroundManager backgroundManager) {
        this.context = context;
        this.backgroundManager = backgroundManager;
    }

    /**
     * Update the background for the selected item.
     * The background is cleared on every selection change.
     *
     * @param item The selected item
     */
    public void updateBackgroundForItem(Object item) {
        // Background remains blank/cleared on focus changes
        clearBackground();
    }

    /**
     * Clear the background and cancel any pending background update task.
     */
    public void clearBackground() {
        if (backgroundManager != null) {
            // Clear the background drawable
            backgroundManager.setDrawable(null);
            // Reset only together with the drawable, so the field never names an image that is no
            // longer shown.
            lastLoadedUrl = "";
        }
        
        // Cancel any pending background update tasks
        if (backgroundUpdateTask != null) {
            backgroundHandler.removeCallbacks(backgroundUpdateTask);
            // Nulled so a later clear skips removeCallbacks and the field always means a task is
            // still pending.
            backgroundUpdateTask = null;
        }
    }

    /**
     * Load a background image at a fixed 1920x1080 size and set it on the BackgroundManager.
     * Not called automatically on selection changes.
     */
    private void loadBackgroundImage(String url) {
        if (context == null || backgroundManager == null) {
            return;
        }
        
        // ALL caches both the downloaded source and the decoded image; dontAnimate hands the
        // drawable over without a crossfade.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate();
        
        // The request follows the lifecycle Glide derives from this context.
        Glide.with(context)
            .load(url)
            .apply(options)
            .into(new Target<Drawable>() {
                @Override
                public void onStart() {}

                @Override
                public void onStop() {}

                @Override
                public void onDestroy() {}

                @Override
                public void onResourceReady(Drawable resource, 
                        Transition<? super Drawable> transition) {
                    if (backgroundManager != null) {
                        backgroundManager.setDrawable(resource);
                    }
                }

                @Override
                public void onLoadStarted(Drawable placeholder) {}

                @Override
                public void onLoadFailed(Drawable errorDrawable) {}

                @Override
                public void onLoadCleared(Drawable placeholder) {}
                
                @Override
                public void getSize(SizeReadyCallback cb) {
                    // The size is fixed, so Glide scales every image to fit 1920x1080 whatever the
                    // view or screen size.
                    cb.onSizeReady(1920, 1080);
                }

                @Override
                public void removeCallback(SizeReadyCallback cb) {}

                @Override
                public void setRequest(Request request) {}

                // The request is never stored, so Glide cannot clear or reuse it through this
                // target; each call builds a fresh target.
                @Override
                public Request getRequest() {
                    return null;
                }
            });
    }

    /**
     * Get the asset URL from various item types.
     * Supports JSONObject assets and Playlist objects.
     */
    private String getAssetUrlFromItem(Object item) {
        // A missing "assetUrl" is logged and yields null; item types other than JSONObject and
        // Playlist also yield null.
        if (item instanceof JSONObject) {
            JSONObject jsonItem = (JSONObject) item;
            try {
                return jsonItem.getString("assetUrl");
            } catch (JSONException e) {
                Log.w(TAG, "Failed to get assetUrl from JSONObject", e);
            }
        } else if (item instanceof Playlist) {
            Playlist playlist = (Playlist) item;
            return playlist.getPlaylistImage();
        }

        return null;
    }

    /**
     * Setup transition handling for the browse fragment.
     * Disables BackgroundManager auto-release on stop while a transition runs.
     */
    public void setupTransitionHandling(BrowseSupportFragment fragment) {
        // Disable auto-release when a browse transition starts and re-enable it when it ends
        fragment.setBrowseTransitionListener(new BrowseSupportFragment.BrowseTransitionListener() {
            @Override
            public void onHeadersTransitionStart(boolean withHeaders) {
                if (backgroundManager != null) {
                    // Keeps the background attached if the activity stops mid-transition;
                    // onHeadersTransitionStop restores auto-release.
                    backgroundManager.setAutoReleaseOnStop(false);
                }
            }

            @Override
            public void onHeadersTransitionStop(boolean withHeaders) {
                if (backgroundManager != null) {
                    backgroundManager.setAutoReleaseOnStop(true);
                }
            }
        });
    }
}
