/*
 * Adds a small coloured dot in the top-end corner of each activity's content view to signal the
 * operator health state. refresh combines NetworkMonitor and GlooServiceStateStore through
 * GlooOperatorHealthState.resolve and posts update to the UI thread. update creates the dot lazily
 * for each activity, recolours it only when the state changes, and schedules it to hide after a
 * few seconds. Entries live in a WeakHashMap keyed by activity, and detach removes the dot and its
 * pending hide explicitly.
 */
package com.daldeto.GlooTV1;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.WeakHashMap;

/**
 * Lightweight visual-only indicator dot shown when the operator health state
 * changes, including briefly after recovering from a non-healthy state.
 */
final class GlooResilienceStatusBanner {
    /**
     * Main-thread handler that runs the delayed hides; pending hides are also removed through it.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final long ISSUE_VISIBLE_MS = 5_000L;
    /**
     * A problem state stays visible for 5 s; a return to HEALTHY after a problem stays visible for
     * 2.5 s.
     */
    private static final long RECOVERY_VISIBLE_MS = 2_500L;
    private static final WeakHashMap<Activity, IndicatorEntry> INDICATORS = new WeakHashMap<>();

    private GlooResilienceStatusBanner() {}

    static void refresh(Activity activity) {
        // Skips activities that are finishing or destroyed, so no view is added to a window that
        // is going away.
        if (activity.isFinishing() || activity.isDestroyed()) return;
        GlooOperatorHealthState state = GlooOperatorHealthState.resolve(
                NetworkMonitor.hasValidatedInternet(activity),
                GlooServiceStateStore.getState());
        // UNKNOWN hides an existing dot without changing its recorded state, so the next known
        // state is compared with the state recorded before UNKNOWN.
        if (state == GlooOperatorHealthState.UNKNOWN) hide(activity);
        else activity.runOnUiThread(() -> update(activity, state));
    }

    private static void update(Activity activity, GlooOperatorHealthState state) {
        IndicatorEntry entry = INDICATORS.get(activity);
        // No dot is created just to report HEALTHY, so the first dot for an activity appears only
        // for OFFLINE or DEGRADED.
        if (entry == null && state == GlooOperatorHealthState.HEALTHY) return;
        if (entry == null) {
            // The dot attaches to the activity's android.R.id.content frame; if that frame is not
            // found, nothing is shown.
            ViewGroup decor = activity.findViewById(android.R.id.content);
            if (decor == null) return;
            View dot = new View(activity);
            dot.setFocusable(false);
            dot.setClickable(false);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(dp(activity, 12), dp(activity, 12));
            params.gravity = Gravity.TOP | Gravity.END;
            int margin = dp(activity, 18);
            params.setMargins(margin, margin, margin, margin);
            dot.setLayoutParams(params);
            decor.addView(dot);
            entry = new IndicatorEntry(dot);
            INDICATORS.put(activity, entry);
        }
        // When the state is unchanged, the dot and its pending hide are left alone, so repeated
        // refresh calls do not extend the display.
        if (entry.lastState == state) return;

        // A recovery is HEALTHY following OFFLINE or DEGRADED. For example, OFFLINE → HEALTHY
        // stays visible for 2,500 ms, while HEALTHY → DEGRADED stays visible for 5,000 ms.
        boolean healthyAfterIssue = state == GlooOperatorHealthState.HEALTHY
                && entry.lastState != null
                && entry.lastState != GlooOperatorHealthState.HEALTHY;
        entry.lastState = state;
        entry.dot.setBackground(makeDot(activity, state));
        entry.dot.setVisibility(View.VISIBLE);
        entry.dot.bringToFront();
        // Any earlier hide is cancelled before a new one is scheduled, so the dot stays for the
        // full interval counted from the latest change.
        if (entry.hideRunnable != null) MAIN.removeCallbacks(entry.hideRunnable);
        // A separate local is needed because entry may be reassigned above, so the lambda cannot
        // capture it directly.
        IndicatorEntry current = entry;
        entry.hideRunnable = () -> current.dot.setVisibility(View.GONE);
        MAIN.postDelayed(entry.hideRunnable,
                healthyAfterIssue ? RECOVERY_VISIBLE_MS : ISSUE_VISIBLE_MS);
    }

    private static android.graphics.drawable.GradientDrawable makeDot(
            Activity activity,
            GlooOperatorHealthState state) {
        int color;
        // Any state without its own case falls to the default, which uses the same colour as
        // HEALTHY; refresh never passes UNKNOWN to update.
        switch (state) {
            case OFFLINE:
                color = 0xFFFF5252;
                break;
            case DEGRADED:
                color = 0xFFFFB300;
                break;
            case HEALTHY:
                color = 0xFF00E676;
                break;
            default:
                color = 0xFF00E676;
                break;
        }
        android.graphics.drawable.GradientDrawable drawable = new android.graphics.drawable.GradientDrawable();
        drawable.setShape(android.graphics.drawable.GradientDrawable.OVAL);
        drawable.setColor(color);
        // Adds a 1 dp outline around the fill.
        drawable.setStroke(dp(activity, 1), 0x66000000);
        return drawable;
    }

    /**
     * Only hides the dot; the entry, its recorded state and any pending hide all remain.
     */
    static void hide(Activity activity) {
        IndicatorEntry entry = INDICATORS.get(activity);
        if (entry == null) return;
        activity.runOnUiThread(() -> entry.dot.setVisibility(View.GONE));
    }

    /**
     * Unlike hide, this forgets the activity entirely: it removes the entry, cancels the pending
     * hide and detaches the dot, so a later refresh for the same activity builds a new dot.
     */
    static void detach(Activity activity) {
        IndicatorEntry entry = INDICATORS.remove(activity);
        if (entry == null) return;
        if (entry.hideRunnable != null) MAIN.removeCallbacks(entry.hideRunnable);
        ViewGroup parent = (ViewGroup) entry.dot.getParent();
        if (parent != null) parent.removeView(entry.dot);
    }

    /**
     * Converts dp to pixels with rounding; for example, 12 dp at density 2.0 gives 24 px.
     */
    private static int dp(Activity activity, int value) {
        return Math.round(value * activity.getResources().getDisplayMetrics().density);
    }

    /**
     * Per-activity state: the dot view, its scheduled hide, and the last state drawn, which is
     * null until the first update.
     */
    private static final class IndicatorEntry {
        final View dot;
        Runnable hideRunnable;
        GlooOperatorHealthState lastState;

        IndicatorEntry(View dot) {
            this.dot = dot;
        }
    }
}
