/*
 * Provides the TapEvent DSL entry points and a reader that returns null for its heatmap position
 * when it is unset.
 */
package com.solraren.proto.unifiedanalytics.ingest.v1

/**
 * Copies through toBuilder, so the receiver keeps its values and only the returned message carries
 * the block's changes.
 */
@kotlin.jvm.JvmSynthetic
public inline fun UnifiedAnalyticsEventsProtos.TapEvent.copy(block: TapEventKt.Dsl.() -> kotlin.Unit): UnifiedAnalyticsEventsProtos.TapEvent =
  TapEventKt.Dsl._create(this.toBuilder()).apply { block() }._build()
/**
 * Builds a `TapEvent` message with the Kotlin DSL.
 */
@kotlin.jvm.JvmSynthetic
@kotlin.jvm.JvmName("_initializetapEvent")
public inline fun tapEvent(block: TapEventKt.Dsl.() -> kotlin.Unit): UnifiedAnalyticsEventsProtos.TapEvent =
  TapEventKt.Dsl._create(UnifiedAnalyticsEventsProtos.TapEvent.newBuilder()).apply { block() }._build()
/**
 * Returns null when the field is unset, instead of the default instance that getHeatmapPosition
 * would give.
 */
public val UnifiedAnalyticsEventsProtos.TapEventOrBuilder.heatmapPositionOrNull: UnifiedAnalyticsEventsProtos.HeatmapPositionData?
  get() = if (hasHeatmapPosition()) getHeatmapPosition() else null
