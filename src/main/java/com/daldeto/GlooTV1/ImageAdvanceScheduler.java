/*
 * Keeps at most one pending image-advance timer on an injected scheduler. The advance callback
 * fires only if that timer is still current and the validity check passes.
 */
package com.daldeto.GlooTV1;

final class ImageAdvanceScheduler {

  interface Scheduler {
    void postDelayed(Runnable runnable, long delayMs);

    void removeCallbacks(Runnable runnable);
  }

  interface ValidityChecker {
    boolean shouldAdvance();
  }

  private final Scheduler scheduler;
  private final ValidityChecker validityChecker;
  private final Runnable onAdvance;
  private Runnable pendingRunnable;

  ImageAdvanceScheduler(
      Scheduler scheduler,
      ValidityChecker validityChecker,
      Runnable onAdvance) {
    this.scheduler = scheduler;
    this.validityChecker = validityChecker;
    this.onAdvance = onAdvance;
  }

  /**
   * Restart the dwell for exactly one future image. The previous timer is
   * always invalidated first so stale timers cannot accumulate or advance
   * more than once.
   */
  synchronized void schedule(long delayMs) {
    cancel();
    // The one-element array lets the lambda compare against its own reference, since a lambda
    // cannot name itself.
    Runnable[] holder = new Runnable[1];
    holder[0] =
        () -> {
          synchronized (ImageAdvanceScheduler.this) {
            // A timer that was cancelled or replaced but still ran sees a different
            // pendingRunnable and exits.
            if (pendingRunnable != holder[0]) {
              return;
            }
            pendingRunnable = null;
          }
          if (validityChecker.shouldAdvance()) {
            onAdvance.run();
          }
        };
    pendingRunnable = holder[0];
    // Negative delays are clamped to zero, so a delay of -500 posts the timer immediately.
    scheduler.postDelayed(holder[0], Math.max(0L, delayMs));
  }

  synchronized void cancel() {
    if (pendingRunnable != null) {
      scheduler.removeCallbacks(pendingRunnable);
      pendingRunnable = null;
    }
  }
}
