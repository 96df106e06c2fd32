// Stand-in for com.google.firebase.messaging.RemoteMessage (Firebase Cloud Messaging). Built from
// the delivered extras: keys under "gcm.notification." make the notification part, the
// transport's own keys ("google.*", "gcm.*", from, collapse_key, message_type) are dropped, and
// the rest is the data map.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final Map<String, String> data = new HashMap<>();
    private final Notification notification;

    public RemoteMessage(Bundle extras) {
        boolean hasNotification = false;
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            if (key.startsWith("gcm.notification.")) {
                hasNotification = true;
            } else if (value != null && !key.startsWith("google.") && !key.startsWith("gcm.")
                    && !key.equals("from") && !key.equals("collapse_key") && !key.equals("message_type")) {
                data.put(key, value.toString());
            }
        }
        notification = hasNotification ? new Notification() : null;
    }

    public Map<String, String> getData() {
        return Collections.unmodifiableMap(data);
    }

    public Notification getNotification() {
        return notification;
    }

    /** The notification part of a message. */
    public static class Notification {
    }
}
