/*
 * Runs after the app's own package has been replaced by an install. It reads the ready-APK path
 * before markInstalled, which deletes that key; reading it afterwards would always give "". It
 * then records the install in preferences, reports it through telemetry, and deletes the leftover
 * APK file. Finally it asks the control service to relaunch the app. If the system blocks that
 * start, the failure is logged and reported instead of crashing the receiver.
 */
package com.daldeto.GlooTV1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import java.io.File;

public final class AppUpdateReplacedReceiver extends BroadcastReceiver {
    private static final String TAG = "AppUpdateReplaced";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Intent.ACTION_MY_PACKAGE_REPLACED.equals(intent.getAction())) return;

        Context app = context.getApplicationContext();
        SharedPreferences prefs = app.getSharedPreferences("GlooAppPrefs", Context.MODE_PRIVATE);
        String apkPath = prefs.getString("app_update_ready_apk_path", "");

        AppUpdateManager.markInstalled(app);
        AppUpdateTelemetry.send(app, "APP_UPDATE_INSTALLED", null);

        if (apkPath != null && !apkPath.isEmpty()) {
            new File(apkPath).delete();
        }

        // When no launch intent exists, the service is still started, but without the relaunch
        // action or extra.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Intent service = new Intent(app, GlooTvControlService.class);
        if (launch != null) {
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            service.setAction("com.daldeto.GlooTV1.action.REMOTE_LAUNCH");
            service.putExtra("com.daldeto.GlooTV1.extra.LAUNCH_INTENT", launch);
        }
        try {
            // From Android O on, a background component must use startForegroundService to start a
            // service.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                app.startForegroundService(service);
            } else {
                app.startService(service);
            }
        } catch (RuntimeException exception) {
            // Starting the service can be blocked after package replacement;
            // the update itself has still completed.
            Log.w(TAG, "Android blocked automatic relaunch after update", exception);
            AppUpdateTelemetry.send(app, "APP_UPDATE_RELAUNCH_BLOCKED",
                    exception.getClass().getSimpleName());
        }
    }
}
