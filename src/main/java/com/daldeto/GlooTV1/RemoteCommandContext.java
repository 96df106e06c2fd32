/*
 * Saves the fields of the active remote command in shared preferences under one key prefix and
 * reads them back as an immutable snapshot. store writes them from a message data map. current
 * reloads them, drops expired entries and rejects a playlist mismatch. addTo copies a snapshot
 * into outgoing JSON, and clear removes all seven keys. Every method reaches the preference file
 * through the application context.
 */
package com.daldeto.GlooTV1;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

import org.json.JSONObject;

final class RemoteCommandContext {
    private static final String PREFS_NAME = "GlooAppPrefs";
    private static final String PREFIX = "activeRemoteCommand.";

    final String commandId;
    final long commandSequence;
    final String commandType;
    final String commandSource;
    final String playlistId;
    final String version;
    final long expiresAtMs;

    private RemoteCommandContext(
        String commandId,
        long commandSequence,
        String commandType,
        String commandSource,
        String playlistId,
        String version,
        long expiresAtMs
    ) {
        this.commandId = commandId;
        this.commandSequence = commandSequence;
        this.commandType = commandType;
        this.commandSource = commandSource;
        this.playlistId = playlistId;
        this.version = version;
        this.expiresAtMs = expiresAtMs;
    }

    /**
     * Nothing is written when commandId is missing or empty, so any command already stored stays
     * in place. Absent text fields are stored as empty strings. apply() commits asynchronously.
     */
    static void store(Context context, Map<String, String> data, String commandSource, String commandType) {
        String commandId = value(data.get("commandId"));
        if (commandId.isEmpty()) return;
        prefs(context).edit()
            .putString(PREFIX + "id", commandId)
            .putLong(PREFIX + "sequence", TvRemoteCommandPolicy.parseLong(data.get("commandSequence")))
            .putString(PREFIX + "type", commandType)
            .putString(PREFIX + "source", commandSource)
            .putString(PREFIX + "playlistId", value(data.get("playlistId")))
            .putString(PREFIX + "version", value(data.get("version")))
            .putLong(PREFIX + "expiresAtMs", TvRemoteCommandPolicy.parseLong(data.get("expiresAtMs")))
            .apply();
    }

    /**
     * An expiry of 0 means the entry never expires. With expiresAtMs 1000 and a clock of 1001, the
     * stored keys are cleared and null is returned. A playlist mismatch also returns null but
     * leaves the entry stored. A null expectedPlaylistId or an empty stored playlistId skips that
     * check.
     */
    static RemoteCommandContext current(Context context, String expectedPlaylistId) {
        SharedPreferences prefs = prefs(context);
        String commandId = prefs.getString(PREFIX + "id", "");
        if (commandId.isEmpty()) return null;
        long expiresAtMs = prefs.getLong(PREFIX + "expiresAtMs", 0L);
        if (expiresAtMs > 0L && System.currentTimeMillis() > expiresAtMs) {
            clear(context);
            return null;
        }
        String playlistId = prefs.getString(PREFIX + "playlistId", "");
        if (expectedPlaylistId != null
            && !playlistId.isEmpty()
            && !expectedPlaylistId.equals(playlistId)) {
            return null;
        }
        return new RemoteCommandContext(
            commandId,
            prefs.getLong(PREFIX + "sequence", 0L),
            prefs.getString(PREFIX + "type", ""),
            prefs.getString(PREFIX + "source", ""),
            playlistId,
            prefs.getString(PREFIX + "version", ""),
            expiresAtMs
        );
    }

    /**
     * commandId is always written, while the other fields are added only when nonzero or nonempty.
     * expiresAtMs is never copied. A JSONException is swallowed, so the object may keep only the
     * fields put before it.
     */
    static void addTo(JSONObject json, RemoteCommandContext command) {
        if (command == null) return;
        try {
            json.put("commandId", command.commandId);
            if (command.commandSequence > 0L) json.put("commandSequence", command.commandSequence);
            if (!command.commandType.isEmpty()) json.put("commandType", command.commandType);
            if (!command.commandSource.isEmpty()) json.put("commandSource", command.commandSource);
            if (!command.playlistId.isEmpty()) json.put("playlistId", command.playlistId);
            if (!command.version.isEmpty()) json.put("version", command.version);
        } catch (Exception ignored) {
        }
    }

    /**
     * All seven prefixed keys are removed in one edit, and other keys in the same preference file
     * are left untouched.
     */
    static void clear(Context context) {
        SharedPreferences.Editor editor = prefs(context).edit();
        editor.remove(PREFIX + "id");
        editor.remove(PREFIX + "sequence");
        editor.remove(PREFIX + "type");
        editor.remove(PREFIX + "source");
        editor.remove(PREFIX + "playlistId");
        editor.remove(PREFIX + "version");
        editor.remove(PREFIX + "expiresAtMs");
        editor.apply();
    }

    private static String value(String text) {
        return text == null ? "" : text;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
