/*
 * Top-level functions that build a new ApplicationInfo or copy an existing one by running a Dsl
 * block on a builder.
 */
@file:JvmName("ApplicationInfoKtKt")

package com.solraren.proto.unifiedanalytics.ingest.v1

/**
 * Starts from an empty builder, so any field the block does not set keeps its default, such as an
 * empty string or 0.
 */
@kotlin.jvm.JvmName("_initializeapplicationInfo")
@kotlin.jvm.JvmSynthetic
public inline fun applicationInfo(block: com.solraren.proto.unifiedanalytics.ingest.v1.ApplicationInfoKt.Dsl.() -> kotlin.Unit): UnifiedAnalyticsCommonProtos.ApplicationInfo =
  com.solraren.proto.unifiedanalytics.ingest.v1.ApplicationInfoKt.Dsl._create(UnifiedAnalyticsCommonProtos.ApplicationInfo.newBuilder()).apply { block() }._build()
/**
 * Starts from this message's toBuilder, so the receiver stays unchanged and untouched fields keep
 * their values.
 */
@kotlin.jvm.JvmSynthetic
public inline fun UnifiedAnalyticsCommonProtos.ApplicationInfo.copy(block: com.solraren.proto.unifiedanalytics.ingest.v1.ApplicationInfoKt.Dsl.() -> kotlin.Unit): UnifiedAnalyticsCommonProtos.ApplicationInfo =
  com.solraren.proto.unifiedanalytics.ingest.v1.ApplicationInfoKt.Dsl._create(this.toBuilder()).apply { block() }._build()
