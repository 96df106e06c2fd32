/*
 * Sends analytics events to Heap and Firebase Analytics and sets the user id in Heap and
 * Crashlytics. init must run first to obtain the Firebase instance and start Heap; until then
 * firebase is null and Firebase logging is skipped. Each SDK call sits in its own try block, so a
 * failure in one is logged through warn and does not stop the other. Properties for both SDKs are
 * filtered through isSensitiveKey, and Firebase also gets names rewritten to letters, digits and
 * underscores, at most 25 params and string values cut to 100 characters.
 */
package com.daldeto.GlooTV1;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.heap.autocapture.ViewAutocaptureSDK;
import io.heap.core.Heap;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public final class GlooAnalytics {

    private static final String TAG = "GlooAnalytics";
    private static final String HEAP_ENV_ID = "YOUR_HEAP_ENV_ID";

    private static final Object LOCK = new Object();

    /**
     * Volatile so a track call on any thread sees the instance set by init; callers copy it to a
     * local before the null check.
     */
    private static volatile FirebaseAnalytics firebase;
    /**
     * Guarded by LOCK, so Heap is started and autocapture registered at most once per process,
     * even with concurrent init calls.
     */
    private static boolean heapStarted;

    private GlooAnalytics() {
    }

    private static void warn(String message, Throwable t) {
        try {
            // Logging is wrapped too, so warn itself can never throw into a caller.
            Log.w(TAG, message, t);
        } catch (Throwable ignored) {
        }
    }

    /**
     * One-time setup. Safe to call multiple times; Heap is only started once.
     * If either SDK fails to initialize, the other keeps working.
     */
    public static void init(Context context) {
        try {
            // A later init call replaces the instance, or resets it to null if getInstance then
            // fails.
            firebase = FirebaseAnalytics.getInstance(context.getApplicationContext());
        } catch (Throwable t) {
            warn("Firebase Analytics unavailable; events will be Heap-only", t);
            firebase = null;
        }

        try {
            synchronized (LOCK) {
                if (!heapStarted) {
                    Heap.startRecording(context.getApplicationContext(), HEAP_ENV_ID);
                    ViewAutocaptureSDK.register();
                    // Set only after both calls succeed, so if either throws, a later init tries
                    // again.
                    heapStarted = true;
                }
            }
        } catch (Throwable t) {
            warn("Heap unavailable; events will be Firebase-only", t);
        }
    }

    /**
     * Identifies the user in Heap and Crashlytics by the given pairing code.
     * Null or blank codes are ignored.
     */
    public static void identify(String pairingCode) {
        if (pairingCode == null || pairingCode.trim().isEmpty()) {
            return;
        }
        // The trimmed id goes to both SDKs, so " AB12 " and "AB12" identify the same user.
        String id = pairingCode.trim();
        try {
            Heap.identify(id);
        } catch (Throwable t) {
            warn("Heap.identify failed", t);
        }
        try {
            FirebaseCrashlytics.getInstance().setUserId(id);
        } catch (Throwable t) {
            warn("Crashlytics.setUserId failed", t);
        }
    }

    /**
     * Identify using the id persisted at pairing (tvId). Safe no-op if not set yet.
     */
    public static void identifyIfPaired(Context context) {
        try {
            // Reads the same "MyClub" / "tvId" preference that FetchPromosTask uses; the empty
            // default makes identify return at once.
            String pairing = context.getApplicationContext()
                    .getSharedPreferences("MyClub", Context.MODE_PRIVATE)
                    .getString("tvId", "");
            identify(pairing);
        } catch (Throwable t) {
            warn("identifyIfPaired failed", t);
        }
    }

    /** Track an event by its Heap name, optionally with contextual properties. */
    public static void track(String heapName) {
        track(heapName, null);
    }

    public static void track(String heapName, Map<String, ?> properties) {
        if (heapName == null || heapName.trim().isEmpty()) {
            return;
        }
        String name = heapName.trim();

        // Heap gets the name as given.
        try {
            // Null or empty properties use the name-only form; otherwise a filtered copy is sent,
            // which may be empty if every entry was null or sensitive.
            if (properties == null || properties.isEmpty()) {
                Heap.track(name);
            } else {
                Heap.track(name, heapProperties(properties));
            }
        } catch (Throwable t) {
            warn("Heap.track failed for " + name, t);
        }

        // Firebase needs sanitized event names and params.
        try {
            FirebaseAnalytics fa = firebase;
            if (fa != null) {
                // Firebase gets a sanitized name, and the bundle is empty when properties are
                // null.
                fa.logEvent(firebaseEventName(name), firebaseBundle(properties));
            }
        } catch (Throwable t) {
            warn("Firebase logEvent failed for " + name, t);
        }
    }

    /**
     * Track with a separate Firebase event name. Heap receives the Heap name;
     * Firebase receives the given Firebase name, sanitized, if it is not blank.
     */
    public static void trackWithFirebaseName(String heapName, String firebaseName,
                                             Map<String, ?> properties) {
        if (heapName == null || heapName.trim().isEmpty()) {
            return;
        }
        String name = heapName.trim();

        try {
            if (properties == null || properties.isEmpty()) {
                Heap.track(name);
            } else {
                Heap.track(name, heapProperties(properties));
            }
        } catch (Throwable t) {
            warn("Heap.track failed for " + name, t);
        }

        try {
            FirebaseAnalytics fa = firebase;
            // Unlike track, a null or blank firebaseName skips Firebase instead of deriving a name
            // from heapName.
            if (fa != null && firebaseName != null && !firebaseName.trim().isEmpty()) {
                fa.logEvent(firebaseEventName(firebaseName), firebaseBundle(properties));
            }
        } catch (Throwable t) {
            warn("Firebase logEvent failed for " + name, t);
        }
    }

    /** Drop nulls and sensitive keys before handing properties to Heap. */
    private static Map<String, Object> heapProperties(Map<String, ?> properties) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, ?> e : properties.entrySet()) {
            if (e.getKey() != null && e.getValue() != null && !isSensitiveKey(e.getKey())) {
                out.put(e.getKey(), e.getValue());
            }
        }
        return out;
    }

    static boolean isSensitiveKey(String key) {
        if (key == null) {
            return true;
        }
        // Underscores are removed before matching, so "ACCESS_TOKEN", "access_token" and
        // "accessToken" all contain "token".
        String normalized = key.trim()
                .toLowerCase(Locale.US)
                .replace("_", "");
        // Substring match: any key containing one of these words, such as "cookie_id", is dropped.
        return normalized.contains("token")
                || normalized.contains("password")
                || normalized.contains("secret")
                || normalized.contains("authorization")
                || normalized.contains("cookie");
    }

    /* --- Firebase name / bundle conversion --- */

    static final int FIREBASE_MAX_NAME_LENGTH = 40;
    static final int FIREBASE_MAX_PARAMS = 25;
    static final int FIREBASE_MAX_VALUE_LENGTH = 100;

    /** Alphanumeric + underscore, must start with a letter, <=40 chars. */
    static String firebaseEventName(String heapName) {
        StringBuilder sb = new StringBuilder(heapName.length());
        for (int i = 0; i < heapName.length(); i++) {
            char c = heapName.charAt(i);
            // Each other character becomes one underscore, so "Show Promo-Card" becomes
            // "Show_Promo_Card"; isLetterOrDigit also accepts non-ASCII letters and digits.
            if (Character.isLetterOrDigit(c) || c == '_') {
                sb.append(c);
            } else {
                sb.append('_');
            }
        }
        // An empty name, or one starting with a digit or underscore, gets an "e" prefix: "2nd
        // view" becomes "2nd_view", then "e2nd_view".
        if (sb.length() == 0 || !Character.isLetter(sb.charAt(0))) {
            sb.insert(0, 'e');
        }
        // Truncation comes after the prefix, so the result never exceeds 40 characters.
        if (sb.length() > FIREBASE_MAX_NAME_LENGTH) {
            sb.setLength(FIREBASE_MAX_NAME_LENGTH);
        }
        return sb.toString();
    }

    static Bundle firebaseBundle(Map<String, ?> properties) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, Object> e : firebaseEntries(properties).entrySet()) {
            String key = e.getKey();
            Object val = e.getValue();
            // Integral types become long, other numbers double, and everything else a string;
            // firebaseEntries has already turned every non-Boolean, non-Number value into a
            // String, so the cast holds.
            if (val instanceof Boolean) {
                bundle.putBoolean(key, (Boolean) val);
            } else if (val instanceof Long
                    || val instanceof Integer
                    || val instanceof Short
                    || val instanceof Byte) {
                bundle.putLong(key, ((Number) val).longValue());
            } else if (val instanceof Number) {
                bundle.putDouble(key, ((Number) val).doubleValue());
            } else {
                bundle.putString(key, (String) val);
            }
        }
        return bundle;
    }

    static Map<String, Object> firebaseEntries(Map<String, ?> properties) {
        Map<String, Object> out = new LinkedHashMap<>();
        if (properties == null) {
            return out;
        }

        for (Map.Entry<String, ?> e : properties.entrySet()) {
            // Only kept entries count toward the 25, so skipped ones take no slot; keys that
            // sanitize to the same name overwrite each other, and the later value wins.
            if (out.size() >= FIREBASE_MAX_PARAMS) {
                break;
            }
            String key = e.getKey();
            Object value = e.getValue();
            if (key == null
                    || key.trim().isEmpty()
                    || value == null
                    || isSensitiveKey(key)) {
                continue;
            }
            if (!(value instanceof Boolean) && !(value instanceof Number)) {
                // Non-string objects are converted with String.valueOf first; a 150-character
                // result keeps its first 100 characters.
                String string = String.valueOf(value);
                if (string.length() > FIREBASE_MAX_VALUE_LENGTH) {
                    string = string.substring(0, FIREBASE_MAX_VALUE_LENGTH);
                }
                value = string;
            }
            out.put(firebaseParamName(key), value);
        }
        return out;
    }

    private static String firebaseParamName(String heapName) {
        // Parameter keys follow the event name rules, so "user id" becomes "user_id".
        String name = firebaseEventName(heapName.trim());
        if (name.length() > FIREBASE_MAX_NAME_LENGTH) {
            name = name.substring(0, FIREBASE_MAX_NAME_LENGTH);
        }
        return name;
    }
}
