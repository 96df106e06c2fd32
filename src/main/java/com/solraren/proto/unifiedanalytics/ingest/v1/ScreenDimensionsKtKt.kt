/*
 * Builds new ScreenDimensions messages, or changed copies of existing ones, by running a block
 * against a ScreenDimensionsKt.Dsl wrapped around a fresh or copied builder.
 */
@file:kotlin.jvm.JvmName("ScreenDimensionsKtKt")

package com.solraren.proto.unifiedanalytics.ingest.v1

@kotlin.jvm.JvmName("-initializescreenDimensions")
public inline fun screenDimensions(block: com.solraren.proto.unifiedanalytics.ingest.v1.ScreenDimensionsKt.Dsl.() -> kotlin.Unit): com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsContextProtos.ScreenDimensions =
  com.solraren.proto.unifiedanalytics.ingest.v1.ScreenDimensionsKt.Dsl._create(com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsContextProtos.ScreenDimensions.newBuilder()).apply { block() }._build()

/**
 * Through toBuilder the block sees the receiver's current values, and the receiver itself is left
 * unchanged.
 */
public inline fun com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsContextProtos.ScreenDimensions.copy(block: com.solraren.proto.unifiedanalytics.ingest.v1.ScreenDimensionsKt.Dsl.() -> kotlin.Unit): com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsContextProtos.ScreenDimensions =
  com.solraren.proto.unifiedanalytics.ingest.v1.ScreenDimensionsKt.Dsl._create(this.toBuilder()).apply { block() }._build()
