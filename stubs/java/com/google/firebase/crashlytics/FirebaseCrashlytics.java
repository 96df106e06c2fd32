// Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics. It records what it is given to
// the log: the user id and custom keys are kept and go out with each recorded exception.
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

/**
 * Sends nothing to Firebase, unlike the real class, which uploads recorded exceptions as non-fatal
 * reports; here the user id and keys live only in this process's memory.
 */
public class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static FirebaseCrashlytics instance;

    private final Map<String, String> customKeys = new TreeMap<>();
    private String userId = "";

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) {
            instance = new FirebaseCrashlytics();
        }
        return instance;
    }

    public synchronized void setUserId(String id) {
        userId = id == null ? "" : id;
        Log.i(TAG, "setUserId " + userId);
    }

    public void setCustomKey(String key, String value) {
        putKey(key, value);
    }

    public void setCustomKey(String key, int value) {
        putKey(key, String.valueOf(value));
    }

    public void setCustomKey(String key, long value) {
        putKey(key, String.valueOf(value));
    }

    public void setCustomKey(String key, boolean value) {
        putKey(key, String.valueOf(value));
    }

    public synchronized void recordException(Throwable throwable) {
        Log.e(TAG, "recordException userId=" + userId + " keys=" + customKeys, throwable);
    }

    private synchronized void putKey(String key, String value) {
        customKeys.put(key, value);
        Log.i(TAG, "setCustomKey " + key + "=" + value);
    }
}
