package com.daldeto.GlooTV1;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** Shows the club logo stored at pairing ("logo" in the "MyClub" prefs). */
public final class ImageHandler {
    private ImageHandler() {
    }

    /** Without a stored logo the view is hidden, as the browse header does. */
    public static void addLogoToImageView(Activity activity, ImageView imageView,
                                          SharedPreferences sharedPreferences) {
        String logoUrl = sharedPreferences.getString("logo", "");
        if (logoUrl == null || logoUrl.trim().isEmpty()) {
            imageView.setVisibility(View.GONE);
            return;
        }
        Glide.with(activity)
                .load(logoUrl.trim())
                .fitCenter()
                .into(imageView);
    }
}
