/*
 * Full-screen overlay shown while the app reconnects: a logo centred inside a ring with an
 * optional caption below, all built in code in the constructor. show sets the caption, makes the
 * overlay visible and starts one looping AnimatorSet that scales and fades the ring, bounces the
 * logo and pulses the caption; hide and detaching from the window cancel the set and reset the
 * ring and logo. The pulse field is the only animation state, and both start and stop check it, so
 * repeated show or hide calls do not stack animators. setLogoUrl replaces the default wordmark
 * with an image that Glide loads.
 */
package com.daldeto.GlooTV1;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.Glide;

import io.heap.autocapture.capture.HeapInstrumentation;

/**
 * Composite overlay: club logo over a pulsing ring + caption.
 *
 * Layout:
 *   ┌─────────────────┐
 *   │  ◯ fading ring  │
 *   │   ⦿ logo        │
 *   │     caption     │
 *   └─────────────────┘
 */
final class GlooReconnectingView extends FrameLayout {
    private final ImageView logoView;
    private final View ringView;
    private final TextView captionView;
    /**
     * Non-null exactly while the animation runs: startPulse creates it, and stopPulse cancels it
     * and sets it back to null.
     */
    private AnimatorSet pulse;
    /**
     * One cycle length shared by all three animators, so they stay in step.
     */
    private final static long PULSE_MS = 1800L;

    GlooReconnectingView(Context context) {
        super(context);
        setBackgroundColor(0xFF0E0E12);
        // The overlay starts hidden; show makes it visible.
        setVisibility(GONE);

        DisplayMetrics dm = getResources().getDisplayMetrics();

        // Base size: 20% of the smallest display dimension; the icon group is 150% of that
        final float sizeFraction = 0.20f;
        final float groupScale  = 1.50f;
        final int smallestDim = Math.min(dm.widthPixels, dm.heightPixels);
        // Example: on a 1920×1080 display the smaller side is 1080, so baseSize is 216 px and
        // groupSize is 324 px.
        final int baseSize  = (int)(smallestDim * sizeFraction);
        // The group is larger than the logo, which leaves room for the ring once it scales to 1.45
        // × baseSize (about 313 px in the example above).
        final int groupSize = (int)(baseSize * groupScale);

        // ── Vertical stack ────────────────────────────────────────────────
        LinearLayout stack = new LinearLayout(context);
        stack.setOrientation(LinearLayout.VERTICAL);
        stack.setGravity(Gravity.CENTER_HORIZONTAL);
        FrameLayout.LayoutParams stackParams =
                new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.CENTER);
        addView(stack, stackParams);

        // ── Ring + logo container ─────────────────────────────────────────
        FrameLayout iconGroup = new FrameLayout(context);
        LinearLayout.LayoutParams groupParams =
                new LinearLayout.LayoutParams(groupSize, groupSize);
        stack.addView(iconGroup, groupParams);

        // Fading ring circle (centred, same size as the logo before scaling)
        GradientDrawable ringDrawable = new GradientDrawable();
        ringDrawable.setShape(GradientDrawable.OVAL);
        ringDrawable.setColor(0x33FFFFFF);       // translucent white
        ringView = new View(context);
        ringView.setBackground(ringDrawable);
        // The ring is invisible until the pulse animates its alpha; stopPulse sets it back to 0.
        ringView.setAlpha(0f);
        FrameLayout.LayoutParams ringParams = new FrameLayout.LayoutParams(
                baseSize, baseSize, Gravity.CENTER);
        // The ring is added before the logo, so the FrameLayout draws it underneath.
        iconGroup.addView(ringView, ringParams);

        // Club logo, kept inside the pulse ring.
        logoView = new ImageView(context);
        logoView.setBackgroundResource(R.drawable.club_logo_circle_background);
        // One seventh of baseSize on each side, for example 30 px for a 216 px logo, keeps the
        // image inside the circular background.
        int logoPad = baseSize / 7;
        logoView.setPadding(logoPad, logoPad, logoPad, logoPad);
        logoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        FrameLayout.LayoutParams logoParams = new FrameLayout.LayoutParams(
                baseSize, baseSize, Gravity.CENTER);
        iconGroup.addView(logoView, logoParams);
        // This wordmark is the default until setLogoUrl supplies another image.
        logoView.setImageResource(R.drawable.gloo_wordmark);

