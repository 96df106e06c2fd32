/*
 * Keeps the SDK's remote configuration current by downloading it once on start and again when the
 * app resumes, then storing the outcome in SdkStateManager. Each refresh runs as one coroutine on
 * the injected scope, and a new refresh is skipped while one is still running. If the downloaded
 * project flags enable ENABLE_UCSQ and the state has no data source id, a v3 configuration is
 * fetched, and only that one is stored. Every state change on SdkStateManager is made on the main
 * dispatcher.
 */
package com.solraren.core.config

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.solraren.core.config.model.ConfigFeatureFlag
import com.solraren.core.statemanager.SdkStateManager
import com.solraren.core.statemanager.model.SdkState
import com.solraren.core.util.CsqLogger
import com.solraren.proto.state.v1.RemoteConfig
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * This class is responsible to start/stop the auto-refresher action.
 * This auto-refresher will update the [SdkStateManager] with the
 * latest remote configuration available.
 *
 * It starts a coroutine that will:
 * 1. Retrieve the latest SDK state from [SdkStateManager]
 * 2. Download the latest remote configuration
 * 3. Map the downloaded configuration to a [RemoteConfig.RemoteConfiguration]
 * 4. Set it to [SdkStateManager]
 */
internal class ConfigurationAutoRefresher(
    @VisibleForTesting internal val sdkStateManager: SdkStateManager,
    private val configurationDownloader: ConfigurationDownloader,
    private val scope: CoroutineScope = CoroutineScope(
        SupervisorJob() +
            Executors.newSingleThreadExecutor().asCoroutineDispatcher(),
    ),
    private val lifecycleOwner: LifecycleOwner = ProcessLifecycleOwner.get(),
    private val configMapper: ConfigMapper = ConfigMapper(),
    private val onDownloadComplete: (DownloadResult) -> Unit = {},
) {
    // Holds the last launched refresh. Only its isActive is checked, so a finished or cancelled
    // job lets the next refresh start.
    private var downloadJob: Job? = null
    // Adding an observer to a lifecycle that is already resumed replays onResume, which would
    // repeat the download start has just launched. This flag swallows that first call. stop does
    // not reset it, so only the first resume after construction is skipped.
    private var shouldIgnoreFirstResume = true
    private val appLifeCycleObserver = object : DefaultLifecycleObserver {

        override fun onResume(owner: LifecycleOwner) {
            if (shouldIgnoreFirstResume) {
                shouldIgnoreFirstResume = false
                return
            }
            downloadConfiguration()
        }
    }

    /***
     * Public method to start the config refresher mechanism.
     */
    fun start() {
        CsqLogger.i("ConfigurationAutoRefresher - Activating...")
        downloadConfiguration()
        // Lifecycle observers must be added on the main thread. With immediate, the block runs at
        // once if start is already called there.
        scope.launch(Dispatchers.Main.immediate) {
            lifecycleOwner.lifecycle.addObserver(appLifeCycleObserver)
        }
    }

    fun stop() {
        CsqLogger.i("ConfigurationAutoRefresher - Deactivating...")
        scope.launch(Dispatchers.Main.immediate) {
            lifecycleOwner.lifecycle.removeObserver(appLifeCycleObserver)
        }
    }

    private fun downloadConfiguration() {
        // Prevents overlapping refreshes, for example a resume arriving while start's download is
        // still running.
        if (downloadJob?.isActive == true) {
            CsqLogger.d("ConfigurationAutoRefresher - Configuration download already in progress. Skipping.")
            return
        }

        downloadJob = scope.launch {
            CsqLogger.i("ConfigurationAutoRefresher - Starting download...")
            revertToV2ConfigIfNeeded(sdkStateManager.currentState())

            // The state is read again after the possible revert, so the downloader and the mapping
            // work from the state as the revert left it.
            val currentState = sdkStateManager.currentState()
            val result = configurationDownloader.run(currentState)
            val finalResult = when (result) {
                is DownloadResult.Success -> applyDownloadedConfiguration(currentState, result)
                // Nothing was downloaded, so there is nothing to map; only the stored
                // configuration is marked as up to date.
                DownloadResult.NotModified -> withContext(Dispatchers.Main) {
                    sdkStateManager.setRemoteConfigurationAsUpToDate()
                    result
                }
                DownloadResult.Failed -> result
            }
            // A downloaded config that was not applied (unparsable, or a v3 probe that failed) must
            // not be answered 304 next time, so the next refresh downloads it again.
            if (result is DownloadResult.Success && finalResult == DownloadResult.Failed) {
                configurationDownloader.forgetETag()
            }

            // Runs on the scope's dispatcher and receives the result after mapping. For example, a
            // v2 Success whose v3 probe failed arrives here as Failed.
            onDownloadComplete(finalResult)
        }
    }

    private suspend fun revertToV2ConfigIfNeeded(state: SdkState) {
        // Checks the flag in the configuration already held in state, before any download. If that
        // configuration has turned ENABLE_UCSQ off, auto-activation is undone first.
        if (state.isCoreHierarchyAutoActivated &&
            !isFeatureFlagEnabled(
                state.config,
                ConfigFeatureFlag.ENABLE_UCSQ,
                state.coreVersion,
            )
        ) {
            // Here we want to revert to the V2 configuration.
            CsqLogger.i("ConfigurationAutoRefresher - ENABLE_UCSQ = false, disabling Core Hierarchy auto activation.")
            withContext(Dispatchers.Main) {
                sdkStateManager.disableCoreHierarchyAutoActivation()
            }
        }
    }

    private suspend fun applyDownloadedConfiguration(
        state: SdkState,
        success: DownloadResult.Success,
    ): DownloadResult {
        // A body that cannot be decoded gives Failed, which also makes the caller forget the eTag.
        val config = configMapper.decodeFromString(success.config) ?: return DownloadResult.Failed
        val configuration = configMapper.mapModelClassToProto(config)

        val projectConfig = configuration.projectConfigurations.projectConfig
        // A state that already has a data source id always takes the plain path. The v3 path is
        // taken only when no id is set and the new project config enables ENABLE_UCSQ.
        val ucsqActivated = state.dataSourceId == null &&
            isFeatureFlagEnabled(projectConfig, ConfigFeatureFlag.ENABLE_UCSQ, state.coreVersion)
        if (ucsqActivated) {
            return activateCoreHierarchy(state, configuration)
        }

        // Stores the decoded v2 configuration with the eTag from the same response and reports the
        // original Success.
        withContext(Dispatchers.Main) {
            sdkStateManager.setRemoteConfiguration(configuration, success.eTag)
        }
        return success
    }

    private suspend fun activateCoreHierarchy(
        state: SdkState,
        v2Config: RemoteConfig.RemoteConfiguration,
    ): DownloadResult {
        // The v2 project id serves as the data source id for both the v3 request and the
        // activation.
        val dataSourceId = v2Config.csProjectId
        CsqLogger.d("ConfigurationAutoRefresher - enable_ucsq is enabled; probing v3 configuration for data source id $dataSourceId.")

        val visitorId = state.persistedState.user.visitorId
        // Probe the v3 configuration; startup is aborted when it can't be used
        val downloadResult = configurationDownloader.runV3(dataSourceId, visitorId)
        // Any result other than Success, including NotModified, ends the refresh as Failed.
        val v3Success = downloadResult as? DownloadResult.Success

        if (v3Success == null) {
            CsqLogger.w("ConfigurationAutoRefresher - v3 configuration unavailable; aborting SDK startup.")
            return DownloadResult.Failed
        }

        val configuration = configMapper.decodeFromString(v3Success.config)
            ?.let(configMapper::mapModelClassToProto)

        if (configuration == null) {
            CsqLogger.w("ConfigurationAutoRefresher - Failed to parse v3 configuration; aborting SDK startup.")
            return DownloadResult.Failed
        }

        // Auto-activation is recorded before the v3 configuration and its eTag are stored, in one
        // main-thread block. The v2 configuration is never stored on this path.
        withContext(Dispatchers.Main) {
            sdkStateManager.autoActivateCoreHierarchy(dataSourceId)
            sdkStateManager.setRemoteConfiguration(
                config = configuration,
                eTag = v3Success.eTag,
            )
        }
        return v3Success
    }
}
