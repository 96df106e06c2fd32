/*
 * Keeps the device playback schedule refreshed in the background through WorkManager. doWork asks
 * DevicePlaybackScheduleClient.refreshNow for a refresh and turns its boolean into success or
 * retry, so a failed refresh backs off and runs again instead of being dropped. enqueue registers
 * a six-hourly periodic job and enqueuePending a one-off catch-up job. Both need a connected
 * network, and each has its own unique name, so repeated calls keep the existing job rather than
 * stacking duplicates.
 */
package com.daldeto.GlooTV1;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.concurrent.TimeUnit;

public final class DeviceScheduleSyncWorker extends Worker {

    /**
     * The two names differ so the periodic job and the one-off job can both be scheduled without
     * one replacing or blocking the other.
     */
    private static final String UNIQUE = "glootv-device-schedule-sync";
    private static final String PENDING_UNIQUE = "glootv-device-schedule-pending-sync";

    public DeviceScheduleSyncWorker(
            @NonNull Context context,
            @NonNull WorkerParameters workerParams
    ) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public ListenableWorker.Result doWork() {
        boolean refreshed = DevicePlaybackScheduleClient.refreshNow(getApplicationContext());
        return refreshed ? ListenableWorker.Result.success() : ListenableWorker.Result.retry();
    }

    public static void enqueue(Context context) {
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        // A retry returned by doWork waits 15 minutes at first, and the wait doubles with each
        // further retry.
        PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(
                DeviceScheduleSyncWorker.class,
                6,
                TimeUnit.HOURS
        )
                .setConstraints(constraints)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 15, TimeUnit.MINUTES)
                .build();

        // KEEP leaves an already scheduled periodic job untouched, so calling this again does not
        // restart its six-hour schedule.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                UNIQUE,
                ExistingPeriodicWorkPolicy.KEEP,
                request
        );
    }

    public static void enqueuePending(Context context) {
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        // The backoff starts at 5 minutes here. Under KEEP, a call made while an earlier one-off
        // job is still unfinished does nothing.
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(DeviceScheduleSyncWorker.class)
                .setConstraints(constraints)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 5, TimeUnit.MINUTES)
                .build();

        WorkManager.getInstance(context).enqueueUniqueWork(
                PENDING_UNIQUE,
                ExistingWorkPolicy.KEEP,
                request
        );
    }
}
