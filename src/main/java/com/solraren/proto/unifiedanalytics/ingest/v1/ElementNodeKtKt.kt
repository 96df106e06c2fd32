package com.solraren.proto.unifiedanalytics.ingest.v1

/**
 * Builds an ElementNode through the DSL.
 */
@kotlin.jvm.JvmName("_initializeelementNode")
public inline fun elementNode(block: com.solraren.proto.unifiedanalytics.ingest.v1.ElementNodeKt.Dsl.() -> kotlin.Unit): com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.ElementNode =
  com.solraren.proto.unifiedanalytics.ingest.v1.ElementNodeKt.Dsl._create(com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.ElementNode.newBuilder()).apply { block() }._build()
/**
 * Copies this ElementNode and applies the DSL block to the copy.
 */
public inline fun com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.ElementNode.copy(block: com.solraren.proto.unifiedanalytics.ingest.v1.ElementNodeKt.Dsl.() -> kotlin.Unit): com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.ElementNode =
  com.solraren.proto.unifiedanalytics.ingest.v1.ElementNodeKt.Dsl._create(this.toBuilder()).apply { block() }._build()
