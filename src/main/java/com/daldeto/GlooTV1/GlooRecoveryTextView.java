/*
 * A text view that picks its own recovery text when attached to a window, based on the current
 * network and service state. A view whose id is tv_message receives the title string of the chosen
 * pair; any other instance receives the message string. Lack of validated internet takes
 * precedence over the service state. After that, MAINTENANCE and UNAVAILABLE each get their own
 * text, and any other service state falls back to the generic content recovery text. The text is
 * set once per attach, so a state change while the view is shown does not refresh it.
 */
package com.daldeto.GlooTV1;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import io.heap.autocapture.capture.HeapInstrumentation;

public final class GlooRecoveryTextView extends AppCompatTextView {
    public GlooRecoveryTextView(Context context) { super(context); }
    public GlooRecoveryTextView(Context context, AttributeSet attrs) { super(context, attrs); }
    public GlooRecoveryTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // This id check lets one class serve as both the title line and the body line in a layout.
        boolean title = getId() == R.id.tv_message;

        boolean hasInternet = NetworkMonitor.hasValidatedInternet(getContext());
        GlooServiceState serviceState = GlooServiceStateStore.getState();

        if (!hasInternet) {
            HeapInstrumentation.suppress_android_widget_TextView_setText(
                    this,
                    title
                            ? R.string.recovery_offline_no_saved_title
                            : R.string.recovery_offline_no_saved_message);
        } else if (serviceState == GlooServiceState.MAINTENANCE) {
            HeapInstrumentation.suppress_android_widget_TextView_setText(
                    this,
                    title
                            ? R.string.recovery_maintenance_no_saved_title
                            : R.string.recovery_maintenance_no_saved_message);
        } else if (serviceState == GlooServiceState.UNAVAILABLE) {
            HeapInstrumentation.suppress_android_widget_TextView_setText(
                    this,
                    title
                            ? R.string.recovery_gloo_no_saved_title
                            : R.string.recovery_gloo_no_saved_message);
        } else {
            HeapInstrumentation.suppress_android_widget_TextView_setText(
                    this,
                    title
                            ? R.string.content_recovery_title
                            : R.string.content_recovery_message);
        }
    }
}
