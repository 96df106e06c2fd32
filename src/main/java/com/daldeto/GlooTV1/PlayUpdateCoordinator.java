package com.daldeto.GlooTV1;

import android.content.Context;

/**
 * Entry point for in-app update work. In this build every call is a no-op.
 */
public final class PlayUpdateCoordinator {
    private static final String CLIENT = "com.daldeto.GlooTV1.PlayStoreUpdateClient";
    private static final String TAG = "PlayUpdateCoordinator";

    private PlayUpdateCoordinator() {
    }

    public static void check(Context context) {
        invoke("check", context);
    }

    public static void completePending(Context context) {
        invoke("completePending", context);
    }

    /**
     * Has no body, so check and completePending do nothing.
     */
    private static void invoke(String method, Context context) {
    }

    /**
     * Always returns false.
     */
    public static boolean startFlexibleUpdate(Context context) {
        return false;
    }
}
