/*
 * Broadcast receiver that turns screen-off, screen-on and shutdown intents into the analytics
 * events ScreenOff, ScreenOn and DeviceShutdown, each with source "ScreenReceiver". Any other
 * action is ignored.
 */
package com.daldeto.GlooTV1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.HashMap;

/**
 * Tracks screen on/off and device shutdown events.
 */
public class ScreenReceiver extends BroadcastReceiver {
    private static final String TAG = "ScreenReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            Log.d(TAG, "Screen off detected");
            // Double-brace initialization makes an anonymous HashMap subclass holding a single
            // "source" entry for each event.
            GlooAnalytics.track("ScreenOff", new HashMap<String, Object>() {{
                put("source", "ScreenReceiver");
            }});
        } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
            Log.d(TAG, "Screen on detected");
            GlooAnalytics.track("ScreenOn", new HashMap<String, Object>() {{
                put("source", "ScreenReceiver");
            }});
        } else if (Intent.ACTION_SHUTDOWN.equals(action)) {
            Log.d(TAG, "Device shutdown detected");
            GlooAnalytics.track("DeviceShutdown", new HashMap<String, Object>() {{
                put("source", "ScreenReceiver");
            }});
        }
    }
}
