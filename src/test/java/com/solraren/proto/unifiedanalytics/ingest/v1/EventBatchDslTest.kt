package com.solraren.proto.unifiedanalytics.ingest.v1

import com.google.protobuf.Timestamp
import org.junit.Assert.assertEquals
import org.junit.Test

class EventBatchDslTest {

    @Test
    fun eventBuiltWithTheDslReadsBackFromTheBatchTheUploaderSends() {
        val event = event {
            header = eventHeader {
                eventInfo = eventInfo {
                    id = eventIdentifier { javascriptCompatibleId = 42L; uuid = "event-1" }
                    time = Timestamp.newBuilder().setSeconds(1_700_000_000L).build()
                }
                contextInfo = contextInfo {
                    appVisibilityState = UnifiedAnalyticsContextProtos.AppVisibility.APP_VISIBILITY_FOREGROUNDED
                    properties.put("plan", value { string = "pro" })
                }
            }
            customEvent = customEvent {
                name = "checkout"
                properties.put("items", value { string = "3" })
            }
        }

        // Laid out as Batch.toByteArray sends it: the header part, then each stored event entry.
        val body = eventBatchHeaderOnly { header = batchHeader { batchIdentifier = "batch-1" } }.toByteArray() +
            eventBatchEventsOnly { events.add(event) }.toByteArray()
        val batch = UnifiedAnalyticsEnvelopeProtos.EventBatch.parseFrom(body)

        assertEquals("batch-1", batch.header.batchIdentifier)
        assertEquals(1, batch.eventsCount)
        val read = batch.getEvents(0)
        assertEquals(UnifiedAnalyticsEnvelopeProtos.Event.KindCase.CUSTOM_EVENT, read.kindCase)
        assertEquals("checkout", read.customEvent.name)
        assertEquals("3", read.customEvent.propertiesMap.getValue("items").string)
        assertEquals(42L, read.header.eventInfo.id.javascriptCompatibleId)
        assertEquals("event-1", read.header.eventInfo.id.uuid)
        assertEquals(1_700_000_000L, read.header.eventInfo.time.seconds)
        assertEquals("pro", read.header.contextInfo.propertiesMap.getValue("plan").string)
        assertEquals(event, read)
    }
}
