/*
 * Keeps Android alarms in line with the stored playback schedules. replaceAlarms cancels the
 * alarms recorded in a private preference set, rolls some past-due schedules forward with
 * nextOccurrence, and rereads the store. It then arms each schedule that passes shouldArm and is
 * not shadowed by an HQ schedule at the same minute, and records the armed IDs for the next
 * cancel. Each alarm is a broadcast to DevicePlaybackScheduleReceiver carrying the schedule JSON.
 * reconcileAfterClockChange recomputes next runs from the current clock before rearming, and clear
 * cancels the alarms and forgets the set.
 */
package com.daldeto.GlooTV1;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

final class DevicePlaybackScheduleAlarmManager {
    /**
     * Private preference file holding the set of schedule IDs armed by the last replaceAlarms;
     * cancelKnown reads that set to know which alarms to cancel.
     */
    private static final String PREFS = "GlooDeviceSchedules";
    private static final String KEY_IDS = "armed_ids";
    /**
     * Late window of 900000 ms (15 minutes). An occurrence at nextRun expires at nextRun + 900000,
     * and reconcileAfterClockChange leaves a schedule alone while now is inside that window after
     * its run.
     */
    private static final long LATE_MS = 900000L;

    private DevicePlaybackScheduleAlarmManager() {}

    /**
     * Cancelling first means schedules removed or disabled since the last call lose their alarm.
     * The ID set is overwritten at the end, so it lists only the alarms armed by this call.
     */
    static void replaceAlarms(Context context) {
        cancelKnown(context);
        JSONArray schedules = DevicePlaybackScheduleStore.schedules(context);
        long nowSync = System.currentTimeMillis();
        boolean catchUpStored = false;
        for (int i = 0; i < schedules.length(); i++) {
            JSONObject schedule = schedules.optJSONObject(i);
            if (schedule == null || !isSuppressedByHq(schedule, schedules)
                    || schedule.optLong("nextRunAtMs", 0L) > nowSync) continue;
            // nextOccurrence throws on a malformed localTime; such a schedule is skipped here.
            long nextRun;
            try {
                nextRun = nextOccurrence(schedule, nowSync);
            } catch (RuntimeException malformed) {
                continue;
            }
            if (nextRun <= 0L) continue;
            String id = schedule.optString("scheduleId");
            // Stores the new run, an occurrence ID of the form id:nextRun (e.g. s1:5000), and an
            // expiry 15 minutes after the run.
            DevicePlaybackScheduleStore.updateOccurrence(context, id, nextRun, id + ":" + nextRun, nextRun + LATE_MS);
            catchUpStored = true;
        }
        // The store is reread only when it changed, so the arming pass sees the updated
        // nextRunAtMs values.
        if (catchUpStored) schedules = DevicePlaybackScheduleStore.schedules(context);
        Set<String> armed = new HashSet<>();
        for (int i = 0; i < schedules.length(); i++) {
            JSONObject schedule = schedules.optJSONObject(i);
            if (schedule == null) continue;
            String id = schedule.optString("scheduleId", "");
            // The sync error is looked up by clientScheduleId, the same key flushMutations uses
            // when it records a rejected mutation.
            if (shouldArm(schedule, DevicePlaybackScheduleStore.syncError(
                    context, schedule.optString("clientScheduleId"))) && !isSuppressedByHq(schedule, schedules)) {
                arm(context, schedule, schedule.optLong("nextRunAtMs"));
                armed.add(id);
            }
        }
        // The stored strings are the scheduleId values that cancelKnown later rebuilds
        // PendingIntents from.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putStringSet(KEY_IDS, armed).apply();
    }

    /**
     * All four conditions must hold, and a missing enabled flag counts as enabled. The error is
     * compared by exact text, so it must match the message DevicePlaybackScheduleClient stores for
     * HTTP 409.
     */
    static boolean shouldArm(JSONObject schedule, String syncError) {
        return !schedule.optString("scheduleId").isEmpty()
                && schedule.optBoolean("enabled", true)
                && !schedule.optString("playlistId").isEmpty()
                && schedule.optLong("nextRunAtMs") > 0L
                && !"Conflicts with another schedule".equals(syncError);
    }

    /**
     * Only device-sourced schedules with a positive next run can be suppressed. Searching from one
     * minute before localRun makes nextOccurrence return the first HQ run after that point. For
     * example, localRun 10:00:00 starts the search at 09:59:00, so an HQ schedule at 10:00 that
     * day returns exactly localRun and suppresses the local one, while one at 10:01 does not. An
     * HQ schedule with an unparsable localTime counts as no match.
     */
    static boolean isSuppressedByHq(JSONObject local, JSONArray schedules) {
        if (!"device".equals(local.optString("source"))) return false;
        long localRun = local.optLong("nextRunAtMs", 0L);
        if (localRun <= 0L) return false;
        for (int i = 0; i < schedules.length(); i++) {
            JSONObject hq = schedules.optJSONObject(i);
            if (hq == null || !"hq".equals(hq.optString("source"))
                    || !hq.optBoolean("enabled", true)
                    || hq.optString("playlistId").isEmpty()
                    || hq.optLong("nextRunAtMs", 0L) <= 0L) continue;
            try {
                if (nextOccurrence(hq, localRun - 60_000L) == localRun) return true;
            } catch (RuntimeException ignored) {
            }
        }
        return false;
    }

