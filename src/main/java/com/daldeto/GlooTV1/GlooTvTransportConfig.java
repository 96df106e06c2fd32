/*
 * Fixed transport switches: the wake transport is always "sse", and both the control service and
 * SSE report as enabled.
 */
package com.daldeto.GlooTV1;

public final class GlooTvTransportConfig {

  private GlooTvTransportConfig() {}

  public static String getPreferredWakeTransport() {
    return "sse";
  }

  public static boolean shouldKeepSseServiceAlive() {
    return shouldKeepSseServiceAlive(true, true);
  }

  /**
   * True only when both flags are true; the no-argument form passes true for both.
   */
  static boolean shouldKeepSseServiceAlive(
      boolean controlServiceEnabled, boolean sseEnabled) {
    return controlServiceEnabled && sseEnabled;
  }

  public static boolean isControlServiceEnabled() {
    return true;
  }

  public static boolean isSseEnabled() {
    return true;
  }
}
