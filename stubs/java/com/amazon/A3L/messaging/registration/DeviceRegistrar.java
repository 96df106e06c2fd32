// Stand-in for com.amazon.A3L.messaging.registration.DeviceRegistrar (A3L messaging library),
// which no registry serves. It hands a registration's outcome to the caller's callback.
package com.amazon.A3L.messaging.registration;

import com.amazon.A3L.messaging.exception.RegistrationException;

public class DeviceRegistrar {
    public void sendCallBackResponse(OnInitCallback callback, String status, String errorMessage,
                                     RegistrationException exception, String deviceId) {
        callback.onInit(status, errorMessage, exception, deviceId);
    }
}
