package com.solraren.proto.unifiedanalytics.ingest.v1

/** Dsl for constructing an instance of [UnifiedAnalyticsEventsProtos.CustomEvent].  */
@kotlin.jvm.JvmName("_initializecustomEvent")
public inline fun customEvent(block: CustomEventKt.Dsl.() -> Unit): UnifiedAnalyticsEventsProtos.CustomEvent =
  CustomEventKt.Dsl._create(UnifiedAnalyticsEventsProtos.CustomEvent.newBuilder()).apply { block() }._build()
/** Dsl for copying an instance of [UnifiedAnalyticsEventsProtos.CustomEvent].  */
public inline fun UnifiedAnalyticsEventsProtos.CustomEvent.copy(block: CustomEventKt.Dsl.() -> Unit): UnifiedAnalyticsEventsProtos.CustomEvent =
  CustomEventKt.Dsl._create(this.toBuilder()).apply { block() }._build()
