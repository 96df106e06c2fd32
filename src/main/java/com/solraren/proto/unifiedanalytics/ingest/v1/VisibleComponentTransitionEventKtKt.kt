/*
 * Provides the entry points for building a VisibleComponentTransitionEvent with its DSL: one
 * starts from an empty builder, and the other copies an existing event.
 */
package com.solraren.proto.unifiedanalytics.ingest.v1

@kotlin.jvm.JvmName("_initializevisibleComponentTransitionEvent")
@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
inline fun visibleComponentTransitionEvent(block: com.solraren.proto.unifiedanalytics.ingest.v1.VisibleComponentTransitionEventKt.Dsl.() -> kotlin.Unit): com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEventsProtos.VisibleComponentTransitionEvent =
  com.solraren.proto.unifiedanalytics.ingest.v1.VisibleComponentTransitionEventKt.Dsl._create(com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEventsProtos.VisibleComponentTransitionEvent.newBuilder()).apply { block() }._build()
/**
 * Both lists start with the receiver's nodes. So copy { invisibleToVisible += n } yields the old
 * nodes followed by n, while the receiver keeps its original lists.
 */
@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
inline fun com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEventsProtos.VisibleComponentTransitionEvent.copy(block: com.solraren.proto.unifiedanalytics.ingest.v1.VisibleComponentTransitionEventKt.Dsl.() -> kotlin.Unit): com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEventsProtos.VisibleComponentTransitionEvent =
  com.solraren.proto.unifiedanalytics.ingest.v1.VisibleComponentTransitionEventKt.Dsl._create(this.toBuilder()).apply { block() }._build()