    /**
     * Tries an exact wake-up alarm first. If the platform refuses exact alarms with
     * SecurityException, it falls back to an inexact alarm for the same time, which may fire
     * later. From API 23 the variants that also fire in idle mode are used.
     */
    private static void arm(Context context, JSONObject schedule, long triggerAt) {
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (manager == null) return;
        PendingIntent pending = pendingIntent(context, schedule.optString("scheduleId"),
                schedule.toString(), PendingIntent.FLAG_UPDATE_CURRENT);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) manager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAt, pending);
            else manager.setExact(AlarmManager.RTC_WAKEUP, triggerAt, pending);
        } catch (SecurityException exactRejected) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) manager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAt, pending);
            else manager.set(AlarmManager.RTC_WAKEUP, triggerAt, pending);
        }
    }

    /**
     * The request code is scheduleId.hashCode() and the data URI embeds the ID, so each schedule
     * maps to one PendingIntent. FLAG_UPDATE_CURRENT replaces the stored payload. Intent matching
     * ignores extras, so the empty payload passed by cancelKnown still finds the armed intent.
     */
    private static PendingIntent pendingIntent(Context context, String scheduleId, String payload, int extraFlags) {
        Intent intent = new Intent(context, DevicePlaybackScheduleReceiver.class)
                .setAction("com.daldeto.GlooTV1.SCHEDULE_ALARM")
                .setData(Uri.parse("glootv://schedule/" + scheduleId))
                .putExtra("schedule", payload);
        return PendingIntent.getBroadcast(context, scheduleId.hashCode(), intent,
                extraFlags | PendingIntent.FLAG_IMMUTABLE);
    }

    private static void cancelKnown(Context context) {
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (manager == null) return;
        for (String id : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getStringSet(KEY_IDS, new HashSet<>())) {
            // FLAG_NO_CREATE yields null when no matching intent exists, so stale IDs are skipped
            // instead of creating new intents.
            PendingIntent pending = pendingIntent(context, id, "", PendingIntent.FLAG_NO_CREATE);
            if (pending != null) manager.cancel(pending);
        }
    }

    /**
     * Returns the first instant strictly after afterMs at localTime, in the schedule's zone, on
     * one of daysOfWeek (0 = Sunday to 6 = Saturday, from DAY_OF_WEEK - 1). It returns 0 when
     * nothing matches within nine days, as with empty or absent daysOfWeek. localTime must be
     * H:MM; a non-numeric part or a missing colon throws.
     */
    static long nextOccurrence(JSONObject schedule, long afterMs) {
        TimeZone zone = TimeZone.getTimeZone(schedule.optString("timezone", TimeZone.getDefault().getID()));
        String[] parts = schedule.optString("localTime", "00:00").split(":");
        int hour = Integer.parseInt(parts[0]), minute = Integer.parseInt(parts[1]);
        Set<Integer> days = new HashSet<>();
        JSONArray configured = schedule.optJSONArray("daysOfWeek");
        if (configured != null) for (int i = 0; i < configured.length(); i++) days.add(configured.optInt(i));
        Calendar candidate = Calendar.getInstance(zone);
        // Days are counted from one minute past afterMs, and the strict > check below still drops
        // a time at or before afterMs. For example, afterMs 10:00:00 with localTime 10:00 skips
        // today and returns the next listed day.
        candidate.setTimeInMillis(afterMs + 60_000L);
        for (int dayOffset = 0; dayOffset <= 8; dayOffset++) {
            Calendar c = (Calendar) candidate.clone();
            c.add(Calendar.DAY_OF_YEAR, dayOffset);
            c.set(Calendar.HOUR_OF_DAY, hour);
            c.set(Calendar.MINUTE, minute);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
            int alarmDay = c.get(Calendar.DAY_OF_WEEK) - 1;
            // The hour and minute recheck drops local times that do not exist in the zone, where
            // Calendar normalizes the fields to another hour.
            if (c.get(Calendar.HOUR_OF_DAY) == hour && c.get(Calendar.MINUTE) == minute
                    && days.contains(alarmDay) && c.getTimeInMillis() > afterMs) {
                return c.getTimeInMillis();
            }
        }
        return 0L;
    }

    /**
     * Skips disabled schedules and any whose run is due and no more than 15 minutes late, so an
     * occurrence in progress keeps its ID. Other schedules are recomputed from one minute before
     * now, so an occurrence in the current minute still counts. Any exception leaves that schedule
     * as stored before the full rearm.
     */
    static void reconcileAfterClockChange(Context context) {
        JSONArray schedules = DevicePlaybackScheduleStore.schedules(context);
        long nowMs = System.currentTimeMillis();
        for (int i = 0; i < schedules.length(); i++) {
            JSONObject schedule = schedules.optJSONObject(i);
            if (schedule == null || !schedule.optBoolean("enabled", true)) continue;
            long pendingRun = schedule.optLong("nextRunAtMs", 0L);
            if (pendingRun > 0L && nowMs >= pendingRun && nowMs - pendingRun <= LATE_MS) continue;
            try {
                long next = nextOccurrence(schedule, nowMs - 60_000L);
                if (next > 0L) DevicePlaybackScheduleStore.updateOccurrence(
                        context, schedule.optString("scheduleId"), next,
                        schedule.optString("scheduleId") + ":" + next, next + LATE_MS);
            } catch (Exception ignored) {}
        }
        replaceAlarms(context);
    }

    /**
     * Cancels before removing the ID set, because cancelKnown needs that set to find the alarms.
     */
    static void clear(Context context) {
        cancelKnown(context);
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove(KEY_IDS).apply();
    }

    static long lateWindowMs() { return LATE_MS; }
}
