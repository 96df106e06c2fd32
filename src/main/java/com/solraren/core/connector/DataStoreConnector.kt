/*
 * Persists committed analytics events as pending records in the data store. It writes only when
 * the SDK state reports that tracking is active and unified analytics collection is enabled, and
 * otherwise it just logs at debug level. Inserts run asynchronously on an IO scope, so
 * eventCommitted returns before the write finishes.
 */
package com.solraren.core.connector

import com.solraren.core.datastore.contract.DataStoreSdkOperations
import com.solraren.core.events.EventSource
import com.solraren.core.statemanager.model.SdkState
import com.solraren.core.util.CsqLogger
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

public class DataStoreConnector internal constructor(
    private val dataStore: DataStoreSdkOperations,
    private val coroutineScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO),
) : EventSource.Consumer {
    override fun eventCommitted(
        event: UnifiedAnalyticsEnvelopeProtos.Event,
        batchHeader: UnifiedAnalyticsEnvelopeProtos.BatchHeader,
        state: SdkState,
    ) {
        // The tracking check comes before the pipeline check, so the log line says which condition
        // blocked the write.
        if (state.isAnythingTracking) {
            if (state.pipelines.unifiedAnalyticsEvents.isEnabledForCollection) {
                // Each event gets its own coroutine, so concurrent inserts may finish out of
                // commit order.
                coroutineScope.launch {
                    dataStore.insertPendingEvent(event, batchHeader)
                }
            } else {
                CsqLogger.d("DataStoreConnector: Condition not met. The collection of the unified analytics events is disabled.")
            }
        } else {
            CsqLogger.d("DataStoreConnector: Condition not met - service not running.")
        }
    }
}
