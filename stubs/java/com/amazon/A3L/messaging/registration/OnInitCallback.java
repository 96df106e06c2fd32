// Stand-in for com.amazon.A3L.messaging.registration.OnInitCallback (A3L messaging library), which
// no registry serves: told the outcome of a device registration.
package com.amazon.A3L.messaging.registration;

import com.amazon.A3L.messaging.exception.RegistrationException;

public interface OnInitCallback {
    void onInit(String status, String errorMessage, RegistrationException exception, String deviceId);
}
