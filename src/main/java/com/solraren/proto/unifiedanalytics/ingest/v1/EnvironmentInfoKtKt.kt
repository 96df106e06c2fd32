package com.solraren.proto.unifiedanalytics.ingest.v1

/**
 * Builds an EnvironmentInfo through the DSL.
 */
@kotlin.jvm.JvmName("_initializeenvironmentInfo")
public inline fun environmentInfo(block: com.solraren.proto.unifiedanalytics.ingest.v1.EnvironmentInfoKt.Dsl.() -> kotlin.Unit): com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.EnvironmentInfo =
  com.solraren.proto.unifiedanalytics.ingest.v1.EnvironmentInfoKt.Dsl._create(com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.EnvironmentInfo.newBuilder()).apply { block() }._build()
/**
 * Copies this EnvironmentInfo and applies the DSL block to the copy.
 */
public inline fun com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.EnvironmentInfo.copy(block: com.solraren.proto.unifiedanalytics.ingest.v1.EnvironmentInfoKt.Dsl.() -> kotlin.Unit): com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.EnvironmentInfo =
  com.solraren.proto.unifiedanalytics.ingest.v1.EnvironmentInfoKt.Dsl._create(this.toBuilder()).apply { block() }._build()
