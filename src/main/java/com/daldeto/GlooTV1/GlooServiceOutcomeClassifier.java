/*
 * Maps HTTP status codes, transport failures and status strings reported by the service onto
 * GlooServiceState values.
 */
package com.daldeto.GlooTV1;

import java.util.Locale;

final class GlooServiceOutcomeClassifier {

  private GlooServiceOutcomeClassifier() {}

  static GlooServiceState fromHttpStatus(int statusCode) {
    if (statusCode >= 200 && statusCode < 300) {
      return GlooServiceState.HEALTHY;
    }
    if (statusCode == 401 || statusCode == 403) {
      return GlooServiceState.AUTH_ERROR;
    }
    // 429 is checked before the general 4xx range, so rate limiting counts as unavailable rather
    // than a client error. Codes outside these ranges, such as 304, fall through to UNKNOWN.
    if (statusCode == 429 || statusCode >= 500) {
      return GlooServiceState.UNAVAILABLE;
    }
    if (statusCode >= 400 && statusCode < 500) {
      return GlooServiceState.CLIENT_ERROR;
    }
    return GlooServiceState.UNKNOWN;
  }

  /**
   * When internet is present, the failure is blamed on the service; without internet, the cause
   * cannot be told apart.
   */
  static GlooServiceState fromTransportFailure(boolean connectedInternetPresent) {
    return connectedInternetPresent
        ? GlooServiceState.UNAVAILABLE
        : GlooServiceState.UNKNOWN;
  }

  static GlooServiceState fromExplicitServiceStatus(String rawStatus) {
    // The value is trimmed and lower-cased with Locale.ROOT, so " Maintenance " matches; any word
    // not listed gives UNKNOWN.
    String status = rawStatus.trim().toLowerCase(Locale.ROOT);
    switch (status) {
      case "online":
      case "healthy":
      case "available":
        return GlooServiceState.HEALTHY;
      case "upgrading":
      case "maintenance":
        return GlooServiceState.MAINTENANCE;
      case "degraded":
      case "unavailable":
        return GlooServiceState.UNAVAILABLE;
      default:
        return GlooServiceState.UNKNOWN;
    }
  }
}
