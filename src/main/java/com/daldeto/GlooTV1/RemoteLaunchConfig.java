/*
 * Stores the remote launch on/off flag in the app's private preferences and treats a missing value
 * as enabled. Reads copy an older consent key into the current key the first time only the old key
 * exists, and that copy sends no broadcast. Writes, from callers or from a settings JSON object,
 * go through one private setter that skips unchanged values and otherwise saves and sends a local
 * broadcast so listeners can refresh.
 */
package com.daldeto.GlooTV1;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.json.JSONObject;

public final class RemoteLaunchConfig {

    public static final String ACTION_REMOTE_LAUNCH_UPDATED = "com.daldeto.GlooTV1.REMOTE_LAUNCH_UPDATED";
    public static final String PREF_KEY_ENABLED = "RemoteLaunchEnabled";
    private static final String PREFS_NAME = "GlooAppPrefs";
    private static final String TAG = "RemoteLaunchConfig";
    private static final String LEGACY_CONSENT_KEY = "RemoteLaunchConsentGiven";

    private RemoteLaunchConfig() {
        // Utility class.
    }

    public static boolean isEnabled(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Migration runs only while the new key is absent and the legacy key is present; for
        // example a stored legacy false is written to the new key and returned, so later calls
        // read the new key directly.
        if (!prefs.contains(PREF_KEY_ENABLED) && prefs.contains(LEGACY_CONSENT_KEY)) {
            boolean legacyValue = prefs.getBoolean(LEGACY_CONSENT_KEY, true);
            setEnabled(context, legacyValue, false);
            return legacyValue;
        }
        return prefs.getBoolean(PREF_KEY_ENABLED, true);
    }

    public static String getStatusLabel(Context context) {
        return isEnabled(context) ? "Enabled" : "Disabled";
    }

    public static void setEnabled(Context context, boolean enabled) {
        setEnabled(context, enabled, true);
    }

    private static void setEnabled(Context context, boolean enabled, boolean broadcast) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        boolean currentValue = prefs.getBoolean(PREF_KEY_ENABLED, true);
        // The contains check matters because a missing key reads as true, so without it enabling
        // on a fresh install would be skipped and never saved.
        if (prefs.contains(PREF_KEY_ENABLED) && currentValue == enabled) {
            return;
        }
        prefs.edit().putBoolean(PREF_KEY_ENABLED, enabled).apply();
        if (broadcast) {
            LocalBroadcastManager.getInstance(context)
                    .sendBroadcast(new Intent(ACTION_REMOTE_LAUNCH_UPDATED));
        }
    }

    public static void applyFromSettingsJson(Context context, JSONObject jsonData) {
        try {
            if (jsonData == null || !jsonData.has("remoteLaunch")) {
                return;
            }

            JSONObject remoteLaunch = jsonData.optJSONObject("remoteLaunch");
            if (remoteLaunch == null) {
                return;
            }

            // A missing or non-boolean "enabled" counts as true; any exception is logged and the
            // stored flag is left as it was.
            boolean enabled = remoteLaunch.optBoolean("enabled", true);
            setEnabled(context, enabled);
        } catch (Exception e) {
            Log.e(TAG, "Failed to apply remote launch settings", e);
        }
    }
}
