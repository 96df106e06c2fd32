/*
 * Runs device playback schedules against a stub backend launched once per class. The stub's
 * temporary data folder holds one HQ schedule at revision 1 and an answer for the acknowledgement,
 * and every request it receives is appended to requests.jsonl in a second folder. Each test starts
 * with no active network and the TV paired as tv-9 in club-7, then calls the client and store
 * directly: refreshNow runs the sync, save and remove queue edits, and alarms are fired through
 * the shadow alarm manager. lastRequest reads the recorded requests back, newest first, to check
 * what was sent.
 */
package com.daldeto.GlooTV1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import stub.backend.BackendStub;

/** Device schedules against the backend stand-in (stubs/backend): the editor's conflict check, the sync merge, alarms as they fire. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DevicePlaybackScheduleTest {
    /**
     * Output folder of the stub; lastRequest reads requests.jsonl from it.
     */
    private static Path out;
    private static Process backend;
    /** The HQ schedule's run: the minute the tests start. */
    private static long hqDue;

    private Application app;

    /** The stand-in serves one HQ schedule from its data folder. */
    @BeforeClass
    public static void startBackend() throws Exception {
        Path data = Files.createTempDirectory("schedules-data");
        // Schedule data for tv-9 sits under the host and path the sync requests: index lists the
        // HQ schedules, and ack.PUT holds {} for the acknowledgement PUT.
        Path schedules = Files.createDirectories(data.resolve("tv-backend.example/e/tv/tv-9/playback-schedules"));
        // Floored to the start of the current minute: for example, 1_000_123_456 becomes
        // 1_000_080_000.
        hqDue = System.currentTimeMillis() / 60_000L * 60_000L;
        Files.write(schedules.resolve("index"), new JSONObject().put("revision", 1).put("schedules",
                new JSONArray().put(hqSchedule(hqDue))).toString().getBytes(StandardCharsets.UTF_8));
        Files.write(schedules.resolve("ack.PUT"), "{}".getBytes(StandardCharsets.UTF_8));
        out = Files.createTempDirectory("schedules-out");
        backend = BackendStub.launch(data, out);
    }

    @AfterClass
    public static void stopBackend() throws InterruptedException {
        backend.destroy();
        backend.waitFor();
    }

    /** WorkManager as the device host starts it; with no network reported, the queued sync waits and each test runs it. */
    @Before
    public void pairTv() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // WorkManager.initialize throws when called a second time, so it is skipped once an
        // earlier test has done it.
        if (!WorkManager.isInitialized()) {
            WorkManager.initialize(app, new Configuration.Builder().build());
        }
        // apply makes the values visible to readers of these preferences at once, before the disk
        // write.
        app.getSharedPreferences("MyClub", Context.MODE_PRIVATE).edit()
                .putString("tvId", "tv-9").putString("sseStreamToken", "token-9").putString("clubId", "club-7").apply();
    }

    @Test
    public void syncSendsTheTvsEditsThenMergesHqAndTvSchedulesAndAcknowledgesThem() throws Exception {
        // Two minutes past the current minute, so this schedule's alarm is not due while the test
        // runs.
        JSONObject added = deviceSchedule(System.currentTimeMillis() / 60_000L * 60_000L + 120_000L);
        DevicePlaybackScheduleClient.save(app, added);
        String clientId = added.getString("clientScheduleId");

        // Runs the sync directly, since the queued work waits for a network that is never
        // reported.
        assertTrue(DevicePlaybackScheduleClient.refreshNow(app));
        JSONObject put = lastRequest("PUT", "/e/tv/tv-9/device-playback-schedules/" + clientId);
        assertEquals("pl-1", new JSONObject(put.getString("body")).getString("playlistId"));
        JSONArray merged = DevicePlaybackScheduleStore.schedules(app);
        // The HQ schedule comes first and read-only; the TV's schedule follows, with its id
        // prefixed by local: and its next run as saved.
        assertEquals(2, merged.length());
        assertEquals("hq-1", merged.getJSONObject(0).getString("scheduleId"));
        assertFalse(merged.getJSONObject(0).getBoolean("editable"));
        assertEquals("local:" + clientId, merged.getJSONObject(1).getString("scheduleId"));
        assertEquals(added.getLong("nextRunAtMs"), merged.getJSONObject(1).getLong("nextRunAtMs"));
        JSONObject ack = new JSONObject(lastRequest("PUT", "/e/tv/tv-9/playback-schedules/ack").getString("body"));
        // The ack names the revision as the string "2" and lists the applied ids in merged order.
        assertEquals("2", ack.getString("revision"));
        assertEquals("[\"hq-1\",\"local:" + clientId + "\"]", ack.getJSONArray("appliedScheduleIds").toString());
        // One alarm is armed per merged schedule.
        assertEquals(2, shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms().size());

        // Removing the TV's schedule and syncing again sends a DELETE and leaves only the HQ
        // schedule. The ack moves to revision 3, and a single alarm remains.
        assertTrue(DevicePlaybackScheduleClient.remove(app, clientId));
        assertTrue(DevicePlaybackScheduleClient.refreshNow(app));
        assertNotNull(lastRequest("DELETE", "/e/tv/tv-9/device-playback-schedules/" + clientId));
        assertEquals(1, DevicePlaybackScheduleStore.schedules(app).length());
        ack = new JSONObject(lastRequest("PUT", "/e/tv/tv-9/playback-schedules/ack").getString("body"));
        assertEquals("3", ack.getString("revision"));
        assertEquals("[\"hq-1\"]", ack.getJSONArray("appliedScheduleIds").toString());
        assertEquals(1, shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms().size());
    }

    @Test
    public void dueTvScheduleLaunchesItsPlaylistAndMovesToItsNextRun() throws Exception {
        // Due at the current minute, so the saved schedule's alarm is the next one the shadow
        // manager holds.
        long due = System.currentTimeMillis() / 60_000L * 60_000L;
        JSONObject schedule = deviceSchedule(due);
        DevicePlaybackScheduleClient.save(app, schedule);

        fireAlarmAndWait(due);

        Intent service = shadowOf(app).getNextStartedService();
        // The playlist launch goes through the control service, carried as an intent extra rather
        // than started as an activity.
        Intent launch = service.getParcelableExtra(GlooTvControlService.EXTRA_LAUNCH_INTENT);
        assertEquals(SplashScreenActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals("pl-1", launch.getStringExtra("playlistId"));
        assertEquals("local_schedule", launch.getStringExtra(TvRemoteCommandHandler.EXTRA_COMMAND_SOURCE));
        assertTrue(PendingPlaylist.isPresent(app));
        // The firing is logged as the first stored event.
        assertEquals("DEVICE_SCHEDULE_ALARM_FIRED", DevicePlaybackScheduleStore.events(app).getJSONObject(0).getString("event"));
        long next = DevicePlaybackScheduleStore.schedules(app).getJSONObject(0).getLong("nextRunAtMs");
        // With every weekday set, the next run is one day later: due plus 86,400,000 ms.
        assertEquals(due + 86_400_000L, next);
        // The alarm manager's next alarm is armed at that new run time.
        assertEquals(next, shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm().getTriggerAtMs());
    }

    @Test
    public void dueHqScheduleOnlyReportsHqOnlineWhileHqAnswers() throws Exception {
        // The sync stores the HQ schedule, whose alarm is due at hqDue.
        assertTrue(DevicePlaybackScheduleClient.refreshNow(app));

        fireAlarmAndWait(hqDue);

        assertEquals("DEVICE_SCHEDULE_HQ_ONLINE", DevicePlaybackScheduleStore.events(app).getJSONObject(0).getString("event"));
        assertFalse(PendingPlaylist.isPresent(app));
        // While HQ answers, its schedule only records an event: no playlist is pending and no
        // service is started.
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void editorRefusesASecondStartAtTheSameTimeButSavesTheEditedOne() throws Exception {
        // A cached playlist list for club-7, the club id paired in setup, gives the editor one
        // playlist to pick.
        Files.write(new File(app.getFilesDir(), "playlist_club-7.json").toPath(),
                "[{\"_id\":\"pl-1\",\"title\":\"Morning\"}]".getBytes(StandardCharsets.UTF_8));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        DeviceScheduleDialogs.showCreate(activity);
        saveEditor(true);
        assertEquals("Saved on this TV; sync queued", ShadowToast.getTextOfLatestToast());
        DeviceScheduleDialogs.showCreate(activity);
        saveEditor(true);
        // The second create keeps the editor's default of 09:30 every day, which clashes with the
        // first saved schedule.
        assertEquals("Another schedule on this TV uses this time and day", ShadowToast.getTextOfLatestToast());

        JSONObject saved = DevicePlaybackScheduleStore.schedules(app).getJSONObject(0);
        DeviceScheduleDialogs.showSchedule(activity, saved);
        // The schedule dialog's positive button opens the editor for the saved schedule, which
        // already has its playlist, so no pick is made.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        saveEditor(false);
        assertEquals("Saved on this TV; sync queued", ShadowToast.getTextOfLatestToast());
        // Saving the edited schedule at its own time is not a clash with itself and does not add a
        // second entry.
        assertEquals(1, DevicePlaybackScheduleStore.schedules(app).length());
    }

    /** Saves the editor on screen (09:30 every day as it starts), first picking the cached playlist if asked. */
    private static void saveEditor(boolean pickPlaylist) {
        // Lets the editor finish showing before it is looked up.
        ShadowLooper.idleMainLooper();
        AlertDialog editor = ShadowAlertDialog.getLatestAlertDialog();
        if (pickPlaylist) {
            ArrayList<View> choose = new ArrayList<>();
            // Finds the view labelled "Choose a playlist" inside the editor's window and clicks
            // the first match.
            editor.getWindow().getDecorView().findViewsWithText(choose, "Choose a playlist", View.FIND_VIEWS_WITH_TEXT);
            choose.get(0).performClick();
            // The picker is now the latest dialog; its first item is the cached playlist.
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        }
        // Saves through the editor reference taken at the start, not whatever dialog is latest
        // now.
        editor.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Fires the alarm due at that time; the receiver works on its own thread until it arms the next run. */
    private void fireAlarmAndWait(long due) throws Exception {
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // The next armed alarm must be the one due at that time before it is fired.
        assertEquals(due, alarm.getTriggerAtMs());
        alarms.fireAlarm(alarm);
        // Waits at most 200 rounds of 50 ms, about 10 seconds, until an alarm with another trigger
        // time is armed. On timeout the loop ends quietly, and the caller's assertions report the
        // outcome.
        for (int i = 0; i < 200 && (alarms.peekNextScheduledAlarm() == null
                || alarms.peekNextScheduledAlarm().getTriggerAtMs() == due); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        // One last idle runs anything the receiver posted to the main thread before returning.
        ShadowLooper.idleMainLooper();
    }

    /** A schedule as the editor makes it: every day at the given minute (UTC), playlist pl-1. */
    private static JSONObject deviceSchedule(long runAt) throws Exception {
        // The id is built from the run time, so schedules at different minutes get distinct ids.
        String clientId = "tv-" + runAt;
        // Expiry is the run time plus the alarm manager's late window.
        return new JSONObject().put("clientScheduleId", clientId).put("label", "Opening")
                .put("localTime", localTime(runAt)).put("timezone", "UTC")
                .put("daysOfWeek", new JSONArray("[0,1,2,3,4,5,6]")).put("enabled", true)
                .put("playlistMode", "fixed").put("playlistId", "pl-1").put("playlistTitle", "Morning")
                .put("nextRunAtMs", runAt).put("occurrenceId", "local:" + clientId + ":" + runAt)
                .put("expiresAtMs", runAt + DevicePlaybackScheduleAlarmManager.lateWindowMs());
    }

    /**
     * HQ schedules use ISO-8601 instant strings for nextRunAt and expiresAt, and expire 900,000 ms
     * (fifteen minutes) after the run.
     */
    private static JSONObject hqSchedule(long runAt) throws Exception {
        return new JSONObject().put("scheduleId", "hq-1").put("revision", "1").put("source", "hq")
                .put("editable", false).put("enabled", true).put("label", "HQ opening")
                .put("playlistId", "pl-2").put("playlistVersion", 3).put("localTime", localTime(runAt))
                .put("daysOfWeek", new JSONArray("[0,1,2,3,4,5,6]")).put("timezone", "UTC")
                .put("nextRunAt", Instant.ofEpochMilli(runAt).toString())
                .put("expiresAt", Instant.ofEpochMilli(runAt + 900_000L).toString())
                .put("occurrenceId", "hq-1:" + runAt);
    }

    private static String localTime(long ms) {
        // Hour and minute in UTC from epoch ms: 1_000_080_000 gives 277 % 24 = 13 and 16668 % 60 =
        // 48, so "13:48".
        return String.format(Locale.US, "%02d:%02d", ms / 3_600_000L % 24, ms / 60_000L % 60);
    }

    /** The last request of that method and path the stand-in recorded. */
    private static JSONObject lastRequest(String method, String path) throws Exception {
        // Reads all recorded lines and walks back from the last, so the newest match wins; with no
        // match it fails and lists the whole log.
        List<String> lines = new ArrayList<>(Files.readAllLines(out.resolve("requests.jsonl"), StandardCharsets.UTF_8));
        for (int i = lines.size() - 1; i >= 0; i--) {
            JSONObject request = new JSONObject(lines.get(i));
            if (method.equals(request.getString("method")) && path.equals(request.getString("path"))) return request;
        }
        throw new AssertionError("no " + method + " " + path + " in " + lines);
    }
}
