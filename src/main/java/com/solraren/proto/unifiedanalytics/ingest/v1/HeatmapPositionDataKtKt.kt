package com.solraren.proto.unifiedanalytics.ingest.v1

/**
 * Initializes a [UnifiedAnalyticsEventsProtos.HeatmapPositionData] message using a DSL syntax.
 */
@kotlin.jvm.JvmName("-initializeheatmapPositionData")
inline fun heatmapPositionData(block: HeatmapPositionDataKt.Dsl.() -> Unit): UnifiedAnalyticsEventsProtos.HeatmapPositionData =
  HeatmapPositionDataKt.Dsl._create(UnifiedAnalyticsEventsProtos.HeatmapPositionData.newBuilder())
    .apply { block() }._build()
/**
 * Returns a copy of this message with received modifications from a DSL block.
 */
inline fun UnifiedAnalyticsEventsProtos.HeatmapPositionData.copy(block: HeatmapPositionDataKt.Dsl.() -> Unit): UnifiedAnalyticsEventsProtos.HeatmapPositionData =
  HeatmapPositionDataKt.Dsl._create(this.toBuilder()).apply { block() }._build()

/**
 * getId() on an unset field returns the default HeatmapPosition, never null, so hasId() is checked
 * to return null instead. tagOrNull below works the same way.
 */
public val UnifiedAnalyticsEventsProtos.HeatmapPositionDataOrBuilder.idOrNull: UnifiedAnalyticsEventsProtos.HeatmapPosition?
  get() = if (hasId()) getId() else null

public val UnifiedAnalyticsEventsProtos.HeatmapPositionDataOrBuilder.tagOrNull: UnifiedAnalyticsEventsProtos.HeatmapPosition?
  get() = if (hasTag()) getTag() else null
