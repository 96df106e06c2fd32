/*
 * triggerReplayEvent fills an empty builder, while copy applies the block to toBuilder of an
 * existing event, so name keeps its old value unless the block assigns or clears it.
 */
package com.solraren.proto.unifiedanalytics.ingest.v1

@kotlin.jvm.JvmName("_initializetriggerReplayEvent")
public inline fun triggerReplayEvent(block: TriggerReplayEventKt.Dsl.() -> kotlin.Unit): UnifiedAnalyticsEventsProtos.TriggerReplayEvent =
  TriggerReplayEventKt.Dsl._create(UnifiedAnalyticsEventsProtos.TriggerReplayEvent.newBuilder()).apply { block() }._build()

@kotlin.jvm.JvmSynthetic
public inline fun UnifiedAnalyticsEventsProtos.TriggerReplayEvent.copy(block: TriggerReplayEventKt.Dsl.() -> kotlin.Unit): UnifiedAnalyticsEventsProtos.TriggerReplayEvent =
  TriggerReplayEventKt.Dsl._create(this.toBuilder()).apply { block() }._build()
