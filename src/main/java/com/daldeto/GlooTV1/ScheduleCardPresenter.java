/*
 * Leanback presenter that inflates schedule cards as focusable, clickable views. It fills them
 * from a ScheduleCardItem: icon, title, subtitle, and a status dot tinted with the accent color,
 * shown only for schedule cards and not for the add action.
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

final class ScheduleCardPresenter extends Presenter {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.schedule_card_item, parent, false);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.setClickable(true);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        // Any other item type in the adapter throws ClassCastException here.
        ScheduleCardItem scheduleItem = (ScheduleCardItem) item;
        LinearLayout root = (LinearLayout) viewHolder.view;
        ImageView icon = root.findViewById(R.id.schedule_card_icon);
        TextView title = root.findViewById(R.id.schedule_card_title);
        TextView subtitle = root.findViewById(R.id.schedule_card_subtitle);
        View status = root.findViewById(R.id.schedule_card_status);

        icon.setImageResource(scheduleItem.getIconResId());
        // The text is set through the HeapInstrumentation wrapper, not by calling setText
        // directly.
        HeapInstrumentation.suppress_android_widget_TextView_setText(title, scheduleItem.getTitle());
        HeapInstrumentation.suppress_android_widget_TextView_setText(subtitle, scheduleItem.getSubtitle());

        // Views are recycled, so each branch sets the status visibility itself; otherwise an add
        // card reusing a schedule card's view would keep a visible dot.
        if (scheduleItem.isAddAction()) {
            status.setVisibility(View.GONE);
            return;
        }

        status.setBackgroundTintList(ColorStateList.valueOf(scheduleItem.getAccentColor()));
        status.setVisibility(View.VISIBLE);
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
        // No-op for static card content.
    }
}
