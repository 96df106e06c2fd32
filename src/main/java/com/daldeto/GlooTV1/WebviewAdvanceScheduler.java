/*
 * Keeps at most one delayed advance callback alive through an injected Scheduler, so it can be
 * driven by a Handler or a fake. schedule first cancels any earlier callback and then posts a new
 * one. When the callback runs, it checks under the object lock that it is still the pending one
 * before clearing it. Only then does it ask the ValidityChecker and run onAdvance.
 */
package com.daldeto.GlooTV1;

/**
 * Manages the single pending timer used to auto-advance from a webview.
 *
 * The ValidityChecker is re-evaluated when the timer fires so state changes during the delay
 * cannot cause an advancement.
 */
final class WebviewAdvanceScheduler {

    interface Scheduler {
        void postDelayed(Runnable runnable, long delayMillis);

        void removeCallbacks(Runnable runnable);
    }

    interface ValidityChecker {
        boolean shouldAdvance();
    }

    private final Scheduler scheduler;
    private final ValidityChecker validityChecker;
    private final Runnable onAdvance;
    private Runnable pendingRunnable;

    WebviewAdvanceScheduler(Scheduler scheduler, ValidityChecker validityChecker, Runnable onAdvance) {
        this.scheduler = scheduler;
        this.validityChecker = validityChecker;
        this.onAdvance = onAdvance;
    }

    synchronized void schedule(long delayMillis) {
        cancel();

        // The one-element array lets the lambda compare itself with pendingRunnable, since a
        // lambda cannot refer to itself directly.
        final Runnable[] runnables = new Runnable[1];
        runnables[0] = () -> {
            synchronized (WebviewAdvanceScheduler.this) {
                // A callback that was cancelled or replaced but still runs, for example one
                // already dequeued before removeCallbacks, sees a different pendingRunnable and
                // exits.
                if (pendingRunnable != runnables[0]) {
                    return;
                }
                pendingRunnable = null;
            }
            // The check and onAdvance run outside the lock, so the callbacks never run while the
            // scheduler's monitor is held.
            if (validityChecker.shouldAdvance()) {
                onAdvance.run();
            }
        };

        pendingRunnable = runnables[0];
        // Negative delays are clamped, so schedule(-500) posts with a delay of 0.
        scheduler.postDelayed(pendingRunnable, Math.max(0, delayMillis));
    }

    synchronized void cancel() {
        if (pendingRunnable != null) {
            scheduler.removeCallbacks(pendingRunnable);
            pendingRunnable = null;
        }
    }
}
