/*
 * Presenter for read-only info rows. It inflates settings_item_info views that cannot take focus
 * or clicks, so D-pad navigation skips them, and binds only the title and value of a SettingsItem.
 */
package com.daldeto.GlooTV1;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import io.heap.autocapture.capture.HeapInstrumentation;

public class SettingsInfoPresenter extends Presenter {
    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.settings_item_info, parent, false);
        // Fixed at creation and never changed on bind, unlike SettingsItemPresenter, which decides
        // focus per item.
        view.setFocusable(false);
        view.setFocusableInTouchMode(false);
        view.setClickable(false);
        return new Presenter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        SettingsItem settingsItem = (SettingsItem) item;
        
        TextView title = viewHolder.view.findViewById(R.id.settings_item_title);
        TextView value = viewHolder.view.findViewById(R.id.settings_item_value);
        
        HeapInstrumentation.suppress_android_widget_TextView_setText(title, settingsItem.getTitle());
        // The value is shown as given, even when blank. The accent, icon and action fields are not
        // used here.
        HeapInstrumentation.suppress_android_widget_TextView_setText(value, settingsItem.getValue());
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        // Nothing to clean up
    }
}
