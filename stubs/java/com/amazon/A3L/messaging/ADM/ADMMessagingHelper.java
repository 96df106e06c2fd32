// Stand-in for com.amazon.A3L.messaging.ADM.ADMMessagingHelper (A3L messaging library), which no
// registry serves. It hands out the ADM service and an EventReceiver already registered for ADM's
// answers.
package com.amazon.A3L.messaging.ADM;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import com.amazon.device.messaging.ADM;

public class ADMMessagingHelper {
    public ADM getADMInstance(Context context) {
        return new ADM(context);
    }

    public EventReceiver getRegisteredEventReceiver(Context context) {
        EventReceiver receiver = new EventReceiver();
        IntentFilter filter = new IntentFilter(ADM.ACTION_REGISTRATION);
        filter.addAction(ADM.ACTION_TOPIC);
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
        return receiver;
    }
}
