/*
 * Obtains this device's Amazon Device Messaging registration id. An existing id is reused;
 * otherwise registration is started and the current thread blocks until an event receiver reports
 * a token or an error. registerDevice reports the outcome through a broadcast or a callback, and
 * getToken runs the same lookup on a background thread and returns a Task.
 */
package com.amazon.A3L.messaging.ADM.registration;

import android.content.Context;

import com.amazon.A3L.messaging.ADM.ADMMessagingHelper;
import com.amazon.A3L.messaging.ADM.EventReceiver;
import com.amazon.A3L.messaging.exception.RegistrationException;
import com.amazon.A3L.messaging.registration.DeviceRegistrar;
import com.amazon.A3L.messaging.registration.OnInitCallback;
import com.amazon.A3L.messaging.util.A3LMessagingServiceHelper;
import com.amazon.device.messaging.ADM;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ADMRegistrar {
    private ADMMessagingHelper admMessagingHelper = new ADMMessagingHelper();

    /**
     * Blocks the caller while a new registration is pending. On failure the id stays null and the
     * error goes to the callback; with no callback, a broadcast carrying the id, possibly null, is
     * sent instead.
     */
    public void registerDevice(Context context, OnInitCallback onInitCallback) {
        DeviceRegistrar deviceRegistrar = new DeviceRegistrar();
        String errorMsg = null;
        RegistrationException exception = null;
        String id = null;
        try {
            id = getRegistrationId(context);
        } catch (RegistrationException e) {
            errorMsg = e.getMessage();
            exception = e;
        }

        if (null == onInitCallback) {
            context.sendBroadcast(A3LMessagingServiceHelper.getDeviceIdIntent(context, id));
        }
        else {
            deviceRegistrar.sendCallBackResponse(onInitCallback, "SUCCESS", errorMsg, exception, id);
        }
    }

    public Task<String> getToken(Context context) {
        TaskCompletionSource<String> completionSource = new TaskCompletionSource<>();
        // Each call uses its own executor. shutdown only stops new tasks, so the queued lookup
        // still runs and the thread exits afterwards. The Task ends with the token or the
        // RegistrationException.
        ExecutorService executorService = Executors.newSingleThreadExecutor();

        try {
            executorService.execute(() -> {
                try {
                    String token = getRegistrationId(context);
                    completionSource.setResult(token);
                } catch (RegistrationException e) {
                    completionSource.setException(e);
                }
            });
            return completionSource.getTask();
        } finally {
            executorService.shutdown();
        }
    }

    private String getRegistrationId(Context context) throws RegistrationException {
        ADM adm = admMessagingHelper.getADMInstance(context);
        String registrationId = adm.getRegistrationId();
        // A null id from ADM means the device has no registration yet.
        if (registrationId == null) {
            registrationId = createRegistrationId(context, adm);
        }

        return registrationId;
    }

    private String createRegistrationId(Context context, ADM adm) throws RegistrationException {
        // The receiver is obtained before startRegister and then awaited for the result of that
        // request.
        EventReceiver eventReceiver = admMessagingHelper.getRegisteredEventReceiver(context);
        adm.startRegister();
        try {
            eventReceiver.awaitAction();
        } catch (InterruptedException e) {
            // Restores the interrupt flag so code further up can still see the interruption.
            Thread.currentThread().interrupt();
            throw new RegistrationException("ADM registration interrupted");
        } finally {
            // Unregisters on every path, including interruption.
            context.unregisterReceiver(eventReceiver);
        }
        if (eventReceiver.getError() != null) {
            throw new RegistrationException(eventReceiver.getError());
        }
        // A wait that ends with neither an error nor a token is reported as a timeout.
        if (eventReceiver.getRegistrationToken() == null) {
            throw new RegistrationException("Registration time out");
        }

        return eventReceiver.getRegistrationToken();
    }
}
