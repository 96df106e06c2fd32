package com.solraren.core.uploader

import com.solraren.core.datastore.contract.DataStoreUploaderOperations
import com.solraren.core.statemanager.SdkStateManager
import com.solraren.core.statemanager.SdkStateObserver
import com.solraren.core.statemanager.model.SdkState
import com.solraren.core.util.CsqLogger
import com.solraren.core.util.NetworkStatus
import java.net.URL
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Coordinates periodic batch uploads on a background coroutine scope.
 *
 * It runs a single upload loop that uploads all batches through [BatchUploaderService].
 *
 * State-driven lifecycle: Starts on the first processing callback after init, and
 * observes config and feature changes.
 */
internal class BatchUploaderOrchestrator(
    private val uploaderService: BatchUploaderService,
    private val dataStoreUploaderOperations: DataStoreUploaderOperations,
    private val stateManager: SdkStateManager,
    private val networkStatus: NetworkStatus,
    uploadInterval: Long = stateManager.paConfig.uploader.uploadIntervalMillis,
    ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : SdkStateObserver {

    internal var uploadJob: Job? = null

    // Internal accessors for the periodic upload loop:
    // - standardInterval: derived from config `uploadIntervalMillis` on initialisation and on config changes.
    // - backoffInterval: standard * BACKOFF_INTERVAL_MULTIPLIER, used when an upload cycle did not succeed.
    // - uploadScope: dedicated IO scope, limited to a single thread, to run the upload loop.
    // - running: A flag to control the upload loop. Set to true when the loop is running, false when it is stopped.
    internal var standardInterval: Long = uploadInterval
    /**
     * For example, a 30000 ms upload interval gives a 120000 ms backoff.
     */
    internal var backoffInterval: Long = uploadInterval * BACKOFF_INTERVAL_MULTIPLIER
    /**
     * A single-thread view of the dispatcher keeps upload cycles from running in parallel.
     */
    internal var uploadScope: CoroutineScope = CoroutineScope(ioDispatcher.limitedParallelism(1))
    private val running = AtomicBoolean(false)

    private val logger = CsqLogger

    init {
        stateManager.addObserver(this)
    }

    override fun onConfigChanged(stateManager: SdkStateManager, change: SdkState.Change) {
        val newInterval = change.current.paConfig.uploader.uploadIntervalMillis
        if (newInterval != standardInterval) {
            logger.i(
                "BatchUploaderOrchestrator: upload interval changed " +
                    "from $standardInterval ms to $newInterval ms. Restarting upload loop.",
            )
            standardInterval = newInterval
            // backoffInterval is kept in sync so retries/backoff always use the current cadence.
            backoffInterval = standardInterval * BACKOFF_INTERVAL_MULTIPLIER
            // Cancelling here and restarting through updateUploadStatus below drops any delay
            // already pending, so the new interval applies at once rather than after the old wait
            // ends.
            stopUploading()
        }

        updateUploadStatus(change.current)
    }

    override fun onInAppFeaturesStateUpdated(stateManager: SdkStateManager, change: SdkState.Change) {
        // Restart loop – the reschedule time will pick up the current InApp state automatically.
        stopUploading()
        // Stopping first makes the following start relaunch the loop, replacing a pending delay
        // with one that reflects the current InApp state.
        updateUploadStatus(change.current)
    }

    override fun onProcessingStarted(
        stateManager: SdkStateManager,
        service: List<SdkState.Service>,
        change: SdkState.Change,
    ) {
        updateUploadStatus(change.current)
    }

    override fun onProcessingStopped(
        stateManager: SdkStateManager,
        service: List<SdkState.Service>,
        change: SdkState.Change,
    ) {
        updateUploadStatus(change.current)
    }

    @Synchronized
    internal fun startUploading(): Boolean {
        // Only the caller that flips the flag from false to true launches a loop, so racing state
        // callbacks never start two loops.
        if (running.compareAndSet(false, true)) {
            uploadJob = uploadScope.launch {
                batchUploadLoop()
            }
            return true
        } else {
            logger.d("BatchUploaderOrchestrator is already running. Call to startUploading will be ignored.")
            return false
        }
    }

    private suspend fun batchUploadLoop() {
        // The first wait uses the success path, so it is the InApp interval or the standard one,
        // never the backoff.
        var rescheduleTime = getRescheduleTime()
        logger.i("BatchUploaderOrchestrator started with upload interval: $rescheduleTime ms")

        // Exit the upload loop if the job was cancelled or uploading was stopped.
        (coroutineContext.isActive && running.get()) || return

        // Wait before starting first batch
        delay(rescheduleTime)

        while (true) {
            val baseUrl = getBaseURL()
            // A skipped cycle counts as a failure, so the next wait is the backoff interval.
            val hasSucceed = if (networkStatus.isConnected() && baseUrl != null) {
                val sdkState = stateManager.currentState()
                uploaderService.uploadAllBatches(dataStoreUploaderOperations, sdkState, baseUrl)
            } else {
                val reason = if (baseUrl == null) "no valid base URL configured" else "no active network connection"
                logger.i("BatchUploaderOrchestrator: upload cycle skipped – $reason. CSQ will try again later.")
                false
            }
            rescheduleTime = getRescheduleTime(hasSucceed)
            (coroutineContext.isActive && running.get()) || return

            delay(rescheduleTime)
        }
    }

    /**
     * Backoff takes precedence over the InApp interval, which takes precedence over the standard
     * interval. For example, with a standard interval of 30000 ms, a failed cycle waits 120000 ms,
     * a successful one waits 500 ms while InApp is enabled and 30000 ms otherwise.
     */
    private fun getRescheduleTime(hasSucceed: Boolean = true): Long {
        if (!hasSucceed) {
            return backoffInterval
        }

        // A fixed short interval is used while InApp features are enabled.
        if (stateManager.currentState().hasInAppFeaturesEnabled) {
            return INAPP_INTERVAL_MS
        }

        return standardInterval
    }

    private fun getBaseURL(): URL? {
        return stateManager.currentState().pipelines.unifiedAnalyticsEvents.uploadBaseURL
    }

    private fun updateUploadStatus(state: SdkState) {
        // Uploading runs only while the SDK is not fully stopped and unified analytics collection
        // is enabled; starting when already running is ignored.
        if (state.isFullyStopped || !state.pipelines.unifiedAnalyticsEvents.isEnabledForCollection) {
            logger.d(
                "BatchUploaderOrchestrator: Condition not met - " +
                    "state.isFullyStopped: ${state.isFullyStopped} " +
                    " isEnabledForCollection is ${state.pipelines.unifiedAnalyticsEvents.isEnabledForCollection}.",
            )
            stopUploading()
        } else {
            startUploading()
        }
    }

    @Synchronized
    internal fun stopUploading() {
        // getAndSet makes stopping idempotent: only the call that sees true cancels the job, and
        // later calls do nothing.
        if (running.getAndSet(false)) {
            logger.i("BatchUploaderOrchestrator: stopping upload loop.")
            uploadJob?.cancel()
            uploadJob = null
        }
    }

    companion object {
        private const val BACKOFF_INTERVAL_MULTIPLIER = 4L

        /** Fixed send interval in milliseconds while InApp is running. */
        internal const val INAPP_INTERVAL_MS = 500L
    }
}
