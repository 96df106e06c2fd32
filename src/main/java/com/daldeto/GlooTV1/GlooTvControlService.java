/*
 * Foreground service that keeps the TV command stream running while a TV id is stored, and reports
 * its start and stop to the status API. It goes foreground in onCreate. Each start command then
 * either stops the service when no TV id exists, or starts the stream, sends a status event and
 * forwards a remote launch intent if one is present. onDestroy stops the stream and reports the
 * stop.
 */
package com.daldeto.GlooTV1;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import org.json.JSONException;
import org.json.JSONObject;

public class GlooTvControlService extends Service {

  private static final String TAG = "GlooTvControlService";
  public static final String ACTION_REMOTE_LAUNCH =
      "com.daldeto.GlooTV1.action.REMOTE_LAUNCH";
  public static final String EXTRA_LAUNCH_INTENT =
      "com.daldeto.GlooTV1.extra.LAUNCH_INTENT";

  private static final int NOTIFICATION_ID = 41001;

  @Override
  public void onCreate() {
    super.onCreate();
    createNotificationChannel();
    // Done in onCreate so the foreground requirement set by startForegroundService is met before
    // any start command runs. The channel is ensured first because the notification refers to it.
    startForeground(NOTIFICATION_ID, buildNotification());
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    // Without a TV id there is nothing to stream for, and START_NOT_STICKY keeps the system from
    // recreating the service.
    if (!hasValidTvId()) {
      Log.w(TAG, "No tvId available, stopping control service");
      stopForeground(true);
      stopSelf();
      return START_NOT_STICKY;
    }

    // START_STICKY below lets the system restart the service after it is killed. In that case the
    // intent is null, so only the stream restarts and no launch is forwarded.
    TvCommandStreamClient.start(getApplicationContext());
    sendServiceStatus("CONTROL_SERVICE_STARTED");
    handleRemoteLaunchIntent(intent);
    Log.d(TAG, "Control service started foreground with SSE stream");
    return START_STICKY;
  }

  @Override
  public void onDestroy() {
    TvCommandStreamClient.stop();
    sendServiceStatus("CONTROL_SERVICE_STOPPED");
    Log.d(TAG, "Control service destroyed");
    super.onDestroy();
  }

  private boolean hasValidTvId() {
    SharedPreferences prefs = getSharedPreferences("MyClub", MODE_PRIVATE);
    String tvId = prefs.getString("tvId", "");
    return tvId != null && !tvId.trim().isEmpty();
  }

  private void handleRemoteLaunchIntent(Intent intent) {
    if (intent == null || !ACTION_REMOTE_LAUNCH.equals(intent.getAction())) {
      return;
    }

    Intent launchIntent = getLaunchIntentExtra(intent);
    if (launchIntent == null) {
      Log.w(TAG, "Remote launch service request missing launch intent");
      return;
    }

    TvRemoteCommandHandler.startLaunchActivityFromForegroundService(
        getApplicationContext(), launchIntent);
  }

  private Intent getLaunchIntentExtra(Intent intent) {
    // The typed getParcelableExtra overload exists from API 33; below that, the untyped one is
    // used.
    if (Build.VERSION.SDK_INT >= 33) {
      return intent.getParcelableExtra(EXTRA_LAUNCH_INTENT, Intent.class);
    }
    return intent.getParcelableExtra(EXTRA_LAUNCH_INTENT);
  }

  private void createNotificationChannel() {
    NotificationPermissionHelper.ensureChannels(this);
  }

  private Notification buildNotification() {
    return new NotificationCompat.Builder(
            this, "glootv_control_channel")
        .setContentTitle(getString(R.string.control_service_notification_title))
        .setContentText(getString(R.string.control_service_notification_text))
        .setSmallIcon(R.mipmap.ic_launcher)
        .setOngoing(true)
        .setPriority(NotificationCompat.PRIORITY_LOW)
        .setCategory(NotificationCompat.CATEGORY_SERVICE)
        .build();
  }

  /**
   * JSON errors are logged and swallowed, so lifecycle callbacks never fail because of reporting.
   */
  private void sendServiceStatus(String event) {
    JSONObject status = new JSONObject();
    try {
      status.put("event", event);
      status.put("commandSource", "control_service");
      TVStatusAPI.sendStatus(getApplicationContext(), status);
    } catch (JSONException e) {
      Log.e(TAG, "Failed to send service status", e);
    }
  }

  /**
   * Not bindable; clients only start it.
   */
  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }
}
