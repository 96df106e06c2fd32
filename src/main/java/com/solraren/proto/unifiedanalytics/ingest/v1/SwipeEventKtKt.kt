/*
 * Provides the two entry points into the SwipeEvent DSL: one starts from an empty builder and one
 * from an existing message.
 */
package com.solraren.proto.unifiedanalytics.ingest.v1

/**
 * The receiver is left unchanged, and the block edits a builder copied from it.
 */
@kotlin.jvm.JvmSynthetic
public inline fun UnifiedAnalyticsEventsProtos.SwipeEvent.copy(block: SwipeEventKt.Dsl.() -> kotlin.Unit): UnifiedAnalyticsEventsProtos.SwipeEvent =
  SwipeEventKt.Dsl._create(this.toBuilder()).apply { block() }._build()
/**
 * Builds a `SwipeEvent` message with the Kotlin DSL.
 */
@kotlin.jvm.JvmSynthetic
@kotlin.jvm.JvmName("_initializeswipeEvent")
public inline fun swipeEvent(block: SwipeEventKt.Dsl.() -> kotlin.Unit): UnifiedAnalyticsEventsProtos.SwipeEvent =
  SwipeEventKt.Dsl._create(UnifiedAnalyticsEventsProtos.SwipeEvent.newBuilder()).apply { block() }._build()
