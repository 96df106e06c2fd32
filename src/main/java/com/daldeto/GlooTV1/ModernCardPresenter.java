/*
 * Leanback presenter that draws PlaylistItem objects as fixed-size rounded cards with a title, an
 * image and optional metadata. The constructor fixes the card size in pixels from density once;
 * onCreateViewHolder inflates item_modern_card at that size, onBindViewHolder fills it, and
 * onUnbindViewHolder cancels any pending image load before the view is recycled. Focus feedback
 * lives in the view holder: gaining focus raises elevation, shows an overlay and scales the card
 * up, and losing focus reverses it.
 */
package com.daldeto.GlooTV1;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.leanback.widget.Presenter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import io.heap.autocapture.capture.HeapInstrumentation;

public class ModernCardPresenter extends Presenter {
    private static final String TAG = "ModernCardPresenter";

    // Card dimensions (16:9 aspect ratio)
    private static final int CARD_WIDTH = 313;  // 16:9 aspect ratio
    /**
     * 313 by 176 is about 1.78, close to 16:9; both values are in dp and are converted in the
     * constructor.
     */
    private static final int CARD_HEIGHT = 176;

    /**
     * Corner radius in dp, scaled by density on each bind; at density 2.0 it becomes 32 px.
     */
    private static final int CORNER_RADIUS = 16;

    private final Context mContext;
    private final int mCardWidth;
    private final int mCardHeight;
    private Drawable mDefaultCardImage;

    public ModernCardPresenter(Context context) {
        mContext = context;

        // Calculate dimensions based on display density
        float density = context.getResources().getDisplayMetrics().density;
        // The cast truncates: at density 2.0 the card is 626 by 352 px, at 1.5 it is 469 by 264
        // px.
        mCardWidth = (int) (CARD_WIDTH * density);
        mCardHeight = (int) (CARD_HEIGHT * density);

        // One placeholder Drawable is shared by every card this presenter binds.
        mDefaultCardImage = ContextCompat.getDrawable(context, R.drawable.default_background);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        Log.d(TAG, "onCreateViewHolder");

        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.item_modern_card, parent, false);

        // Set the card size
        view.setLayoutParams(new ViewGroup.LayoutParams(mCardWidth, mCardHeight));

        return new ModernCardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        // Items must be PlaylistItem; any other type throws ClassCastException here.
        PlaylistItem playlistItem = (PlaylistItem) item;
        ModernCardViewHolder holder = (ModernCardViewHolder) viewHolder;

        // Bind title
        HeapInstrumentation.suppress_android_widget_TextView_setText(holder.titleView, playlistItem.getTitle());

        // Load image with rounded corners
        if (playlistItem.getCardImageUrl() != null) {
            // The placeholder shows while Glide loads; items without an image URL get the same
            // default drawable directly.
            RequestOptions options = new RequestOptions()
                    .transform(new RoundedCorners((int)(CORNER_RADIUS * mContext.getResources().getDisplayMetrics().density)))
                    .placeholder(mDefaultCardImage);

            Glide.with(mContext)
                    .load(playlistItem.getCardImageUrl())
                    .apply(options)
                    .into(holder.imageView);
        } else {
            holder.imageView.setImageDrawable(mDefaultCardImage);
        }

        // Bind metadata if available
        if (playlistItem.getMetadata() != null && !playlistItem.getMetadata().isEmpty()) {
            HeapInstrumentation.suppress_android_widget_TextView_setText(holder.metadataView, playlistItem.getMetadata());
            holder.metadataView.setVisibility(View.VISIBLE);
        } else {
            holder.metadataView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
        // Cancelling the Glide request keeps a late-finishing load from landing in a view already
        // rebound to another item.
        ModernCardViewHolder holder = (ModernCardViewHolder) viewHolder;

        // Clear the image
        Glide.with(mContext).clear(holder.imageView);
        holder.imageView.setImageDrawable(null);
    }

    /**
     * Looks up the card's child views once per inflated view, so binding avoids repeated
     * findViewById calls; the focus listener is also attached here once per view rather than at
     * every bind.
     */
    static class ModernCardViewHolder extends ViewHolder {
        final CardView cardView;
        final ImageView imageView;
        final TextView titleView;
        final TextView metadataView;
        final View focusOverlay;

        ModernCardViewHolder(View view) {
            super(view);

            cardView = (CardView) view.findViewById(R.id.card_view);
            imageView = (ImageView) view.findViewById(R.id.card_image);
            titleView = (TextView) view.findViewById(R.id.card_title);
            metadataView = (TextView) view.findViewById(R.id.card_metadata);
            focusOverlay = view.findViewById(R.id.focus_overlay);

            // Set up focus handling
            view.setOnFocusChangeListener((v, hasFocus) -> {
                // Both directions run a 150 ms animation to scale 1.05 or back to 1.0, starting
                // from the current scale, so quick focus moves blend smoothly.
                if (hasFocus) {
                    // Animate to focused state
                    cardView.setCardElevation(view.getResources().getDimensionPixelSize(R.dimen.card_elevation_focused));
                    focusOverlay.setVisibility(View.VISIBLE);

                    // Scale animation
                    v.animate()
                            .scaleX(1.05f)
                            .scaleY(1.05f)
                            .setDuration(150)
                            .start();
                } else {
                    // Animate to normal state
                    cardView.setCardElevation(view.getResources().getDimensionPixelSize(R.dimen.card_elevation_normal));
                    focusOverlay.setVisibility(View.GONE);

                    // Reset scale
                    v.animate()
                            .scaleX(1.0f)
                            .scaleY(1.0f)
                            .setDuration(150)
                            .start();
                }
            });
        }
    }
}
