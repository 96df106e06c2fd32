/*
 * Renders leanback browse cards for two kinds of items: promo entries held as JSONObject and
 * Playlist objects. onCreateViewHolder inflates a card, caches its child views in a
 * CardViewHolder, fixes the card and image sizes and wires focus to the background color.
 * onBindViewHolder first clears the previous image and title, then sets title, Glide image,
 * loading state and badges by item type. onUnbindViewHolder resets image, title and loading state.
 * The two background colors are static fields shared by all instances and read by every card's
 * focus listener.
 */
package com.daldeto.GlooTV1;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.leanback.widget.Presenter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import org.json.JSONObject;

public class CardPresenter extends Presenter {
    private static final String TAG = "CardPresenter";

    private static final int CARD_WIDTH = 313;
    private static final int CARD_HEIGHT = 176;
    /**
     * Static ints, so they hold 0 until the first onCreateViewHolder loads them from resources.
     */
    private static int sSelectedBackgroundColor;
    private static int sDefaultBackgroundColor;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        Context context = parent.getContext();
        // Reread on every holder creation, so the focus listener always uses colors resolved from
        // the latest context.
        sDefaultBackgroundColor = ContextCompat.getColor(context, R.color.default_background);
        sSelectedBackgroundColor = ContextCompat.getColor(context, R.color.selected_background);
        View root = LayoutInflater.from(context).inflate(R.layout.item_browse_card, parent, false);
        // The card root takes focus itself so the listener below can repaint it;
        // updateLoadingState later switches these flags per item.
        root.setFocusable(true);
        root.setFocusableInTouchMode(true);
        ViewGroup imageFrame = root.findViewById(R.id.card_image_frame);
        ImageView imageView = root.findViewById(R.id.card_image);
        TextView titleView = root.findViewById(R.id.card_title);
        LinearLayout badgeContainer = root.findViewById(R.id.card_badge_container);
        ImageView audioBadge = root.findViewById(R.id.card_audio_badge);
        TextView countBadge = root.findViewById(R.id.card_count_badge);
        CardViewHolder holder = new CardViewHolder(
                root,
                imageFrame,
                imageView,
                titleView,
                badgeContainer,
                audioBadge,
                countBadge);
        // Paints the unfocused color before any focus event arrives.
        updateCardBackground(holder, false);

