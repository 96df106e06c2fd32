/*
 * Turns one overlay widget definition from JSON into an immutable value, answers whether it
 * applies to a given playlist, asset and the current time, and writes it back to JSON. fromJson
 * rejects only a blank id, any type other than media_carousel and a missing content.slides array;
 * every other field is defaulted, then clamped or snapped to an allowed value. The matching
 * methods read an empty playlist or asset list as no restriction. toJson writes the normalized
 * values, but omits a disabled schedule and empty lists, so reparsing its output brings those back
 * as defaults.
 */
package com.daldeto.GlooTV1.widgets;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Instances come only from fromJson, since the constructor is private; content and scheduleDays
 * are stored as the same references passed in, so they are shared with the caller.
 */
public final class OverlayWidgetConfig {
    /**
     * Any other hideMode read by fromJson is replaced with HIDE_MODE_TIMER.
     */
    public static final String HIDE_MODE_TIMER = "timer";
    public static final String HIDE_MODE_CAROUSEL_COMPLETE = "carousel_complete";
    public static final String HIDE_MODE_SLIDE_COUNT = "slide_count";

    public final String id;
    public final String type;
    public final boolean enabled;
    public final String position;
    public final boolean persist;
    public final String hideMode;           // "timer" | "carousel_complete" | "slide_count"
    public final long showDurationMs;       // 1s..24h
    public final int slidesPerShow;         // 1..100
    public final long repeatIntervalMs;     // 0..24h — delay between repeats
    public final String themeStyle;         // "glass_dark" or "glass_light"
    public final List<String> playlists;
    public final List<String> assets;
    public final JSONObject content;
    public final int widthPct;              // 10–100
    public final int heightPct;             // 0–100
    // Schedule
    public final boolean scheduleEnabled;
    /**
     * Entries are not range-checked; a value outside 0..6 simply never matches a day in
     * isScheduledNow.
     */
    public final int[] scheduleDays;        // 0=Sun, 1=Mon, ..., 6=Sat
    public final int scheduleStartHour;
    public final int scheduleStartMinute;
    public final int scheduleEndHour;
    public final int scheduleEndMinute;

    private OverlayWidgetConfig(
            String id,
            String type,
            boolean enabled,
            String position,
            boolean persist,
            String hideMode,
            long showDurationMs,
            int slidesPerShow,
            long repeatIntervalMs,
            String themeStyle,
            List<String> playlists,
            List<String> assets,
            JSONObject content,
            int widthPct,
            int heightPct,
            boolean scheduleEnabled,
            int[] scheduleDays,
            int scheduleStartHour,
            int scheduleStartMinute,
            int scheduleEndHour,
            int scheduleEndMinute
    ) {
        this.id = id;
        this.type = type;
        this.enabled = enabled;
        this.position = position;
        this.persist = persist;
        this.hideMode = hideMode;
        this.showDurationMs = showDurationMs;
        this.slidesPerShow = slidesPerShow;
        this.repeatIntervalMs = repeatIntervalMs;
        this.themeStyle = themeStyle;
        // The wrappers stop callers from adding or removing targets through these public fields.
        this.playlists = Collections.unmodifiableList(playlists);
        this.assets = Collections.unmodifiableList(assets);
        this.content = content;
        this.widthPct = widthPct;
        this.heightPct = heightPct;
        this.scheduleEnabled = scheduleEnabled;
        this.scheduleDays = scheduleDays;
        this.scheduleStartHour = scheduleStartHour;
        this.scheduleStartMinute = scheduleStartMinute;
        this.scheduleEndHour = scheduleEndHour;
        this.scheduleEndMinute = scheduleEndMinute;
    }

    /**
     * An empty list matches any key, null included; otherwise the key must equal an entry exactly,
     * and null never matches.
     */
    public boolean matchesPlaylist(String playlistKey) {
        if (playlists.isEmpty()) return true;
        return playlistKey != null && playlists.contains(playlistKey);
    }

    public boolean matchesAsset(String assetMatchKey) {
        if (assets.isEmpty()) return true;
        return assetMatchKey != null && assets.contains(assetMatchKey);
    }

    /**
     * Both filters must pass; with playlists ["A"] and no assets, ("A", null) is true and ("B",
     * anything) is false.
     */
    public boolean matchesTarget(String playlistKey, String assetMatchKey) {
        return matchesPlaylist(playlistKey) && matchesAsset(assetMatchKey);
    }

