/*
 * Collects pending events for one batch, tracking their total byte size, distinct event types and
 * row ids, then hands everything with the header and screen view info to Batch.create.
 */
package com.solraren.core.uploader

import com.solraren.core.datastore.model.PendingEvent
import com.solraren.core.uploader.model.Batch

internal class BatchAccumulator(
    val header: ByteArray,
    val screenViewInfo: ByteArray?,
) {
    var size: Int = 0
    val eventTypes: MutableSet<Int> = mutableSetOf()
    val events: MutableList<ByteArray> = mutableListOf()
    val rowIds: MutableList<Long> = mutableListOf()

    val count: Int get() = events.size

    fun add(event: PendingEvent) {
        events.add(event.eventInBatch)
        eventTypes.add(event.eventType)
        rowIds.add(event.rowid)
        size += event.sizeInByte
    }

    /**
     * Types are deduplicated by the set and sorted ascending, e.g. adding types 3, 1, 3 yields [1,
     * 3].
     */
    fun toBatch(): Batch = Batch.create(header, events, eventTypes.toList().sorted(), screenViewInfo, rowIds)
}
