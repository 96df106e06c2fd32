/*
 * Splits a flow of pending events into consecutive batches while keeping arrival order. An event
 * joins the open batch unless any of these hold: its batch header bytes differ, both sides have
 * differing screen view info, the count limit is reached, or adding it would exceed the size
 * limit.
 */
package com.solraren.core.uploader

import com.solraren.core.datastore.model.PendingEvent
import com.solraren.core.uploader.model.Batch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Example: size 60, incoming 50, maxSize 100 gives 110 > 100, so it flushes. A null screenViewInfo
 * on either side never forces a flush.
 */
private fun BatchAccumulator.shouldFlush(
    incoming: PendingEvent,
    maxCount: Int,
    maxSize: Int,
): Boolean =
    !header.contentEquals(incoming.batchHeader) || // Compare bytes
        (screenViewInfo != null && incoming.screenViewInfo != null &&
            !screenViewInfo.contentEquals(incoming.screenViewInfo)) || // Compare bytes
        count >= maxCount ||
        size + incoming.sizeInByte > maxSize

internal fun Flow<PendingEvent>.groupByBatch(
    maxCount: Int,
    maxSize: Int,
): Flow<Batch> =
    flow {
        // The last open batch is emitted after upstream completes, so no trailing events are
        // dropped.
        var accumulator: BatchAccumulator? = null
        this@groupByBatch.collect { pendingEvent ->
            val current = accumulator
            if (current != null && current.shouldFlush(pendingEvent, maxCount, maxSize)) {
                emit(current.toBatch())
                accumulator = null
            }
            // A new batch takes its header and screen view info from its first event. An event
            // larger than maxSize still forms its own batch.
            if (accumulator == null) {
                accumulator = BatchAccumulator(
                    header = pendingEvent.batchHeader,
                    screenViewInfo = pendingEvent.screenViewInfo,
                )
            }
            accumulator?.add(pendingEvent)
        }

        // Final emit if not null
        accumulator?.let { emit(it.toBatch()) }
    }
