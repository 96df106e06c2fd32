/*
 * An image view that sets its visibility once, when attached to a window. It is visible only if
 * NetworkMonitor reports no validated internet for its context, and it is not updated again until
 * it is next attached.
 */
package com.daldeto.GlooTV1;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public final class GlooRecoveryIconView extends AppCompatImageView {
    public GlooRecoveryIconView(Context context) { super(context); }
    public GlooRecoveryIconView(Context context, AttributeSet attrs) { super(context, attrs); }
    public GlooRecoveryIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        boolean visible = !NetworkMonitor.hasValidatedInternet(getContext());
        setVisibility(visible ? VISIBLE : GONE);
    }
}
