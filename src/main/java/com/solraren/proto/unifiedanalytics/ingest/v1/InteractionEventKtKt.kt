/*
 * interactionEvent builds from an empty builder, while copy starts from this event's fields
 * through toBuilder, so the original stays unchanged and only fields the block touches differ.
 */
package com.solraren.proto.unifiedanalytics.ingest.v1

@kotlin.jvm.JvmSynthetic
inline fun UnifiedAnalyticsEventsProtos.InteractionEvent.copy(block: InteractionEventKt.Dsl.() -> kotlin.Unit): UnifiedAnalyticsEventsProtos.InteractionEvent =
  InteractionEventKt.Dsl._create(this.toBuilder()).apply { block() }._build()

@kotlin.jvm.JvmName("_initializeinteractionEvent")
inline fun interactionEvent(block: InteractionEventKt.Dsl.() -> kotlin.Unit): UnifiedAnalyticsEventsProtos.InteractionEvent =
  InteractionEventKt.Dsl._create(UnifiedAnalyticsEventsProtos.InteractionEvent.newBuilder()).apply { block() }._build()
