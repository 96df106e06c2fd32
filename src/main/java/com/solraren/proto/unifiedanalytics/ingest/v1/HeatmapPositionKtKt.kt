/*
 * heatmapPosition runs the block on a fresh builder, while copy runs it on a builder taken from
 * this message, leaving the receiver unchanged; both return the built result.
 */
package com.solraren.proto.unifiedanalytics.ingest.v1

@kotlin.jvm.JvmSynthetic
inline fun UnifiedAnalyticsEventsProtos.HeatmapPosition.copy(block: HeatmapPositionKt.Dsl.() -> kotlin.Unit): UnifiedAnalyticsEventsProtos.HeatmapPosition =
  HeatmapPositionKt.Dsl._create(this.toBuilder()).apply { block() }._build()

@kotlin.jvm.JvmName("_initializeheatmapPosition")
inline fun heatmapPosition(block: HeatmapPositionKt.Dsl.() -> kotlin.Unit): UnifiedAnalyticsEventsProtos.HeatmapPosition =
  HeatmapPositionKt.Dsl._create(UnifiedAnalyticsEventsProtos.HeatmapPosition.newBuilder()).apply { block() }._build()
