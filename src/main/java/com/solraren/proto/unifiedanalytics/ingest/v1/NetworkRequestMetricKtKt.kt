/*
 * Creates and copies NetworkRequestMetric messages with a builder block, and adds nullable readers
 * for its two Timestamp fields. Both builder functions pass a builder into the Dsl wrapper, run
 * the block, and build. The readers extend the OrBuilder interface, so they work on both messages
 * and builders.
 */
package com.solraren.proto.unifiedanalytics.ingest.v1

/**
 * A new builder means the url, method, status code, maps and lists start empty or at their
 * defaults.
 */
@kotlin.jvm.JvmName("_initializenetworkRequestMetric")
public inline fun networkRequestMetric(block: com.solraren.proto.unifiedanalytics.ingest.v1.NetworkRequestMetricKt.Dsl.() -> kotlin.Unit): com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEventsProtos.NetworkRequestMetric =
  com.solraren.proto.unifiedanalytics.ingest.v1.NetworkRequestMetricKt.Dsl._create(com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEventsProtos.NetworkRequestMetric.newBuilder()).apply { block() }._build()
/**
 * Copies every field of the receiver first, so the block only has to change what differs.
 */
public inline fun com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEventsProtos.NetworkRequestMetric.copy(block: com.solraren.proto.unifiedanalytics.ingest.v1.NetworkRequestMetricKt.Dsl.() -> kotlin.Unit): com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEventsProtos.NetworkRequestMetric =
  com.solraren.proto.unifiedanalytics.ingest.v1.NetworkRequestMetricKt.Dsl._create(this.toBuilder()).apply { block() }._build()
/**
 * Returns null when the field was never set, instead of the default Timestamp that
 * getRequestStartTimestamp gives in that case; for example, an empty message yields null here.
 */
public val com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEventsProtos.NetworkRequestMetricOrBuilder.requestStartTimestampOrNull: com.google.protobuf.Timestamp?
  get() = if (hasRequestStartTimestamp()) getRequestStartTimestamp() else null

/**
 * Same rule for the end timestamp; the Dsl property responseEndTimestampOrNull reaches this
 * through its builder, which implements this interface.
 */
public val com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEventsProtos.NetworkRequestMetricOrBuilder.responseEndTimestampOrNull: com.google.protobuf.Timestamp?
  get() = if (hasResponseEndTimestamp()) getResponseEndTimestamp() else null
