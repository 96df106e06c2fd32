/*
 * Process-wide singleton map from a type string to its renderer. register overwrites any earlier
 * renderer for the same type, and get returns null for unknown types, which the manager treats as
 * an unsupported widget.
 */
package com.daldeto.GlooTV1.widgets;

import java.util.HashMap;
import java.util.Map;

/**
 * Registry mapping widget type strings to their renderer implementations.
 * Singleton.
 */
public final class OverlayWidgetRegistry {

    private static final OverlayWidgetRegistry INSTANCE = new OverlayWidgetRegistry();

    private final Map<String, OverlayWidgetRenderer> renderers = new HashMap<>();

    private OverlayWidgetRegistry() {}

    public static OverlayWidgetRegistry getInstance() {
        return INSTANCE;
    }

    public void register(String type, OverlayWidgetRenderer renderer) {
        renderers.put(type, renderer);
    }

    public OverlayWidgetRenderer get(String type) {
        return renderers.get(type);
    }
}
