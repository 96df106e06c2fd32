/*
 * Lets exactly one caller through: the first tryAcquire returns true, and every later call returns
 * false.
 */
package com.daldeto.GlooTV1;

import java.util.concurrent.atomic.AtomicBoolean;

final class ExactlyOnceDeliveryGate {

    private final AtomicBoolean delivered = new AtomicBoolean(false);

    boolean tryAcquire() {
        return delivered.compareAndSet(false, true);
    }
}
