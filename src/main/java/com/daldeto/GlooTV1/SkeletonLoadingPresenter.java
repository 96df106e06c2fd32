/*
 * Shows placeholder cards while content loads. Each view is sized to the regular card dimensions,
 * and while bound its shimmer child fades between alpha 0.3 and 0.8 in a loop. Bind starts the
 * animation and unbind clears it; the bound item itself is never read.
 */
package com.daldeto.GlooTV1;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;

import androidx.cardview.widget.CardView;
import androidx.leanback.widget.Presenter;

/**
 * Skeleton loading presenter that shows placeholder content during loading phases
 */
public class SkeletonLoadingPresenter extends Presenter {
    private static final String TAG = "SkeletonLoadingPresenter";

    /**
     * Used for inflation in place of the parent's context.
     */
    private final Context mContext;
    private final int mCardWidth;
    private final int mCardHeight;

    public SkeletonLoadingPresenter(Context context) {
        mContext = context;
        // Card sizes are read once here and reused for every view created.
        mCardWidth = context.getResources().getDimensionPixelSize(R.dimen.card_width);
        mCardHeight = context.getResources().getDimensionPixelSize(R.dimen.card_height);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.item_skeleton_card, parent, false);

        // Set card dimensions to match regular cards
        view.setLayoutParams(new ViewGroup.LayoutParams(mCardWidth, mCardHeight));

        return new SkeletonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        // The cast holds only for holders built by onCreateViewHolder.
        SkeletonViewHolder skeletonViewHolder = (SkeletonViewHolder) viewHolder;

        // Start shimmer animation
        skeletonViewHolder.startShimmerAnimation();
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
        SkeletonViewHolder skeletonViewHolder = (SkeletonViewHolder) viewHolder;
        // Clearing the animation on unbind stops recycled views from animating off screen.
        skeletonViewHolder.stopShimmerAnimation();
    }

    /**
     * ViewHolder for skeleton loading items
     */
    static class SkeletonViewHolder extends ViewHolder {
        private final CardView cardView;
        private final View shimmerView;
        /**
         * One Animation instance per holder, reused on every bind.
         */
        private Animation shimmerAnimation;

        SkeletonViewHolder(View view) {
            super(view);
            cardView = view.findViewById(R.id.skeleton_card);
            shimmerView = view.findViewById(R.id.shimmer_view);

            // Create shimmer animation
            shimmerAnimation = new AlphaAnimation(0.3f, 0.8f);
            shimmerAnimation.setDuration(1000);
            shimmerAnimation.setInterpolator(new LinearInterpolator());
            shimmerAnimation.setRepeatCount(Animation.INFINITE);
            shimmerAnimation.setRepeatMode(Animation.REVERSE);
        }

        void startShimmerAnimation() {
            // If the layout has no shimmer_view, start and stop do nothing.
            if (shimmerView != null) {
                shimmerView.startAnimation(shimmerAnimation);
            }
        }

        void stopShimmerAnimation() {
            if (shimmerView != null) {
                shimmerView.clearAnimation();
            }
        }
    }
}
