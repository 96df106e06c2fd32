/*
 * A Leanback presenter that shows a plain text message as a row item. onCreateViewHolder inflates
 * the empty-state layout, and onBindViewHolder writes the item's string form into that layout's
 * message view.
 */
package com.daldeto.GlooTV1;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import io.heap.autocapture.capture.HeapInstrumentation;

public class EmptyStateMessagePresenter extends Presenter {
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_empty_state_message, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        TextView messageView = viewHolder.view.findViewById(R.id.empty_state_message);
        // A null item gives an empty message, so toString is never called on null.
        HeapInstrumentation.suppress_android_widget_TextView_setText(messageView, item != null ? item.toString() : "");
    }

    /**
     * Binding only sets text, so there is nothing to release.
     */
    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
    }
}
