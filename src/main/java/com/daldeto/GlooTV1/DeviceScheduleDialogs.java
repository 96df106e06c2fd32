/*
 * Builds the Android TV dialogs for listing, viewing, creating, editing and removing playback
 * schedules, each held as a JSONObject. show reads all schedules from DevicePlaybackScheduleStore
 * and lists them. Tapping a row opens showScheduleActions, whose Edit and Remove buttons lead to
 * showEditor and confirmRemove. The editor turns 12-hour input into "HH:mm" 24-hour text, rejects
 * clashes with other enabled schedules, and requires a playlist from the local cache. It then
 * stamps nextRunAtMs, occurrenceId and expiresAtMs and hands the object to
 * DevicePlaybackScheduleClient.save. Days of the week are stored as indexes 0–6, with 0 for
 * Sunday.
 */
package com.daldeto.GlooTV1;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

/** Dialogs for creating and managing TV playback schedules. */
final class DeviceScheduleDialogs {
    /**
     * Only static helpers live here, so the private constructor blocks creating instances.
     */
    private DeviceScheduleDialogs() {}

    /**
     * A null source makes the editor start from its defaults: "Daily start", 09:30, every day
     * checked and enabled on.
     */
    static void showCreate(FragmentActivity activity) { showEditor(activity, null); }

    static void showSchedule(FragmentActivity activity, JSONObject schedule) { showScheduleActions(activity, schedule); }

    /**
     * Reads the store once, so the rows and their HQ-priority check all see the same snapshot of
     * the schedules.
     */
    static void show(FragmentActivity activity) {
        JSONArray schedules = DevicePlaybackScheduleStore.schedules(activity);
        int padding = dp(activity, 20);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, dp(activity, 8), padding, dp(activity, 8));

        TextView intro = new TextView(activity);
        intro.setText(R.string.schedule_intro);
        intro.setTextColor(Color.WHITE);
        intro.setTextSize(16);
        intro.setPadding(0, 0, 0, dp(activity,12));
        layout.addView(intro);

        TextView tvZone = new TextView(activity);
        tvZone.setText(activity.getString(R.string.schedule_tv_zone, TimeZone.getDefault().getID()));
        tvZone.setTextColor(Color.LTGRAY); tvZone.setTextSize(15);
        tvZone.setPadding(0, 0, 0, dp(activity, 12));
        layout.addView(tvZone);

        Button add = new Button(activity); add.setAllCaps(false); add.setText(R.string.schedule_add_start); layout.addView(add);

        ScrollView scroll = new ScrollView(activity);
        scroll.setFillViewport(false); scroll.addView(layout);
        // The dialog is created before the rows are added so that each row's listener and the add
        // button's listener can dismiss it before opening the next dialog.
        AlertDialog dialog = new AlertDialog.Builder(activity)
            .setTitle("Scheduled starts").setView(scroll).setNegativeButton("Close", null).create();
        add.setOnClickListener(v -> { dialog.dismiss(); showEditor(activity, null); });

