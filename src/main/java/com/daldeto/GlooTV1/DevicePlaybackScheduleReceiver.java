/*
 * Handles a schedule alarm by checking the fired occurrence against the stored schedules. It then
 * launches the schedule's playlist through the remote command handler or reports why it did not,
 * and finally advances the schedule and re-arms alarms. Any other action, or a null intent, is
 * treated as a clock or system change and triggers a synchronous reconcile, forced refresh and
 * pending-update completion. Alarm work runs on one shared background executor while goAsync holds
 * the broadcast open.
 */
package com.daldeto.GlooTV1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DevicePlaybackScheduleReceiver extends BroadcastReceiver {
    /**
     * A single thread shared by all receiver instances, so alarms are handled one at a time in
     * arrival order.
     */
    private static final ExecutorService ALARMS = Executors.newSingleThreadExecutor();

    @Override public void onReceive(Context context, Intent intent) {
        String action = intent == null ? "" : String.valueOf(intent.getAction());
        if (!"com.daldeto.GlooTV1.SCHEDULE_ALARM".equals(action)) {
            DevicePlaybackScheduleAlarmManager.reconcileAfterClockChange(context);
            DevicePlaybackScheduleClient.refreshForced(context);
            PlayUpdateCoordinator.completePending(context);
            return;
        }
        // goAsync keeps the broadcast pending after onReceive returns; finish in the finally block
        // releases it even if handleAlarm throws.
        final PendingResult result = goAsync();
        final Context appContext = context.getApplicationContext();
        final String schedule = intent.getStringExtra("schedule");
        ALARMS.execute(() -> {
            try {
                handleAlarm(appContext, schedule);
            } finally {
                result.finish();
            }
        });
    }

    private static void handleAlarm(Context context, String scheduleJson) {
        try {
            JSONObject scheduled = new JSONObject(scheduleJson);
            long now = System.currentTimeMillis();
            long scheduledAt = scheduled.optLong("nextRunAtMs", 0L);
            // The fallback id uses the same form as the next occurrence id built below: scheduleId
            // s1 at 5000 gives "s1:5000".
            String occurrenceId = scheduled.optString("occurrenceId", scheduled.optString("scheduleId") + ":" + scheduledAt);
            JSONArray schedules = DevicePlaybackScheduleStore.schedules(context);
            JSONObject current = null;
            // Both ids must match, so an alarm for an occurrence that has since been advanced or
            // edited finds nothing and only re-arms.
            for (int i = 0; i < schedules.length(); i++) {
                JSONObject item = schedules.optJSONObject(i);
                if (item != null && scheduled.optString("scheduleId").equals(item.optString("scheduleId")) && occurrenceId.equals(item.optString("occurrenceId"))) {
                    current = item;
                    break;
                }
            }
            // Alarms firing up to 30 s early still count as due.
            if (current == null || !DevicePlaybackScheduleAlarmManager.shouldArm(current,
                            DevicePlaybackScheduleStore.syncError(context, current.optString("clientScheduleId")))
                    || DevicePlaybackScheduleAlarmManager.isSuppressedByHq(current, schedules)
                    || now + 30_000L < scheduledAt) {
                // Skipped alarms report nothing and do not advance the schedule. Example:
                // scheduledAt 100000 and now 60000 gives 90000 < 100000, so the alarm counts as
                // early and alarms are rebuilt from the store.
                DevicePlaybackScheduleAlarmManager.replaceAlarms(context);
                return;
            }
            // A missing time or a firing past the late window is reported as expired without
            // launching, but the schedule still advances below.
            if (scheduledAt <= 0L || now - scheduledAt > DevicePlaybackScheduleAlarmManager.lateWindowMs()) {
                DevicePlaybackScheduleClient.sendStatus(context, "DEVICE_SCHEDULE_EXPIRED", occurrenceId);
            } else {
                boolean hqOnline = "hq".equals(scheduled.optString("source"))
                        && DevicePlaybackScheduleClient.isHqScheduleApiReachable(context);
                // An HQ schedule is left to HQ while HQ is reachable; the TV only reports that
                // case.
                if (!shouldRunOnTv(scheduled, hqOnline)) {
                    DevicePlaybackScheduleClient.sendStatus(context, "DEVICE_SCHEDULE_HQ_ONLINE", occurrenceId);
                } else {
                    SharedPreferences club = context.getSharedPreferences("MyClub", Context.MODE_PRIVATE);
                    // The command is built from the intent's copy, not the stored one. A missing
                    // playlistId makes getString throw, which skips both launch and advance and
                    // reports DEVICE_SCHEDULE_FAILED. The command expires one late window after
                    // the scheduled time.
                    JSONObject command = new JSONObject()
                            .put("type", "app_launch_with_playlist")
                            .put("playlistId", scheduled.getString("playlistId"))
                            .put("version", String.valueOf(scheduled.optInt("playlistVersion", 1)))
                            .put("clubId", club.getString("clubId", ""))
                            .put("commandId", occurrenceId)
                            .put("issuedAtMs", scheduledAt)
                            .put("expiresAtMs", scheduledAt + DevicePlaybackScheduleAlarmManager.lateWindowMs());
                    DevicePlaybackScheduleClient.sendStatus(context, "DEVICE_SCHEDULE_ALARM_FIRED", occurrenceId);
                    TvRemoteCommandHandler.handleJsonCommand(context, command, "local_schedule");
                }
            }
            // Searching from the later of now and scheduledAt keeps the next run after this
            // occurrence; a result of 0 or less leaves the store and alarms untouched.
            long nextRunAtMs = DevicePlaybackScheduleAlarmManager.nextOccurrence(scheduled, Math.max(now, scheduledAt));
            if (nextRunAtMs > 0L) {
                String nextOccurrenceId = scheduled.optString("scheduleId") + ":" + nextRunAtMs;
                DevicePlaybackScheduleStore.updateOccurrence(context, scheduled.optString("scheduleId"), nextRunAtMs, nextOccurrenceId, nextRunAtMs + DevicePlaybackScheduleAlarmManager.lateWindowMs());
                DevicePlaybackScheduleAlarmManager.replaceAlarms(context);
            }
        } catch (Exception ignored) {
            DevicePlaybackScheduleClient.sendStatus(context, "DEVICE_SCHEDULE_FAILED", null);
        }
    }

    static boolean shouldRunOnTv(JSONObject schedule, boolean hqApiReachable) {
        // True unless the schedule comes from HQ and the HQ schedule API is reachable.
        return !"hq".equals(schedule.optString("source")) || !hqApiReachable;
    }
}
