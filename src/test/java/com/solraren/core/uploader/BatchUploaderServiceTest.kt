/*
 * Calls BatchUploaderService.uploadAllBatches directly on a data store and a default SdkState,
 * with no core started. store() inserts named custom events that share one batch header per call.
 * The stub handler decompresses each upload body from gzip as an EventBatch and records its event
 * names and query string. It replies with the next status queued in replies, or 200 when the queue
 * is empty. The tests check how events are grouped by header and by count and byte limits, which
 * replies delete or keep events, and how the identity is encoded in the query.
 */
package com.solraren.core.uploader

import android.app.Application
import com.google.protobuf.Timestamp
import com.solraren.core.CoreSdk
import com.solraren.core.datastore.DataStoreService
import com.solraren.core.network.HttpResponse
import com.solraren.core.statemanager.model.SdkState
import com.solraren.core.util.ApplicationInfoBuilder
import com.solraren.proto.state.v1.State
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos
import com.solraren.proto.unifiedanalytics.ingest.v1.batchHeader
import com.solraren.proto.unifiedanalytics.ingest.v1.customEvent
import com.solraren.proto.unifiedanalytics.ingest.v1.environmentInfo
import com.solraren.proto.unifiedanalytics.ingest.v1.event
import com.solraren.proto.unifiedanalytics.ingest.v1.eventHeader
import com.solraren.proto.unifiedanalytics.ingest.v1.eventInfo
import com.solraren.proto.unifiedanalytics.ingest.v1.userInfo
import java.net.URL
import java.net.URLDecoder
import java.util.concurrent.CopyOnWriteArrayList
import java.util.zip.GZIPInputStream
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BatchUploaderServiceTest {
    private val context = RuntimeEnvironment.getApplication()
    private val store = DataStoreService.Provider(context)
    private val state = SdkState(State.SdkState.getDefaultInstance(), ApplicationInfoBuilder.Provider(context).infoBuilder)
    /**
     * The handler accepts only requests to v1/analytics under this base, so the service builds
     * that path from it.
     */
    private val baseURL = URL("https://batches.example/")
    private val service = BatchUploaderService()

    /** The batches received, as event names; the reply to each is the next status, 200 when none is left. */
    private val received = CopyOnWriteArrayList<List<String>>()
    private val queries = CopyOnWriteArrayList<String>()
    /**
     * Filled by each test before it uploads and drained one status per request.
     */
    private val replies = ArrayDeque<Int>()

    @Before
    fun setUp() {
        CoreSdk.setHttpRequestHandler { _, url, _, body ->
            // Cores of earlier tests may still upload to their own endpoint.
            if (!url.startsWith("https://batches.example/v1/analytics?")) return@setHttpRequestHandler HttpResponse(200, null, emptyMap())
            // The body arrives gzip-compressed and is decompressed before parsing.
            val batch = UnifiedAnalyticsEnvelopeProtos.EventBatch.parseFrom(GZIPInputStream(body!!.inputStream()).readBytes())
            received += batch.eventsList.map { it.customEvent.name }
            queries += url.substringAfter('?')
            HttpResponse(replies.removeFirstOrNull() ?: 200, null, emptyMap())
        }
    }

    @Test
    fun batchesHoldConsecutiveEventsOfOneHeaderUpToTheCountAndByteLimits() {
        store("a1", "a2", "a3", "a4", "a5", environment = 1)
        store("b1", environment = 2)

        // With a limit of 2, a1 to a5 become [a1,a2], [a3,a4], [a5]. b1 has another header, so it
        // goes alone even though it would fit beside a5. true means every batch succeeded.
        assertEquals(true, upload(maxEvents = 2))
        assertEquals(listOf(listOf("a1", "a2"), listOf("a3", "a4"), listOf("a5"), listOf("b1")), received)
        assertEquals(emptyList<String>(), pendingNames())

        received.clear()
        store("c1", "c2", "c3", environment = 1)
        // The byte limit is set from the first stored row's size.
        val eventBytes = runBlocking { store.dataStoreUploaderOperations.getPendingEvents().toList() }.first().sizeInByte
        // Two events would be one byte too many.
        upload(maxBytes = 2 * eventBytes - 1)
        assertEquals(listOf(listOf("c1"), listOf("c2"), listOf("c3")), received)
    }

    @Test
    fun serverErrorsAndFailedRequestsKeepTheEventsOtherRepliesDeleteThem() {
        store("a1", "a2", "a3", environment = 1)

        replies += 503
        // A 503 makes the round return false.
        assertEquals(false, upload(maxEvents = 1))
        // The failed batch stops the round: the later ones wait for the next try as well.
        assertEquals(listOf(listOf("a1")), received)
        assertEquals(listOf("a1", "a2", "a3"), pendingNames())

        // A reply of -1 also keeps every event.
        replies += -1
        assertEquals(false, upload(maxEvents = 1))
        assertEquals(listOf("a1", "a2", "a3"), pendingNames())

        // A client error deletes the batch as a success does.
        replies += listOf(400, 200, 500)
        // 400 deletes a1 and 200 deletes a2, then 500 stops the round with a3 kept, so the result
        // is false.
        assertEquals(false, upload(maxEvents = 1))
        assertEquals(listOf("a3"), pendingNames())

        // The queue is empty, so the default 200 deletes a3 and the round returns true.
        assertEquals(true, upload(maxEvents = 1))
        assertEquals(emptyList<String>(), pendingNames())
    }

    @Test
    fun anIdentityWithSpacesAndAmpersandsReachesTheServerWhole() {
        // Spaces and an ampersand would break an unencoded query value.
        store("a1", environment = 1, identity = "Front desk & lobby")

        upload()
        // The query is split on '&' before decoding, so the identity only comes back whole if its
        // own ampersand was percent-encoded.
        val parameters = queries.single().split('&').associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        assertEquals("Front desk & lobby", parameters["ident"])
    }

    /**
     * All names in one call share a header, and each insert pairs its event with that header.
     */
    private fun store(vararg names: String, environment: Long, identity: String? = null) {
        val header = batchHeader {
            environmentInfo = environmentInfo { environmentId = environment }
            if (identity != null) userInfo = userInfo { this.identity = identity }
        }
        names.forEachIndexed { i, name ->
            val event = event {
                // Event times rise one second per index, in the order the names were given.
                this.header = eventHeader { eventInfo = eventInfo { time = Timestamp.newBuilder().setSeconds(1_700_000_000L + i).build() } }
                customEvent = customEvent { this.name = name }
            }
            store.dataStoreSdkOperations.insertPendingEvent(event, header)
        }
    }

    /**
     * The limits default to the service's own constants, so only the tests that pass them change
     * batching.
     */
    private fun upload(
        maxEvents: Int = BatchUploaderService.MAX_EVENTS_PER_BATCH,
        maxBytes: Int = BatchUploaderService.MAX_BATCH_SIZE_BYTES,
    ) = runBlocking { service.uploadAllBatches(store.dataStoreUploaderOperations, state, baseURL, maxEvents, maxBytes) }

    /**
     * Reads only the first event of each stored row, which is the only one store() puts there.
     */
    private fun pendingNames() = runBlocking { store.dataStoreUploaderOperations.getPendingEvents().toList() }
        .map { UnifiedAnalyticsEnvelopeProtos.EventBatch_EventsOnly.parseFrom(it.eventInBatch).getEvents(0).customEvent.name }
}
