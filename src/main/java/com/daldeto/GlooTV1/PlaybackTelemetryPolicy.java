package com.daldeto.GlooTV1;

final class PlaybackTelemetryPolicy {
    private PlaybackTelemetryPolicy() {}

    /**
     * Overlay widget videos ("widget:<id>:<slide>") report their failures through the widget
     * listener, so the generic terminal status is only for playlist items and promos.
     */
    static boolean shouldSendGenericTerminalStatus(String assetId) {
        return assetId == null || !assetId.startsWith("widget:");
    }
}
