/*
 * Puts one overlay widget into a shared FrameLayout, builds its slides from the config's JSON
 * content through the renderer, and slides the widget in and out with short animations. Every
 * timer runs through one main-looper Handler: slide advance, timed hide, repeat show and a
 * once-a-minute schedule check, each stored as a fixed Runnable field so it can be cancelled and
 * re-posted without duplicates. Callers construct, then call start, and may then call
 * pause/resume, onTargetChanged or dismiss, ending with destroy. A static weak reference keeps at
 * most one controller's video playing across all widgets.
 */
package com.daldeto.GlooTV1.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ui.PlayerView;
import com.daldeto.GlooTV1.PlaybackMode;
import com.daldeto.GlooTV1.PlaybackRequest;
import com.daldeto.GlooTV1.PlaybackState;
import com.daldeto.GlooTV1.R;
import com.daldeto.GlooTV1.VideoPlaybackEngine;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONObject;

/**
 * Drives a single widget: display logic (persist vs timer, schedule, slide
 * rotation) + video pause coordination.
 */
public final class OverlayWidgetController {

    private static final String TAG = "OverlayWidgetController";
    /**
     * Fallback slide durations used by scheduleAdvance when a slide's durationMs is -1, which
     * means no duration was set.
     */
    private static final long DEFAULT_IMAGE_MS = 12000;
    private static final long DEFAULT_VIDEO_MS = 15000;
    private static final long DEFAULT_TEXT_MS = 8000;

    /**
     * onDisplayed fires at most once per controller, guarded by displayReported; onFailed is
     * raised only by a terminal video failure, with the reason "video_playback_failed".
     */
    public interface Listener {
        void onDisplayed(String widgetId);
        void onFailed(String widgetId, String reason);
    }

    private final Context context;
    private final FrameLayout root;
    private final OverlayWidgetConfig config;
    private final OverlayWidgetRenderer renderer;
    private final Listener listener;

    /**
     * Every delayed action posts through this handler, which lets destroy cancel all of them with
     * one removeCallbacksAndMessages(null) call.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Stays null until onContentReady inflates it; several methods use null here to mean content
     * has not been built yet.
     */
    private View widgetView;
    private List<SlideModel> currentSlides;
    private int currentSlideIndex = 0;
    /**
     * Set to 1 by showWidget and raised by each advance; the slide_count hide mode compares it
     * with config.slidesPerShow.
     */
    private int slidesShownInCurrentAppearance = 0;

    private boolean isDestroyed = false;
    private boolean isVisible = false;
    private boolean targetMatches = false;
    private boolean paused = false;
    private boolean displayReported = false;
    /**
     * Runs parallel to currentSlides and marks slide views the renderer has already bound, so each
     * view is bound lazily and only once per populateSlides.
     */
    private boolean[] boundSlides;

    /**
     * Points at the controller whose video last started; another controller starting playback
     * stops this one first.
     */
    private static WeakReference<OverlayWidgetController> activeVideoController;
    private VideoPlaybackEngine videoEngine;
    /**
     * The PlayerView the engine is attached to now; it is detached when a different slide's view
     * takes over, or on release.
     */
    private PlayerView attachedPlayerView;

    public OverlayWidgetController(Context context, FrameLayout root, OverlayWidgetConfig config,
                                   OverlayWidgetRenderer renderer, Listener listener) {
        this.context = context;
        this.root = root;
        this.config = config;
        this.renderer = renderer;
        this.listener = listener;
    }

    /**
     * The target check happens before content preparation, so a non-matching player still inflates
     * the widget but keeps it hidden until onTargetChanged reports a match.
     */
    public void start(String playerTokenKind, String playerTokenValue) {
        targetMatches = config.matchesTarget(playerTokenKind, playerTokenValue);
        prepareContent();
    }

    /**
     * While the config is out of schedule, this re-posts itself every 60 s. Removing the pending
     * callback first keeps only one poll queued.
     */
    private void prepareContent() {
        if (isDestroyed || config.content == null) return;
        if (!config.isScheduledNow()) {
            mainHandler.removeCallbacks(scheduleStartRunnable);
            mainHandler.postDelayed(scheduleStartRunnable, 60_000L);
            return;
        }
        // Posted instead of called directly, so the inflate and show run on the main looper.
        mainHandler.post(() -> onContentReady(config.content));
    }

