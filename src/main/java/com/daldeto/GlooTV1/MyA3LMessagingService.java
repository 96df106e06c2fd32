/*
 * Receives push messages and token changes from the A3L messaging service. Message data goes
 * straight to TvRemoteCommandHandler tagged as "adm", and a new token is stored through
 * MyADMMessagingReceiver before an ADM_TOKEN_UPDATED status event is sent.
 */
package com.daldeto.GlooTV1;

import android.content.Context;
import android.util.Log;

import com.amazon.A3L.messaging.A3LMessagingService;
import com.amazon.A3L.messaging.RemoteMessage;
import com.daldeto.GlooTV1.messaging.MyADMMessagingReceiver;

import org.json.JSONException;
import org.json.JSONObject;

public class MyA3LMessagingService extends A3LMessagingService {
    private static final String TAG = "MyA3LMessagingService";

    @Override
    public void onMessageReceived(Context context, RemoteMessage message) {
        Log.d(TAG, "A3L message received");
        // Messages with no data map are logged and dropped.
        if (message.getData() != null) {
            TvRemoteCommandHandler.handleCommand(context, message.getData(), "adm");
        } else {
            Log.e(TAG, "ADM message received without data.");
        }
    }

    @Override
    public void onNewToken(Context context, String token) {
        Log.d(TAG, "New ADM token received, storing and reporting to server");
        MyADMMessagingReceiver.storeADMToken(context, token);
        // A JSON error only skips the status send; the token is already stored by then.
        try {
            JSONObject payload = new JSONObject();
            payload.put("event", "ADM_TOKEN_UPDATED");
            TVStatusAPI.sendStatus(context, payload);
        } catch (JSONException e) {
            Log.e(TAG, "Failed to trigger status send after ADM token update", e);
        }
    }
}
