/*
 * Decides how the command channel runs for a paired TV: through the foreground control service
 * when it is enabled, otherwise by starting the stream client directly. Each start path checks for
 * a non-blank stored TV id first. Any failure to start the service falls back to the direct
 * stream.
 */
package com.daldeto.GlooTV1;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import androidx.core.content.ContextCompat;

public final class GlooTvControlServiceManager {

  private static final String TAG = "GlooTvControlServiceMgr";

  private GlooTvControlServiceManager() {}

  public static void startIfLoggedIn(Context context) {
    if (!hasTvId(context)) {
      return;
    }
    if (GlooTvTransportConfig.isControlServiceEnabled()) {
      startForegroundService(context);
      return;
    }
    if (GlooTvTransportConfig.isSseEnabled()) {
      TvCommandStreamClient.start(context.getApplicationContext());
    }
  }

  public static void ensureRunning(Context context) {
    if (hasTvId(context) && GlooTvTransportConfig.isControlServiceEnabled()) {
      startForegroundService(context);
    }
  }

  /**
   * Returns false without starting anything when the TV is unpaired or the service is disabled,
   * and also when starting the service throws. True means the service was asked to run the launch.
   */
  public static boolean launchAfterForeground(Context context, Intent launchIntent) {
    if (!hasTvId(context) || !GlooTvTransportConfig.isControlServiceEnabled()) {
      return false;
    }

    Context appContext = context.getApplicationContext();
    Intent serviceIntent = new Intent(appContext, GlooTvControlService.class)
        .setAction(GlooTvControlService.ACTION_REMOTE_LAUNCH)
        .putExtra(GlooTvControlService.EXTRA_LAUNCH_INTENT, launchIntent);
    return startForegroundService(appContext, serviceIntent);
  }

  /**
   * Stops the stream client even after stopping the service, because the fallback path may have
   * started it without the service.
   */
  public static void stop(Context context) {
    if (GlooTvTransportConfig.isControlServiceEnabled()) {
      context.getApplicationContext()
          .stopService(new Intent(context.getApplicationContext(), GlooTvControlService.class));
    }
    TvCommandStreamClient.stop();
  }

  private static boolean startForegroundService(Context context) {
    return startForegroundService(context, null);
  }

  private static boolean startForegroundService(Context context, Intent intent) {
    Context appContext = context.getApplicationContext();
    if (intent == null) {
      intent = new Intent(appContext, GlooTvControlService.class);
    }
    try {
      // Below API 26, plain startService is used because startForegroundService does not exist
      // there.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        ContextCompat.startForegroundService(appContext, intent);
      } else {
        appContext.startService(intent);
      }
      return true;
    } catch (Exception e) {
      Log.e(TAG, "Failed to start control service, falling back to direct SSE", e);
      if (GlooTvTransportConfig.isSseEnabled()) {
        TvCommandStreamClient.start(appContext);
      }
      return false;
    }
  }

  /**
   * Ids made only of whitespace count as missing, matching the check in the service.
   */
  private static boolean hasTvId(Context context) {
    SharedPreferences prefs = context.getSharedPreferences("MyClub", Context.MODE_PRIVATE);
    String tvId = prefs.getString("tvId", "");
    return tvId != null && !tvId.trim().isEmpty();
  }
}