    /**
     * Cancels every pending timer and pauses video but leaves isVisible unchanged, so resume can
     * re-arm timers for a widget that is still on screen.
     */
    public void pause() {
        paused = true;
        mainHandler.removeCallbacks(hideRunnable);
        mainHandler.removeCallbacks(repeatShowRunnable);
        mainHandler.removeCallbacks(advanceSlideRunnable);
        mainHandler.removeCallbacks(scheduleStartRunnable);
        mainHandler.removeCallbacks(scheduleShowRunnable);
        mainHandler.removeCallbacks(scheduleEndCheckRunnable);
        pauseVideo();
    }

    /**
     * If nothing was ever inflated, resuming restarts content preparation from scratch.
     */
    public void resume() {
        if (isDestroyed) return;
        paused = false;
        if (widgetView == null) {
            prepareContent();
            return;
        }
        // A hidden, targeted widget shows at once when it persists, when it is out of schedule
        // (showWidget then starts the schedule poll) or when it has never been displayed.
        // Otherwise it waits one repeat interval.
        if (!isVisible && targetMatches) {
            if (config.persist || !config.isScheduledNow() || !displayReported) showWidget();
            else if (config.repeatIntervalMs > 0) mainHandler.postDelayed(repeatShowRunnable, config.repeatIntervalMs);
        }
        if (isVisible && currentSlides != null && !currentSlides.isEmpty()) {
            resumeVideo();
            scheduleAdvance(currentSlides.get(currentSlideIndex));
            // The timed hide restarts with the full showDurationMs; time already spent on screen
            // before the pause is not subtracted.
            if (!config.persist && "timer".equals(config.hideMode)) {
                mainHandler.postDelayed(hideRunnable, config.showDurationMs);
            }
            mainHandler.postDelayed(scheduleEndCheckRunnable, 60_000L);
        }
    }

    /**
     * A target that stops matching hides the widget without scheduling a repeat. A target that
     * matches again shows it only if it is already inflated and hidden.
     */
    public void onTargetChanged(String playerTokenKind, String playerTokenValue) {
        if (isDestroyed) return;
        targetMatches = config.matchesTarget(playerTokenKind, playerTokenValue);
        if (!targetMatches) {
            slideOut(false);
            return;
        }
        if (widgetView != null && !isVisible) showWidget();
    }

    public boolean isVisible() {
        return isVisible;
    }

    /**
     * Returns false when nothing was on screen. A dismissed widget may come back after
     * repeatIntervalMs, because slideOut is told to schedule a repeat.
     */
    public boolean dismiss() {
        if (!isVisible) return false;
        slideOut(true);
        return true;
    }

    public void destroy() {
        // Set before clearing callbacks so any callback already running, or animation end action,
        // sees the flag and returns early.
        isDestroyed = true;
        mainHandler.removeCallbacksAndMessages(null);
        releaseVideo();
        if (widgetView != null) {
            // Glide requests on the widget's image views are cleared before the view leaves the
            // hierarchy.
            clearImages(widgetView);
            root.removeView(widgetView);
            widgetView = null;
        }
    }

    /**
     * An empty slide list leaves the widget as it was and schedules no retry. An existing widget
     * view is reused by repopulating its flipper.
     */
    private void onContentReady(JSONObject content) {
        if (isDestroyed) return;
        List<SlideModel> slides = renderer.buildSlides(content);
        if (slides.isEmpty()) return;
        currentSlides = slides;
        currentSlideIndex = 0;
        if (widgetView == null) inflateWidget(content, slides);
        else populateSlides(slides);
        if (targetMatches) showWidget();
    }

    private void inflateWidget(JSONObject content, List<SlideModel> slides) {
        // Inflated with attachToRoot false so the layout params below can be set before addView.
        widgetView = LayoutInflater.from(context).inflate(R.layout.overlay_widget_container, root, false);
        applyTheme(widgetView);

        TextView title = widgetView.findViewById(R.id.widget_title);
        if (title != null) {
            String titleText = content.optString("title", "");
            if (TextUtils.isEmpty(titleText)) title.setVisibility(View.GONE);
            else {
                title.setText(titleText);
                title.setVisibility(View.VISIBLE);
            }
        }

        populateSlides(slides);

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Sizes are percentages of the screen, e.g. widthPct 30 on a 1920 px wide display gives
        // 576 px. A heightPct of zero or less falls back to WRAP_CONTENT.
        int widthPx = (int) (metrics.widthPixels * config.widthPct / 100f);
        int heightPx = config.heightPct > 0
                ? (int) (metrics.heightPixels * config.heightPct / 100f)
                : FrameLayout.LayoutParams.WRAP_CONTENT;

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(widthPx, heightPx);
        lp.gravity = gravityForPosition(config.position);
        int margin = dpToPx(20);
        lp.setMargins(margin, margin, margin, margin);
        widgetView.setLayoutParams(lp);
        // Added transparent and invisible; it only appears when showWidget animates it in.
        widgetView.setAlpha(0f);
        widgetView.setVisibility(View.INVISIBLE);
        root.addView(widgetView);
    }

