// Stand-in for com.amazon.A3L.messaging.util.A3LMessagingServiceHelper (A3L messaging library),
// which no registry serves. The device-id intent is the registration broadcast that the app's
// A3LMessagingService and ADM receivers take.
package com.amazon.A3L.messaging.util;

import android.content.Context;
import android.content.Intent;

import com.amazon.device.messaging.ADM;

public class A3LMessagingServiceHelper {
    public static Intent getDeviceIdIntent(Context context, String deviceId) {
        return new Intent(ADM.ACTION_REGISTRATION)
                .setPackage(context.getPackageName())
                .putExtra(ADM.EXTRA_REGISTRATION_ID, deviceId);
    }
}
