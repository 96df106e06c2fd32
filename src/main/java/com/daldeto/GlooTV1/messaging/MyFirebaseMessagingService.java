/*
 * Receives Firebase Cloud Messaging messages and token refreshes. For each message with a data
 * payload, it records an analytics event with the message type and whether a notification part was
 * present. It then passes the data map to TvRemoteCommandHandler with source "fcm". All of this
 * happens under a partial wake lock that is released in finally. Refreshed tokens are saved in the
 * "GlooAppPrefs" preferences, separate from the ADM token store.
 */
package com.daldeto.GlooTV1.messaging;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.PowerManager;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.daldeto.GlooTV1.GlooAnalytics;
import com.daldeto.GlooTV1.TvRemoteCommandHandler;

import java.util.HashMap;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "MyFirebaseMsgService";
    private static final String PREFS_NAME = "GlooAppPrefs";
    private static final String FCM_TOKEN_KEY = "FCM_TOKEN_KEY";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MyApp::MyWakelockTag");
        wakeLock.acquire(10 * 60 * 1000L /*10 minutes*/);
        try {
            // Notification-only messages have an empty data map and are tracked as an
            // "emptyPayload" error instead of being handled.
            if (remoteMessage.getData() != null && !remoteMessage.getData().isEmpty()) {
                Log.d(TAG, "Message data payload: " + remoteMessage.getData());
                HashMap<String, Object> params = new HashMap<>();
                // A missing "type" key puts a null messageType into the analytics parameters.
                params.put("messageType", remoteMessage.getData().get("type"));
                params.put("hasNotification", remoteMessage.getNotification() != null);
                GlooAnalytics.track("FCMMessageReceived", params);
                TvRemoteCommandHandler.handleCommand(this, remoteMessage.getData(), "fcm");
            } else {
                Log.e(TAG, "Received message without data payload.");
                GlooAnalytics.track("FCMMessageError", new HashMap<String, Object>() {{
                    put("error", "emptyPayload");
                }});
            }
        } catch (Exception e) {
            // Unhandled error. Log it.
            Log.e(TAG, "Unhandled error processing FCM message", e);
        } finally {
            wakeLock.release();
        }
    }

    @Override
    public void onNewToken(String token) {
        Log.d(TAG, "Refreshed FCM token: " + token);
        // The token is written asynchronously with apply and replaces any earlier FCM token.
        SharedPreferences prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        prefs.edit().putString(FCM_TOKEN_KEY, token).apply();
    }
}
