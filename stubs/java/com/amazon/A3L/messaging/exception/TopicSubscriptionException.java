// Stand-in for com.amazon.A3L.messaging.exception.TopicSubscriptionException (A3L messaging
// library), which no registry serves: a failed topic subscription. Unchecked, as its callers need.
package com.amazon.A3L.messaging.exception;

public class TopicSubscriptionException extends RuntimeException {
    public TopicSubscriptionException(String message) {
        super(message);
    }
}
