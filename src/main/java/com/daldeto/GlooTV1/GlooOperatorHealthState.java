package com.daldeto.GlooTV1;

/**
 * Operator-facing aggregate of the OS network state and the remote service state.
 */
enum GlooOperatorHealthState {
    UNKNOWN,
    HEALTHY,
    DEGRADED,
    OFFLINE;

    /**
     * Lost internet outranks any service state. Every known state other than HEALTHY, including
     * MAINTENANCE, maps to DEGRADED.
     */
    static GlooOperatorHealthState resolve(boolean hasInternet, GlooServiceState serviceState) {
        if (!hasInternet) return OFFLINE;
        if (serviceState == GlooServiceState.UNKNOWN) return UNKNOWN;
        return serviceState == GlooServiceState.HEALTHY ? HEALTHY : DEGRADED;
    }
}
