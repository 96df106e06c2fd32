/*
 * A linear layout that is always hidden: every constructor sets it to GONE, and setVisibility
 * ignores its argument and applies GONE, so no children declared inside it in a layout ever
 * appear.
 */
package com.daldeto.GlooTV1;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class GlooLegacyNetworkStatusBanner extends LinearLayout {
    public GlooLegacyNetworkStatusBanner(Context context) { super(context); super.setVisibility(GONE); }
    public GlooLegacyNetworkStatusBanner(Context context, AttributeSet attrs) { super(context, attrs); super.setVisibility(GONE); }
    public GlooLegacyNetworkStatusBanner(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); super.setVisibility(GONE); }
    @Override public void setVisibility(int visibility) { super.setVisibility(GONE); }
}
