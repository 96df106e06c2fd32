/*
 * Builds EventBatch_EventsOnly messages through a DSL that wraps a protobuf builder, runs the
 * caller's block on it, then builds an immutable result.
 */
@file:JvmName("EventBatch_EventsOnlyKtKt")

package com.solraren.proto.unifiedanalytics.ingest.v1

@JvmName("_initializeeventBatchEventsOnly")
inline fun eventBatchEventsOnly(block: EventBatch_EventsOnlyKt.Dsl.() -> Unit): UnifiedAnalyticsEnvelopeProtos.EventBatch_EventsOnly =
  EventBatch_EventsOnlyKt.Dsl._create(UnifiedAnalyticsEnvelopeProtos.EventBatch_EventsOnly.newBuilder()).apply { block() }._build()

/**
 * Starts from toBuilder(), so fields the block leaves untouched keep the receiver's values.
 */
public inline fun UnifiedAnalyticsEnvelopeProtos.EventBatch_EventsOnly.copy(
  block: EventBatch_EventsOnlyKt.Dsl.() -> Unit
): UnifiedAnalyticsEnvelopeProtos.EventBatch_EventsOnly =
  EventBatch_EventsOnlyKt.Dsl._create(this.toBuilder()).apply {
  block()
}._build()
