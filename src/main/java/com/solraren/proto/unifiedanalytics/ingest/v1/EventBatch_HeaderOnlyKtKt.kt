/*
 * Entry points for building EventBatch_HeaderOnly messages: a fresh builder or a copy of an
 * existing message is wrapped in the DSL, the block runs, and the result is built.
 */
@file:JvmName("EventBatch_HeaderOnlyKtKt")

package com.solraren.proto.unifiedanalytics.ingest.v1

@JvmName("_initializeeventBatchHeaderOnly")
inline fun eventBatchHeaderOnly(block: EventBatch_HeaderOnlyKt.Dsl.() -> Unit): UnifiedAnalyticsEnvelopeProtos.EventBatch_HeaderOnly =
  EventBatch_HeaderOnlyKt.Dsl._create(UnifiedAnalyticsEnvelopeProtos.EventBatch_HeaderOnly.newBuilder()).apply { block() }._build()

public inline fun UnifiedAnalyticsEnvelopeProtos.EventBatch_HeaderOnly.copy(
  block: EventBatch_HeaderOnlyKt.Dsl.() -> Unit
): UnifiedAnalyticsEnvelopeProtos.EventBatch_HeaderOnly =
  EventBatch_HeaderOnlyKt.Dsl._create(this.toBuilder()).apply {
  block()
}._build()

/**
 * Checks hasHeader first because getHeader on an unset message field returns a default instance,
 * not null.
 */
public val UnifiedAnalyticsEnvelopeProtos.EventBatch_HeaderOnlyOrBuilder.headerOrNull: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos.BatchHeader?
  get() = if (hasHeader()) getHeader() else null
