/*
 * Keeps the SSE control service alive through a periodic WorkManager job. The enqueue method
 * registers the job under WORK_NAME, and cancel removes it by that same name. Each run checks the
 * transport config first and, only when the service should stay alive, asks
 * GlooTvControlServiceManager to make sure it is running.
 */
package com.daldeto.GlooTV1;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.concurrent.TimeUnit;

/**
 * Periodic WorkManager task that runs every 15 minutes and makes sure the
 * SSE control service is running.
 *
 * Uses the KEEP policy, so enqueuing again leaves an existing watchdog in place.
 */
public class SseWatchdogWorker extends Worker {

    private static final String TAG = "SseWatchdogWorker";
    static final String WORK_NAME = "sse_watchdog";
    /**
     * Fifteen minutes is WorkManager's minimum periodic interval; a shorter value would be raised
     * to it.
     */
    private static final int INTERVAL_MINUTES = 15;

    public SseWatchdogWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        Context ctx = getApplicationContext();
        if (!GlooTvTransportConfig.shouldKeepSseServiceAlive()) {
            Log.d(TAG, "Watchdog tick skipped because SSE control service is disabled");
            // Reporting success while the service is disabled keeps the job scheduled without
            // triggering retries.
            return Result.success();
        }

        Log.d(TAG, "Watchdog tick — ensuring SSE control service is running");
        try {
            GlooTvControlServiceManager.ensureRunning(ctx);
            return Result.success();
        } catch (Exception e) {
            Log.e(TAG, "Watchdog failed to restart service", e);
            // Retry makes WorkManager run this tick again with backoff rather than waiting for the
            // next period.
            return Result.retry();
        }
    }

    public static void enqueue(Context context) {
        PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(
                SseWatchdogWorker.class, INTERVAL_MINUTES, TimeUnit.MINUTES)
                .build();

        WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork(WORK_NAME, ExistingPeriodicWorkPolicy.KEEP, request);

        Log.d(TAG, "SSE watchdog scheduled (interval=" + INTERVAL_MINUTES + "m)");
    }

    public static void cancel(Context context) {
        WorkManager.getInstance(context).cancelUniqueWork(WORK_NAME);
        Log.d(TAG, "SSE watchdog cancelled");
    }
}
