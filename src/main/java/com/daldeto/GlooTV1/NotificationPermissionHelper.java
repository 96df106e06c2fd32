/*
 * Sets up the app's notification channels and asks for the POST_NOTIFICATIONS runtime permission
 * at most once while the stored flag stays set. prepareAndRequestIfNeeded creates the channels,
 * then requests only when shouldRequest allows it, recording the request in shared preferences
 * before showing the dialog. The permission result is matched with isRequestCode and passed to
 * recordResult, which tracks the outcome in analytics and sends it as a TV status event.
 */
package com.daldeto.GlooTV1;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

final class NotificationPermissionHelper {
    static final String CONTROL_CHANNEL_ID = "glootv_control_channel";
    static final String REMOTE_LAUNCH_CHANNEL_ID = "glootv_remote_launch";

    /**
     * Callers match permission results against this through isRequestCode.
     */
    static final int REQUEST_CODE = 41003;

    private static final String TAG = "NotificationPermission";
    private static final String PREFS_NAME = "GlooAppPrefs";
    /**
     * Preference flag set once the dialog has been shown, so a denial is not asked again.
     */
    private static final String KEY_REQUESTED = "notificationPermissionRequested";

    private NotificationPermissionHelper() {
    }

    static boolean prepareAndRequestIfNeeded(Activity activity) {
        ensureChannels(activity);

        // shouldRequest is true only when device and target SDK are both 33 or higher, the
        // permission is missing, and no request was made before.
        if (!shouldRequest(Build.VERSION.SDK_INT, activity.getApplicationInfo().targetSdkVersion,
                hasPostNotificationsPermission(activity), wasRequested(activity))) {
            return false;
        }

        // Marking first means a dismissed or denied dialog still counts as asked.
        markRequested(activity);
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.POST_NOTIFICATIONS}, REQUEST_CODE);
        GlooAnalytics.track("NotificationPermissionRequested");
        return true;
    }

    static void recordResult(Context context, int[] grantResults) {
        // An empty array, as when the request is interrupted, counts as not granted.
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        Map<String, Object> params = new HashMap<>();
        params.put("granted", granted);
        GlooAnalytics.track("NotificationPermissionResult", params);

        Log.d(TAG, "POST_NOTIFICATIONS result: " + (granted ? "granted" : "not_granted"));
        try {
            JSONObject payload = new JSONObject();
            payload.put("event", granted
                    ? "REMOTE_LAUNCH_NOTIFICATION_PERMISSION_GRANTED"
                    : "REMOTE_LAUNCH_NOTIFICATION_PERMISSION_MISSING");
            payload.put("notificationsAllowed", granted);
            TVStatusAPI.sendStatus(context, payload);
        } catch (Exception e) {
            Log.w(TAG, "Could not report notification capability", e);
        }
    }

    static boolean canPostNotifications(Context context) {
        // On API 33+ a missing runtime permission decides the answer; otherwise the app-level
        // notification setting does.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && !hasPostNotificationsPermission(context)) {
            return false;
        }
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    static void ensureChannels(Context context) {
        // Channels exist only from API 26; below that there is nothing to create.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }

        NotificationManager manager = context.getSystemService(NotificationManager.class);
        if (manager == null) {
            return;
        }

        NotificationChannel controlChannel = new NotificationChannel(
                CONTROL_CHANNEL_ID,
                context.getString(R.string.control_service_channel_name),
                NotificationManager.IMPORTANCE_LOW);
        controlChannel.setDescription(context.getString(R.string.control_service_channel_description));
        // Creating a channel whose id already exists does not add a second one, so this can run on
        // every launch.
        manager.createNotificationChannel(controlChannel);

        // High importance lets remote-launch notifications make sound and show as heads-up, unlike
        // the low-importance control channel.
        NotificationChannel remoteLaunchChannel = new NotificationChannel(
                REMOTE_LAUNCH_CHANNEL_ID,
                context.getString(R.string.remote_launch_notification_channel_name),
                NotificationManager.IMPORTANCE_HIGH);
        remoteLaunchChannel.setDescription(context.getString(R.string.remote_launch_notification_channel_description));
        manager.createNotificationChannel(remoteLaunchChannel);
    }

    private static boolean hasPostNotificationsPermission(Context context) {
        // Below API 33 the permission is not granted at runtime, so it is treated as held.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                || ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS)
                == PackageManager.PERMISSION_GRANTED;
    }

    private static boolean wasRequested(Context context) {
        return prefs(context).getBoolean(KEY_REQUESTED, false);
    }

    private static void markRequested(Context context) {
        prefs(context).edit().putBoolean(KEY_REQUESTED, true).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    // Pure helpers without Context/Activity dependencies.
    static boolean isRequestCode(int requestCode) {
        return requestCode == REQUEST_CODE;
    }

    static boolean shouldRequest(int apiLevel,
                                 int targetSdkVersion,
                                 boolean alreadyGranted,
                                 boolean alreadyRequested) {
        // Example: API 34, target 33, not granted and not requested gives true; the same inputs
        // with alreadyRequested true give false.
        return apiLevel >= Build.VERSION_CODES.TIRAMISU
                && targetSdkVersion >= Build.VERSION_CODES.TIRAMISU
                && !alreadyGranted
                && !alreadyRequested;
    }
}
