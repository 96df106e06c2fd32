/*
 * Builds the header badge of the browse screen and hands it to MainFragment as a bitmap drawable.
 * The badge comes from a freshly inflated layout. Its club name and logo URL are read from the
 * MyClub shared preferences, and its health dot and label come from the network and service state.
 * Because a view is rasterized at a single moment, the badge is rendered once straight away and
 * again when a Glide logo load succeeds or fails, and each render replaces the previous drawable.
 */
package com.daldeto.GlooTV1;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

final class GlooBrowseHeaderRenderer {

    private GlooBrowseHeaderRenderer() {
    }

    /**
     * Does nothing unless the activity is a live MainActivity whose nested container holds a
     * MainFragment, so it can be called from any activity.
     */
    static void refresh(@NonNull Activity activity) {
        if (!(activity instanceof MainActivity) || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        MainActivity mainActivity = (MainActivity) activity;
        Fragment nestedFragment = mainActivity.getSupportFragmentManager()
                .findFragmentById(R.id.nested_fragment_container);
        if (!(nestedFragment instanceof MainFragment)) {
            return;
        }

        MainFragment mainFragment = (MainFragment) nestedFragment;
        // Inflated with no parent and never attached, so this view exists only to be drawn into a
        // bitmap, and every change to it needs another render call.
        View badgeView = LayoutInflater.from(activity)
                .inflate(R.layout.custom_title_with_indicator, null, false);

        SharedPreferences sharedPreferences = activity.getSharedPreferences("MyClub", Activity.MODE_PRIVATE);
        TextView clubNameView = badgeView.findViewById(R.id.club_name);
        String clubName = sharedPreferences.getString("clubName", "");
        // If the name is missing or only whitespace, the browse_title string is used instead; for
        // example, a stored value of "  " shows the default title.
        clubNameView.setText(clubName == null || clubName.trim().isEmpty()
                ? activity.getString(R.string.browse_title)
                : clubName);
        applyHealthState(activity, badgeView);

        ImageView clubLogoView = badgeView.findViewById(R.id.club_logo);
        String logoUrl = sharedPreferences.getString("logo", "");
        if (logoUrl == null) {
            logoUrl = "";
        }
        logoUrl = logoUrl.trim();

        // With no logo URL, the logo slot is collapsed, the badge is rendered once, and Glide is
        // never started.
        if (logoUrl.isEmpty()) {
            clubLogoView.setVisibility(View.GONE);
            render(mainFragment, activity, badgeView);
            return;
        }

        // INVISIBLE keeps the logo's space in the layout, so the first render shows the name and
        // health state next to an empty slot the size of the logo.
        clubLogoView.setVisibility(View.INVISIBLE);
        render(mainFragment, activity, badgeView);
        // The logo is cropped to a circle, scaled to 96 by 96 pixels, and its downloaded source
        // data is kept in Glide's disk cache for later loads.
        RequestOptions requestOptions = new RequestOptions()
                .circleCrop()
                .override(96, 96)
                .diskCacheStrategy(DiskCacheStrategy.DATA);

        Glide.with(activity)
                .load(logoUrl)
                .apply(requestOptions)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // The load can finish after the activity has started finishing, and in
                        // that case the badge is left as it is.
                        if (activity.isFinishing() || activity.isDestroyed()) {
                            return;
                        }
                        clubLogoView.setImageDrawable(resource);
                        clubLogoView.setVisibility(View.VISIBLE);
                        // The health state is resolved again because it may have changed while the
                        // logo was loading; the render that follows replaces the badge shown
                        // earlier.
                        applyHealthState(activity, badgeView);
                        render(mainFragment, activity, badgeView);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // On failure the logo slot is collapsed, so the badge from this point is
                        // laid out as if no logo URL were set.
                        clubLogoView.setVisibility(View.GONE);
                        applyHealthState(activity, badgeView);
                        render(mainFragment, activity, badgeView);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    /**
     * Maps the resolved operator health state onto the dot and label. UNKNOWN hides both and
     * returns early. DEGRADED is shown amber and OFFLINE red. The default branch gives every other
     * state the green Healthy look.
     */
    private static void applyHealthState(@NonNull Activity activity, @NonNull View badgeView) {
        GlooOperatorHealthState healthState = GlooOperatorHealthState.resolve(
                NetworkMonitor.hasValidatedInternet(activity),
                GlooServiceStateStore.getState());

        ImageView healthIndicator = badgeView.findViewById(R.id.online_status_indicator);
        TextView healthLabel = badgeView.findViewById(R.id.operator_health_label);

        switch (healthState) {
            case UNKNOWN:
                healthIndicator.setVisibility(View.GONE);
                healthLabel.setVisibility(View.GONE);
                return;
            case DEGRADED:
                healthIndicator.setBackgroundResource(R.drawable.indicator_degraded);
                healthLabel.setText("Degraded");
                healthLabel.setTextColor(Color.parseColor("#FFB300"));
                break;
            case OFFLINE:
                healthIndicator.setBackgroundResource(R.drawable.indicator_offline);
                healthLabel.setText("Offline");
                healthLabel.setTextColor(Color.parseColor("#FF5252"));
                break;
            default:
                healthIndicator.setBackgroundResource(R.drawable.indicator_online);
                healthLabel.setText("Healthy");
                healthLabel.setTextColor(Color.parseColor("#00E676"));
                break;
        }

        // This point is reached only for states other than UNKNOWN, so the dot and label are
        // visible whenever they have been filled in.
        healthIndicator.setVisibility(View.VISIBLE);
        healthLabel.setVisibility(View.VISIBLE);
    }

    /**
     * Draws the badge view into a new bitmap on every call and wraps it in a new drawable; later
     * edits to the view do not appear until this runs again.
     */
    private static void render(@NonNull MainFragment fragment, @NonNull Activity activity, @NonNull View badgeView) {
        fragment.setBadgeDrawable(new BitmapDrawable(
                activity.getResources(),
                MainFragmentUtils.createBitmapFromView(badgeView)));
    }
}
