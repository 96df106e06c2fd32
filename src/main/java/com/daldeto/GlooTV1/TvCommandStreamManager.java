/*
 * Thin static facade that passes start and stop requests for the TV command stream straight to
 * GlooTvControlServiceManager, adding no logic.
 */
package com.daldeto.GlooTV1;

import android.content.Context;

/** Starts and stops the TV command stream. */
public final class TvCommandStreamManager {
    private TvCommandStreamManager() {
    }

    public static void startIfLoggedIn(Context context) {
        GlooTvControlServiceManager.startIfLoggedIn(context);
    }

    public static void stop(Context context) {
        GlooTvControlServiceManager.stop(context);
    }
}
