/*
 * Adds top-level helpers for ScreenviewInfo. copy turns an existing message into a builder with
 * toBuilder, runs the caller's block on a Dsl over that builder and builds a new message, leaving
 * the receiver as it was. The three OrNull properties return null instead of a default instance
 * when their field is unset. They work on both messages and builders, because both implement
 * ScreenviewInfoOrBuilder.
 */
@file:kotlin.jvm.JvmName("ScreenviewInfoKtKt")
@file:kotlin.jvm.JvmMultifileClass

package com.solraren.proto.unifiedanalytics.ingest.v1

/**
 * Returns a copy of this ScreenviewInfo with [block] applied to its builder.
 */
inline fun com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsContextProtos.ScreenviewInfo.copy(block: com.solraren.proto.unifiedanalytics.ingest.v1.ScreenviewInfoKt.Dsl.() -> kotlin.Unit): com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsContextProtos.ScreenviewInfo =
  com.solraren.proto.unifiedanalytics.ingest.v1.ScreenviewInfoKt.Dsl._create(this.toBuilder()).apply { block() }._build()
val com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsContextProtos.ScreenviewInfoOrBuilder.idOrNull: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.EventIdentifier?
  get() = if (hasId()) getId() else null
val com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsContextProtos.ScreenviewInfoOrBuilder.screenStartTimeOrNull: com.google.protobuf.Timestamp?
  get() = if (hasScreenStartTime()) getScreenStartTime() else null
val com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsContextProtos.ScreenviewInfoOrBuilder.urlOrNull: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.URL?
  get() = if (hasUrl()) getUrl() else null
