/*
 * Presenter for settings rows in which each bind decides focusability, clickability, value
 * visibility, the icon and the status dot from the SettingsItem. Every property is set on every
 * bind because recycled views carry over state from the previous item.
 */
package com.daldeto.GlooTV1;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import io.heap.autocapture.capture.HeapInstrumentation;

public class SettingsItemPresenter extends Presenter {
    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.settings_item, parent, false);
        // These are defaults only; onBindViewHolder overrides them per item.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.setClickable(true);
        return new Presenter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        SettingsItem settingsItem = (SettingsItem) item;
        LinearLayout rootView = (LinearLayout) viewHolder.view;
        ImageView icon = rootView.findViewById(R.id.settings_item_icon);
        TextView title = rootView.findViewById(R.id.settings_item_title);
        TextView value = rootView.findViewById(R.id.settings_item_value);
        View statusIndicator = rootView.findViewById(R.id.settings_item_status);
        // Non-action rows become unfocusable, so D-pad focus skips them.
        rootView.setFocusable(settingsItem.isAction());
        rootView.setFocusableInTouchMode(settingsItem.isAction());
        rootView.setClickable(settingsItem.isAction());
        
        // Set the title
        HeapInstrumentation.suppress_android_widget_TextView_setText(title, settingsItem.getTitle());
        
        // Set the value, hide it if empty
        String itemValue = settingsItem.getValue();
        // Example: a value of "   " trims to empty and the view is hidden, while "On" is shown.
        if (itemValue != null && !itemValue.trim().isEmpty()) {
            HeapInstrumentation.suppress_android_widget_TextView_setText(value, itemValue);
            value.setVisibility(View.VISIBLE);
        } else {
            // Text is cleared before hiding so a recycled view does not keep the previous row's
            // value.
            HeapInstrumentation.suppress_android_widget_TextView_setText(value, "");
            value.setVisibility(View.GONE);
        }

        int iconResId = settingsItem.getIconResId();
        // 0 is the "no icon" value from the shorter SettingsItem constructors.
        if (iconResId != 0) {
            icon.setImageResource(iconResId);
            icon.setVisibility(View.VISIBLE);
        } else {
            icon.setVisibility(View.GONE);
        }
        
        // The tint is always applied, but the dot is visible only for action rows.
        statusIndicator.setBackgroundTintList(ColorStateList.valueOf(settingsItem.getAccentColor()));
        statusIndicator.setVisibility(settingsItem.isAction() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        // Nothing to clean up
    }
}
