/*
 * Bundles the services of an initialized SDK core into one object, which
 * CoreSdkInitializedListener and RemoteConfigDownloadListener receive.
 */
package com.solraren.core

import com.solraren.core.datastore.contract.DataStorePrunerOperations
import com.solraren.core.datastore.contract.DataStoreSdkOperations
import com.solraren.core.datastore.contract.DataStoreUploaderOperations
import com.solraren.core.events.EventSource
import com.solraren.core.events.ManualScreenViewDispatcher
import com.solraren.core.statemanager.SdkStateManager
import com.solraren.core.util.ApplicationInfo
import com.solraren.core.util.CsqLogger
import com.solraren.core.window.WindowInfoTracker

/**
 * The running SDK core handed out by [CoreSdk] once it is initialized.
 */
internal interface Core {
    val stateManager: SdkStateManager
    /**
     * The pending-event store appears here as three contracts, for inserting, uploading and
     * pruning; DataStoreService implements all three in one class.
     */
    val dataStoreSdkOperations: DataStoreSdkOperations
    val dataStoreUploaderOperations: DataStoreUploaderOperations
    val dataStorePrunerOperations: DataStorePrunerOperations
    val logger: CsqLogger
    val applicationInfo: ApplicationInfo
    val eventSource: EventSource
    val screenViewDispatcher: ManualScreenViewDispatcher
    val windowTracker: WindowInfoTracker
}
