/*
 * Holds one upload batch: a protobuf batch header plus the serialized events and their row ids.
 * create parses a stored header and stamps it with a batch identifier, a send time, the event
 * types and optional screenview info. toByteArray then turns the batch into the payload bytes.
 */
package com.solraren.core.uploader.model

import com.solraren.core.util.extensions.toProtoTimestamp
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsContextProtos
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos.BatchHeader
import com.solraren.proto.unifiedanalytics.ingest.v1.copy
import com.solraren.proto.unifiedanalytics.ingest.v1.eventBatchHeaderOnly
import java.util.UUID

class Batch private constructor(
    val batchHeader: BatchHeader,
    val events: List<ByteArray>,
    val rowIds: List<Long>
) {
    companion object {
        /**
         * The defaults give each call a fresh random identifier and the current time. Passing
         * sendTime and uuid gives a repeatable header.
         */
        fun create(
            batchHeaderBytes: ByteArray,
            events: List<ByteArray>,
            eventTypes: List<Int>,
            screenviewInfo: ByteArray?,
            rowIds: List<Long>,
            sendTime: Long = System.currentTimeMillis(),
            uuid: String = UUID.randomUUID().toString()
        ): Batch {
            val batchHeader = BatchHeader.parseFrom(batchHeaderBytes).copy {
                batchIdentifier = uuid
                batchSendTime = sendTime.toProtoTimestamp()
                // addAll appends to any event types already in the parsed header rather than
                // replacing them.
                this.eventTypes.addAll(eventTypes)
                screenviewInfo?.let { safeScreenviewInfo ->
                    batchScreenviewInfo = UnifiedAnalyticsContextProtos.ScreenviewInfo.parseFrom(safeScreenviewInfo)
                }
            }
            return Batch(
                batchHeader = batchHeader,
                events = events.toList(),
                rowIds = rowIds.toList()
            )
        }
    }

    fun toByteArray(): ByteArray {
        val headerBytes: ByteArray = eventBatchHeaderOnly {
            header = batchHeader
        }.toByteArray()

        // reduce needs at least one event and throws on an empty list. A 10 byte header with
        // events of 3 and 5 bytes gives 18 bytes.
        val eventList = events.reduce { acc, bytes -> acc + bytes }
        return headerBytes + eventList
    }
}
