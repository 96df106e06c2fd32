/*
 * Declares what an uploader needs from the data store: a flow of pending events to send, and
 * deletion of sent events by identifier.
 */
package com.solraren.core.datastore.contract

import com.solraren.core.datastore.model.PendingEvent
import kotlinx.coroutines.flow.Flow

internal interface DataStoreUploaderOperations {

    fun getPendingEvents(): Flow<PendingEvent>

    fun deleteSentEvents(identifiers: List<Long>)

    interface Provider {
        val dataStoreUploaderOperations: DataStoreUploaderOperations
    }
}
