/*
 * Builds LongPressEvent messages from a Kotlin receiver block. Each function wraps a builder in
 * LongPressEventKt.Dsl, runs the block against it, and then calls _build.
 */
package com.solraren.proto.unifiedanalytics.ingest.v1

/**
 * Starts from an empty builder, so any field the block leaves alone keeps its proto default value.
 */
@kotlin.jvm.JvmName("_initializelongPressEvent")
public inline fun longPressEvent(block: com.solraren.proto.unifiedanalytics.ingest.v1.LongPressEventKt.Dsl.() -> kotlin.Unit): com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEventsProtos.LongPressEvent =
  com.solraren.proto.unifiedanalytics.ingest.v1.LongPressEventKt.Dsl._create(com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEventsProtos.LongPressEvent.newBuilder()).apply { block() }._build()
/**
 * Starts from this.toBuilder(), so untouched fields keep the receiver's values, and the immutable
 * receiver itself stays unchanged.
 */
public inline fun com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEventsProtos.LongPressEvent.copy(block: com.solraren.proto.unifiedanalytics.ingest.v1.LongPressEventKt.Dsl.() -> kotlin.Unit): com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEventsProtos.LongPressEvent =
  com.solraren.proto.unifiedanalytics.ingest.v1.LongPressEventKt.Dsl._create(this.toBuilder()).apply { block() }._build()
