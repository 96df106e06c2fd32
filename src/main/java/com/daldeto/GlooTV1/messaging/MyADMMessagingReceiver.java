/*
 * Handles Amazon Device Messaging broadcasts for the app. Registration events store, clear or only
 * log the device token in the "ADMPrefs" preferences. Message events copy the intent extras into a
 * string map and hand it to TvRemoteCommandHandler with source "adm" while a partial wake lock is
 * held. The static helpers start registration, store and read the token, and fetch a token through
 * A3L. Each of these writes the same preference key, so the last one wins.
 */
package com.daldeto.GlooTV1.messaging;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;

import com.amazon.A3L.messaging.A3LMessaging;
import com.amazon.device.messaging.ADM;
import com.daldeto.GlooTV1.TvRemoteCommandHandler;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public class MyADMMessagingReceiver extends BroadcastReceiver {
    private static final String TAG = "MyADMMsgReceiver";
    private static final String PREFS_NAME = "ADMPrefs";
    private static final String APP_PREFS_NAME = "GlooAppPrefs";
    private static final String ADM_TOKEN_KEY = "ADM_TOKEN_KEY";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Log.d(TAG, "onReceive: Action received = " + action);

        // Any other action is ignored.
        if ("com.amazon.device.messaging.intent.RECEIVE".equals(action)) {
            handleADMMessage(context, intent);
        } else if ("com.amazon.device.messaging.intent.REGISTRATION".equals(action)) {
            handleADMRegistration(context, intent);
        }
    }

    private void handleADMRegistration(Context context, Intent intent) {
        String registrationId = intent.getStringExtra("registration_id");
        String error = intent.getStringExtra("error");
        boolean unregistered = intent.getBooleanExtra("unregistered", false);

        Log.d(TAG, "Handling ADM registration event. Registration ID: " + registrationId
                + ", Error: " + error + ", Unregistered: " + unregistered);

        // An error takes precedence over the other extras. An event with neither an error, an
        // unregister flag nor an id changes nothing.
        if (error != null) {
            Log.e(TAG, "ADM registration error: " + error);
        } else if (unregistered) {
            Log.d(TAG, "ADM unregistered successfully");
            // An empty string marks "no token", which matches the default that getADMToken returns
            // and the isEmpty check in registerADM.
            storeADMToken(context, "");
        } else if (registrationId != null) {
            Log.d(TAG, "ADM registered successfully with registrationId: " + registrationId);
            storeADMToken(context, registrationId);
        }
    }

    private void handleADMMessage(Context context, Intent intent) {
        Log.d(TAG, "ADM message received");

        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // The wake lock has a 10-minute timeout as a limit and is released in finally, whether
        // handling succeeds or throws.
        PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MyApp::MyWakelockTag");
        wakeLock.acquire(10 * 60 * 1000L /*10 minutes*/);

        try {
            Bundle extras = intent.getExtras();
            if (extras != null && !extras.isEmpty()) {
                Map<String, String> messageData = new HashMap<>();
                // Extras are flattened with toString and null values are dropped, so an int extra
                // of 5 arrives as "5".
                for (String key : extras.keySet()) {
                    Object value = extras.get(key);
                    if (value != null) {
                        messageData.put(key, value.toString());
                    }
                }

                Log.d(TAG, "ADM Message Data: " + messageData);

                // Handle the ADM message data
                handleADMMessageData(context, messageData);
            } else {
                Log.e(TAG, "Received ADM message without data payload.");
            }
        } finally {
            wakeLock.release();
        }
    }

    /**
     * Exceptions from the command handler are caught and logged, so a bad payload does not escape
     * onReceive.
     */
    private void handleADMMessageData(Context context, Map<String, String> data) {
        String type = data.get("type");
        Log.d(TAG, "Handling ADM message of type: " + type);

        try {
            TvRemoteCommandHandler.handleCommand(context, data, "adm");
        } catch (Exception e) {
            Log.e(TAG, "Unhandled error processing ADM message type=" + type, e);
        }
    }

    /**
     * Probing the class first turns a missing ADM library into a logged ClassNotFoundException
     * instead of a crash.
     */
    public static void registerADM(final Context context) {
        Log.e(TAG, "Attempting to register ADM");

        try {
            Class.forName("com.amazon.device.messaging.ADM");

            final ADM adm = new ADM(context);
            if (adm.isSupported()) {
                // Read the API key from api_key.txt
                try {
                    // A read failure is only logged, and registration continues below.
                    InputStream inputStream = context.getAssets().open("api_key.txt");
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                    StringBuilder json = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        json.append(line);
                    }
                    reader.close();

                    Log.e(TAG, "API Key from api_key.txt loaded, length: " + json.toString().trim().length());

                } catch (IOException e) {
                    Log.e(TAG, "Failed to read api_key.txt: " + e.getMessage());
                }

                // Check if we already have a token
                String token = getADMToken(context);
                // An existing stored token is only logged; registration still proceeds from the
                // ADM registration id.
                if (token != null && !token.isEmpty()) {
                    Log.e(TAG, "ADM Token already exists: " + token);
                }

                // Get the registration ID using getRegistrationId()
                String registrationId = adm.getRegistrationId();
                Log.e(TAG, "Current ADM Registration ID: " + registrationId);

                // A null id starts asynchronous registration. Its result comes back later as a
                // REGISTRATION broadcast that handleADMRegistration stores.
                if (registrationId == null) {
                    Log.e(TAG, "ADM registration started");
                    adm.startRegister();
                } else {
                    Log.e(TAG, "ADM already registered with ID: " + registrationId);
                    // An existing id is written to preferences, overwriting whatever token was
                    // stored before.
                    storeADMToken(context, registrationId);
                }

            } else {
                Log.e(TAG, "ADM is not supported on this device.");
            }

        } catch (ClassNotFoundException e) {
            Log.e(TAG, "ADM is not available on this device: " + e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, "Error during ADM registration: " + e.getMessage());
        }
    }

    /**
     * apply writes the preference asynchronously, so the value is visible in memory at once but
     * may reach disk later.
     */
    public static void storeADMToken(Context context, String token) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(ADM_TOKEN_KEY, token);
        editor.apply();
        Log.d(TAG, "ADM Token stored: " + token);
    }

    /**
     * Returns an empty string, not null, when no token has been stored.
     */
    public static String getADMToken(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String token = prefs.getString(ADM_TOKEN_KEY, "");
        Log.d(TAG, "Retrieved ADM Token: " + token);
        return token;
    }

    /**
     * Returns immediately. The listener runs when the A3L task completes and stores a non-null
     * token under the same key that ADM registration uses.
     */
    public static void handleA3LToken(final Context context) {
        A3LMessaging.getToken().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                String token = task.getResult();
                if (token != null) {
                    storeADMToken(context, token);
                    Log.d("MyADMMsgReceiver", "ADM Token from A3L: " + token);
                }
            } else {
                Log.e("MyADMMsgReceiver", "Error fetching ADM token from A3L", task.getException());
            }
        });
    }
}