    /**
     * Tears down video and the advance timer first, because the slide views they refer to are
     * about to be removed. Slide views are only inflated here; binding waits for ensureSlideBound.
     */
    private void populateSlides(List<SlideModel> slides) {
        if (widgetView == null) return;
        ViewFlipper flipper = widgetView.findViewById(R.id.widget_flipper);
        LinearLayout dots = widgetView.findViewById(R.id.widget_dots);
        if (flipper == null) return;

        releaseVideo();
        mainHandler.removeCallbacks(advanceSlideRunnable);
        flipper.setAutoStart(false);
        flipper.stopFlipping();
        flipper.removeAllViews();
        if (dots != null) dots.removeAllViews();

        boundSlides = new boolean[slides.size()];
        flipper.setInAnimation(context, android.R.anim.slide_in_left);
        flipper.setOutAnimation(context, android.R.anim.slide_out_right);

        for (SlideModel slide : slides) {
            View slideView = LayoutInflater.from(context)
                    .inflate(renderer.layoutForSlide(slide), flipper, false);
            // applyTheme ran on the container before these slide views existed, so the light
            // theme's text colour is applied to each new slide view here.
            if ("glass_light".equals(config.themeStyle)) {
                applyTextColor(slideView, 0xFF1C1C1E);
            }
            flipper.addView(slideView);
        }

        if (dots != null) buildDots(dots, slides.size());
        currentSlideIndex = 0;
    }

