// Stand-in for com.amazon.A3L.messaging.A3LMessagingService (A3L messaging library), which no
// registry serves. A receiver of ADM's broadcasts: a message (ADM.ACTION_RECEIVE) goes to
// onMessageReceived, a registration id (ADM.ACTION_REGISTRATION) to onNewToken.
package com.amazon.A3L.messaging;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.amazon.device.messaging.ADM;

public class A3LMessagingService extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (ADM.ACTION_RECEIVE.equals(intent.getAction()) && intent.getExtras() != null) {
            onMessageReceived(context, new RemoteMessage(intent.getExtras()));
        } else if (ADM.ACTION_REGISTRATION.equals(intent.getAction())) {
            String token = intent.getStringExtra(ADM.EXTRA_REGISTRATION_ID);
            if (token != null) {
                onNewToken(context, token);
            }
        }
    }

    public void onMessageReceived(Context context, RemoteMessage message) {
    }

    public void onNewToken(Context context, String token) {
    }
}
