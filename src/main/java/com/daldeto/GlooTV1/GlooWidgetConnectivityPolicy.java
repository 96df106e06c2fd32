/*
 * Suspends widget work exactly when the device has no internet.
 */
package com.daldeto.GlooTV1;

public final class GlooWidgetConnectivityPolicy {

  private GlooWidgetConnectivityPolicy() {}

  public static boolean shouldSuspend(boolean hasInternet) {
    return !hasInternet;
  }
}
