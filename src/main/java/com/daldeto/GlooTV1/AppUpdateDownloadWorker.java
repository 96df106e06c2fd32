/*
 * Runs as a WorkManager job that fetches an update package into the app cache, checks it against
 * the target version and the expected hash and size from AppUpdateManager, and hands it to the
 * system installer. enqueue schedules the job under one unique name. doWork reads the URL and
 * version, calls download, then the validator, then stores the ready path and version in shared
 * prefs before opening the install screen. Network failures return retry until a fixed run budget
 * is spent, while a missing URL or a refused package fails at once, and each step sends a
 * telemetry event.
 */
package com.daldeto.GlooTV1;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.TimeUnit;

/**
 * Downloads the update stored by AppUpdateManager, validates it with AppUpdatePackageValidator,
 * records it as ready for AppUpdateReplacedReceiver and asks the system to install it. A package
 * that fails validation is deleted and never installed.
 */
public final class AppUpdateDownloadWorker extends Worker {
    private static final String TAG = "AppUpdateDownloadWorker";
    /**
     * Unique work name: every enqueue targets this one slot, so only one download job is queued or
     * running at a time.
     */
    private static final String UNIQUE = "glootv-app-update-download";
    private static final String PREFS_NAME = "GlooAppPrefs";
    /**
     * Both ready keys are written together, and only once validation has passed.
     */
    private static final String KEY_READY_APK_PATH = "app_update_ready_apk_path";
    private static final String KEY_READY_VERSION_CODE = "app_update_ready_version_code";
    /** Must match the manifest's FileProvider and the cache path in res/xml/app_update_paths. */
    private static final String FILE_PROVIDER_SUFFIX = ".fileprovider";
    private static final String APK_DIR = "app_updates";
    private static final String APK_MIME_TYPE = "application/vnd.android.package-archive";
    /**
     * Applies to connecting and to each read separately, not to the whole transfer, so a slow but
     * steady download is not cut off.
     */
    private static final int TIMEOUT_MILLIS = 30 * 1000;
    /**
     * Counts runs including the first one.
     */
    private static final int MAX_DOWNLOAD_ATTEMPTS = 3;

    public AppUpdateDownloadWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    /** A newer request replaces one still queued or running, so the latest update info wins. */
    public static void enqueue(Context context) {
        // The job waits for a connected network instead of starting and failing at once while
        // offline.
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();
        // After a retry result WorkManager waits one minute, then doubles the wait for each later
        // retry.
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(AppUpdateDownloadWorker.class)
                .setConstraints(constraints)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 1, TimeUnit.MINUTES)
                .build();
        WorkManager.getInstance(context)
                .enqueueUniqueWork(UNIQUE, ExistingWorkPolicy.REPLACE, request);
    }

    @NonNull
    @Override
    public ListenableWorker.Result doWork() {
        Context context = getApplicationContext();
        String updateUrl = AppUpdateManager.getUpdateUrl(context);
        int versionCode = AppUpdateManager.getTargetVersionCode(context);
        // Without a URL there is nothing to fetch and a retry cannot help, so this fails outright.
        if (updateUrl.isEmpty()) {
            AppUpdateTelemetry.send(context, "APP_UPDATE_DOWNLOAD_FAILED", "update_url_missing");
            return ListenableWorker.Result.failure();
        }

        AppUpdateTelemetry.send(context, "APP_UPDATE_DOWNLOAD_STARTED", null);
        // A fixed file name, so each download overwrites the previous package instead of adding
        // copies to the cache.
        File apk = new File(new File(context.getCacheDir(), APK_DIR), "update.apk");
        try {
            download(updateUrl, apk);
        } catch (IOException e) {
            Log.e(TAG, "Update download failed", e);
            // Drops any earlier package at the target so no stale file stays behind after a failed
            // run.
            apk.delete();
            AppUpdateTelemetry.send(context, "APP_UPDATE_DOWNLOAD_FAILED", e.getClass().getSimpleName());
            // getRunAttemptCount is 0 on the first run: runs 0 and 1 give 1 < 3 and 2 < 3 and
            // retry, run 2 gives 3 < 3, false, and fails, so three runs in all.
            return getRunAttemptCount() + 1 < MAX_DOWNLOAD_ATTEMPTS
                    ? ListenableWorker.Result.retry()
                    : ListenableWorker.Result.failure();
        }

        // How the version, SHA-256 and byte size are checked lies in AppUpdatePackageValidator; a
        // false valid means the file is refused.
        AppUpdatePackageValidator.Result validation = AppUpdatePackageValidator.validate(
                context,
                apk,
                versionCode,
                AppUpdateManager.getExpectedSha256(context),
                AppUpdateManager.getExpectedSizeBytes(context));
        if (!validation.valid) {
            Log.w(TAG, "Update package refused: " + validation.reason);
            apk.delete();
            AppUpdateTelemetry.send(context, "APP_UPDATE_VALIDATION_FAILED", validation.reason);
            return ListenableWorker.Result.failure();
        }

        // Stored before the install request, so the package is recorded as ready even if opening
        // the installer fails; apply writes asynchronously.
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(KEY_READY_APK_PATH, apk.getAbsolutePath())
                .putInt(KEY_READY_VERSION_CODE, versionCode)
                .apply();
        AppUpdateTelemetry.send(context, "APP_UPDATE_DOWNLOADED", null);

        try {
            // The installer is a separate app, so it is given a content URI from the FileProvider
            // instead of a file path.
            Uri uri = FileProvider.getUriForFile(
                    context, context.getPackageName() + FILE_PROVIDER_SUFFIX, apk);
            Intent install = new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(uri, APK_MIME_TYPE)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            // May throw, for example when no app handles the package type; that is caught below as
            // a RuntimeException.
            context.startActivity(install);
            AppUpdateTelemetry.send(context, "APP_UPDATE_INSTALL_REQUESTED", null);
        } catch (RuntimeException e) {
            // The validated package stays ready; a later update command can request it again.
            Log.e(TAG, "Install request failed", e);
            AppUpdateTelemetry.send(context, "APP_UPDATE_INSTALL_FAILED", e.getClass().getSimpleName());
        }
        // Success is returned even after a failed install request, because the download is done
        // and a retry would only fetch it again.
        return ListenableWorker.Result.success();
    }

    /** Streams the reply into a temporary file that replaces the target only when complete. */
    private static void download(String updateUrl, File target) throws IOException {
        File dir = target.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        // Bytes go to a sibling .part file, so an interrupted transfer never leaves a truncated
        // file under the target name.
        File partial = new File(dir, target.getName() + ".part");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(
                    new URL(updateUrl).openConnection());
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            // Any status but 200, other 2xx codes included, becomes an IOException and so follows
            // the retry path in doWork.
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + status);
            }
            byte[] buffer = new byte[32 * 1024];
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(partial)) {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            if (!partial.renameTo(target)) {
                throw new IOException("Cannot move download to " + target);
            }
        } finally {
            // After a successful rename the .part file no longer exists, so this delete only
            // clears up after a failure.
            partial.delete();
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
