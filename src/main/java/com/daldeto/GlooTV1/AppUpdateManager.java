/*
 * Keeps the app's pending-update state in one private preferences file and answers questions about
 * it. Update details arrive either as an "appUpdate" object inside a status JSON or as a flat
 * string map from a command, and both paths end in applyFromStatusJson, which overwrites every
 * stored field. When a stored field really differs, it sends a local broadcast. The readers
 * (availability, prompt gating, labels, messages) all derive their answers from those stored
 * values plus the installed version code. Prompt and dismiss markers are kept per target version
 * code, so a newer release re-enables the prompt.
 */
package com.daldeto.GlooTV1;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppUpdateManager {
    /**
     * Local broadcast sent only when applyFromStatusJson sees a stored field change; a refresh
     * that repeats the same data sends nothing.
     */
    public static final String ACTION_APP_UPDATE_INFO_CHANGED =
            "com.daldeto.GlooTV1.APP_UPDATE_INFO_CHANGED";

    private static final String TAG = "AppUpdateManager";
    private static final String PREFS_NAME = "GlooAppPrefs";
    private static final String KEY_AVAILABLE = "app_update_available";
    private static final String KEY_REQUIRED = "app_update_required";
    private static final String KEY_LATEST_VERSION_CODE = "app_update_latest_version_code";
    private static final String KEY_LATEST_VERSION_NAME = "app_update_latest_version_name";
    private static final String KEY_MESSAGE = "app_update_message";
    private static final String KEY_URL = "app_update_url";
    private static final String KEY_SHA256 = "app_update_sha256";
    private static final String KEY_SIZE_BYTES = "app_update_size_bytes";
    /**
     * Highest target version code for which a prompt was shown; read by shouldPrompt to avoid
     * asking twice for the same build.
     */
    private static final String KEY_LAST_PROMPTED_VERSION_CODE =
            "app_update_last_prompted_version_code";
    private static final String KEY_LAST_DISMISSED_VERSION_CODE =
            "app_update_last_dismissed_version_code";
    private static final String KEY_COMMAND_ID = "app_update_command_id";
    private static final String KEY_COMMAND_SOURCE = "app_update_command_source";

    private AppUpdateManager() {
    }

    /**
     * Keys missing from "appUpdate" are written as their defaults ("", 0, false, -1), so each call
     * replaces the whole stored record rather than merging into it. A status with no "appUpdate"
     * object, or a non-object value there, leaves everything unchanged.
     */
    public static void applyFromStatusJson(@NonNull Context context, @NonNull JSONObject status) {
        if (!status.has("appUpdate")) {
            return;
        }
        JSONObject appUpdate = status.optJSONObject("appUpdate");
        if (appUpdate == null) {
            return;
        }

        int installedVersionCode = getInstalledVersionCode(context);
        int latestVersionCode = appUpdate.optInt("latestVersionCode", 0);
        String latestVersionName = appUpdate.optString("latestVersionName", "");
        boolean required = appUpdate.optBoolean("required", false);
        // An explicit "available" wins; otherwise availability is inferred, e.g. latest 58 against
        // installed 57 gives true, while 57 against 57 gives false.
        boolean available = appUpdate.has("available")
                ? appUpdate.optBoolean("available", false)
                : latestVersionCode > installedVersionCode;
        String message = appUpdate.optString("message", "");
        String updateUrl = appUpdate.optString("updateUrl", "");
        String sha256 = appUpdate.optString("sha256", "");
        long sizeBytes = appUpdate.optLong("sizeBytes", -1L);

        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Compared against the same defaults used when writing, so a first call with all-default
        // values counts as unchanged and sends no broadcast.
        boolean changed = prefs.getBoolean(KEY_AVAILABLE, false) != available
                || prefs.getBoolean(KEY_REQUIRED, false) != required
                || prefs.getInt(KEY_LATEST_VERSION_CODE, 0) != latestVersionCode
                || !TextUtils.equals(prefs.getString(KEY_LATEST_VERSION_NAME, ""), latestVersionName)
                || !TextUtils.equals(prefs.getString(KEY_MESSAGE, ""), message)
                || !TextUtils.equals(prefs.getString(KEY_URL, ""), updateUrl)
                || !TextUtils.equals(prefs.getString(KEY_SHA256, ""), sha256)
                || prefs.getLong(KEY_SIZE_BYTES, -1L) != sizeBytes;

        prefs.edit()
                .putBoolean(KEY_AVAILABLE, available)
                .putBoolean(KEY_REQUIRED, required)
                .putInt(KEY_LATEST_VERSION_CODE, latestVersionCode)
                .putString(KEY_LATEST_VERSION_NAME, latestVersionName)
                .putString(KEY_MESSAGE, message)
                .putString(KEY_URL, updateUrl)
                .putString(KEY_SHA256, sha256)
                .putLong(KEY_SIZE_BYTES, sizeBytes)
                .apply();

        if (changed) {
            LocalBroadcastManager.getInstance(context)
                    .sendBroadcast(new Intent(ACTION_APP_UPDATE_INFO_CHANGED));
        }
    }

    /**
     * Returns true only if, after storing, an update is available and has a non-empty URL, which
     * tells the caller a download or link can follow. A non-numeric "latestVersionCode" or
     * "sizeBytes" throws NumberFormatException before anything is stored; it is caught and the
     * method returns false with prior state intact.
     */
    public static boolean applyFromCommand(@NonNull Context context,
                                           @NonNull Map<String, String> values,
                                           @NonNull String source) {
        try {
            JSONObject appUpdate = new JSONObject();
            copyInteger(values, appUpdate, "latestVersionCode");
            copyLong(values, appUpdate, "sizeBytes");
            copyString(values, appUpdate, "latestVersionName");
            copyString(values, appUpdate, "message");
            copyString(values, appUpdate, "updateUrl");
            copyString(values, appUpdate, "sha256");
            // When "required" is absent, applyFromStatusJson stores false, so a command without it
            // clears an earlier required flag.
            if (values.containsKey("required")) {
                appUpdate.put("required", Boolean.parseBoolean(values.get("required")));
            }
            // A command always asserts availability, but isUpdateAvailable still reports false if
            // the stored code is positive and not above the installed one.
            appUpdate.put("available", true);
            applyFromStatusJson(context, new JSONObject().put("appUpdate", appUpdate));
            // Written after the update fields so telemetry sent later reports this command's id
            // and source; a missing "commandId" is stored as "".
            context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                    .putString(KEY_COMMAND_ID, valueOrEmpty(values.get("commandId")))
                    .putString(KEY_COMMAND_SOURCE, source)
                    .apply();
            return isUpdateAvailable(context) && !TextUtils.isEmpty(getUpdateUrl(context));
        } catch (JSONException | NumberFormatException exception) {
            Log.e(TAG, "Invalid app update command", exception);
            return false;
        }
    }

    private static void copyString(@NonNull Map<String, String> source,
                                   @NonNull JSONObject target,
                                   @NonNull String key) throws JSONException {
        String value = source.get(key);
        if (value != null) target.put(key, value);
    }

    /**
     * Empty or absent values are skipped, so the key stays out of the JSON and the stored default
     * of 0 applies; "abc" throws NumberFormatException.
     */
    private static void copyInteger(@NonNull Map<String, String> source,
                                    @NonNull JSONObject target,
                                    @NonNull String key) throws JSONException {
        String value = source.get(key);
        if (!TextUtils.isEmpty(value)) target.put(key, Integer.parseInt(value));
    }

    private static void copyLong(@NonNull Map<String, String> source,
                                 @NonNull JSONObject target,
                                 @NonNull String key) throws JSONException {
        String value = source.get(key);
        if (!TextUtils.isEmpty(value)) target.put(key, Long.parseLong(value));
    }

    @NonNull
    private static String valueOrEmpty(String value) {
        return value == null ? "" : value;
    }

    /**
     * A positive stored code must exceed the installed code, e.g. stored 58 and installed 58
     * yields false. A stored code of 0 or less means the version is unknown, and then the stored
     * flag alone decides.
     */
    public static boolean isUpdateAvailable(@NonNull Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        if (!prefs.getBoolean(KEY_AVAILABLE, false)) {
            return false;
        }

        int latestVersionCode = prefs.getInt(KEY_LATEST_VERSION_CODE, 0);
        return latestVersionCode <= 0 || latestVersionCode > getInstalledVersionCode(context);
    }

    public static boolean isUpdateRequired(@NonNull Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return isUpdateAvailable(context) && prefs.getBoolean(KEY_REQUIRED, false);
    }

    /**
     * Prompts only for a known positive target that is above both markers. For example, target 58
     * with last prompted 57 and last dismissed 0 returns true, but once markPromptShown records 58
     * it returns false until a target of 59 or more arrives.
     */
    public static boolean shouldPrompt(@NonNull Context context) {
        if (!isUpdateAvailable(context)) {
            return false;
        }

        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        int latestVersionCode = getTargetVersionCode(context);
        int lastPromptedVersionCode = prefs.getInt(KEY_LAST_PROMPTED_VERSION_CODE, 0);
        int lastDismissedVersionCode = prefs.getInt(KEY_LAST_DISMISSED_VERSION_CODE, 0);
        return latestVersionCode > 0
                && latestVersionCode > lastPromptedVersionCode
                && latestVersionCode > lastDismissedVersionCode;
    }

    /**
     * Skips unknown targets (0 or less), which shouldPrompt never prompts for anyway.
     */
    public static void markPromptShown(@NonNull Context context) {
        int latestVersionCode = getTargetVersionCode(context);
        if (latestVersionCode <= 0) {
            return;
        }

        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .edit()
                .putInt(KEY_LAST_PROMPTED_VERSION_CODE, latestVersionCode)
                .apply();
    }

    public static void markDismissed(@NonNull Context context) {
        int latestVersionCode = getTargetVersionCode(context);
        if (latestVersionCode <= 0) {
            return;
        }

        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .edit()
                .putInt(KEY_LAST_DISMISSED_VERSION_CODE, latestVersionCode)
                .apply();
    }

    /**
     * Clears only the two flags and the ready-APK keys. Version, URL and prompt markers stay, so
     * later reads see "not available" until a new status or command sets the flag again.
     */
    public static void markInstalled(@NonNull Context context) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .edit()
                .putBoolean(KEY_AVAILABLE, false)
                .putBoolean(KEY_REQUIRED, false)
                .remove("app_update_ready_apk_path")
                .remove("app_update_ready_version_code")
                .apply();
    }

    public static int getTargetVersionCode(@NonNull Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getInt(KEY_LATEST_VERSION_CODE, 0);
    }

    @NonNull
    public static String getTargetVersionName(@NonNull Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getString(KEY_LATEST_VERSION_NAME, "");
    }

    @NonNull
    public static String getUpdateMessage(@NonNull Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getString(KEY_MESSAGE, "");
    }

    @NonNull
    public static String getUpdateUrl(@NonNull Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getString(KEY_URL, "");
    }

    @NonNull
    public static String getExpectedSha256(@NonNull Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getString(KEY_SHA256, "");
    }

    public static long getExpectedSizeBytes(@NonNull Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getLong(KEY_SIZE_BYTES, -1L);
    }

    @NonNull
    public static String getCommandId(@NonNull Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getString(KEY_COMMAND_ID, "");
    }

    /**
     * Falls back to "status_response" when no command has been stored, so telemetry always carries
     * a source.
     */
    @NonNull
    public static String getCommandSource(@NonNull Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getString(KEY_COMMAND_SOURCE, "status_response");
    }

    /**
     * Refuses unless the stored hash is a well-formed 64-hex SHA-256, because the downloaded
     * package is later checked against it. On success it only enqueues background work; the
     * download itself happens elsewhere.
     */
    public static boolean startSideloadUpdate(@NonNull Context context) {
        if (!canUseSideloadUpdater()
                || !isUpdateAvailable(context)
                || TextUtils.isEmpty(getUpdateUrl(context))
                || !AppUpdatePackageValidator.isSha256(getExpectedSha256(context))) {
            return false;
        }
        AppUpdateDownloadWorker.enqueue(context);
        return true;
    }

    public static void applyPlayStoreAvailability(@NonNull Context context,
                                                  boolean available,
                                                  int latestVersionCode,
                                                  int availableUpdatePriority,
                                                  int staleDays) {
        // Intentionally empty in this build.
    }

    /**
     * Prefers the version name, then the build number, then generic text. For example, no name,
     * code 58 and the required flag set gives "Required: build 58".
     */
    @NonNull
    public static String getSettingsLabel(@NonNull Context context) {
        if (!isUpdateAvailable(context)) {
            return "Up to date";
        }

        String latestVersionName = getTargetVersionName(context);
        if (!TextUtils.isEmpty(latestVersionName)) {
            return isUpdateRequired(context)
                    ? "Required: " + latestVersionName
                    : "Available: " + latestVersionName;
        }

        int latestVersionCode = getTargetVersionCode(context);
        if (latestVersionCode > 0) {
            return isUpdateRequired(context)
                    ? "Required: build " + latestVersionCode
                    : "Available: build " + latestVersionCode;
        }

        return "Update available";
    }

    @NonNull
    public static String buildPromptMessage(@NonNull Context context) {
        StringBuilder message = new StringBuilder();
        String currentVersion = MainFragmentUtils.getAppVersion(context);
        String latestVersionName = getTargetVersionName(context);

        if (!TextUtils.isEmpty(latestVersionName)) {
            message.append("A newer GlooTV app is available.\n\n")
                    .append("Current: ").append(currentVersion)
                    .append("\nLatest: ").append(latestVersionName);
        } else {
            message.append("A newer GlooTV app is available.");
        }

        String serverMessage = getUpdateMessage(context);
        if (!TextUtils.isEmpty(serverMessage)) {
            message.append("\n\n").append(serverMessage);
        }

        // canUseSideloadUpdater returns true, so with a URL present the background-download
        // question is the one appended.
        if (!TextUtils.isEmpty(getUpdateUrl(context))) {
            message.append(canUseSideloadUpdater()
                    ? "\n\nDownload this signed update in the background?"
                    : "\n\nOpen the update link now?");
        }
        return message.toString();
    }

    /**
     * Tries the sideload path first and falls back to opening the URL in another app.
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the activity. Failures, such as no
     * app handling the URI, are logged and return false.
     */
    public static boolean openUpdateUrl(@NonNull Context context) {
        if (startSideloadUpdate(context)) {
            return true;
        }

        String updateUrl = getUpdateUrl(context);
        if (TextUtils.isEmpty(updateUrl)) {
            return false;
        }

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception exception) {
            Log.e(TAG, "Failed to open update URL", exception);
            return false;
        }
    }

    public static boolean canUseSideloadUpdater() {
        return true;
    }

    /**
     * From Android P on, the long version code is cast to int, keeping its low 32 bits. A lookup
     * failure returns 0, which makes any positive target count as newer.
     */
    public static int getInstalledVersionCode(@NonNull Context context) {
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                    ? (int) info.getLongVersionCode()
                    : info.versionCode;
        } catch (PackageManager.NameNotFoundException exception) {
            Log.e(TAG, "Failed to read installed version code", exception);
            return 0;
        }
    }
}