    /**
     * The first dot starts active, matching currentSlideIndex reset to 0 in populateSlides.
     */
    private void buildDots(LinearLayout dots, int count) {
        dots.removeAllViews();
        int size = dpToPx(5);
        for (int i = 0; i < count; i++) {
            View dot = new View(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(dpToPx(2), 0, dpToPx(2), 0);
            dot.setLayoutParams(lp);
            dot.setBackgroundResource(i == 0 ? R.drawable.widget_dot_active : R.drawable.widget_dot_inactive);
            dots.addView(dot);
        }
    }

    private void advanceSlide() {
        if (isDestroyed || currentSlides == null || currentSlides.isEmpty() || widgetView == null) return;
        ViewFlipper flipper = widgetView.findViewById(R.id.widget_flipper);
        if (flipper == null) return;
        // Wraps around, e.g. with 3 slides, index 2 goes to 0.
        int nextIndex = (currentSlideIndex + 1) % currentSlides.size();

        if (!config.persist) {
            // In carousel_complete mode, the wrap back to slide 0 ends the appearance instead of
            // showing slide 0 again.
            if ("carousel_complete".equals(config.hideMode) && nextIndex == 0) {
                slideOut(true);
                return;
            }
            // The counter starts at 1, so with slidesPerShow 3 it shows slides 0, 1 and 2, then
            // the fourth advance finds 3 >= 3 and hides.
            if ("slide_count".equals(config.hideMode) && slidesShownInCurrentAppearance >= config.slidesPerShow) {
                slideOut(true);
                return;
            }
        }

        currentSlideIndex = nextIndex;
        slidesShownInCurrentAppearance++;
        // Binding before showNext means the incoming view already has content while its slide-in
        // animation runs.
        ensureSlideBound(nextIndex);
        flipper.showNext();
        updateDots(currentSlideIndex);
        onSlideShown(currentSlideIndex);
        scheduleAdvance(currentSlides.get(currentSlideIndex));
    }

    private void scheduleAdvance(SlideModel slide) {
        mainHandler.removeCallbacks(advanceSlideRunnable);
        // With at most one slide, no timer is needed unless a non-persistent carousel_complete or
        // slide_count mode must use it to end the appearance. A single slide in those modes still
        // gets a timer, and advanceSlide then hides it.
        if ((config.persist
                || !("carousel_complete".equals(config.hideMode) || "slide_count".equals(config.hideMode)))
                && (currentSlides == null || currentSlides.size() <= 1)) {
            return;
        }
        // A non-looping video with no set duration gets no timer while it plays. It advances from
        // onCompleted instead. A looping video never completes, and a stopped one (engine IDLE)
        // never will, so with no set duration they fall back to DEFAULT_VIDEO_MS.
        if (advancesOnCompletion(slide)
                && videoEngine != null && videoEngine.getState() != PlaybackState.IDLE) {
            return;
        }
        // A durationMs other than -1 is used as-is; otherwise the content type picks a default,
        // e.g. an image with no duration waits 12000 ms.
        long delay = slide.durationMs != -1L
                ? slide.durationMs
                : (slide.contentType == SlideModel.ContentType.IMAGE
                ? DEFAULT_IMAGE_MS
                : (slide.contentType == SlideModel.ContentType.VIDEO ? DEFAULT_VIDEO_MS : DEFAULT_TEXT_MS));
        mainHandler.postDelayed(advanceSlideRunnable, delay);
    }

    /** A non-looping video with no set duration: only its video's end moves the carousel on. */
    private static boolean advancesOnCompletion(SlideModel slide) {
        return slide.contentType == SlideModel.ContentType.VIDEO && slide.durationMs == -1L && !slide.loop;
    }

    /**
     * Video slides with a media URL play in their own flipper child; any other slide stops the
     * engine so earlier audio does not carry over.
     */
    private void onSlideShown(int index) {
        if (currentSlides == null || widgetView == null) return;
        ensureSlideBound(index);
        SlideModel slide = currentSlides.get(index);
        if (slide.contentType == SlideModel.ContentType.VIDEO && slide.mediaUrl != null) {
            ViewFlipper flipper = widgetView.findViewById(R.id.widget_flipper);
            if (flipper == null) return;
            playVideoInSlide(flipper.getChildAt(index), slide);
        } else {
            stopVideo();
        }
    }

    private void ensureSlideBound(int index) {
        if (widgetView == null || currentSlides == null || boundSlides == null) return;
        // Out-of-range and already-bound indices return early; the child-count check also covers a
        // flipper with fewer views than slides.
        if (index < 0 || index >= currentSlides.size() || boundSlides[index]) return;
        ViewFlipper flipper = widgetView.findViewById(R.id.widget_flipper);
        if (flipper == null || index >= flipper.getChildCount()) return;
        renderer.bindSlide(flipper.getChildAt(index), currentSlides.get(index), context);
        boundSlides[index] = true;
    }

    private void updateDots(int active) {
        if (widgetView == null) return;
        LinearLayout dots = widgetView.findViewById(R.id.widget_dots);
        if (dots == null) return;
        for (int i = 0; i < dots.getChildCount(); i++) {
            dots.getChildAt(i).setBackgroundResource(i == active ? R.drawable.widget_dot_active : R.drawable.widget_dot_inactive);
        }
    }

    /**
     * Kept as fields so removeCallbacks can match the exact instance that was posted.
     */
    private final Runnable advanceSlideRunnable = this::advanceSlide;
    private final Runnable hideRunnable = () -> slideOut(true);
    private final Runnable repeatShowRunnable = this::showWidget;
    private final Runnable scheduleStartRunnable = this::prepareContent;
    private final Runnable scheduleShowRunnable = this::showWidget;
    /**
     * Polls the schedule every minute while the widget is shown. When the window closes, it hides
     * without a repeat and hands off to scheduleShowRunnable, which keeps re-posting itself
     * through showWidget until the schedule opens again.
     */
    private final Runnable scheduleEndCheckRunnable = new Runnable() {
        @Override
        public void run() {
            if (isDestroyed || paused || !isVisible) return;
            if (!config.isScheduledNow()) {
                slideOut(false);
                mainHandler.postDelayed(scheduleShowRunnable, 60_000L);
            } else {
                mainHandler.postDelayed(this, 60_000L);
            }
        }
    };

    private void showWidget() {
        // While out of schedule, showing is deferred and rechecked every 60 s instead of running
        // now.
        if (isDestroyed || paused || widgetView == null || !targetMatches) return;
        if (!config.isScheduledNow()) {
            mainHandler.removeCallbacks(scheduleShowRunnable);
            mainHandler.postDelayed(scheduleShowRunnable, 60_000L);
            return;
        }
        // Clears timers left by an earlier appearance so re-arming below cannot leave duplicate
        // callbacks.
        mainHandler.removeCallbacks(hideRunnable);
        mainHandler.removeCallbacks(advanceSlideRunnable);
        mainHandler.removeCallbacks(scheduleEndCheckRunnable);
        isVisible = true;
        slidesShownInCurrentAppearance = 1;

        // carousel_complete hides on the wrap to slide 0, so each new appearance restarts at slide
        // 0 to show a full cycle first.
        if (!config.persist && "carousel_complete".equals(config.hideMode)
                && currentSlides != null && !currentSlides.isEmpty() && currentSlideIndex != 0) {
            ViewFlipper flipper = widgetView.findViewById(R.id.widget_flipper);
            if (flipper != null) {
                currentSlideIndex = 0;
                flipper.setDisplayedChild(0);
                updateDots(0);
            }
        }

        ensureSlideBound(currentSlideIndex);
        onSlideShown(currentSlideIndex);

        // Starts off-screen on the side the widget is anchored to, then moves to its resting place
        // over 450 ms while fading in.
        float startX = slideOffsetX();
        widgetView.setTranslationX(startX);
        widgetView.setAlpha(0f);
        widgetView.setVisibility(View.VISIBLE);
        widgetView.animate()
                .translationX(0f)
                .alpha(1f)
                .setDuration(450L)
                .setInterpolator(new DecelerateInterpolator(1.8f))
                .start();

        if (!displayReported) {
            displayReported = true;
            listener.onDisplayed(config.id);
        }
        mainHandler.postDelayed(scheduleEndCheckRunnable, 60_000L);

        if (!config.persist && "timer".equals(config.hideMode)) {
            mainHandler.postDelayed(hideRunnable, config.showDurationMs);
        }
        if (currentSlides != null && !currentSlides.isEmpty()) {
            scheduleAdvance(currentSlides.get(currentSlideIndex));
        }
    }

    /**
     * isVisible drops at once so repeated calls are ignored while the exit animation runs; the
     * view only becomes INVISIBLE when the animation ends.
     */
    private void slideOut(boolean scheduleRepeat) {
        if (isDestroyed || widgetView == null || !isVisible) return;
        isVisible = false;
        mainHandler.removeCallbacks(advanceSlideRunnable);
        mainHandler.removeCallbacks(scheduleEndCheckRunnable);
        stopVideo();

        float endX = slideOffsetX();
        widgetView.animate()
                .translationX(endX)
                .alpha(0f)
                .setDuration(350L)
                .setInterpolator(new AccelerateInterpolator(1.8f))
                .withEndAction(() -> {
                    // The end action can run after destroy has nulled widgetView, hence the null
                    // check.
                    if (widgetView != null) {
                        widgetView.setVisibility(View.INVISIBLE);
                        widgetView.setTranslationX(0f);
                    }
                })
                .start();

        // Repeats only happen for non-persistent widgets with a positive interval whose target
        // still matches.
        if (scheduleRepeat && targetMatches && !config.persist && config.repeatIntervalMs > 0) {
            mainHandler.postDelayed(repeatShowRunnable, config.repeatIntervalMs);
        }
    }

    /**
     * Once laid out, the widget moves its own width plus 24 dp, clearing its margin. Before layout
     * its width is 0, so 26% of the screen is used, e.g. 499.2 px on a 1920 px display. Positions
     * containing "left" move to negative X.
     */
    private float slideOffsetX() {
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        float offset = (widgetView != null && widgetView.getWidth() > 0)
                ? widgetView.getWidth() + dpToPx(24)
                : screenWidth * 0.26f;
        return config.position.contains("left") ? -offset : offset;
    }

    private void playVideoInSlide(View slideView, SlideModel slide) {
        if (slideView == null) return;
        PlayerView playerView = slideView.findViewById(R.id.slide_player_view);
        if (playerView == null || slide.mediaUrl == null) return;

        // The other controller's shown slide is read before its video stops, because stopping can
        // leave a completion-driven slide with no timer to move it on.
        OverlayWidgetController active = activeVideoController == null ? null : activeVideoController.get();
        if (active != null && active != this) {
            SlideModel shown = active.isVisible && !active.paused
                    ? active.currentSlides.get(active.currentSlideIndex) : null;
            active.stopVideo();
            // Its stopped video never completes, so a slide waiting on onCompleted needs a timer.
            if (shown != null && advancesOnCompletion(shown)) {
                active.scheduleAdvance(shown);
            }
        }
        activeVideoController = new WeakReference<>(this);

        // Created once per controller and reused across slides until releaseVideo discards it.
        if (videoEngine == null) {
            videoEngine = new VideoPlaybackEngine(context, null, new VideoPlaybackEngine.Listener() {
                @Override
                public void onCompleted(PlaybackRequest request) {
                    // Only slides with no set duration advance on completion; slides with a
                    // duration already have their own timer.
                    if (currentSlides == null || currentSlideIndex >= currentSlides.size()
                            || currentSlides.get(currentSlideIndex).durationMs != -1) {
                        return;
                    }
                    mainHandler.removeCallbacks(advanceSlideRunnable);
                    // Posted instead of called directly, so the advance runs from the handler
                    // queue after any pending timer has been removed.
                    mainHandler.post(advanceSlideRunnable);
                }

                @Override
                public void onTerminalFailure(PlaybackRequest request, Exception error) {
                    // A failed video is reported, then the carousel moves on after 2 s instead of
                    // stalling on that slide.
                    Log.w(TAG, "Widget video failed; advancing", error);
                    listener.onFailed(config.id, "video_playback_failed");
                    mainHandler.removeCallbacks(advanceSlideRunnable);
                    mainHandler.postDelayed(advanceSlideRunnable, 2000L);
                }
            });
        }

        if (attachedPlayerView != null && attachedPlayerView != playerView) {
            videoEngine.detach(attachedPlayerView);
        }
        attachedPlayerView = playerView;
        videoEngine.attach(playerView);

        // Looping slides repeat one item; others play once as a playlist item, which is what lets
        // onCompleted fire. The asset id combines widget id and slide index, e.g.
        // "widget:promo:2".
        PlaybackMode mode = slide.loop ? PlaybackMode.STANDALONE_REPEAT_ONE : PlaybackMode.PLAYLIST_ITEM;
        videoEngine.play(new PlaybackRequest.Builder(slide.mediaUrl, mode)
                .assetId("widget:" + config.id + ":" + currentSlideIndex)
                .cacheEnabled(true)
                .resizeMode("fit")
                .build());
    }

    private void pauseVideo() {
        if (videoEngine != null) videoEngine.pause();
    }

    /**
     * Only a video slide is resumed, so an engine left over from an earlier slide stays silent on
     * image or text slides.
     */
    private void resumeVideo() {
        if (videoEngine == null || currentSlides == null) return;
        SlideModel slide = currentSlides.get(currentSlideIndex);
        if (slide.contentType == SlideModel.ContentType.VIDEO) videoEngine.resume();
    }

    private void stopVideo() {
        if (videoEngine != null) videoEngine.stop();
    }

    /**
     * The static reference is cleared only when it points at this controller, so another
     * controller's claim survives.
     */
    private void releaseVideo() {
        if (videoEngine != null) {
            if (attachedPlayerView != null) videoEngine.detach(attachedPlayerView);
            videoEngine.release();
            videoEngine = null;
            attachedPlayerView = null;
        }
        if (activeVideoController != null && activeVideoController.get() == this) {
            activeVideoController.clear();
            activeVideoController = null;
        }
    }

    /**
     * Walks the whole view tree, and uses the application context so the Glide clear does not
     * depend on an activity's lifecycle.
     */
    private void clearImages(View view) {
        if (view instanceof ImageView) {
            Glide.with(context.getApplicationContext()).clear(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) clearImages(group.getChildAt(i));
        }
    }

    /**
     * Only the glass_light theme changes anything: a translucent white card with dark text.
     */
    private void applyTheme(View view) {
        if (!"glass_light".equals(config.themeStyle)) return;
        if (view instanceof CardView) {
            ((CardView) view).setCardBackgroundColor(0xE6FFFFFF);
        }
        applyTextColor(view, 0xFF1C1C1E);
    }

    private void applyTextColor(View view, int color) {
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(color);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) applyTextColor(group.getChildAt(i), color);
        }
    }

    /**
     * Any value other than the three listed positions, bottom_right included, anchors bottom-end.
     */
    private static int gravityForPosition(String position) {
        switch (position) {
            case "top_left": return Gravity.TOP | Gravity.START;
            case "top_right": return Gravity.TOP | Gravity.END;
            case "bottom_left": return Gravity.BOTTOM | Gravity.START;
            default: return Gravity.BOTTOM | Gravity.END;
        }
    }

    /**
     * Rounds to the nearest pixel, e.g. 20 dp at density 1.5 gives 30 px.
     */
    private int dpToPx(int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
