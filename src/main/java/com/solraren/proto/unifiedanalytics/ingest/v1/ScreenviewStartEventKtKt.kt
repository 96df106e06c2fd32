@file:kotlin.jvm.JvmName("ScreenviewStartEventKtKt")
@file:kotlin.jvm.JvmMultifileClass

package com.solraren.proto.unifiedanalytics.ingest.v1

/**
 * Returns a copy of this ScreenviewStartEvent with [block] applied to its builder.
 */
inline fun com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEventsProtos.ScreenviewStartEvent.copy(block: com.solraren.proto.unifiedanalytics.ingest.v1.ScreenviewStartEventKt.Dsl.() -> kotlin.Unit): com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEventsProtos.ScreenviewStartEvent =
  com.solraren.proto.unifiedanalytics.ingest.v1.ScreenviewStartEventKt.Dsl._create(this.toBuilder()).apply { block() }._build()
