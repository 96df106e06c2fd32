@file:kotlin.jvm.JvmName("ScrollEventKtKt")
@file:kotlin.jvm.JvmMultifileClass

package com.solraren.proto.unifiedanalytics.ingest.v1

/**
 * Returns a copy of this ScrollEvent with [block] applied to its builder.
 */
inline fun com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEventsProtos.ScrollEvent.copy(block: com.solraren.proto.unifiedanalytics.ingest.v1.ScrollEventKt.Dsl.() -> kotlin.Unit): com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEventsProtos.ScrollEvent =
  com.solraren.proto.unifiedanalytics.ingest.v1.ScrollEventKt.Dsl._create(this.toBuilder()).apply { block() }._build()
