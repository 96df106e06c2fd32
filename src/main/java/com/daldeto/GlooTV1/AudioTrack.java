/*
 * Holds one audio track's settings, fixed once built, and reads them from a JSON object where any
 * missing key falls back to a default: empty strings, no looping, full volume and a zero start
 * offset.
 */
package com.daldeto.GlooTV1;

import org.json.JSONObject;

public class AudioTrack {
    private static final float DEFAULT_VOLUME = 1.0f;

    final String trackId;
    final String url;
    final String type;
    final boolean loop;
    final float volume;
    final long startOffsetMs;

    AudioTrack(String trackId, String url, String type, boolean loop, float volume, long startOffsetMs) {
        this.trackId = trackId;
        this.url = url;
        this.type = type;
        this.loop = loop;
        this.volume = volume;
        this.startOffsetMs = startOffsetMs;
    }

    static AudioTrack fromJson(JSONObject trackObject) {
        String trackId = trackObject.optString("trackId", "");
        String url = trackObject.optString("url", "");
        String type = trackObject.optString("type", "");
        boolean loop = trackObject.optBoolean("loop", false);
        float volume = (float) trackObject.optDouble("volume", DEFAULT_VOLUME);
        // The offset arrives in seconds and is kept in milliseconds, so 2.5 becomes 2500; the cast
        // truncates any fraction below a millisecond.
        long startOffsetMs = (long) (trackObject.optDouble("startOffsetSeconds", 0d) * 1000d);
        return new AudioTrack(trackId, url, type, loop, volume, startOffsetMs);
    }
}
