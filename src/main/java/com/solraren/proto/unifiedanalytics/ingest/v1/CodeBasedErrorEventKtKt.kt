/*
 * Entry points for CodeBasedErrorEvent's DSL: codeBasedErrorEvent builds a new message from an
 * empty builder, and copy builds one from the receiver's fields, each running the block on a Dsl
 * wrapper before building.
 */
@file:JvmName("CodeBasedErrorEventKtKt")

package com.solraren.proto.unifiedanalytics.ingest.v1

@kotlin.jvm.JvmName("_initializecodeBasedErrorEvent")
@kotlin.jvm.JvmSynthetic
public inline fun codeBasedErrorEvent(block: CodeBasedErrorEventKt.Dsl.() -> kotlin.Unit): UnifiedAnalyticsEventsProtos.CodeBasedErrorEvent =
  CodeBasedErrorEventKt.Dsl._create(UnifiedAnalyticsEventsProtos.CodeBasedErrorEvent.newBuilder()).apply { block() }._build()
@kotlin.jvm.JvmSynthetic
public inline fun UnifiedAnalyticsEventsProtos.CodeBasedErrorEvent.copy(block: CodeBasedErrorEventKt.Dsl.() -> kotlin.Unit): UnifiedAnalyticsEventsProtos.CodeBasedErrorEvent =
  CodeBasedErrorEventKt.Dsl._create(this.toBuilder()).apply { block() }._build()
