/*
 * Loads background images into a leanback BackgroundManager through Glide and debounces the
 * requests. Each updateBackground call cancels the pending task and schedules a new one 300 ms
 * later, so only the last URL in a burst is loaded. A shared transitioning flag makes
 * updateBackground drop requests outright instead of deferring them. setupTransitionHandling sets
 * that flag for 500 ms around entrance and search transitions, and setTransitioning sets it
 * directly.
 */
package com.daldeto.GlooTV1;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.leanback.app.BackgroundManager;
import androidx.leanback.app.BrowseSupportFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import io.heap.autocapture.capture.HeapInstrumentation;

public class BackgroundManagerHelper {
    private static final String TAG = "BackgroundManagerHelper";
    private final Context mContext;
    private final BackgroundManager mBackgroundManager;
    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * this helper; both delayed loads and flag resets execute there.
     */
    private final Handler mHandler = new Handler();
    private Runnable mBackgroundTask;
    private boolean mIsTransitioning = false;
    
    private static final int BACKGROUND_UPDATE_DELAY = 300;
    
    public BackgroundManagerHelper(Context context, BackgroundManager backgroundManager) {
        mContext = context;
        mBackgroundManager = backgroundManager;
    }

    public void setupTransitionHandling(Fragment fragment) {
        if (fragment instanceof BrowseSupportFragment) {
            BrowseSupportFragment browseFragment = (BrowseSupportFragment) fragment;
            
            // Handle search view transitions
            browseFragment.setOnSearchClickedListener(view -> {
                HeapInstrumentation.capture_android_view_View_OnClickListener_onClick(view);
                // Blocks background updates while the search view opens, and the delayed reset
                // allows them again after 500 ms.
                mIsTransitioning = true;
                // Allow time for transition to complete
                mHandler.postDelayed(() -> mIsTransitioning = false, 500);
            });

            // Prepare entrance transition
            browseFragment.prepareEntranceTransition();
            // Set between prepare and start so that updates arriving during the entrance animation
            // are skipped rather than queued.
            mIsTransitioning = true;
            browseFragment.startEntranceTransition();
            mHandler.postDelayed(() -> mIsTransitioning = false, 500);
        }
    }

    public void updateBackground(String backgroundUrl) {
        if (mIsTransitioning) {
            Log.d(TAG, "Skipping background update during transition");
            // Dropped requests are not retried, so the background stays unchanged until a later
            // call arrives after the flag clears.
            return;
        }

        // Cancel any pending background updates
        if (mBackgroundTask != null) {
            mHandler.removeCallbacks(mBackgroundTask);
        }

        // Schedule new background update
        mBackgroundTask = () -> {
            // A null URL clears the background instead of loading the error image.
            if (backgroundUrl == null) {
                mBackgroundManager.setDrawable(null);
                return;
            }

            // The error drawable is passed to onLoadFailed, which shows it. onLoadCleared shows
            // whatever placeholder Glide supplies when this target's load is cleared.
            Glide.with(mContext)
                .asBitmap()
                .load(backgroundUrl)
                .centerCrop()
                .error(mContext.getDrawable(R.drawable.default_background))
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, 
                            @Nullable Transition<? super Bitmap> transition) {
                        mBackgroundManager.setBitmap(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        mBackgroundManager.setDrawable(placeholder);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        mBackgroundManager.setDrawable(errorDrawable);
                    }
                });
        };

        mHandler.postDelayed(mBackgroundTask, BACKGROUND_UPDATE_DELAY);
    }

    public void clearBackground() {
        if (mBackgroundTask != null) {
            // Removing the queued task first stops a pending update from repainting the background
            // after it has been cleared.
            mHandler.removeCallbacks(mBackgroundTask);
        }
        mBackgroundManager.setDrawable(null);
    }

    public void setTransitioning(boolean transitioning) {
        mIsTransitioning = transitioning;
    }
}
