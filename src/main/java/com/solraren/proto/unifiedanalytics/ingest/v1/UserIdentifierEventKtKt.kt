/*
 * Builds UserIdentifierEvent messages through the Kotlin DSL, starting either from an empty
 * builder or from an existing message. Both paths wrap the builder in a Dsl, run the caller's
 * block against it, then build exactly once, so the block's setters decide the result.
 */
package com.solraren.proto.unifiedanalytics.ingest.v1

@kotlin.jvm.JvmName("_initializeuserIdentifierEvent")
@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
inline fun userIdentifierEvent(block: com.solraren.proto.unifiedanalytics.ingest.v1.UserIdentifierEventKt.Dsl.() -> kotlin.Unit): com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEventsProtos.UserIdentifierEvent =
  com.solraren.proto.unifiedanalytics.ingest.v1.UserIdentifierEventKt.Dsl._create(com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEventsProtos.UserIdentifierEvent.newBuilder()).apply { block() }._build()
/**
 * The receiver stays unchanged. The block edits a builder taken from toBuilder, so any field the
 * block leaves alone keeps its old value in the new message.
 */
@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
inline fun com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEventsProtos.UserIdentifierEvent.copy(block: com.solraren.proto.unifiedanalytics.ingest.v1.UserIdentifierEventKt.Dsl.() -> kotlin.Unit): com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEventsProtos.UserIdentifierEvent =
  com.solraren.proto.unifiedanalytics.ingest.v1.UserIdentifierEventKt.Dsl._create(this.toBuilder()).apply { block() }._build()