        for (int i = 0; i < schedules.length(); i++) {
            JSONObject schedule = schedules.optJSONObject(i);
            // A null array entry gets an empty sync error and the summary "Unavailable schedule".
            // Tapping that row passes null to showScheduleActions, which returns without showing
            // anything.
            String syncError = schedule == null ? "" :
                DevicePlaybackScheduleStore.syncError(activity, schedule.optString("clientScheduleId"));
            Button row = new Button(activity);
            row.setAllCaps(false);
            row.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            // The whole array is passed so isSuppressedByHq can weigh this schedule against the
            // others.
            boolean hqPriority = schedule != null && DevicePlaybackScheduleAlarmManager.isSuppressedByHq(schedule, schedules);
            StringBuilder rowText = new StringBuilder(summary(schedule));
            if (hqPriority) rowText.append(activity.getString(R.string.schedule_hq_priority_suffix));
            if (!syncError.isEmpty()) rowText.append(activity.getString(R.string.schedule_sync_attention_suffix));
            row.setText(rowText.toString());
            row.setOnClickListener(v -> { dialog.dismiss(); showScheduleActions(activity, schedule); });
            layout.addView(row);
        }
        // Focus goes to the add button so a D-pad user starts at the top of the list.
        dialog.show(); add.requestFocus();
    }

    private static void showScheduleActions(FragmentActivity activity, JSONObject schedule) {
        if (schedule == null) return;
        // The sync error is looked up by clientScheduleId, the same key used for removal and
        // conflict matching.
        String syncError = DevicePlaybackScheduleStore.syncError(activity, schedule.optString("clientScheduleId"));
        boolean suppressed = DevicePlaybackScheduleAlarmManager.isSuppressedByHq(
            schedule, DevicePlaybackScheduleStore.schedules(activity));
        // A missing "editable" flag counts as false, so such schedules get the read-only HQ
        // message and no Edit or Remove buttons.
        if (!schedule.optBoolean("editable", false)) {
            new AlertDialog.Builder(activity)
                .setTitle(schedule.optString("label", "Scheduled start"))
                .setMessage("This schedule is managed by HQ. You can view it here, but only HQ can change or remove it.\n\n"
                    + summary(schedule))
                .setPositiveButton("OK", null).show();
            return;
        }
        new AlertDialog.Builder(activity)
            .setTitle(schedule.optString("label", "Scheduled start"))
            .setMessage(summary(schedule)
                + (suppressed
                ? "\n\nAn HQ start takes priority at this time. This TV's start stays saved and can resume if HQ removes its start."
                : "")
                + (syncError.isEmpty() ? "" : "\n\nSync: " + syncError))
            .setPositiveButton("Edit", (d,w) -> showEditor(activity, schedule))
            .setNeutralButton("Remove", (d,w) -> confirmRemove(activity, schedule))
            .setNegativeButton("Cancel", null).show();
    }

    private static void confirmRemove(FragmentActivity activity, JSONObject schedule) {
        new AlertDialog.Builder(activity)
            .setTitle("Remove scheduled start?")
            .setMessage("This removes it from this TV and syncs the change to HQ when online.")
            .setPositiveButton("Remove", (d,w) -> {
                // The toast appears only when remove reports success; a false result closes the
                // dialog without any message.
                if (DevicePlaybackScheduleClient.remove(activity, schedule.optString("clientScheduleId")))
                    Toast.makeText(activity, "Schedule removed", Toast.LENGTH_SHORT).show();
            }).setNegativeButton("Cancel", null).show();
    }

    private static void showEditor(FragmentActivity activity, JSONObject source) {
        final int padding = dp(activity, 20);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, dp(activity,4), padding, 0);

        final EditText label = new EditText(activity); label.setHint("Name, e.g. Morning opening");
        label.setSingleLine(true); label.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        label.setText(source == null ? "Daily start" : source.optString("label", "Daily start")); layout.addView(label);

        // Falls back to 09:30 when the stored time is malformed. For example, "9" has no minute
        // part, so time[1] throws and is caught. "25:00" parses but fails the range check. In both
        // cases the defaults 9 and 30 stay.
        String localTime = source == null ? "09:30" : source.optString("localTime", "09:30");
        String[] time = localTime.split(":");
        int defaultHour24 = 9;
        int defaultMinute = 30;
        try {
            int parsedHour = Integer.parseInt(time[0]);
            int parsedMinute = Integer.parseInt(time[1]);
            if (parsedHour >= 0 && parsedHour <= 23 && parsedMinute >= 0 && parsedMinute <= 59) {
                defaultHour24 = parsedHour;
                defaultMinute = parsedMinute;
            }
        } catch (IndexOutOfBoundsException | NumberFormatException ignored) {}
        // The minute is always shown with two digits, so a stored minute of 5 appears as "05".
        String minuteText;
        try {
            minuteText = String.format(Locale.US, "%02d", defaultMinute);
        } catch (IndexOutOfBoundsException | NumberFormatException ignored) {
            minuteText = "30";
        }
        // An existing schedule keeps its saved timezone, and the save step writes that zone back
        // unchanged. Only new schedules take the device's current zone.
        final String timeZoneId = source == null ? TimeZone.getDefault().getID()
            : source.optString("timezone", TimeZone.getDefault().getID());
        TextView timeLabel = new TextView(activity); timeLabel.setText(R.string.schedule_start_time);
        timeLabel.setTextColor(Color.WHITE); timeLabel.setTextSize(18); timeLabel.setPadding(0, dp(activity,8), 0, 0); layout.addView(timeLabel);
        LinearLayout timeRow = new LinearLayout(activity); timeRow.setOrientation(LinearLayout.HORIZONTAL);
        final EditText hour = new EditText(activity); hour.setHint("Hour (1–12)"); hour.setInputType(InputType.TYPE_CLASS_NUMBER);
        hour.setFilters(new InputFilter[] { new InputFilter.LengthFilter(2) }); hour.setSelectAllOnFocus(true);
        // Converts the 24-hour default to a 12-hour display: 0 becomes 12 (AM), 13 becomes 1 (PM),
        // and 12 stays 12 (PM).
        int displayHour = defaultHour24 % 12; if (displayHour == 0) displayHour = 12;
        hour.setText(String.format(Locale.US, "%02d", displayHour));
        timeRow.addView(hour, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        final EditText minute = new EditText(activity); minute.setHint("Minute (00–59)");
        minute.setInputType(InputType.TYPE_CLASS_NUMBER);
        minute.setFilters(new InputFilter[] { new InputFilter.LengthFilter(2) });
        minute.setSelectAllOnFocus(true);
        minute.setText(minuteText);
        timeRow.addView(minute, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        // Single-element arrays let the click lambdas change the AM/PM state, because captured
        // locals must be effectively final. PM is chosen when the default hour is 12 or later.
        final boolean[] isPm = new boolean[] { defaultHour24 >= 12 }; final Button amPmButton = new Button(activity);
        amPmButton.setAllCaps(false); amPmButton.setText(isPm[0] ? "PM" : "AM");
        amPmButton.setContentDescription("AM or PM. Select to switch.");
        amPmButton.setOnClickListener(v -> { isPm[0] = !isPm[0]; amPmButton.setText(isPm[0] ? "PM" : "AM"); });
        // D-pad left/right moves between hour, minute and AM/PM.
        hour.setOnKeyListener((v, keyCode, event) -> {
            // Only DPAD_RIGHT is consumed here; returning false for other keys leaves left, up and
            // down to normal focus handling.
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) { minute.requestFocus(); return true; }
            return false;
        });
        minute.setOnKeyListener((v, keyCode, event) -> {
            // Only key-down events move focus, so a single press does not move it twice.
            if (event.getAction() != KeyEvent.ACTION_DOWN) return false;
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) { hour.requestFocus(); return true; }
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) { amPmButton.requestFocus(); return true; }
            return false;
        });
        timeRow.addView(amPmButton, new LinearLayout.LayoutParams(dp(activity,92), ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.addView(timeRow);

        TextView zone = new TextView(activity);
        // The label shows whether the schedule uses this TV's current zone or a different saved
        // zone.
        zone.setText(activity.getString(timeZoneId.equals(TimeZone.getDefault().getID())
            ? R.string.schedule_zone_this_tv : R.string.schedule_zone_saved, timeZoneId));
        zone.setTextColor(Color.LTGRAY); zone.setTextSize(15); layout.addView(zone);

        TextView offlineHelp = new TextView(activity); offlineHelp.setText(R.string.schedule_offline_help);
        offlineHelp.setTextColor(Color.LTGRAY); offlineHelp.setTextSize(15);
        offlineHelp.setPadding(0, dp(activity,8), 0, dp(activity,8)); layout.addView(offlineHelp);

        TextView daysLabel = new TextView(activity); daysLabel.setText(R.string.schedule_days); daysLabel.setTextColor(Color.WHITE);
        daysLabel.setTextSize(18); daysLabel.setPadding(0, dp(activity,8), 0, 0); layout.addView(daysLabel);
        LinearLayout dayRow = new LinearLayout(activity); dayRow.setOrientation(LinearLayout.HORIZONTAL);
        // getShortWeekdays is indexed by Calendar day constants, with Sunday at 1, so weekdays[i +
        // 1] labels day index i (0 is Sunday). The text follows the device locale.
        String[] weekdays = new DateFormatSymbols().getShortWeekdays();
        CheckBox[] dayBoxes = new CheckBox[7]; JSONArray selected = source == null ? null : source.optJSONArray("daysOfWeek");
        for (int i = 0; i < 7; i++) {
            CheckBox box = new CheckBox(activity); box.setText(weekdays[i + 1]); box.setTextColor(Color.WHITE);
            // A new schedule starts with all seven days checked. An existing one checks only the
            // indexes found in its daysOfWeek, and a missing array leaves every box unchecked.
            box.setChecked(source == null || contains(selected, i)); dayBoxes[i] = box;
            dayRow.addView(box, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        layout.addView(dayRow);
        CheckBox enabled = new CheckBox(activity); enabled.setText(R.string.schedule_enabled); enabled.setTextColor(Color.WHITE);
        // The enabled box defaults to on for new schedules and for saved ones with no "enabled"
        // field.
        enabled.setChecked(source == null || source.optBoolean("enabled", true)); layout.addView(enabled);

        // An index of -1 means no playlist is chosen. A saved playlist is preselected only if the
        // mode is "fixed" and its id is still in the cache. Otherwise the user must pick again
        // before saving.
        final List<JSONObject> playlists = cachedPlaylists(activity); final int[] selectedPlaylist = new int[] { -1 };
        if (source != null && "fixed".equals(source.optString("playlistMode"))) {
            String playlistId = source.optString("playlistId");
            // If the same _id appears more than once, the last match wins.
            for (int i = 0; i < playlists.size(); i++)
                if (playlistId.equals(playlists.get(i).optString("_id"))) selectedPlaylist[0] = i;
        }
        Button choosePlaylist = new Button(activity); choosePlaylist.setAllCaps(false); updatePlaylistButton(choosePlaylist, playlists, selectedPlaylist[0]);
        choosePlaylist.setOnClickListener(v -> choosePlaylist(activity, choosePlaylist, playlists, selectedPlaylist));
        layout.addView(choosePlaylist);

        ScrollView scroll = new ScrollView(activity); scroll.addView(layout);
        AlertDialog dialog = new AlertDialog.Builder(activity)
            .setTitle(source == null ? "Add scheduled start" : "Edit scheduled start").setView(scroll)
            .setPositiveButton("Save", null).setNegativeButton("Cancel", null).create();
        // The Save handler is attached after show because the button exists only then. Replacing
        // AlertDialog's default handler keeps the dialog open when a validation toast returns
        // early.
        dialog.setOnShowListener(ignored -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            JSONArray dayValues = new JSONArray();
            // The checked box indexes become the daysOfWeek values, with 0 for Sunday.
            for (int i = 0; i < dayBoxes.length; i++) if (dayBoxes[i].isChecked()) dayValues.put(i);
            if (dayValues.length() == 0) { Toast.makeText(activity, "Select at least one day", Toast.LENGTH_SHORT).show(); return; }
            int hour12;
            int minuteValue;
            // An empty field throws NumberFormatException, so blank input gets the "valid hour and
            // minute" toast.
            try {
                hour12 = Integer.parseInt(hour.getText().toString());
                minuteValue = Integer.parseInt(minute.getText().toString());
            } catch (NumberFormatException exception) {
                Toast.makeText(activity, "Enter a valid hour and minute", Toast.LENGTH_SHORT).show(); return;
            }
            if (hour12 < 1 || hour12 > 12 || minuteValue < 0 || minuteValue > 59) {
                Toast.makeText(activity, "Use 1–12 for hour and 00–59 for minute", Toast.LENGTH_SHORT).show(); return;
            }
            // The range check above means to24Hour cannot throw here.
            String localTime24 = to24Hour(hour12, minuteValue, isPm[0]);
            // The conflict check runs before the playlist check, so a time clash is reported even
            // when no playlist has been chosen.
            if (hasConflict(activity, source, localTime24, dayValues, enabled.isChecked())) {
                Toast.makeText(activity, "Another schedule on this TV uses this time and day", Toast.LENGTH_LONG).show(); return;
            }
            if (selectedPlaylist[0] < 0) { Toast.makeText(activity, "Choose a playlist saved on this TV", Toast.LENGTH_LONG).show(); return; }
            // Edits are made on a copy, so the source object is not changed if saving throws part
            // way through.
            JSONObject item = source == null ? new JSONObject() : copy(source);
            try {
                // An existing id is kept so edits replace the same schedule; only a new schedule
                // gets a random UUID.
                String scheduleId = item.optString("clientScheduleId", UUID.randomUUID().toString());
                item.put("clientScheduleId", scheduleId);
                item.put("label", label.getText().toString().trim().isEmpty() ? "Scheduled start" : label.getText().toString().trim());
                item.put("localTime", localTime24); item.put("timezone", timeZoneId);
                item.put("daysOfWeek", dayValues); item.put("enabled", enabled.isChecked());
                JSONObject playlist = playlists.get(selectedPlaylist[0]);
                item.put("playlistMode", "fixed"); item.put("playlistId", playlist.optString("_id"));
                item.put("playlistTitle", playlist.optString("title", "Playlist"));
                // A disabled schedule gets nextRunAtMs 0. Its occurrenceId is then "local:<id>:0",
                // and expiresAtMs equals lateWindowMs alone.
                long nextRunAtMs = enabled.isChecked()
                    ? DevicePlaybackScheduleAlarmManager.nextOccurrence(item, System.currentTimeMillis()) : 0L;
                item.put("nextRunAtMs", nextRunAtMs);
                // The occurrenceId combines the schedule id with the run time, so changing the
                // time gives the next occurrence a different id.
                item.put("occurrenceId", "local:" + scheduleId + ":" + nextRunAtMs);
                item.put("expiresAtMs", nextRunAtMs + DevicePlaybackScheduleAlarmManager.lateWindowMs());
                DevicePlaybackScheduleClient.save(activity,item);
                Toast.makeText(activity, "Saved on this TV; sync queued", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            } catch (Exception exception) { Toast.makeText(activity, "Could not save schedule", Toast.LENGTH_SHORT).show(); }
        }));
        // Keeps the on-screen keyboard hidden when the dialog opens, since the fields are reached
        // with the D-pad.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Initial focus lands on the AM/PM button inside the time row.
        dialog.show(); amPmButton.requestFocus();
    }

    /**
     * Writes the chosen index into the editor's shared selected array, so Save reads what was
     * picked here. A value of -1 shows the list with nothing checked.
     */
    private static void choosePlaylist(Context ctx, Button button, List<JSONObject> playlists, int[] selected) {
        // An empty cache means nothing can be chosen, so the user is told to load playlists while
        // online.
        if (playlists.isEmpty()) { Toast.makeText(ctx, "Load playlists while online before scheduling", Toast.LENGTH_LONG).show(); return; }
        String[] titles = new String[playlists.size()];
        for (int i = 0; i < playlists.size(); i++) titles[i] = playlists.get(i).optString("title", "Playlist");
        new AlertDialog.Builder(ctx).setTitle("Playlist to start").setSingleChoiceItems(titles, selected[0], (dialog, which) -> {
            selected[0] = which; updatePlaylistButton(button, playlists, which); dialog.dismiss();
        }).setNegativeButton("Cancel", null).show();
    }

    private static void updatePlaylistButton(Button button, List<JSONObject> playlists, int index) {
        // An index of -1 shows the prompt text instead of a title.
        button.setText(index < 0 ? "Choose a playlist" : "Playlist: " + playlists.get(index).optString("title", "Playlist"));
    }

    /**
     * Reads the cached playlists for the clubId stored in the "MyClub" preferences. Entries that
     * are not objects or have an empty "_id" are dropped. JSON that fails to parse gives an empty
     * list.
     */
    private static List<JSONObject> cachedPlaylists(Context context) {
        List<JSONObject> result = new ArrayList<>(); SharedPreferences prefs = context.getSharedPreferences("MyClub", Context.MODE_PRIVATE);
        String clubId = prefs.getString("clubId", ""); CacheManager cache = new CacheManager(context, clubId);
        String json = cache.getCachedPlaylistsData(clubId);
        if (json != null) try { JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) { JSONObject item = array.optJSONObject(i);
                if (item != null && !item.optString("_id").isEmpty()) result.add(item); }
        } catch (Exception ignored) {}
        return result;
    }

    /**
     * Builds three lines: the label; the 12-hour time and days; then the zone, owner and on/off
     * state. For example: "Morning\n9:30 AM · Weekdays\nEurope/Paris · This TV · On".
     */
    private static String summary(JSONObject schedule) {
        if (schedule == null) return "Unavailable schedule";
        // The owner follows the same rule as the action dialog: a missing "editable" means HQ.
        String owner = schedule.optBoolean("editable", false) ? "This TV" : "HQ";
        String live = schedule.optBoolean("enabled", true) ? "On" : "Off";
        return schedule.optString("label", "Scheduled start") + "\n"
            + format12Hour(schedule.optString("localTime", ""))
            + " · " + daysSummary(schedule.optJSONArray("daysOfWeek")) + "\n"
            + schedule.optString("timezone", TimeZone.getDefault().getID()) + " · " + owner + " · " + live;
    }

    /**
     * Turns "HH:mm" into 12-hour text; "13:05" gives "1:05 PM" and "00:00" gives "12:00 AM". The
     * -1 limit keeps empty trailing parts, so "09:" splits into two parts. Its empty minute fails
     * to parse and returns "Time unavailable".
     */
    static String format12Hour(String localTime) {
        try {
            String[] parts = localTime.split(":", -1);
            if (parts.length != 2) return "Time unavailable";
            int hour24 = Integer.parseInt(parts[0]);
            int minute = Integer.parseInt(parts[1]);
            if (hour24 < 0 || hour24 > 23 || minute < 0 || minute > 59) return "Time unavailable";
            int hour12 = hour24 % 12;
            if (hour12 == 0) hour12 = 12;
            return String.format(Locale.US, "%d:%02d %s", hour12, minute, hour24 < 12 ? "AM" : "PM");
        } catch (NumberFormatException ignored) { return "Time unavailable"; }
    }

    /**
     * The reverse of format12Hour: 12 AM gives "00:30" for minute 30, 12 PM gives "12:30", and 7
     * PM gives "19:30". Out-of-range input throws instead of returning text.
     */
    static String to24Hour(int hour12, int minute, boolean isPm) {
        if (hour12 < 1 || hour12 > 12 || minute < 0 || minute > 59)
            throw new IllegalArgumentException("Invalid time");
        int hour24 = hour12 % 12 + (isPm ? 12 : 0);
        return String.format(Locale.US, "%02d:%02d", hour24, minute);
    }

    /**
     * A one-line form such as "7:00 PM • Weekdays • HQ". " • OFF" is added only when "enabled" is
     * explicitly false.
     */
    static String compactSummary(JSONObject schedule) {
        if (schedule == null) return "Schedule unavailable";
        StringBuilder value = new StringBuilder();
        value.append(format12Hour(schedule.optString("localTime", "")))
            .append(" • ").append(daysSummary(schedule.optJSONArray("daysOfWeek")));
        if (!schedule.optBoolean("editable", false)) value.append(" • HQ");
        if (!schedule.optBoolean("enabled", true)) value.append(" • OFF");
        return value.toString();
    }

    /**
     * The shortcut labels are chosen by entry count plus the presence of Sunday (0) and Saturday
     * (6). The named list is always in Sunday-to-Saturday order whatever the array order, so [3,
     * 1] gives "Mon, Wed".
     */
    static String daysSummary(JSONArray value) {
        if (value == null || value.length() == 0) return "No days";
        if (value.length() == 7) return "Every day";
        if (value.length() == 5 && !contains(value, 0) && !contains(value, 6)) return "Weekdays";
        if (value.length() == 2 && contains(value, 0) && contains(value, 6)) return "Weekends";
        String[] values = new String[] { "Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat" };
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < 7; i++) if (contains(value, i)) {
            if (result.length() > 0) result.append(", "); result.append(values[i]);
        }
        // If none of the entries is a valid index from 0 to 6, the result is still "No days".
        return result.length() == 0 ? "No days" : result.toString();
    }

    /**
     * optInt defaults to -1, so non-numeric entries never match a day index.
     */
    private static boolean contains(JSONArray value, int day) {
        if (value == null) return false;
        for (int i = 0; i < value.length(); i++) if (value.optInt(i, -1) == day) return true;
        return false;
    }

    /**
     * A disabled schedule never conflicts. Otherwise there is a conflict when another enabled
     * schedule, HQ-managed or local, has exactly the same "HH:mm" text and shares at least one
     * day. For example, 09:30 on Mon clashes with 09:30 on Mon and Tue.
     */
    private static boolean hasConflict(Context context, JSONObject editing, String time, JSONArray days, boolean enabled) {
        if (!enabled) return false;
        JSONArray values = DevicePlaybackScheduleStore.schedules(context);
        for (int i = 0; i < values.length(); i++) {
            JSONObject other = values.optJSONObject(i);
            if (other == null || !other.optBoolean("enabled", true) || !time.equals(other.optString("localTime"))) continue;
            // Skips the schedule being edited, matched by its clientScheduleId field, so it does not
            // conflict with itself.
            if (editing != null && editing.optString("clientScheduleId").equals(other.optString("clientScheduleId"))) continue;
            JSONArray otherDays = other.optJSONArray("daysOfWeek");
            for (int i2 = 0; i2 < days.length(); i2++) if (contains(otherDays, days.optInt(i2, -1))) return true;
        }
        return false;
    }

    /**
     * A round trip through JSON text gives a deep copy, so nested arrays are not shared with the
     * source. A parse failure returns an empty object.
     */
    private static JSONObject copy(JSONObject value) { try { return new JSONObject(value.toString()); } catch (Exception ignored) { return new JSONObject(); } }
    /**
     * Converts dp to pixels using screen density; at density 2.0, 20 dp becomes 40 px.
     */
    private static int dp(Context context, int value) { return Math.round(value * context.getResources().getDisplayMetrics().density); }
}
