package com.solraren.core

import android.os.Looper
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos.BatchHeader
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos.Event
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos.EventBatch_EventsOnly
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

// What the SDK's tests share.

/** The remote configuration of project 7 (environment 42) that sends its events to the unified pipeline. */
internal val UNIFIED_PIPELINE_CONFIG = """
    {"csProjectId": 7, "environmentId": "42", "projectConfigurations": {"projectConfig": {
      "trackingEnabled": true, "endpoint": "https://ingest.example/", "sample": 1.0,
      "featureFlags": [{"name": "enable_ucsq", "enabled": true},
                       {"name": "send_data_to_one_pipeline", "enabled": true}]}}}
""".trimIndent()

/** Runs the main looper until [read] gives a value; fails after [seconds]. */
internal fun <T> await(what: String, seconds: Int = 10, read: () -> T?): T {
    val deadline = System.currentTimeMillis() + seconds * 1000L
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        read()?.let { return it }
        check(System.currentTimeMillis() < deadline) { "Timed out waiting for $what" }
        Thread.sleep(20)
    }
}

/** The events [core] has stored for upload, each with its batch header. */
internal fun pendingEvents(core: Core): List<Pair<BatchHeader, Event>> =
    runBlocking { core.dataStoreUploaderOperations.getPendingEvents().toList() }
        .map { BatchHeader.parseFrom(it.batchHeader) to EventBatch_EventsOnly.parseFrom(it.eventInBatch).getEvents(0) }
