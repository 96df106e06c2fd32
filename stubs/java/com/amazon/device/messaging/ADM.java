// Stand-in for com.amazon.device.messaging.ADM (Amazon Device Messaging), the device's messaging
// service, which no registry serves. It keeps this app's registration id and topics in its own
// private storage and answers each request with a broadcast to the app, as the service does:
// ACTION_REGISTRATION (EXTRA_REGISTRATION_ID or EXTRA_ERROR) and ACTION_TOPIC (EXTRA_TOPIC or
// EXTRA_ERROR). Push messages reach the app as ACTION_RECEIVE broadcasts whose extras are the data.
package com.amazon.device.messaging;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class ADM {
    public static final String ACTION_REGISTRATION = "com.amazon.device.messaging.intent.REGISTRATION";
    public static final String ACTION_RECEIVE = "com.amazon.device.messaging.intent.RECEIVE";
    public static final String ACTION_TOPIC = "com.amazon.device.messaging.intent.TOPIC";
    public static final String EXTRA_REGISTRATION_ID = "registration_id";
    public static final String EXTRA_ERROR = "error";
    public static final String EXTRA_TOPIC = "topic";

    private static final String PREFS_NAME = "com.amazon.device.messaging";
    private static final String REGISTRATION_ID_KEY = "registration_id";
    private static final String TOPICS_KEY = "topics";

    private final Context context;

    public ADM(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Supported when the app has a receiver for ADM's messages. */
    public boolean isSupported() {
        Intent intent = new Intent(ACTION_RECEIVE).setPackage(context.getPackageName());
        return !context.getPackageManager().queryBroadcastReceivers(intent, 0).isEmpty();
    }

    public String getRegistrationId() {
        return prefs().getString(REGISTRATION_ID_KEY, null);
    }

    public void startRegister() {
        String id = getRegistrationId();
        if (id == null) {
            id = "amzn1.adm-registration.v3." + UUID.randomUUID().toString().replace("-", "");
            prefs().edit().putString(REGISTRATION_ID_KEY, id).commit();
        }
        send(new Intent(ACTION_REGISTRATION).putExtra(EXTRA_REGISTRATION_ID, id));
    }

    public void subscribeToTopic(String topic) {
        changeTopic(topic, true);
    }

    public void unsubscribeFromTopic(String topic) {
        changeTopic(topic, false);
    }

    private synchronized void changeTopic(String topic, boolean subscribe) {
        Intent result = new Intent(ACTION_TOPIC);
        if (getRegistrationId() == null) {
            result.putExtra(EXTRA_ERROR, "NOT_REGISTERED");
        } else if (topic == null || topic.isEmpty()) {
            result.putExtra(EXTRA_ERROR, "INVALID_TOPIC");
        } else {
            Set<String> topics = new HashSet<>(prefs().getStringSet(TOPICS_KEY, new HashSet<>()));
            if (subscribe) {
                topics.add(topic);
            } else {
                topics.remove(topic);
            }
            prefs().edit().putStringSet(TOPICS_KEY, topics).commit();
            result.putExtra(EXTRA_TOPIC, topic);
        }
        send(result);
    }

    private void send(Intent intent) {
        context.sendBroadcast(intent.setPackage(context.getPackageName()));
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
