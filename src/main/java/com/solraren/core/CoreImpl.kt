/*
 * Builds the SDK's shared core services from the supplied providers and the Android context. One
 * SdkStateManager is created here and passed to the event source, screen view dispatcher, window
 * tracker and uploader orchestrator, so they all work on the same state. Properties are
 * initialized in declaration order, so each one must stay below the properties its initializer
 * uses.
 */
package com.solraren.core

import android.content.Context
import com.solraren.core.datastore.DataStoreService
import com.solraren.core.datastore.contract.DataStorePrunerOperations
import com.solraren.core.datastore.contract.DataStoreSdkOperations
import com.solraren.core.datastore.contract.DataStoreUploaderOperations
import com.solraren.core.events.EventSource
import com.solraren.core.events.ManualScreenViewDispatcher
import com.solraren.core.statemanager.SdkStateManager
import com.solraren.core.statemanager.persistence.StateStoreService
import com.solraren.core.uploader.BatchUploaderOrchestrator
import com.solraren.core.uploader.BatchUploaderService
import com.solraren.core.util.ApplicationInfo
import com.solraren.core.util.ApplicationInfoBuilder
import com.solraren.core.util.CsqLogger
import com.solraren.core.util.NetworkStatus
import com.solraren.core.window.WindowInfoTracker

internal class CoreImpl(
    context: Context,
    stateStoreServiceProvider: StateStoreService.Provider,
    dataStoreServiceProvider: DataStoreService.Provider,
    applicationInfoProvider: ApplicationInfoBuilder.Provider
) : Core {
    /**
     * Built from the state store provider; every component that takes a state manager in this
     * class gets this one instance.
     */
    override val stateManager: SdkStateManager = SdkStateManager(stateStoreServiceProvider)
    override val dataStoreSdkOperations: DataStoreSdkOperations = dataStoreServiceProvider.dataStoreSdkOperations
    override val dataStoreUploaderOperations: DataStoreUploaderOperations = dataStoreServiceProvider.dataStoreUploaderOperations
    override val dataStorePrunerOperations: DataStorePrunerOperations = dataStoreServiceProvider.dataStorePrunerOperations
    override val logger: CsqLogger = CsqLogger
    override val applicationInfo: ApplicationInfo = applicationInfoProvider.infoBuilder.applicationInfo
    override val eventSource: EventSource = EventSource(stateManager, context)
    /**
     * Needs eventSource, so it must stay declared after it.
     */
    override val screenViewDispatcher: ManualScreenViewDispatcher = ManualScreenViewDispatcher(stateManager, eventSource)
    override val windowTracker: WindowInfoTracker = WindowInfoTracker(stateManager)

    /**
     * Not part of the Core interface. It combines a new BatchUploaderService, the uploader's data
     * store operations, the shared state manager and a NetworkStatus built from the context.
     */
    val uploaderOrchestrator = BatchUploaderOrchestrator(
        BatchUploaderService(),
        dataStoreUploaderOperations,
        stateManager,
        NetworkStatus(context)
    )
}