    /** Returns true if the schedule is off or allows showing now. */
    public boolean isScheduledNow() {
        if (!scheduleEnabled) return true;
        Calendar now = Calendar.getInstance();
        // Calendar numbers Sunday as 1 through Saturday as 7, so subtracting 1 gives the 0=Sun
        // encoding used by scheduleDays; the default time zone decides the day.
        int day = now.get(Calendar.DAY_OF_WEEK) - 1; // 0=Sun
        boolean dayMatches = false;
        for (int d : scheduleDays) { if (d == day) { dayMatches = true; break; } }
        // The day is checked before the time, so the after-midnight part of an overnight window is
        // tested against the new day; Friday 22:00–06:00 with days [5] is off at 02:00 Saturday.
        if (!dayMatches) return false;
        // Times are compared as minutes since midnight.
        int nowMin = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        int start  = scheduleStartHour * 60 + scheduleStartMinute;
        int end    = scheduleEndHour   * 60 + scheduleEndMinute;
        // End at or before start wraps past midnight: for 22:00–06:00, start is 1320 and end is
        // 360, so 23:30 (1410) and 05:00 (300) pass but 12:00 (720) fails. Equal start and end
        // passes every minute.
        if (end <= start) return nowMin >= start || nowMin < end; // overnight
        // End is exclusive, so the default 00:00–23:59 window misses the final minute of the day.
        return nowMin >= start && nowMin < end;
    }

    public static OverlayWidgetConfig fromJson(JSONObject o) {
        String id = o.optString("id", "").trim();
        String type = o.optString("type", "").trim();

        if (id.isEmpty()) throw new IllegalArgumentException("Widget id is required");
        // The type must be exactly media_carousel after trimming.
        if (!"media_carousel".equals(type)) {
            throw new IllegalArgumentException("Unsupported widget type: " + type);
        }

        JSONObject display = o.optJSONObject("display");
        JSONObject theme   = o.optJSONObject("theme");
        JSONObject content = o.optJSONObject("content");

        // Only the presence of the slides array is checked; its elements are not examined here.
        if (content == null || content.optJSONArray("slides") == null) {
            throw new IllegalArgumentException("Widget content.slides is required");
        }

        List<String> playlists = new ArrayList<>();
        JSONArray pArr = o.optJSONArray("playlists");
        if (pArr != null) {
            for (int i = 0; i < pArr.length(); i++) {
                // Empty entries are dropped; duplicates are kept.
                String s = pArr.optString(i, "");
                if (!s.isEmpty()) playlists.add(s);
            }
        }

        List<String> assets = new ArrayList<>();
        JSONArray aArr = o.optJSONArray("assets");
        if (aArr != null) {
            for (int i = 0; i < aArr.length(); i++) {
                String s = aArr.optString(i, "");
                if (!s.isEmpty()) assets.add(s);
            }
        }

        // A missing display object or an unknown value both fall back to timer.
        String hideMode = display != null ? display.optString("hideMode", HIDE_MODE_TIMER) : HIDE_MODE_TIMER;
        if (!HIDE_MODE_CAROUSEL_COMPLETE.equals(hideMode) && !HIDE_MODE_SLIDE_COUNT.equals(hideMode)) {
            hideMode = HIDE_MODE_TIMER;
        }

        // Schedule
        boolean scheduleEnabled = false;
        // These defaults (all days, 00:00–23:59, disabled) apply when no schedule object is given.
        int[] scheduleDays = {0, 1, 2, 3, 4, 5, 6}; // all days by default
        int schedStartH = 0, schedStartM = 0, schedEndH = 23, schedEndM = 59;
        if (display != null) {
            JSONObject sched = display.optJSONObject("schedule");
            if (sched != null) {
                scheduleEnabled = sched.optBoolean("enabled", false);
                JSONArray da = sched.optJSONArray("days");
                // An empty days array keeps the all-days default rather than producing a schedule
                // that never matches.
                if (da != null && da.length() > 0) {
                    scheduleDays = new int[da.length()];
                    // An element that is not a number falls back to its own index, so ["x", 3]
                    // becomes [0, 3].
                    for (int i = 0; i < da.length(); i++) scheduleDays[i] = da.optInt(i, i);
                }
                // Out-of-range times are pinned, not rejected; an endHour of 24 becomes 23.
                schedStartH = clamp(sched.optInt("startHour",   0), 0, 23);
                schedStartM = clamp(sched.optInt("startMinute", 0), 0, 59);
                schedEndH   = clamp(sched.optInt("endHour",    23), 0, 23);
                schedEndM   = clamp(sched.optInt("endMinute",  59), 0, 59);
            }
        }

        // Values are clamped as read: a showDurationMs of 500 becomes 1000, a negative
        // repeatIntervalMs becomes 0, a widthPct of 5 becomes 10, and any theme style other than
        // glass_light becomes glass_dark.
        return new OverlayWidgetConfig(
                id,
                type,
                o.optBoolean("enabled", true),
                normalizePosition(display != null ? display.optString("position", "bottom_right") : "bottom_right"),
                display != null && display.optBoolean("persist", false),
                hideMode,
                clamp(display != null ? display.optLong("showDurationMs", 25000) : 25000, 1000, 86400000),
                clamp(display != null ? display.optInt("slidesPerShow", 3) : 3, 1, 100),
                clamp(display != null ? display.optLong("repeatIntervalMs", 600000) : 600000, 0, 86400000),
                "glass_light".equals(theme != null ? theme.optString("style", "glass_dark") : "glass_dark") ? "glass_light" : "glass_dark",
                playlists,
                assets,
                content,
                clamp(display != null ? display.optInt("widthPct", 22) : 22, 10, 100),
                clamp(display != null ? display.optInt("heightPct",  0)  : 0,   0, 100),
                scheduleEnabled,
                scheduleDays,
                schedStartH, schedStartM, schedEndH, schedEndM
        );
    }

