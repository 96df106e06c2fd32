/*
 * Turns playlist selection, fetch, launch and activation events into GlooAnalytics calls. Each
 * call carries the playlist id plus at most one extra property, except fetchFinished, which adds
 * three. Every event starts from baseProperties, which leaves playlistId out when it is null or
 * empty.
 */
package com.daldeto.GlooTV1;

import android.content.Context;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Playlist selection and playback telemetry.
 */
final class PlaylistTelemetry {

    private PlaylistTelemetry() {}

    static void selectionAccepted(
            Context context,
            String playlistId,
            PlaylistSelectionPolicy.Decision decision) {
        // track takes the telemetry name before the Firebase name, but passes them to
        // GlooAnalytics in the opposite order.
        track(context, "playlist_select", "PlaylistSelected",
                playlistId, "decision", decision.telemetryValue());
    }

    static void selectionSuppressed(
            Context context,
            String playlistId,
            PlaylistSelectionPolicy.Decision decision) {
        track(context, "playlist_select_blocked", "PlaylistSelectionSuppressed",
                playlistId, "reason", decision.telemetryValue());
    }

    static void fetchStarted(Context context, String playlistId) {
        // Passing null for both the extra key and value means only playlistId is sent.
        track(context, "playlist_fetch_start", "PlaylistFetchStarted",
                playlistId, null, null);
    }

    static void fetchFinished(
            Context context,
            String playlistId,
            boolean success,
            boolean fromCache) {
        Map<String, Object> properties = baseProperties(playlistId);
        // succeeded and result carry the same outcome, once as a boolean and once as a string,
        // while source separates cache from network.
        properties.put("succeeded", success);
        properties.put("source", fromCache ? "cache" : "network");
        properties.put("result", success ? "success" : "failure");
        GlooAnalytics.trackWithFirebaseName(
                "PlaylistFetchFinished",
                "playlist_fetch_finish",
                properties);
    }

    static void launchRequested(
            Context context,
            String playlistId,
            PlaylistLaunchCoordinator.LaunchDisposition disposition) {
        track(context, "playlist_launch_request", "PlaylistLaunchRequested",
                playlistId, "disposition",
                disposition.name().toLowerCase(Locale.US));
    }

    static void playerActive(Context context, String playlistId, String activationMode) {
        track(context, "playlist_player_active", "PlaylistPlayerActive",
                playlistId, "activation_mode", activationMode);
    }

    private static void track(
            Context context,
            String telemetryName,
            String firebaseName,
            String playlistId,
            String extraKey,
            String extraValue) {
        Map<String, Object> properties = baseProperties(playlistId);
        // The extra property is dropped if either the key or the value is null, as with
        // playerActive given a null activationMode.
        if (extraKey != null && extraValue != null) {
            properties.put(extraKey, extraValue);
        }
        GlooAnalytics.trackWithFirebaseName(firebaseName, telemetryName, properties);
    }

    private static Map<String, Object> baseProperties(String playlistId) {
        // A fresh map is built per event, since callers add entries to it.
        Map<String, Object> properties = new HashMap<>();
        if (playlistId != null && !playlistId.isEmpty()) {
            properties.put("playlistId", playlistId);
        }
        return properties;
    }
}