        // ── Caption ───────────────────────────────────────────────────────
        captionView = new TextView(context);
        captionView.setTextColor(0xFFFFFFFF);
        captionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        captionView.setLetterSpacing(0.3f);
        captionView.setAllCaps(true);
        captionView.setGravity(Gravity.CENTER);
        captionView.setTypeface(
                ResourcesCompat.getFont(context, R.font.poppins_medium));
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // A 12 dp gap between the icon group and the caption, converted to pixels for this
        // display.
        textParams.topMargin =
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, dm);
        stack.addView(captionView, textParams);
    }

    /** Show overlay with caption text and start breathing animation. */
    void show(CharSequence reason) {
        HeapInstrumentation.suppress_android_widget_TextView_setText(captionView, reason);
        // A null reason hides only the caption; the overlay itself still shows.
        captionView.setVisibility(reason == null ? GONE : VISIBLE);
        setVisibility(VISIBLE);
        // Repeated show calls only update the text, because startPulse returns early while an
        // animation is running.
        startPulse();
    }

    /** Hide overlay and stop animation. */
    void hide() {
        setVisibility(GONE);
        stopPulse();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the infinitely repeating animators before the view leaves the window.
        stopPulse();
        super.onDetachedFromWindow();
    }

    // ── Logo loading ─────────────────────────────────────────────────────────

    void setLogoUrl(String url) {
        // A null or blank URL falls back to the bundled wordmark, and Glide shows the same
        // drawable if the load fails.
        if (url != null && !url.trim().isEmpty()) {
            Glide.with(getContext())
                    .load(url)
                    .error(R.drawable.gloo_wordmark)
                    .into(logoView);
        } else {
            logoView.setImageResource(R.drawable.gloo_wordmark);
        }
    }

    // ── Pulse animation ──────────────────────────────────────────────────────

    private void startPulse() {
        if (pulse != null) return;   // already running

        // Ring: scale outward + fade
        ObjectAnimator ringScaleX = ObjectAnimator.ofPropertyValuesHolder(ringView,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.45f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.45f),
                PropertyValuesHolder.ofFloat(View.ALPHA, 0.90f, 0f));
        ringScaleX.setInterpolator(new DecelerateInterpolator());

        // Logo: subtle bounce
        ObjectAnimator logoBounce = ObjectAnimator.ofPropertyValuesHolder(logoView,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.04f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.04f, 1f));
        logoBounce.setInterpolator(new AccelerateDecelerateInterpolator());

        // Caption: gentle alpha pulse
        ObjectAnimator captionFade = ObjectAnimator.ofFloat(captionView, View.ALPHA, 0.45f, 0.85f, 0.45f);
        captionFade.setInterpolator(new AccelerateDecelerateInterpolator());

        ObjectAnimator[] anims = {ringScaleX, logoBounce, captionFade};
        // Repeat settings are put on each child animator because an AnimatorSet does not loop by
        // itself; every child repeats forever with the same 1,800 ms cycle.
        for (ObjectAnimator a : anims) {
            a.setDuration(PULSE_MS);
            a.setRepeatCount(ObjectAnimator.INFINITE);
            a.setRepeatMode(ObjectAnimator.RESTART);
        }

        pulse = new AnimatorSet();
        pulse.playTogether(ringScaleX, logoBounce, captionFade);
        pulse.start();
    }

    private void stopPulse() {
        if (pulse == null) return;
        // Cancel leaves properties at their current values, so the ring alpha and logo scale are
        // reset explicitly afterwards.
        pulse.cancel();
        pulse = null;
        ringView.setAlpha(0f);
        logoView.setScaleX(1f);
        logoView.setScaleY(1f);
    }
}
