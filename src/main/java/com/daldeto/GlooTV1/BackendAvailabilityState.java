/*
 * Tracks whether the backend should be treated as degraded by combining a process-wide flag and
 * failure timestamp with the state held in GlooServiceStateStore. The mark methods update both the
 * flag and that store. isDegradedAt reads the store first. It uses the flag and its ten-minute
 * window only when the store reports a state other than healthy, maintenance, unavailable or auth
 * error.
 */
package com.daldeto.GlooTV1;

final class BackendAvailabilityState {
    private static final long DEGRADED_TTL_MS = 10 * 60 * 1000L;

    private static volatile boolean degraded = false;
    private static volatile long lastFailureAtMs = 0L;

    private BackendAvailabilityState() {
    }

    static void markUnavailable() {
        degraded = true;
        lastFailureAtMs = System.currentTimeMillis();
        GlooServiceState current = GlooServiceStateStore.getState();
        // Only unknown, healthy or already-unavailable states are replaced, so a more specific
        // state such as maintenance or auth error is left in place.
        if (current == GlooServiceState.UNKNOWN
                || current == GlooServiceState.HEALTHY
                || current == GlooServiceState.UNAVAILABLE) {
            GlooServiceStateStore.apply(GlooServiceState.UNAVAILABLE);
        }
    }

    static void markUnavailable(GlooServiceState serviceState) {
        degraded = serviceState == GlooServiceState.UNAVAILABLE
                || serviceState == GlooServiceState.MAINTENANCE
                || serviceState == GlooServiceState.AUTH_ERROR;
        lastFailureAtMs = degraded ? System.currentTimeMillis() : 0L;
        GlooServiceStateStore.apply(serviceState);
    }

    static void markAvailable() {
        degraded = false;
        lastFailureAtMs = 0L;
        GlooServiceStateStore.apply(GlooServiceState.HEALTHY);
    }

    static boolean isDegraded() {
        return isDegradedAt(System.currentTimeMillis());
    }

    static boolean isDegradedAt(long nowMs) {
        GlooServiceState serviceState = GlooServiceStateStore.getState();
        if (serviceState == GlooServiceState.HEALTHY) {
            return false;
        }
        if (serviceState == GlooServiceState.MAINTENANCE
                || serviceState == GlooServiceState.UNAVAILABLE
                || serviceState == GlooServiceState.AUTH_ERROR) {
            return true;
        }
        // A zero timestamp means no failure is recorded; a failure at 1,000 ms stays degraded
        // until now reaches 601,000 ms.
        return degraded && lastFailureAtMs > 0L && nowMs - lastFailureAtMs < DEGRADED_TTL_MS;
    }

    static long getLastFailureAtMs() {
        return lastFailureAtMs;
    }

    static void resetForTests() {
        degraded = false;
        lastFailureAtMs = 0L;
    }

    static long getDegradedTtlMs() {
        return DEGRADED_TTL_MS;
    }
}
