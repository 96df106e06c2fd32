package com.daldeto.GlooTV1;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class ErrorHandler {
    private static final String TAG = "ErrorHandler";

    /**
     * Logs an error and reports it to Firebase Crashlytics
     */
    public static void logAndReport(String message, Throwable throwable) {
        // The message goes only to logcat. Crashlytics receives just the throwable, so any context
        // in the message is not sent with the report.
        Log.e(TAG, message, throwable);
        FirebaseCrashlytics.getInstance().recordException(throwable);
    }

    /**
     * Shows a long toast message
     */
    public static void showErrorToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
