package com.solraren.proto.unifiedanalytics.ingest.v1

/**
 * Builds an EventBatch through the DSL.
 */
@kotlin.jvm.JvmName("_initializeeventBatch")
public inline fun eventBatch(block: com.solraren.proto.unifiedanalytics.ingest.v1.EventBatchKt.Dsl.() -> kotlin.Unit): com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos.EventBatch =
  com.solraren.proto.unifiedanalytics.ingest.v1.EventBatchKt.Dsl._create(com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos.EventBatch.newBuilder()).apply { block() }._build()
/**
 * Copies this EventBatch and applies the DSL block to the copy.
 */
public inline fun com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos.EventBatch.copy(block: com.solraren.proto.unifiedanalytics.ingest.v1.EventBatchKt.Dsl.() -> kotlin.Unit): com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos.EventBatch =
  com.solraren.proto.unifiedanalytics.ingest.v1.EventBatchKt.Dsl._create(this.toBuilder()).apply { block() }._build()
/**
 * The header, or null when it is not set.
 */
public val com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos.EventBatchOrBuilder.headerOrNull: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos.BatchHeader?
  get() = if (hasHeader()) getHeader() else null