    /**
     * The int overload serves percentages, slide counts and schedule times; the long overload
     * below serves millisecond values.
     */
    private static int clamp(int v, int min, int max) {
        return Math.max(min, Math.min(max, v));
    }

    private static long clamp(long v, long min, long max) {
        return Math.max(min, Math.min(max, v));
    }

    /**
     * Null or any unrecognized position becomes bottom_right.
     */
    private static String normalizePosition(String pos) {
        if ("top_right".equals(pos) || "top_left".equals(pos) || "bottom_left".equals(pos)) {
            return pos;
        }
        return "bottom_right";
    }

    /**
     * If any step throws, an empty object is returned instead of a partly filled one.
     */
    public JSONObject toJson() {
        try {
            JSONObject out = new JSONObject();
            out.put("id", id);
            out.put("type", type);
            out.put("enabled", enabled);

            JSONObject theme = new JSONObject();
            theme.put("style", themeStyle);
            out.put("theme", theme);

            JSONObject display = new JSONObject();
            display.put("position", position);
            display.put("persist", persist);
            display.put("hideMode", hideMode);
            display.put("showDurationMs", showDurationMs);
            display.put("slidesPerShow", slidesPerShow);
            display.put("repeatIntervalMs", repeatIntervalMs);
            display.put("widthPct", widthPct);
            display.put("heightPct", heightPct);
            // A disabled schedule is left out entirely, so its days and times are not written.
            if (scheduleEnabled) {
                JSONObject sched = new JSONObject();
                sched.put("enabled", true);
                JSONArray da = new JSONArray();
                for (int d : scheduleDays) da.put(d);
                sched.put("days", da);
                sched.put("startHour",   scheduleStartHour);
                sched.put("startMinute", scheduleStartMinute);
                sched.put("endHour",     scheduleEndHour);
                sched.put("endMinute",   scheduleEndMinute);
                display.put("schedule", sched);
            }
            out.put("display", display);

            // Empty target lists are left out; fromJson reads a missing list as empty, which again
            // matches everything.
            if (!playlists.isEmpty()) {
                JSONArray arr = new JSONArray();
                for (String p : playlists) arr.put(p);
                out.put("playlists", arr);
            }
            if (!assets.isEmpty()) {
                JSONArray arr = new JSONArray();
                for (String a : assets) arr.put(a);
                out.put("assets", arr);
            }
            // Objects built by fromJson always have content, since it is required there; the same
            // JSONObject reference is placed in the output.
            if (content != null) out.put("content", content);
            return out;
        } catch (Exception ignored) {
            return new JSONObject();
        }
    }
}
