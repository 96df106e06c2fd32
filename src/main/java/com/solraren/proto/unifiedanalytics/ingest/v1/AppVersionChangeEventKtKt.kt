/*
 * Top-level entry points that build or copy AppVersionChangeEvent messages through the Dsl block,
 * and read previousVersion as a nullable value.
 */
@file:JvmName("AppVersionChangeEventKtKt")

package com.solraren.proto.unifiedanalytics.ingest.v1

/**
 * Starts from an empty builder, runs block on it, then builds, so fields the block leaves alone
 * keep their defaults.
 */
@kotlin.jvm.JvmName("_initializeappVersionChangeEvent")
@kotlin.jvm.JvmSynthetic
public inline fun appVersionChangeEvent(block: com.solraren.proto.unifiedanalytics.ingest.v1.AppVersionChangeEventKt.Dsl.() -> kotlin.Unit): UnifiedAnalyticsEventsProtos.AppVersionChangeEvent =
  com.solraren.proto.unifiedanalytics.ingest.v1.AppVersionChangeEventKt.Dsl._create(UnifiedAnalyticsEventsProtos.AppVersionChangeEvent.newBuilder()).apply { block() }._build()
/**
 * Starts from this message's toBuilder, so the receiver is unchanged and fields the block does not
 * touch keep their current values.
 */
@kotlin.jvm.JvmSynthetic
public inline fun UnifiedAnalyticsEventsProtos.AppVersionChangeEvent.copy(block: com.solraren.proto.unifiedanalytics.ingest.v1.AppVersionChangeEventKt.Dsl.() -> kotlin.Unit): UnifiedAnalyticsEventsProtos.AppVersionChangeEvent =
  com.solraren.proto.unifiedanalytics.ingest.v1.AppVersionChangeEventKt.Dsl._create(this.toBuilder()).apply { block() }._build()
/**
 * Works on both messages and builders because both implement the OrBuilder interface.
 */
public val UnifiedAnalyticsEventsProtos.AppVersionChangeEventOrBuilder.previousVersionOrNull: UnifiedAnalyticsCommonProtos.ApplicationInfo?
  get() = if (hasPreviousVersion()) getPreviousVersion() else null
