/*
 * Entry points for building new ScreenCustomVariable messages or changed copies through
 * ScreenCustomVariableKt.Dsl, plus a null-returning read of the value field.
 */
@file:kotlin.jvm.JvmName("ScreenCustomVariableKtKt")

package com.solraren.proto.unifiedanalytics.ingest.v1

/**
 * The hyphenated JVM name is not a legal Java identifier, so only Kotlin code can call this. It
 * starts from an empty builder, so any field the block leaves alone keeps its proto default.
 */
@kotlin.jvm.JvmName("-initializescreenCustomVariable")
public inline fun screenCustomVariable(block: com.solraren.proto.unifiedanalytics.ingest.v1.ScreenCustomVariableKt.Dsl.() -> kotlin.Unit): com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.ScreenCustomVariable =
  com.solraren.proto.unifiedanalytics.ingest.v1.ScreenCustomVariableKt.Dsl._create(com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.ScreenCustomVariable.newBuilder()).apply { block() }._build()

/**
 * toBuilder starts from this message's current fields, so the block changes only what it touches,
 * and the receiver itself stays unchanged.
 */
public inline fun com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.ScreenCustomVariable.copy(block: com.solraren.proto.unifiedanalytics.ingest.v1.ScreenCustomVariableKt.Dsl.() -> kotlin.Unit): com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.ScreenCustomVariable =
  com.solraren.proto.unifiedanalytics.ingest.v1.ScreenCustomVariableKt.Dsl._create(this.toBuilder()).apply { block() }._build()

public val com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.ScreenCustomVariableOrBuilder.valueOrNull: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.Value?
  get() = if (hasValue()) getValue() else null
