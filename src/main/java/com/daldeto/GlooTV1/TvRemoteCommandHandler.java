/*
 * Receives remote commands for the TV app as JSON or as string maps, filters them, and carries
 * them out: launching the app or a playlist, forwarding playlist and overlay widget updates,
 * starting app updates, schedule refreshes, cache clears and status checks. handleJsonCommand
 * flattens JSON into a string map for handleCommand. handleCommand checks the type, asks
 * TvRemoteCommandPolicy and TvCommandDedupe whether to run the command, reports receipt and
 * dispatches by type. A launch reuses a live player where it can; otherwise it builds a
 * SplashScreenActivity intent and starts it through the foreground service or directly, falling
 * back to the launcher intent and then to a notification. Delayed checks on the main looper report
 * whether the app reached the foreground, and progress is reported as named events through
 * TVStatusAPI.sendStatus.
 */
package com.daldeto.GlooTV1;

import android.app.ActivityManager;
import android.app.ActivityOptions;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.tasks.Task;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public final class TvRemoteCommandHandler {

    private static final String TAG = "TvRemoteCommandHandler";
    /**
     * Delays for the post-launch checks, in milliseconds. After a direct start, the task is moved
     * forward after 750, and the foreground check follows 6000 later for a plain launch or 15000
     * later for a playlist launch. Routes to an already live player are checked after 1250.
     */
    private static final long POST_LAUNCH_TASK_FRONT_DELAY_MS = 750L;
    private static final long POST_LAUNCH_VISIBILITY_CHECK_DELAY_MS = 1250L;
    private static final long POST_COLD_LAUNCH_VISIBILITY_CHECK_DELAY_MS = 6000L;
    private static final long POST_COLD_PLAYLIST_VISIBILITY_CHECK_DELAY_MS = 15000L;
    /**
     * Local broadcast actions. PLAYLIST_START hands a playlist to a live player, PLAYLIST_UPDATE
     * announces new content for the playing playlist, OVERLAY_WIDGET_UPDATE carries a queued
     * widget change, and the private logo action asks for logo settings to be reloaded.
     */
    public static final String ACTION_PLAYLIST_START = "com.daldeto.GlooTV1.PLAYLIST_START";
    public static final String ACTION_PLAYLIST_CONTENT_CHANGED = "com.daldeto.GlooTV1.PLAYLIST_UPDATE";
    public static final String ACTION_OVERLAY_WIDGET_UPDATE = "com.daldeto.GlooTV1.OVERLAY_WIDGET_UPDATE";
    private static final String ACTION_LOGO_SETTINGS_REFRESH = "com.daldeto.GlooTV1.LOGO_SETTINGS_REFRESH";
    /**
     * Extra keys copied onto launch and broadcast intents so the receiving side, and
     * startLaunchActivity when it runs from the service, can recover which command caused the
     * launch. Sequence, issued and expiry times are stored as long values, the rest as strings.
     */
    public static final String EXTRA_REMOTE_LAUNCH = "remoteLaunch";
    public static final String EXTRA_COMMAND_ID = "remoteCommandId";
    public static final String EXTRA_COMMAND_SEQUENCE = "remoteCommandSequence";
    public static final String EXTRA_ISSUED_AT_MS = "remoteIssuedAtMs";
    public static final String EXTRA_EXPIRES_AT_MS = "remoteExpiresAtMs";
    public static final String EXTRA_COMMAND_TYPE = "remoteCommandType";
    public static final String EXTRA_COMMAND_SOURCE = "remoteCommandSource";

    /**
     * Values of the command's type field that handleCommand dispatches on; any other value is only
     * logged.
     */
    public static final String TYPE_APP_LAUNCH = "app_launch";
    public static final String TYPE_APP_LAUNCH_WITH_PLAYLIST = "app_launch_with_playlist";
    public static final String TYPE_APP_UPDATE = "app_update";
    public static final String TYPE_PLAYLIST_UPDATE = "playlist_update";
    public static final String TYPE_CHECK_TV_STATUS = "check_tv_status";
    public static final String TYPE_CLEAR_CACHE = "clear_cache";
    public static final String TYPE_TV_LOGO_UPDATE = "tv_logo_update";
    public static final String TYPE_TV_SETTINGS_UPDATE = "tv_settings_update";
    public static final String TYPE_SCHEDULE_SYNC = "schedule_sync";
    public static final String TYPE_OVERLAY_WIDGET_UPDATE = "overlay_widget_update";
    public static final String TYPE_CONNECTED = "connected";

    /**
     * Private constructor: the class is used only through its static methods.
     */
    private TvRemoteCommandHandler() {
    }

    /**
     * Entry point for JSON commands. Any exception while flattening the JSON is logged and the
     * command is dropped, so handleCommand only ever receives a string map.
     */
    public static void handleJsonCommand(Context context, JSONObject json, String source) {
        Map<String, String> data;
        try {
            data = mapJsonCommand(json);
        } catch (Exception e) {
            Log.e(TAG, "Failed to map JSON command", e);
            return;
        }
        handleCommand(context, data, source);
    }

    /**
     * Builds the flat string map handleCommand expects, copying only the listed keys that are
     * present. Non-string values are turned into text by optString, so a JSON number 42 for
     * commandSequence is stored as "42". An object under widget is stored as its JSON text under
     * widgetJson; any other widget value goes under widget as text.
     */
    static Map<String, String> mapJsonCommand(JSONObject json) {
        Map<String, String> data = new HashMap<>();
        copyJsonString(json, data, "type");
        copyJsonString(json, data, "playlistId");
        copyJsonString(json, data, "version");
        copyJsonString(json, data, "clubId");
        copyJsonString(json, data, "commandId");
        copyJsonString(json, data, "commandSequence");
        copyJsonString(json, data, "issuedAtMs");
        copyJsonString(json, data, "expiresAtMs");
        copyJsonString(json, data, "message");
        copyJsonString(json, data, "latestVersionCode");
        copyJsonString(json, data, "latestVersionName");
        copyJsonString(json, data, "updateUrl");
        copyJsonString(json, data, "sha256");
        copyJsonString(json, data, "sizeBytes");
        copyJsonString(json, data, "required");
        JSONObject widgetObj = json.optJSONObject("widget");
        if (widgetObj != null) {
            data.put("widgetJson", widgetObj.toString());
        } else if (json.has("widget")) {
            copyJsonString(json, data, "widget");
        }
        // The action key is added only when the JSON has it, so handleOverlayWidgetUpdate can tell
        // a missing action, which it treats as upsert, from a given one.
        if (json.has("action")) {
            data.put("action", json.optString("action", "upsert"));
        }
        return data;
    }

    /**
     * Absent keys are left out of the map rather than stored as empty strings, so later null
     * checks see them as missing.
     */
    private static void copyJsonString(JSONObject json, Map<String, String> data, String key) {
        if (json.has(key)) {
            data.put(key, json.optString(key, ""));
        }
    }

    /**
     * Runs one command through the gates in a fixed order: type present, policy decision, dedupe,
     * then dispatch. The policy call comes first and both evaluates and records the command, so a
     * command it rejects never reaches TvCommandDedupe or any handler.
     */
    public static void handleCommand(Context context, Map<String, String> data, String source) {
        String type = data.get("type");
        if (type == null || type.trim().isEmpty()) {
            Log.w(TAG, "Ignoring command with missing type from " + source);
            return;
        }
        String commandId = data.get("commandId");
        TvRemoteCommandPolicy.Decision commandDecision = TvRemoteCommandPolicy.evaluateAndRecord(context, data);
        // Each rejection reason becomes its own status event, and any non-accepting decision other
        // than EXPIRED, STALE and CONFLICT is reported as a duplicate. For example, an EXPIRED
        // decision sends REMOTE_COMMAND_EXPIRED with the command's source and type, then returns.
        if (commandDecision != TvRemoteCommandPolicy.Decision.ACCEPT
                && commandDecision != TvRemoteCommandPolicy.Decision.LEGACY_ACCEPT) {
            sendCommandStatus(context,
                    commandDecision == TvRemoteCommandPolicy.Decision.EXPIRED ? "REMOTE_COMMAND_EXPIRED"
                            : commandDecision == TvRemoteCommandPolicy.Decision.STALE ? "REMOTE_COMMAND_SUPERSEDED"
                            : commandDecision == TvRemoteCommandPolicy.Decision.CONFLICT ? "REMOTE_COMMAND_SEQUENCE_CONFLICT"
                            : "REMOTE_COMMAND_DUPLICATE",
                    data, source, type);
            Log.d(TAG, "Rejected remote command: " + commandDecision + " type=" + type);
            return;
        }
        // A second, separate duplicate check keyed on command id, type and source. Skipped
        // commands are only logged, and no status is sent.
        if (!TvCommandDedupe.shouldProcess(context, commandId, type, source)) {
            Log.d(TAG, "Skipping duplicate command from " + source + " type=" + type + " commandId=" + commandId);
            return;
        }

        // A connection notice from the stream is answered with SSE_STREAM_CONNECTED and nothing
        // else. It uses the short overload, so no source or type is attached, and
        // REMOTE_COMMAND_RECEIVED is not sent for it.
        if (TYPE_CONNECTED.equals(type)) {
            sendCommandStatus(context, "SSE_STREAM_CONNECTED", data);
            return;
        }
        // Every accepted command other than connected reports receipt before its handler runs, so
        // the server sees REMOTE_COMMAND_RECEIVED even when the handler later rejects the payload.
        sendCommandStatus(context, "REMOTE_COMMAND_RECEIVED", data, source, type);

        switch (type) {
            case TYPE_APP_LAUNCH:
                // Plain launches obey the remote launch setting for every source; when it is off,
                // REMOTE_LAUNCH_DISABLED is reported instead.
                if (RemoteLaunchConfig.isEnabled(context)) {
                    launchApp(context, data, source);
                } else {
                    Log.d(TAG, "Ignoring remote app launch because remote launch is disabled (" + source + ")");
                    sendLaunchStatus(context, data, source, TYPE_APP_LAUNCH, "REMOTE_LAUNCH_DISABLED", null, null);
                }
                break;
            case TYPE_APP_LAUNCH_WITH_PLAYLIST:
                // Playlist launches use the looser rule in shouldAllowPlaylistLaunch, which lets
                // the local schedule through even when remote launch is off.
                if (shouldAllowPlaylistLaunch(source, RemoteLaunchConfig.isEnabled(context))) {
                    launchAppWithPlaylist(context, data, source);
                } else {
                    Log.d(TAG, "Ignoring remote app launch with playlist because remote launch is disabled (" + source + ")");
                    sendLaunchStatus(
                        context,
                        data,
                        source,
                        TYPE_APP_LAUNCH_WITH_PLAYLIST,
                        "REMOTE_LAUNCH_DISABLED",
                        null,
                        null
                    );
                }
                break;
            case TYPE_APP_UPDATE:
                handleAppUpdate(context, data, source);
                break;
            case TYPE_PLAYLIST_UPDATE:
                handlePlaylistUpdate(context, data, source);
                break;
            case TYPE_CHECK_TV_STATUS:
                handleTvStatusCheck(context, source);
                break;
            case TYPE_CLEAR_CACHE:
                clearCache(context);
                break;
            // Logo and settings updates carry no payload here; they only trigger a reload, by
            // local broadcast or through TVStatusAPI.
            case TYPE_TV_LOGO_UPDATE:
                LocalBroadcastManager.getInstance(context)
                        .sendBroadcast(new Intent(ACTION_LOGO_SETTINGS_REFRESH));
                break;
            case TYPE_TV_SETTINGS_UPDATE:
                TVStatusAPI.requestRowVisibilityRefresh(context);
                break;
            case TYPE_SCHEDULE_SYNC:
                // The forced schedule refresh is requested first, and
                // DEVICE_SCHEDULE_REFRESH_REQUESTED is reported once that call returns.
                DevicePlaybackScheduleClient.refreshForced(context);
                sendCommandStatus(context, "DEVICE_SCHEDULE_REFRESH_REQUESTED", data, source, type);
                break;
            case TYPE_OVERLAY_WIDGET_UPDATE:
                handleOverlayWidgetUpdate(context, data, source);
                break;
            default:
                Log.d(TAG, "Unknown command type from " + source + ": " + type);
                break;
        }
    }

    /**
     * Example: source local_schedule with remote launch off gives true, and any other source with
     * it off gives false. With remote launch on, every source gives true.
     */
    static boolean shouldAllowPlaylistLaunch(String source, boolean remoteLaunchEnabled) {
        return "local_schedule".equals(source) || remoteLaunchEnabled;
    }

    /**
     * Reports one of three outcomes. APP_UPDATE_REJECTED is sent when the command's update data is
     * not applied; otherwise APP_UPDATE_ACCEPTED is sent, followed by
     * APP_UPDATE_DOWNLOAD_NOT_STARTED if the sideload download cannot be started.
     */
    private static void handleAppUpdate(Context context, Map<String, String> data, String source) {
        if (!AppUpdateManager.applyFromCommand(context, data, source)) {
            sendCommandStatus(context, "APP_UPDATE_REJECTED", data, source, TYPE_APP_UPDATE);
            return;
        }
        sendCommandStatus(context, "APP_UPDATE_ACCEPTED", data, source, TYPE_APP_UPDATE);
        if (!AppUpdateManager.startSideloadUpdate(context)) {
            sendCommandStatus(context, "APP_UPDATE_DOWNLOAD_NOT_STARTED", data, source, TYPE_APP_UPDATE);
        }
    }

    /**
     * The parsed object form from mapJsonCommand wins over a raw widget string; map-based commands
     * can supply either key.
     */
    private static void handleOverlayWidgetUpdate(Context context, Map<String, String> data, String source) {
        String widgetJson = data.get("widgetJson");
        if (widgetJson == null) {
            widgetJson = data.get("widget");
        }
        if (widgetJson == null) {
            Log.w(TAG, "overlay_widget_update: missing 'widget' field in data keys=" + data.keySet());
            sendWidgetStatus(context, "WIDGET_REJECTED", null, data.get("action"), data.get("commandId"), source, "missing_widget");
            return;
        }
        // A missing action defaults to upsert. Anything other than upsert or remove, including an
        // empty string, is rejected as invalid_action.
        String action = data.containsKey("action") ? data.get("action") : "upsert";
        if (!"upsert".equals(action) && !"remove".equals(action)) {
            sendWidgetStatus(context, "WIDGET_REJECTED", null, action, data.get("commandId"), source, "invalid_action");
            return;
        }
        // The change is queued in OverlayWidgetCommandStore before any broadcast, so it is kept
        // even if no receiver is listening. A failed enqueue is reported as invalid_widget and
        // nothing is broadcast.
        if (!OverlayWidgetCommandStore.enqueue(context, action, widgetJson, data.get("commandId"), source)) {
            sendWidgetStatus(context, "WIDGET_REJECTED", null, action, data.get("commandId"), source, "invalid_widget");
            return;
        }
        Log.d(TAG, "overlay_widget_update: broadcasting action=" + action + " widgetJsonLen="
                + widgetJson.length());
        Intent intent = new Intent(ACTION_OVERLAY_WIDGET_UPDATE);
        intent.putExtra("action", action);
        intent.putExtra("widgetJson", widgetJson);
        intent.putExtra("commandId", data.get("commandId"));
        intent.putExtra("commandSource", source);
        boolean broadcastSent = LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        Log.d(TAG, "overlay_widget_update: broadcast sent=" + broadcastSent);
        // sendBroadcast returns false when no receiver is registered for the action, and only then
        // is WIDGET_QUEUED reported. The id is read from the widget JSON, or left empty when it
        // has none. If the text cannot be parsed as a JSON object, the status is skipped silently.
        if (!broadcastSent) {
            try {
                JSONObject widgetJsonObj = new JSONObject(widgetJson);
                sendWidgetStatus(context, "WIDGET_QUEUED", widgetJsonObj.optString("id", ""), action,
                        data.get("commandId"), source, null);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Builds a widget status event, leaving out every field that is null or empty, then sends it.
     * Any exception, from building or from sending, is logged instead of thrown, so widget
     * handling continues.
     */
    public static void sendWidgetStatus(Context context, String event, String widgetId, String widgetAction,
                                        String commandId, String commandSource, String reason) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("event", event);
            if (widgetId != null && !widgetId.isEmpty()) payload.put("widgetId", widgetId);
            if (widgetAction != null && !widgetAction.isEmpty()) payload.put("widgetAction", widgetAction);
            if (commandId != null && !commandId.isEmpty()) payload.put("commandId", commandId);
            if (commandSource != null && !commandSource.isEmpty()) payload.put("commandSource", commandSource);
            if (reason != null && !reason.isEmpty()) payload.put("reason", reason);
            TVStatusAPI.sendStatus(context, payload);
        } catch (Exception e) {
            Log.w(TAG, "Failed to send widget status", e);
        }
    }

    /**
     * Short form with no source or type, used for the connected and cache-cleared events.
     */
    private static void sendCommandStatus(Context context, String event, Map<String, String> data) {
        sendCommandStatus(context, event, data, null, null);
    }

    /**
     * Turns a command map into a status payload: the event name plus command id, sequence,
     * playlist id, version, target activity and launch error, each only when present and
     * non-empty. The last two keys never come from the incoming command directly; sendLaunchStatus
     * adds them to a copy of the map. Only JSONException is caught here, so exceptions from
     * TVStatusAPI.sendStatus reach the caller.
     */
    private static void sendCommandStatus(Context context, String event, Map<String, String> data, String source, String type) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("event", event);
            if (source != null) {
                payload.put("commandSource", source);
            }
            if (type != null) {
                payload.put("commandType", type);
            }
            String commandId = data != null ? data.get("commandId") : null;
            if (commandId != null && !commandId.isEmpty()) {
                payload.put("commandId", commandId);
            }
            if (data != null) {
                String sequence = data.get("commandSequence");
                if (sequence != null && !sequence.isEmpty()) {
                    // The sequence is sent as the number that TvRemoteCommandPolicy.parseLong
                    // produces from the text, not as the string.
                    payload.put("commandSequence", TvRemoteCommandPolicy.parseLong(sequence));
                }
                String playlistId = data.get("playlistId");
                if (playlistId != null && !playlistId.isEmpty()) {
                    payload.put("playlistId", playlistId);
                }
                String version = data.get("version");
                if (version != null && !version.isEmpty()) {
                    payload.put("version", version);
                }
                String targetActivity = data.get("targetActivity");
                if (targetActivity != null && !targetActivity.isEmpty()) {
                    payload.put("targetActivity", targetActivity);
                }
                String launchError = data.get("launchError");
                if (launchError != null && !launchError.isEmpty()) {
                    payload.put("launchError", launchError);
                }
            }
            TVStatusAPI.sendStatus(context, payload);
        } catch (JSONException e) {
            Log.e(TAG, "Error creating command status payload", e);
        }
    }

    /**
     * Copies the command map before adding targetActivity and launchError. The same map is reused
     * for many events and by delayed callbacks, so writing into it would make one event's target
     * or error appear on later ones.
     */
    private static void sendLaunchStatus(Context context, Map<String, String> data, String source, String type, String event, String targetActivity, String error) {
        Map<String, String> extras = data != null ? new HashMap<>(data) : new HashMap<>();
        if (targetActivity != null) {
            extras.put("targetActivity", targetActivity);
        }
        if (error != null) {
            extras.put("launchError", error);
        }
        sendCommandStatus(context, event, extras, source, type);
    }

    /**
     * Sends an analytics attempt event, then either reuses a live player or starts a cold launch
     * through SplashScreenActivity without playlist extras.
     */
    private static void launchApp(Context context, Map<String, String> data, String source) {
        Log.d(TAG, "Launching app from " + source);
        GlooAnalytics.track("RemoteAppLaunchAttempt", new HashMap<String, Object>() {{
            put("source", source);
        }});

        // A live player is brought to the front instead of starting a new launch.
        if (UnifiedPlayerActivity.getPlayerInstanceStatus()
                == UnifiedPlayerActivity.PlayerInstanceStatus.LIVE
                && UnifiedPlayerActivity.bringLivePlayerToFront(context)) {
            sendLaunchStatus(
                context,
                data,
                source,
                TYPE_APP_LAUNCH,
                "REMOTE_LAUNCH_ROUTED_TO_LIVE_PLAYER",
                "UnifiedPlayerActivity",
                null
            );
            // bringLivePlayerToFront returning true only means the request was made, so a delayed
            // check confirms whether the player actually became visible.
            scheduleLiveAppForegroundVerification(context, data, source);
            return;
        }

        // REMOTE_LAUNCH_ATTEMPTED is reported before the intent is handed to
        // requestLaunchActivity, which then reports its own start events.
        sendLaunchStatus(context, data, source, TYPE_APP_LAUNCH, "REMOTE_LAUNCH_ATTEMPTED", "SplashScreenActivity", null);
        requestLaunchActivity(
            context,
            buildLaunchIntent(context, data, source, TYPE_APP_LAUNCH, null, null, null, false)
        );
    }

    /**
     * After 1250 ms on the main looper, reports whether the live player is in the foreground. This
     * variant only reports; unlike the playlist variant, it posts no notification when the player
     * is not visible.
     */
    private static void scheduleLiveAppForegroundVerification(
        Context context,
        Map<String, String> data,
        String source
    ) {
        // The application context is captured for the delayed callback instead of the caller's
        // context, which need not still be usable when the callback runs.
        Context applicationContext = context.getApplicationContext();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (UnifiedPlayerActivity.isLivePlayerForeground()) {
                sendLaunchStatus(
                    applicationContext,
                    data,
                    source,
                    TYPE_APP_LAUNCH,
                    "REMOTE_LAUNCH_FOREGROUND_CONFIRMED",
                    "UnifiedPlayerActivity",
                    null
                );
                return;
            }
            sendLaunchStatus(
                applicationContext,
                data,
                source,
                TYPE_APP_LAUNCH,
                "REMOTE_LAUNCH_FOREGROUND_NOT_REACHED",
                "UnifiedPlayerActivity",
                null
            );
        }, POST_LAUNCH_VISIBILITY_CHECK_DELAY_MS);
    }

    /**
     * Needs both playlistId and version; clubId may be null. The pending playlist is persisted
     * before either route is tried, and only the live-player route clears it.
     */
    private static void launchAppWithPlaylist(Context context, Map<String, String> data, String source) {
        String playlistId = data.get("playlistId");
        String version = data.get("version");
        String clubId = data.get("clubId");

        if (isBlank(playlistId) || isBlank(version)) {
            Log.e(TAG, "Invalid app_launch_with_playlist from " + source + ": missing playlistId or version");
            sendLaunchStatus(context, data, source, TYPE_APP_LAUNCH_WITH_PLAYLIST, "REMOTE_LAUNCH_INVALID_PAYLOAD", null, "missing playlistId or version");
            return;
        }

        // Command context is stored alongside the pending playlist. Both writes and the
        // PENDING_PLAYLIST_STORED status happen before the live-player attempt.
        RemoteCommandContext.store(context, data, source, TYPE_APP_LAUNCH_WITH_PLAYLIST);
        persistPendingPlaylistLaunch(context, playlistId, version, clubId);
        sendLaunchStatus(context, data, source, TYPE_APP_LAUNCH_WITH_PLAYLIST, "REMOTE_LAUNCH_PENDING_PLAYLIST_STORED", null, null);

        Intent playlistIntent = new Intent(ACTION_PLAYLIST_START);
        playlistIntent.putExtra("playlistId", playlistId);
        playlistIntent.putExtra("version", version);
        playlistIntent.putExtra("clubId", clubId);
        addCommandExtras(playlistIntent, data, source, TYPE_APP_LAUNCH_WITH_PLAYLIST);
        // The broadcast is sent only when the player reports LIVE, and both the LIVE check and the
        // broadcast must succeed for this route. sendBroadcast returns false when no receiver is
        // registered, and in that case the cold launch below runs instead.
        if (UnifiedPlayerActivity.getPlayerInstanceStatus()
                == UnifiedPlayerActivity.PlayerInstanceStatus.LIVE
                && LocalBroadcastManager.getInstance(context).sendBroadcast(playlistIntent)) {
            // The live player received the playlist, so the persisted pending start is dropped.
            PendingPlaylist.clear(context);
            sendLaunchStatus(
                context,
                data,
                source,
                TYPE_APP_LAUNCH_WITH_PLAYLIST,
                "REMOTE_LAUNCH_ROUTED_TO_LIVE_PLAYER",
                "UnifiedPlayerActivity",
                null
            );
            // A full launch intent with autoStart is built here only so that, if the live player
            // is not visible 1250 ms later, the fallback notification carries the playlist extras.
            scheduleLivePlayerForegroundVerification(
                context,
                buildLaunchIntent(
                        context,
                        data,
                        source,
                        TYPE_APP_LAUNCH_WITH_PLAYLIST,
                        playlistId,
                        version,
                        clubId,
                        true
                ),
                data,
                source
            );
            return;
        }

        // Cold route: the pending playlist stays stored, and the splash activity is started with
        // playlistId, version, clubId and autoStart as extras.
        sendLaunchStatus(context, data, source, TYPE_APP_LAUNCH_WITH_PLAYLIST, "REMOTE_LAUNCH_ATTEMPTED", "SplashScreenActivity", null);
        requestLaunchActivity(
                context,
                buildLaunchIntent(
                        context,
                        data,
                        source,
                        TYPE_APP_LAUNCH_WITH_PLAYLIST,
                        playlistId,
                        version,
                        clubId,
                        true
                )
        );
    }

    private static void persistPendingPlaylistLaunch(Context context, String playlistId, String version, String clubId) {
        PendingPlaylist.store(context, playlistId, version, clubId);
        Log.d(TAG, "Persisted pending playlist before launch: " + playlistId);
    }

    /**
     * Builds the intent that opens SplashScreenActivity for a remote launch. NEW_TASK is needed
     * because the start comes from a non-activity context, and SINGLE_TOP with CLEAR_TOP reuses a
     * running instance instead of stacking a new one. Playlist extras are added only when
     * autoStart is true and both playlistId and version are non-null; launchApp, for example,
     * passes nulls and false, so its intent carries only command extras.
     */
    private static Intent buildLaunchIntent(
        Context context,
        Map<String, String> data,
        String source,
        String type,
        String playlistId,
        String version,
        String clubId,
        boolean autoStart
    ) {
        Intent launchIntent = new Intent(context, SplashScreenActivity.class);
        launchIntent.addFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TOP
        );
        launchIntent.putExtra(EXTRA_REMOTE_LAUNCH, true);
        launchIntent.putExtra(EXTRA_COMMAND_SOURCE, source);
        launchIntent.putExtra(EXTRA_COMMAND_TYPE, type);
        if (data != null && data.get("commandId") != null) {
            launchIntent.putExtra(EXTRA_COMMAND_ID, data.get("commandId"));
        }
        // Sequence and timing fields are stored as longs so commandDataFromIntent can read them
        // back. Values of zero or less are treated as absent when they are read back there.
        if (data != null) {
            launchIntent.putExtra(EXTRA_COMMAND_SEQUENCE,
                    TvRemoteCommandPolicy.parseLong(data.get("commandSequence")));
            launchIntent.putExtra(EXTRA_ISSUED_AT_MS,
                    TvRemoteCommandPolicy.parseLong(data.get("issuedAtMs")));
            launchIntent.putExtra(EXTRA_EXPIRES_AT_MS,
                    TvRemoteCommandPolicy.parseLong(data.get("expiresAtMs")));
        }
        if (autoStart && playlistId != null && version != null) {
            launchIntent.putExtra("playlistId", playlistId);
            launchIntent.putExtra("version", version);
            launchIntent.putExtra("clubId", clubId);
            launchIntent.putExtra("autoStart", true);
        }
        return launchIntent;
    }

    /**
     * When launchAfterForeground accepts the intent, this method sends no status of its own.
     * Otherwise the service is asked to run and the activity is started from here at once.
     */
    private static void requestLaunchActivity(Context context, Intent launchIntent) {
        // Prefer launching through the foreground service; fall back to a direct start.
        if (GlooTvControlServiceManager.launchAfterForeground(context, launchIntent)) {
            return;
        }

        GlooTvControlServiceManager.ensureRunning(context);
        startLaunchActivity(context, launchIntent);
    }

    /**
     * Entry used by the foreground service to start an intent it was given. It goes through the
     * same direct-start and fallback chain.
     */
    static void startLaunchActivityFromForegroundService(Context context, Intent launchIntent) {
        startLaunchActivity(context, launchIntent);
    }

    /**
     * Starts the launch intent and reports each stage. Type, source and command fields are read
     * back from the intent's extras, since callers such as the service path have only the intent,
     * and a missing type is treated as app_launch. On success, a delayed task move and foreground
     * check follow. On failure the app's launcher intent is tried, and if that also throws, a
     * notification is posted on Android O and later.
     */
    private static void startLaunchActivity(Context context, Intent launchIntent) {
        Context appContext = context.getApplicationContext();
        String type = launchIntent.getStringExtra(EXTRA_COMMAND_TYPE);
        String source = launchIntent.getStringExtra(EXTRA_COMMAND_SOURCE);
        if (type == null) {
            type = TYPE_APP_LAUNCH;
        }
        // The target label is the full class name from the intent's component, for example the
        // SplashScreenActivity set by buildLaunchIntent. It falls back to the short name only when
        // no component is set.
        String target = launchIntent.getComponent() != null
                ? launchIntent.getComponent().getClassName()
                : "SplashScreenActivity";
        Map<String, String> data = commandDataFromIntent(launchIntent);

        sendLaunchStatus(appContext, data, source, type, "REMOTE_LAUNCH_DIRECT_START_ATTEMPTED", target, null);
        try {
            startActivityWithBalOptions(appContext, launchIntent);
            Log.d(TAG, "Direct startActivity succeeded for " + target);
            sendLaunchStatus(appContext, data, source, type, "REMOTE_LAUNCH_DIRECT_START_SUCCEEDED", target, null);
            sendLaunchStatus(appContext, data, source, type, "REMOTE_LAUNCH_ACTIVITY_STARTED", target, null);
            schedulePostLaunchTaskMove(appContext, launchIntent, data, source, type);
            return;
        } catch (Exception directEx) {
            // The error text is the exception message, or its simple class name when the message
            // is null.
            String directError = directEx.getMessage() != null ? directEx.getMessage() : directEx.getClass().getSimpleName();
            Log.w(TAG, "Direct SplashScreenActivity launch failed, trying launcher intent", directEx);
            sendLaunchStatus(appContext, data, source, type, "REMOTE_LAUNCH_DIRECT_START_FAILED", target, directError);
            sendLaunchStatus(appContext, data, source, type, "REMOTE_LAUNCH_LAUNCHER_FALLBACK_ATTEMPTED", "LauncherIntent", null);
            try {
                PackageManager pm = appContext.getPackageManager();
                // The TV launcher entry is tried first and the ordinary launcher entry second. The
                // original extras are copied onto whichever is found, so the launch still carries
                // its command and playlist data.
                Intent fallback = pm.getLeanbackLaunchIntentForPackage(appContext.getPackageName());
                if (fallback == null) {
                    fallback = pm.getLaunchIntentForPackage(appContext.getPackageName());
                }
                if (fallback != null) {
                    fallback.addFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_SINGLE_TOP
                                    | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    );
                    fallback.putExtras(launchIntent.getExtras());
                    startActivityWithBalOptions(appContext, fallback);
                    Log.d(TAG, "Launcher intent start succeeded");
                    sendLaunchStatus(appContext, data, source, type, "REMOTE_LAUNCH_LAUNCHER_FALLBACK_SUCCEEDED", "LauncherIntent", null);
                    sendLaunchStatus(appContext, data, source, type, "REMOTE_LAUNCH_ACTIVITY_STARTED", "LauncherIntent", null);
                    schedulePostLaunchTaskMove(appContext, launchIntent, data, source, type);
                } else {
                    // With no launcher intent at all, both the fallback and the overall start are
                    // reported as failed, and no notification is posted on this branch.
                    sendLaunchStatus(appContext, data, source, type, "REMOTE_LAUNCH_LAUNCHER_FALLBACK_FAILED", "LauncherIntent", "no launcher intent");
                    sendLaunchStatus(appContext, data, source, type, "REMOTE_LAUNCH_ACTIVITY_FAILED", target, "no launcher intent");
                }
            } catch (Exception fallbackEx) {
                Log.e(TAG, "Launcher intent fallback also failed", fallbackEx);
                String fallbackError = fallbackEx.getMessage() != null ? fallbackEx.getMessage() : fallbackEx.getClass().getSimpleName();
                sendLaunchStatus(appContext, data, source, type, "REMOTE_LAUNCH_LAUNCHER_FALLBACK_FAILED", "LauncherIntent", fallbackError);
                sendLaunchStatus(appContext, data, source, type, "REMOTE_LAUNCH_ACTIVITY_FAILED", target, fallbackError);
                // The notification builder used there takes a channel id, which needs API 26, so
                // older versions end with the failure events only.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    postLaunchNotification(appContext, launchIntent, data, source, type);
                }
            }
        }
    }

    /**
     * Last resort when the activity cannot be shown: a high-priority notification that opens
     * SplashScreenActivity with the launch's extras when tapped. A missing permission, whether
     * found up front or raised as a SecurityException from notify, is reported as
     * REMOTE_LAUNCH_NOTIFICATION_PERMISSION_MISSING. A null NotificationManager returns without
     * any status.
     */
    private static void postLaunchNotification(Context context, Intent launchIntent, Map<String, String> data, String source, String type) {
        if (!NotificationPermissionHelper.canPostNotifications(context)) {
            Log.w(TAG, "Remote launch notification fallback unavailable: notifications are not allowed");
            sendLaunchStatus(context, data, source, type, "REMOTE_LAUNCH_NOTIFICATION_PERMISSION_MISSING", "Notification", null);
            return;
        }
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) {
            return;
        }
        // Channels are ensured before building, since the builder posts to the remote launch
        // channel id.
        NotificationPermissionHelper.ensureChannels(context);

        Intent tapIntent = new Intent(context, SplashScreenActivity.class);
        tapIntent.addFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK
            | Intent.FLAG_ACTIVITY_SINGLE_TOP
            | Intent.FLAG_ACTIVITY_CLEAR_TOP
        );
        if (launchIntent.getExtras() != null) {
            tapIntent.putExtras(launchIntent.getExtras());
        }
        // The pending intent and the notification share one fixed id. A newer fallback therefore
        // replaces the previous notification, and FLAG_UPDATE_CURRENT replaces the earlier pending
        // intent's extras with the latest command's.
        PendingIntent tapPending = PendingIntent.getActivity(
            context, 9001, tapIntent,
            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Notification.Builder builder = new Notification.Builder(context, "glootv_remote_launch")
            .setSmallIcon(android.R.drawable.ic_media_play)
            .setContentTitle("GlooTV \u2014 Remote Launch")
            .setContentText("Tap to open GlooTV")
            .setAutoCancel(true)
            .setContentIntent(tapPending)
            .setPriority(Notification.PRIORITY_HIGH);

        try {
            nm.notify(9001, builder.build());
        } catch (SecurityException error) {
            Log.w(TAG, "Remote launch notification rejected by the OS", error);
            sendLaunchStatus(
                context,
                data,
                source,
                type,
                "REMOTE_LAUNCH_NOTIFICATION_PERMISSION_MISSING",
                "Notification",
                error.getClass().getSimpleName()
            );
            return;
        }

        sendLaunchStatus(context, data, source, type, "REMOTE_LAUNCH_NOTIFICATION_FALLBACK_POSTED", "Notification", null);
        Log.d(TAG, "Posted remote launch notification fallback");
    }

    /**
     * On SDK 34+ the activity is started by sending a PendingIntent that is allowed
     * to start a background activity; older versions start the activity directly.
     */
    private static void startActivityWithBalOptions(
        Context context,
        Intent launchIntent
    ) throws PendingIntent.CanceledException {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            PendingIntent activityIntent = PendingIntent.getActivity(
                context,
                buildLaunchRequestCode(launchIntent),
                launchIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
            );
            // The background start mode is set on the options bundle passed to send, which is
            // where the sender's opt-in is given.
            ActivityOptions options = ActivityOptions.makeBasic();
            options.setPendingIntentBackgroundActivityStartMode(
                ActivityOptions
                    .MODE_BACKGROUND_ACTIVITY_START_ALLOWED
            );
            // Any PendingIntent.CanceledException from send propagates to startLaunchActivity,
            // which treats it like any other start failure.
            activityIntent.send(
                context,
                0,
                null,
                null,
                null,
                null,
                options.toBundle()
            );
            return;
        }
        context.startActivity(launchIntent);
    }

    /**
     * Request code for the launch PendingIntent. FLAG_UPDATE_CURRENT replaces the extras of a
     * pending intent with the same code, so each command id gets its own code from its hash, and
     * the same id always maps to the same code. Without an id the type's hash is used, and without
     * either a fixed constant.
     */
    private static int buildLaunchRequestCode(Intent launchIntent) {
        String commandId = launchIntent.getStringExtra(EXTRA_COMMAND_ID);
        if (commandId != null && !commandId.isEmpty()) {
            return commandId.hashCode();
        }
        String type = launchIntent.getStringExtra(EXTRA_COMMAND_TYPE);
        if (type != null && !type.isEmpty()) {
            return type.hashCode();
        }
        return 41002;
    }

    /**
     * Two chained steps on the main looper. 750 ms after the start the app's task is moved to the
     * front, then coldLaunchVisibilityDelayMs later the foreground check runs. For a playlist
     * launch that check comes 750 + 15000 = 15750 ms after the start; for a plain launch, 750 +
     * 6000 = 6750 ms.
     */
    private static void schedulePostLaunchTaskMove(Context context, Intent launchIntent, Map<String, String> data, String source, String type) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> {
            moveExistingTaskToFrontIfAny(context, data, source, type, "after_start_activity");
            handler.postDelayed(() -> verifyLaunchReachedForeground(context, launchIntent, data, source, type), coldLaunchVisibilityDelayMs(type));
        }, POST_LAUNCH_TASK_FRONT_DELAY_MS);
    }

    /**
     * Playlist launches get 15000 ms; any other type, including null, gets 6000 ms.
     */
    static long coldLaunchVisibilityDelayMs(String type) {
        return TYPE_APP_LAUNCH_WITH_PLAYLIST.equals(type)
            ? POST_COLD_PLAYLIST_VISIBILITY_CHECK_DELAY_MS
            : POST_COLD_LAUNCH_VISIBILITY_CHECK_DELAY_MS;
    }

    /**
     * Playlist counterpart of scheduleLiveAppForegroundVerification. After 1250 ms it confirms the
     * live player is visible; if it is not, it reports FOREGROUND_NOT_REACHED and posts the
     * fallback notification built from launchIntent.
     */
    private static void scheduleLivePlayerForegroundVerification(
        Context context,
        Intent launchIntent,
        Map<String, String> data,
        String source
    ) {
        Context applicationContext = context.getApplicationContext();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (UnifiedPlayerActivity.isLivePlayerForeground()) {
                sendLaunchStatus(
                    applicationContext,
                    data,
                    source,
                    TYPE_APP_LAUNCH_WITH_PLAYLIST,
                    "REMOTE_LAUNCH_FOREGROUND_CONFIRMED",
                    "UnifiedPlayerActivity",
                    null
                );
                return;
            }

            Log.w(TAG, "Live player did not reach the foreground; posting user-visible fallback");
            sendLaunchStatus(
                applicationContext,
                data,
                source,
                TYPE_APP_LAUNCH_WITH_PLAYLIST,
                "REMOTE_LAUNCH_FOREGROUND_NOT_REACHED",
                "UnifiedPlayerActivity",
                null
            );
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                postLaunchNotification(
                    applicationContext,
                    launchIntent,
                    data,
                    source,
                    TYPE_APP_LAUNCH_WITH_PLAYLIST
                );
            }
        }, POST_LAUNCH_VISIBILITY_CHECK_DELAY_MS);
    }

    /**
     * Final check of a cold launch, where a null type counts as app_launch. Confirmation names
     * UnifiedPlayerActivity as the target for playlist launches and ForegroundTask otherwise.
     * Failure always names ForegroundTask and, on O and later, posts the notification fallback.
     */
    private static void verifyLaunchReachedForeground(Context context, Intent launchIntent, Map<String, String> data, String source, String type) {
        String commandType = type != null ? type : TYPE_APP_LAUNCH;
        if (isLaunchForegroundConfirmed(
            commandType,
            MainActivity.isForeground(),
            UnifiedPlayerActivity.isLivePlayerForeground()
        )) {
            sendLaunchStatus(context, data, source, commandType, "REMOTE_LAUNCH_FOREGROUND_CONFIRMED",
                    TYPE_APP_LAUNCH_WITH_PLAYLIST.equals(commandType) ? "UnifiedPlayerActivity" : "ForegroundTask", null);
            return;
        }
        Log.w(TAG, "Remote launch did not reach the foreground; posting user-visible fallback");
        sendLaunchStatus(context, data, source, commandType, "REMOTE_LAUNCH_FOREGROUND_NOT_REACHED", "ForegroundTask", null);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            postLaunchNotification(context, launchIntent, data, source, commandType);
        }
    }

    /**
     * True when either the main activity or the live player reports being in the foreground; the
     * context is not consulted.
     */
    static boolean isOwnTaskForeground(Context context) {
        return MainActivity.isForeground() || UnifiedPlayerActivity.isLivePlayerForeground();
    }

    /**
     * A playlist launch counts only when the player is in the foreground, while other launches
     * accept either screen. Example: the playlist type with main true and player false gives
     * false, and app_launch with the same flags gives true.
     */
    static boolean isLaunchForegroundConfirmed(String type, boolean mainActivityForeground, boolean playerActivityForeground) {
        return TYPE_APP_LAUNCH_WITH_PLAYLIST.equals(type)
                ? playerActivityForeground
                : mainActivityForeground || playerActivityForeground;
    }

    /**
     * Brings the first of this app's tasks that isOwnTask recognises to the front and reports it,
     * with the phase as target. Returns false without any status when there is no activity manager
     * or no matching task. Any exception is reported as REMOTE_LAUNCH_TASK_MOVE_FAILED and also
     * returns false.
     */
    private static boolean moveExistingTaskToFrontIfAny(Context context, Map<String, String> data, String source, String type, String phase) {
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager == null) {
                return false;
            }
            String packageName = context.getPackageName();
            // getAppTasks lists tasks belonging to the calling app, and the loop stops at the
            // first match, so at most one task is moved.
            for (ActivityManager.AppTask task : activityManager.getAppTasks()) {
                ActivityManager.RecentTaskInfo taskInfo = task.getTaskInfo();
                if (isOwnTask(packageName, taskInfo)) {
                    task.moveToFront();
                    Log.d(TAG, "Moved existing GlooTV task to front during " + phase);
                    sendLaunchStatus(context, data, source, type != null ? type : TYPE_APP_LAUNCH,
                            "REMOTE_LAUNCH_TASK_MOVED_TO_FRONT", phase, null);
                    return true;
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "Unable to move existing task to front during " + phase, e);
            sendLaunchStatus(context, data, source, type != null ? type : TYPE_APP_LAUNCH,
                    "REMOTE_LAUNCH_TASK_MOVE_FAILED", phase, e.getMessage() != null ? e.getMessage() : e.getClass().getSimpleName());
        }
        return false;
    }

    /**
     * Matches a task to this package in order: by its base or top activity, read only where
     * supportsRecentTaskComponents allows, then by the base intent's component, and finally by the
     * package set on the base intent. A null task info, or one where none of these points at the
     * package, gives false.
     */
    private static boolean isOwnTask(String packageName, ActivityManager.RecentTaskInfo taskInfo) {
        if (taskInfo == null) {
            return false;
        }
        if (supportsRecentTaskComponents(Build.VERSION.SDK_INT)) {
            if (isOwnComponent(packageName, taskInfo.baseActivity)) {
                return true;
            }
            if (isOwnComponent(packageName, taskInfo.topActivity)) {
                return true;
            }
        }
        Intent baseIntent = taskInfo.baseIntent;
        if (baseIntent != null) {
            if (isOwnComponent(packageName, baseIntent.getComponent())) {
                return true;
            }
            return packageName.equals(baseIntent.getPackage());
        }
        return false;
    }

    private static boolean isOwnComponent(String packageName, ComponentName component) {
        return component != null && packageName.equals(component.getPackageName());
    }

    /**
     * Rebuilds the parts of a command map that were stored as intent extras. Missing long extras
     * read as 0, and values of zero or less are left out, so the map holds only the fields
     * actually present. playlistId and version appear only on autoStart intents.
     */
    private static Map<String, String> commandDataFromIntent(Intent intent) {
        Map<String, String> data = new HashMap<>();
        String commandId = intent.getStringExtra(EXTRA_COMMAND_ID);
        if (commandId != null) data.put("commandId", commandId);
        String playlistId = intent.getStringExtra("playlistId");
        if (playlistId != null) data.put("playlistId", playlistId);
        String version = intent.getStringExtra("version");
        if (version != null) data.put("version", version);
        long sequence = intent.getLongExtra(EXTRA_COMMAND_SEQUENCE, 0L);
        if (sequence > 0) data.put("commandSequence", String.valueOf(sequence));
        long issuedAt = intent.getLongExtra(EXTRA_ISSUED_AT_MS, 0L);
        if (issuedAt > 0) data.put("issuedAtMs", String.valueOf(issuedAt));
        long expiresAt = intent.getLongExtra(EXTRA_EXPIRES_AT_MS, 0L);
        if (expiresAt > 0) data.put("expiresAtMs", String.valueOf(expiresAt));
        return data;
    }

    /**
     * A playlist_update with a blank playlistId or version is dropped with a log entry and no
     * status event.
     */
    private static void handlePlaylistUpdate(Context context, Map<String, String> data, String source) {
        String playlistId = data.get("playlistId");
        String version = data.get("version");

        if (isBlank(playlistId) || isBlank(version)) {
            Log.e(TAG, "Invalid playlist_update from " + source);
            return;
        }
        // Example: a live player showing playlist A and an update for playlist B is reported as
        // PLAYLIST_UPDATE_NOT_ACTIVE. The same update with no LIVE player is reported the same
        // way.
        if (UnifiedPlayerActivity.getPlayerInstanceStatus()
                != UnifiedPlayerActivity.PlayerInstanceStatus.LIVE
                || !playlistId.equals(UnifiedPlayerActivity.getLivePlaylistId())) {
            // Only the live player showing this playlist can apply the update.
            Log.w(TAG, "Ignoring playlist_update because its playlist is not the active player");
            sendCommandStatus(context, "PLAYLIST_UPDATE_NOT_ACTIVE", data, source, TYPE_PLAYLIST_UPDATE);
            return;
        }

        // Command context is stored before the broadcast, and PLAYLIST_UPDATE_RECEIVED is sent
        // whether or not sendBroadcast found a receiver.
        RemoteCommandContext.store(context, data, source, TYPE_PLAYLIST_UPDATE);
        Intent intent = new Intent(ACTION_PLAYLIST_CONTENT_CHANGED);
        intent.putExtra("playlistId", playlistId);
        intent.putExtra("version", version);
        addCommandExtras(intent, data, source, TYPE_PLAYLIST_UPDATE);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        sendCommandStatus(context, "PLAYLIST_UPDATE_RECEIVED", data, source, TYPE_PLAYLIST_UPDATE);
    }

    /**
     * Copies command identity onto a broadcast intent. The id is put even when null, while
     * sequence and times go through TvRemoteCommandPolicy.parseLong and are stored as longs,
     * matching what buildLaunchIntent writes.
     */
    private static void addCommandExtras(Intent intent, Map<String, String> data, String source, String type) {
        intent.putExtra(EXTRA_COMMAND_ID, data.get("commandId"));
        intent.putExtra(EXTRA_COMMAND_SEQUENCE,
                TvRemoteCommandPolicy.parseLong(data.get("commandSequence")));
        intent.putExtra(EXTRA_ISSUED_AT_MS,
                TvRemoteCommandPolicy.parseLong(data.get("issuedAtMs")));
        intent.putExtra(EXTRA_EXPIRES_AT_MS,
                TvRemoteCommandPolicy.parseLong(data.get("expiresAtMs")));
        intent.putExtra(EXTRA_COMMAND_SOURCE, source);
        intent.putExtra(EXTRA_COMMAND_TYPE, type);
    }

    /**
     * Whitespace counts as blank, so a value of two spaces fails the same way as null.
     */
    private static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }

    /**
     * A status check always answers true. The reply goes straight to the server, and no
     * TVStatusAPI event is sent.
     */
    private static void handleTvStatusCheck(Context context, String source) {
        sendTvStatusToServer(context, true, source);
    }

    private static void sendTvStatusToServer(Context context, boolean status, String source) {
        // The TV id stored in the MyClub preferences is required; without it the check is only
        // logged.
        SharedPreferences prefs = context.getSharedPreferences("MyClub", Context.MODE_PRIVATE);
        String tvId = prefs.getString("tvId", null);
        if (tvId == null) {
            Log.e(TAG, "TV ID is not available in SharedPreferences");
            return;
        }

        final String STATUS_CHECK_ENDPOINT = "https://status-service.example/e/tv-status/" + tvId;
        String statusString = status ? "true" : "false";

        // The form is posted with an empty token.
        sendStatusRequest(context, STATUS_CHECK_ENDPOINT, statusString, "", source);
    }

    /**
     * Uses the task's result as the token when the task succeeded with a non-null result, and an
     * empty token otherwise.
     */
    private static void sendStatusWithToken(Context context, String statusCheckEndpoint, String statusString, String source, Task<String> task) {
        String fcmToken = task.isSuccessful() && task.getResult() != null ? task.getResult() : "";
        sendStatusRequest(context, statusCheckEndpoint, statusString, fcmToken, source);
    }

    /**
     * Posts status and token as a form body asynchronously through the Firebase Performance
     * wrapper for OkHttp, using a new client for each call. Both callbacks run off the caller's
     * thread, and failures and non-success codes are only logged, with no retry.
     */
    private static void sendStatusRequest(Context context, String endpoint, String status, String fcmToken, String source) {
        OkHttpClient client = new OkHttpClient();
        FormBody formBody = new FormBody.Builder()
                .add("status", status)
                .add("fcmToken", fcmToken == null ? "" : fcmToken)
                .build();

        Request request = new Request.Builder()
                .url(endpoint)
                .post(formBody)
                .build();

        FirebasePerfOkHttpClient.enqueue(client.newCall(request), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "Failed to send TV status to server from " + source, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    Log.e(TAG, "Failed to send TV status, code=" + response.code());
                }
                // The body is closed so the connection is released; the response content itself is
                // not read.
                if (response.body() != null) {
                    response.body().close();
                }
            }
        });
    }

    /**
     * Needs the club id from the MyClub preferences, since CacheManager is created for that club.
     * The clear runs on its own thread; CACHE_CLEARED is reported only on success, and an
     * exception is only logged.
     */
    private static void clearCache(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("MyClub", Context.MODE_PRIVATE);
        String clubId = prefs.getString("clubId", "");
        if (clubId == null || clubId.isEmpty()) {
            Log.w(TAG, "Cannot clear cache: club id missing");
            return;
        }

        Context appContext = context.getApplicationContext();
        CacheManager cacheManager = new CacheManager(appContext, clubId);
        new Thread(() -> {
            try {
                cacheManager.clearCache();
                sendCommandStatus(appContext, "CACHE_CLEARED", new HashMap<>());
            } catch (Exception e) {
                Log.e(TAG, "Error clearing cache", e);
            }
        }, "cache-clear").start();
    }

    /** Task component fields are read only on SDK 23 and later. */
    static boolean supportsRecentTaskComponents(int sdkInt) {
        return sdkInt >= Build.VERSION_CODES.M;
    }
}
