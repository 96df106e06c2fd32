/*
 * Maps one queued event to a row of pending_events and holds the SQL to create, read, delete and
 * prune those rows. Rows are grouped by their batch header blob. Reads come back ordered by
 * header, then timestamp, then rowid, and pruning removes whole header groups judged by their
 * newest timestamp. Reads are returned as a cold flow, so the query runs only when the flow is
 * collected, and the cursor closes when collection ends.
 */
package com.solraren.core.datastore.model

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class PendingEvent(
    val batchHeader: ByteArray,
    val screenViewInfo: ByteArray?,
    val eventInBatch: ByteArray,
    val eventType: Int,
    val timestamp: Long,
    val rowid: Long = 0
) : SQLiteModel {

    /**
     * Serialized size of this event.
     *
     * Note that keys like rowid are ignored.
     */
    val sizeInByte: Int
        get() = eventInBatch.size + (screenViewInfo?.size ?: 0)

    companion object {
        // SQLite's implicit row id. The table does not declare it, yet it is selected here and
        // used as the delete key.
        private const val ROWID = "rowid"
        const val TABLE_NAME = "pending_events"
        private const val BATCH_HEADER = "batch_header"
        private const val SCREENVIEW_INFO = "screenview_info"
        private const val EVENT_IN_BATCH = "event_in_batch"
        private const val EVENT_TYPE = "event_type"
        private const val TIMESTAMP = "timestamp"

        fun columns() = arrayOf(
            ROWID,
            BATCH_HEADER,
            SCREENVIEW_INFO,
            EVENT_IN_BATCH,
            EVENT_TYPE,
            TIMESTAMP
        )

        fun createTable(db: SQLiteDatabase) {
            db.execSQL(
                """CREATE TABLE IF NOT EXISTS "$TABLE_NAME" (
                    |    "${BATCH_HEADER}" BLOB NOT NULL,
                    |    "${SCREENVIEW_INFO}" BLOB,
                    |    "${EVENT_IN_BATCH}" BLOB NOT NULL,
                    |    "${EVENT_TYPE}" INTEGER,
                    |    "${TIMESTAMP}" INTEGER
                    |);
                """.trimMargin()
            )
        }

        // The screen view column is nullable, so it is tested with isNull instead of returning an
        // empty blob.
        fun Cursor.toPendingEvent(): PendingEvent {
            val screenViewInfoIndex = getColumnIndexOrThrow(SCREENVIEW_INFO)
            return PendingEvent(
                batchHeader = this.getBlob(this.getColumnIndexOrThrow(BATCH_HEADER)),
                screenViewInfo = if (isNull(screenViewInfoIndex)) null else this.getBlob(screenViewInfoIndex),
                eventInBatch = this.getBlob(this.getColumnIndexOrThrow(EVENT_IN_BATCH)),
                eventType = getInt(getColumnIndexOrThrow(EVENT_TYPE)),
                timestamp = getLong(getColumnIndexOrThrow(TIMESTAMP)),
                rowid = getLong(getColumnIndexOrThrow(ROWID))
            )
        }

        fun getPendingEvents(db: SQLiteDatabase): Flow<PendingEvent> = flow {
            // Runs on the collecting coroutine's thread, so callers must collect where database
            // access is allowed.
            val pendingEventQuery = db.query(
                TABLE_NAME,
                columns(),
                null,
                null,
                null,
                null,
                "$BATCH_HEADER, $TIMESTAMP, $ROWID asc",
                null
            )
            pendingEventQuery.use { cursor ->
                while (cursor.moveToNext()) {
                    emit(cursor.toPendingEvent())
                }
            }
        }

        fun deletePendingEvents(db: SQLiteDatabase, identifiers: List<Long>): Int {
            // Skips the query for an empty list and reports 0 rows deleted.
            if (identifiers.isNotEmpty()) {
                // Each identifier becomes a bound placeholder; for example, [3, 7] gives "rowid IN
                // (?,?)" with arguments "3" and "7".
                val whereClause = "$ROWID IN (${identifiers.joinToString(",") { "?" }})"
                return db
                    .delete(TABLE_NAME, whereClause, identifiers.map { it.toString() }.toTypedArray())
            } else {
                return 0
            }
        }

        // Deletes every row whose header group has its newest timestamp below maxSessionAge. For
        // example, a group with timestamps 100 and 200 and a maxSessionAge of 150 is kept whole,
        // because its maximum is 200. Returns the deleted row count.
        fun pruneStaleData(db: SQLiteDatabase, maxSessionAge: Long): Int {
            val staleEventRowids =
                """
$BATCH_HEADER in (
  SELECT $BATCH_HEADER FROM $TABLE_NAME
  GROUP BY $BATCH_HEADER
  HAVING max($TIMESTAMP) < $maxSessionAge
)                """
            return db.delete(TABLE_NAME, staleEventRowids, null)
        }

        // Removes the one header group whose newest timestamp is smallest. When groups tie, LIMIT
        // 1 picks one of them.
        fun pruneOldestSession(
            db: SQLiteDatabase,
        ): Int {
            // will also delete any lost session which isn't cleaned at this point
            val oldestBatchHeader =
                """
$BATCH_HEADER in (
  SELECT $BATCH_HEADER FROM $TABLE_NAME
  GROUP BY $BATCH_HEADER
  ORDER BY max($TIMESTAMP) asc
  LIMIT 1
)                """
            return db.delete(TABLE_NAME, oldestBatchHeader, null)
        }
    }

    /**
     * A null screenViewInfo is left out, so the column stays NULL. insertOrThrow raises on a
     * failed insert rather than only returning -1.
     */
    override fun writeToDb(db: SQLiteDatabase): Boolean = ContentValues().apply {
        put(BATCH_HEADER, batchHeader)
        screenViewInfo?.let {
            put(SCREENVIEW_INFO, screenViewInfo)
        }
        put(EVENT_IN_BATCH, eventInBatch)
        put(EVENT_TYPE, eventType)
        put(TIMESTAMP, timestamp)
    }.let { content ->
        db.insertOrThrow(TABLE_NAME, null, content) != -1L
    }
}
