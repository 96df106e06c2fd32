/*
 * Immutable value for one slide, built only through fromJson. fromJson maps the slide's type
 * string to a content type and returns null when the type is unknown or a field that type needs is
 * missing. Empty strings count as absent, and every optional field is read whatever the type.
 */
package com.daldeto.GlooTV1.widgets;

import org.json.JSONObject;

/**
 * Represents a single slide in an overlay widget.
 */
public final class SlideModel {

    public enum ContentType {
        TEXT, IMAGE, VIDEO, COUNTDOWN, WEATHER;
    }

    /**
     * Sentinel for "no duration". A present durationMs is clamped to at least 1000, so it never
     * equals this value.
     */
    public static final long DURATION_UNSET = -1L;

    public final ContentType contentType;
    public final String badge;
    public final String title;
    public final String value;
    public final String subtitle;
    /**
     * Filled only for IMAGE (from imageUrl) and VIDEO (from videoUrl). Other types get null here
     * even if those keys exist.
     */
    public final String mediaUrl;      // imageUrl or videoUrl depending on contentType
    public final String caption;
    public final boolean loop;
    public final long durationMs;       // DURATION_UNSET when absent

    // Countdown-specific
    public final String targetDate;
    public final String countdownLabel;

    // Weather-specific
    public final String weatherLocation;
    public final String weatherUnit;
    public final String weatherLabel;

    private SlideModel(ContentType contentType, String badge, String title, String value,
                       String subtitle, String mediaUrl, String caption, boolean loop,
                       long durationMs, String targetDate, String countdownLabel,
                       String weatherLocation, String weatherUnit, String weatherLabel) {
        this.contentType = contentType;
        this.badge = badge;
        this.title = title;
        this.value = value;
        this.subtitle = subtitle;
        this.mediaUrl = mediaUrl;
        this.caption = caption;
        this.loop = loop;
        this.durationMs = durationMs;
        this.targetDate = targetDate;
        this.countdownLabel = countdownLabel;
        this.weatherLocation = weatherLocation;
        this.weatherUnit = weatherUnit;
        this.weatherLabel = weatherLabel;
    }

    public static SlideModel fromJson(JSONObject obj) {
        // A missing type defaults to a text slide.
        String typeRaw = obj.optString("type", "text");
        ContentType type;
        switch (typeRaw) {
            case "text": type = ContentType.TEXT; break;
            case "image": type = ContentType.IMAGE; break;
            case "video": type = ContentType.VIDEO; break;
            case "countdown": type = ContentType.COUNTDOWN; break;
            case "weather": type = ContentType.WEATHER; break;
            // Unknown types are rejected.
            default: return null;
        }

        // Media validation
        String mediaUrl = null;
        if (type == ContentType.IMAGE) mediaUrl = str(obj, "imageUrl");
        else if (type == ContentType.VIDEO) mediaUrl = str(obj, "videoUrl");
        // For example, {type:"image", imageUrl:""} yields null from str, so the whole slide is
        // rejected.
        if ((type == ContentType.IMAGE || type == ContentType.VIDEO) && mediaUrl == null) {
            return null; // Invalid slide — required media missing
        }

        // Countdown validation
        if (type == ContentType.COUNTDOWN && str(obj, "targetDate") == null) {
            return null;
        }

        // Weather validation
        if (type == ContentType.WEATHER && str(obj, "weatherLocation") == null) {
            return null;
        }

        // Text slides need at least a badge, title, value or subtitle
        if (type == ContentType.TEXT
                && str(obj, "badge") == null
                && str(obj, "title") == null
                && str(obj, "value") == null
                && str(obj, "subtitle") == null) {
            return null;
        }

        // Clamped to the range 1 s to 24 h. For example, 500 becomes 1000 and 100000000 becomes
        // 86400000. A value optLong cannot read falls back to -1, which is also clamped to 1000.
        long durationMs = DURATION_UNSET;
        if (obj.has("durationMs")) {
            durationMs = Math.max(1000L, Math.min(86_400_000L, obj.optLong("durationMs", DURATION_UNSET)));
        }

        // loop defaults to true. Countdown and weather keys are read for every type, so a text
        // slide keeps a targetDate if one is given.
        return new SlideModel(type,
                str(obj, "badge"),
                str(obj, "title"),
                str(obj, "value"),
                str(obj, "subtitle"),
                mediaUrl,
                str(obj, "caption"),
                obj.optBoolean("loop", true),
                durationMs,
                str(obj, "targetDate"),
                str(obj, "countdownLabel"),
                str(obj, "weatherLocation"),
                str(obj, "weatherUnit"),
                str(obj, "weatherLabel"));
    }

    private static String str(JSONObject obj, String key) {
        // Returns null both for an absent key and for an empty value, so later checks test only
        // for null.
        if (!obj.has(key)) return null;
        String val = obj.optString(key, "");
        return val.isEmpty() ? null : val;
    }
}
