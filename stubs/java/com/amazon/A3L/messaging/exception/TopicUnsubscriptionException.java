// Stand-in for com.amazon.A3L.messaging.exception.TopicUnsubscriptionException (A3L messaging
// library), which no registry serves: a failed topic unsubscription. Unchecked, as its callers need.
package com.amazon.A3L.messaging.exception;

public class TopicUnsubscriptionException extends RuntimeException {
    public TopicUnsubscriptionException(String message) {
        super(message);
    }
}
