/*
 * Builds CustomErrorEvent protobuf messages through a Kotlin DSL, where the caller's block sets
 * fields on a builder that is then built.
 */
@file:JvmName("CustomErrorEventKtKt")
package com.solraren.proto.unifiedanalytics.ingest.v1

@kotlin.jvm.JvmName("_initializecustomErrorEvent")
public inline fun customErrorEvent(block: CustomErrorEventKt.Dsl.() -> kotlin.Unit): UnifiedAnalyticsEventsProtos.CustomErrorEvent =
  CustomErrorEventKt.Dsl._create(UnifiedAnalyticsEventsProtos.CustomErrorEvent.newBuilder()).apply { block() }._build()

/**
 * Starts from this message's fields, applies the block's changes, and returns a new message.
 */
@kotlin.jvm.JvmSynthetic
public inline fun UnifiedAnalyticsEventsProtos.CustomErrorEvent.copy(block: `CustomErrorEventKt`.Dsl.() -> kotlin.Unit):
    UnifiedAnalyticsEventsProtos.CustomErrorEvent =
  `CustomErrorEventKt`.Dsl._create(this.toBuilder()).apply { block() }._build()
