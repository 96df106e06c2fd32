/*
 * Creates EventHeader messages from a fresh builder or from an existing message's builder via the
 * DSL, and adds OrNull readers that work on both messages and builders through
 * EventHeaderOrBuilder.
 */
@file:JvmName("EventHeaderKtKt")

package com.solraren.proto.unifiedanalytics.ingest.v1

@JvmName("_initializeeventHeader")
inline fun eventHeader(block: EventHeaderKt.Dsl.() -> Unit): UnifiedAnalyticsEnvelopeProtos.EventHeader =
  EventHeaderKt.Dsl._create(UnifiedAnalyticsEnvelopeProtos.EventHeader.newBuilder()).apply { block() }._build()

/**
 * Fields not touched by the block keep the receiver's values, and the receiver itself is left
 * unchanged because toBuilder works on a separate builder.
 */
public inline fun UnifiedAnalyticsEnvelopeProtos.EventHeader.copy(
  block: EventHeaderKt.Dsl.() -> Unit
): UnifiedAnalyticsEnvelopeProtos.EventHeader =
  EventHeaderKt.Dsl._create(this.toBuilder()).apply {
  block()
}._build()

/**
 * Each reader checks the has method first, since the plain getter returns a default instance for
 * an unset field.
 */
public val UnifiedAnalyticsEnvelopeProtos.EventHeaderOrBuilder.eventInfoOrNull: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos.EventInfo?
  get() = if (hasEventInfo()) getEventInfo() else null

public val UnifiedAnalyticsEnvelopeProtos.EventHeaderOrBuilder.contextInfoOrNull: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsContextProtos.ContextInfo?
  get() = if (hasContextInfo()) getContextInfo() else null

public val UnifiedAnalyticsEnvelopeProtos.EventHeaderOrBuilder.screenviewInfoOrNull: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsContextProtos.ScreenviewInfo?
  get() = if (hasScreenviewInfo()) getScreenviewInfo() else null
