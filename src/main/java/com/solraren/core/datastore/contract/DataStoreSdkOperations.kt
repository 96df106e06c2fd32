package com.solraren.core.datastore.contract

import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos

internal interface DataStoreSdkOperations {

    /**
     * Stores a committed event, with the batch header it was committed under, until it is uploaded.
     */
    fun insertPendingEvent(
        event: UnifiedAnalyticsEnvelopeProtos.Event,
        batchHeader: UnifiedAnalyticsEnvelopeProtos.BatchHeader,
    )
}
