/*
 * Holds the single current service state, its message and its change time behind one lock, and
 * passes each change to registered listeners. Observed outcomes enter through apply, and states
 * declared by the server enter through applyExplicit. Both go through publish, which filters the
 * update and then notifies.
 */
package com.daldeto.GlooTV1;

import java.util.concurrent.CopyOnWriteArraySet;

final class GlooServiceStateStore {

  interface Listener {
    void onGlooServiceStateChanged(GlooServiceState state, String message);
  }

  private static final Object LOCK = new Object();
  /**
   * Copy-on-write lets listeners be added or removed while a notification loop is iterating.
   */
  private static final CopyOnWriteArraySet<Listener> LISTENERS = new CopyOnWriteArraySet<>();

  private static GlooServiceState state = GlooServiceState.UNKNOWN;
  private static String message;
  private static long changedAtMs;

  private GlooServiceStateStore() {}

  static void apply(GlooServiceState update) {
    applyObserved(update, null);
  }

  static void apply(GlooServiceState update, String serviceMessage) {
    applyObserved(update, serviceMessage);
  }

  static void applyExplicit(GlooServiceState update, String serviceMessage) {
    publish(update, serviceMessage, true);
  }

  private static void applyObserved(GlooServiceState update, String serviceMessage) {
    publish(update, serviceMessage, false);
  }

  /**
   * Returns without notifying in two cases: an observed update would move out of MAINTENANCE to
   * anything but AUTH_ERROR, or the state and message both match the current ones (two nulls
   * compare equal). For example, MAINTENANCE followed by an observed UNAVAILABLE is dropped, while
   * an explicit HEALTHY replaces it.
   */
  private static void publish(
      GlooServiceState update, String serviceMessage, boolean authoritativeInitialState) {
    GlooServiceState snapshotState;
    String snapshotMessage;
    synchronized (LOCK) {
      // Observed outcomes do not override maintenance, except an auth error.
      if (!authoritativeInitialState
          && state == GlooServiceState.MAINTENANCE
          && update != GlooServiceState.AUTH_ERROR) {
        return;
      }
      if (state == update
          && (message == null ? serviceMessage == null : message.equals(serviceMessage))) {
        return;
      }
      state = update;
      message = serviceMessage;
      changedAtMs = System.currentTimeMillis();
      snapshotState = state;
      snapshotMessage = message;
    }
    for (Listener listener : LISTENERS) {
      listener.onGlooServiceStateChanged(snapshotState, snapshotMessage);
    }
  }

  static void addListener(Listener listener) {
    LISTENERS.add(listener);
  }

  static void removeListener(Listener listener) {
    LISTENERS.remove(listener);
  }

  static GlooServiceState getState() {
    synchronized (LOCK) {
      return state;
    }
  }

  static String getMessage() {
    synchronized (LOCK) {
      return message;
    }
  }

  static long getChangedAtMs() {
    synchronized (LOCK) {
      return changedAtMs;
    }
  }

  static void resetForTests() {
    synchronized (LOCK) {
      state = GlooServiceState.UNKNOWN;
      message = null;
      changedAtMs = 0L;
    }
    LISTENERS.clear();
  }
}
