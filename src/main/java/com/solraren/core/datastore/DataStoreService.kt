package com.solraren.core.datastore

import android.content.Context
import com.solraren.core.datastore.contract.DataStorePrunerOperations
import com.solraren.core.datastore.contract.DataStoreSdkOperations
import com.solraren.core.datastore.contract.DataStoreUploaderOperations
import com.solraren.core.datastore.db.CsqDbHelper
import com.solraren.core.datastore.db.SingleThreadDbDispatcher
import com.solraren.core.datastore.model.PendingEvent
import com.solraren.core.util.CsqLogger
import com.solraren.core.util.extensions.toDate
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos
import com.solraren.proto.unifiedanalytics.ingest.v1.eventBatchEventsOnly
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking

/**
 * The SQLite store of pending events. Every statement runs on the one database thread of
 * [dbDispatcher]; a failing statement is logged and leaves the store as it was.
 */
internal class DataStoreService(private val dbDispatcher: SingleThreadDbDispatcher) :
    DataStoreSdkOperations, DataStoreUploaderOperations, DataStorePrunerOperations {

    /**
     * The event is stored as an entry of the events list of an event batch, so the stored bytes
     * of a batch's events can follow its encoded header as they are. The screen view info is kept
     * apart so events of different screen views go in different batches. The event type is the
     * field number of the event's kind.
     */
    override fun insertPendingEvent(
        event: UnifiedAnalyticsEnvelopeProtos.Event,
        batchHeader: UnifiedAnalyticsEnvelopeProtos.BatchHeader,
    ) {
        val pendingEvent = PendingEvent(
            batchHeader = batchHeader.toByteArray(),
            screenViewInfo = if (event.header.hasScreenviewInfo()) event.header.screenviewInfo.toByteArray() else null,
            eventInBatch = eventBatchEventsOnly { events += event }.toByteArray(),
            eventType = event.kindCase.number,
            timestamp = event.header.eventInfo.time.toDate().time,
        )
        dbDispatcher.withDb({ throwable, _ -> logFailure("insert a pending event", throwable) }) { db -> pendingEvent.writeToDb(db) }
    }

    /**
     * The rows are read at once on the database thread, so deleting sent events while collecting
     * does not disturb the read.
     */
    override fun getPendingEvents(): Flow<PendingEvent> =
        dbDispatcher.withDbResult(emptyList(), { throwable, _ -> logFailure("read pending events", throwable); emptyList() }) { db ->
            runBlocking { PendingEvent.getPendingEvents(db).toList() }
        }.asFlow()

    override fun deleteSentEvents(identifiers: List<Long>) {
        dbDispatcher.withDb({ throwable, _ -> logFailure("delete sent events", throwable) }) { db -> PendingEvent.deletePendingEvents(db, identifiers) }
    }

    private fun logFailure(operation: String, throwable: Throwable) {
        CsqLogger.e("DataStoreService: failed to $operation", throwable)
    }

    /**
     * Opens the database on first use and hands the one service out as each operation set.
     */
    class Provider(private val context: Context) : DataStoreUploaderOperations.Provider {

        private val service: DataStoreService by lazy {
            val dbHelper = CsqDbHelper(context.applicationContext)
            DataStoreService(SingleThreadDbDispatcher { dbHelper.writableDatabase })
        }

        val dataStoreSdkOperations: DataStoreSdkOperations get() = service
        override val dataStoreUploaderOperations: DataStoreUploaderOperations get() = service
        val dataStorePrunerOperations: DataStorePrunerOperations get() = service
    }
}
