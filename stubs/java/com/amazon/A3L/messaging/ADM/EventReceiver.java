// Stand-in for com.amazon.A3L.messaging.ADM.EventReceiver (A3L messaging library), which no
// registry serves. It takes ADM's first answer (registration or topic) and lets one waiting
// thread have it; after TIMEOUT_SECONDS with no answer the wait ends with no result.
package com.amazon.A3L.messaging.ADM;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.amazon.device.messaging.ADM;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class EventReceiver extends BroadcastReceiver {
    static final long TIMEOUT_SECONDS = 30;

    private final CountDownLatch answered = new CountDownLatch(1);
    private volatile String error;
    private volatile String registrationToken;
    private volatile String topic;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (answered.getCount() == 0) {
            return;
        }
        error = intent.getStringExtra(ADM.EXTRA_ERROR);
        if (ADM.ACTION_REGISTRATION.equals(intent.getAction())) {
            registrationToken = intent.getStringExtra(ADM.EXTRA_REGISTRATION_ID);
        } else if (ADM.ACTION_TOPIC.equals(intent.getAction())) {
            topic = intent.getStringExtra(ADM.EXTRA_TOPIC);
        }
        answered.countDown();
    }

    public void awaitAction() throws InterruptedException {
        answered.await(TIMEOUT_SECONDS, TimeUnit.SECONDS);
    }

    public String getError() {
        return error;
    }

    public String getRegistrationToken() {
        return registrationToken;
    }

    public String getTopic() {
        return topic;
    }
}
