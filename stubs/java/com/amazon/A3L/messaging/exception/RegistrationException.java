// Stand-in for com.amazon.A3L.messaging.exception.RegistrationException (A3L messaging library),
// which no registry serves: a failed ADM registration.
package com.amazon.A3L.messaging.exception;

public class RegistrationException extends Exception {
    public RegistrationException(String message) {
        super(message);
    }
}
