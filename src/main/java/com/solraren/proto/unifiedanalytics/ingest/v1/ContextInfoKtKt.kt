/*
 * Builds ContextInfo protobuf messages through a Kotlin DSL: both functions wrap a builder in
 * ContextInfoKt.Dsl, run the caller's block on it, then build an immutable message.
 */
@file:JvmName("ContextInfoKtKt")
package com.solraren.proto.unifiedanalytics.ingest.v1

@kotlin.jvm.JvmName("_initializecontextInfo")
public inline fun contextInfo(block: ContextInfoKt.Dsl.() -> kotlin.Unit): UnifiedAnalyticsContextProtos.ContextInfo =
  ContextInfoKt.Dsl._create(UnifiedAnalyticsContextProtos.ContextInfo.newBuilder()).apply { block() }._build()

/**
 * The block edits a builder made by toBuilder, so the receiver keeps its values and the result is
 * a new message.
 */
@kotlin.jvm.JvmSynthetic
public inline fun UnifiedAnalyticsContextProtos.ContextInfo.copy(block: `ContextInfoKt`.Dsl.() -> kotlin.Unit): UnifiedAnalyticsContextProtos.ContextInfo =
  `ContextInfoKt`.Dsl._create(this.toBuilder()).apply { block() }._build()

/**
 * Returns null when the field is unset, instead of the default instance the plain getter gives.
 */
public val UnifiedAnalyticsContextProtos.ContextInfoOrBuilder.screenDimensionsOrNull: UnifiedAnalyticsContextProtos.ScreenDimensions?
  get() = if (hasScreenDimensions()) getScreenDimensions() else null