        root.setOnFocusChangeListener((v, hasFocus) -> updateCardBackground(holder, hasFocus));
        // Width is fixed at 313 px while the height wraps the content.
        root.setLayoutParams(new ViewGroup.LayoutParams(CARD_WIDTH, ViewGroup.LayoutParams.WRAP_CONTENT));
        ViewGroup.LayoutParams imageLayoutParams = imageFrame.getLayoutParams();
        // The null branch covers a frame inflated without layout params, giving it fresh 313x176
        // ones; otherwise the existing params are resized in place.
        if (imageLayoutParams == null) {
            imageLayoutParams = new ViewGroup.LayoutParams(CARD_WIDTH, CARD_HEIGHT);
        } else {
            imageLayoutParams.width = CARD_WIDTH;
            imageLayoutParams.height = CARD_HEIGHT;
        }
        imageFrame.setLayoutParams(imageLayoutParams);
        return holder;
    }

    private static void updateCardBackground(CardViewHolder holder, boolean selected) {
        int color = selected ? sSelectedBackgroundColor : sDefaultBackgroundColor;
        holder.rootView.setBackgroundColor(color);
        holder.titleView.setBackgroundColor(color);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        CardViewHolder holder = (CardViewHolder) viewHolder;
        // Cancels any request left from a previous item so a late load cannot land on this reused
        // card.
        Glide.with(viewHolder.view).clear(holder.imageView);
        holder.titleView.setText("");

        if (item instanceof JSONObject) {
            JSONObject entry = (JSONObject) item;
            String title = entry.optString("title", "Untitled promo");
            String asset = entry.optString("assetUrl", "").trim();
            String thumb = entry.optString("thumbnailUrl", "").trim();
            // The thumbnail wins when present; with an empty thumbnail, a non-empty asset that
            // PromoMediaType.isVideo does not flag as video is loaded directly, and otherwise the
            // logo drawable is shown.
            Object model = thumb;
            if (thumb.isEmpty()) {
                // Without a thumbnail, use the asset itself unless it is a video
                String format = entry.optString("format", "");
                model = (!asset.isEmpty() && !PromoMediaType.isVideo(format, asset)) ? asset : R.drawable.gloo_logo;
            }

            holder.titleView.setText(title);
            Glide.with(viewHolder.view)
                    .load(model)
                    .override(CARD_WIDTH, CARD_HEIGHT)
                    .centerCrop()
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .placeholder(R.drawable.splashimg)
                    .error(R.drawable.gloo_logo)
                    .into(holder.imageView);
            // Promo entries are never shown as loading and carry no badges, which undoes any state
            // a Playlist bind left on this holder.
            updateLoadingState(holder, false);
            updateBadges(holder, false, 0);
        } else if (item instanceof Playlist) {
            Playlist playlist = (Playlist) item;
            String Title = playlist.getTitle();
            String cardImageUrl = playlist.getPlaylistImage();
            holder.titleView.setText(Title);
            Glide.with(viewHolder.view.getContext())
                    .load(cardImageUrl)
                    .override(CARD_WIDTH, CARD_HEIGHT)
                    .centerCrop()
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .error(R.drawable.gloo_logo)
                    .into(holder.imageView);
            // A loading playlist is dimmed to 60% opacity and made unfocusable and disabled until
            // it is bound again with loading false.
            updateLoadingState(holder, playlist.isLoading());
            updateBadges(holder, playlist.hasAudioTracks(), playlist.getItemCount());
        }
    }

    private void updateLoadingState(CardViewHolder holder, boolean loading) {
        holder.rootView.setAlpha(loading ? 0.6f : 1f);
        holder.rootView.setEnabled(!loading);
        holder.rootView.setFocusable(!loading);
        holder.rootView.setFocusableInTouchMode(!loading);
    }

    private void updateBadges(CardViewHolder holder, boolean hasAudioTracks, int itemCount) {
        holder.audioBadge.setVisibility(hasAudioTracks ? View.VISIBLE : View.GONE);
        // For example 1 gives "1 item", 5 gives "5 items", and 0 or a negative count hides the
        // badge.
        if (itemCount > 0) {
            String label = itemCount == 1 ? "1 item" : itemCount + " items";
            holder.countBadge.setText(label);
            holder.countBadge.setVisibility(View.VISIBLE);
        } else {
            holder.countBadge.setVisibility(View.GONE);
        }
        // The container is hidden only when both badges are hidden, so an empty strip takes no
        // space.
        holder.badgeContainer.setVisibility((hasAudioTracks || itemCount > 0) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
        CardViewHolder holder = (CardViewHolder) viewHolder;
        // Through the application: rows are also unbound while the activity is being destroyed,
        // and Glide refuses a destroyed activity.
        Glide.with(viewHolder.view.getContext().getApplicationContext()).clear(holder.imageView);
        holder.titleView.setText("");
        // Restores full opacity and focusability so a recycled card does not carry a loading state
        // into its next bind.
        updateLoadingState(holder, false);
    }

    /**
     * Holds the child views found once at creation so binds avoid repeated lookups; rootView is
     * the same view the base holder keeps.
     */
    static class CardViewHolder extends ViewHolder {
        private final View rootView;
        private final ViewGroup imageFrame;
        private final ImageView imageView;
        private final TextView titleView;
        private final LinearLayout badgeContainer;
        private final ImageView audioBadge;
        private final TextView countBadge;

        CardViewHolder(View view,
                       ViewGroup imageFrame,
                       ImageView imageView,
                       TextView titleView,
                       LinearLayout badgeContainer,
                       ImageView audioBadge,
                       TextView countBadge) {
            super(view);
            this.rootView = view;
            this.imageFrame = imageFrame;
            this.imageView = imageView;
            this.titleView = titleView;
            this.badgeContainer = badgeContainer;
            this.audioBadge = audioBadge;
            this.countBadge = countBadge;
        }
    }
}
