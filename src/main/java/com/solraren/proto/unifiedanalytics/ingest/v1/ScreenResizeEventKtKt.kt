/*
 * Builds ScreenResizeEvent messages, either fresh or as altered copies, by running a block against
 * ScreenResizeEventKt.Dsl and then building its builder.
 */
@file:kotlin.jvm.JvmName("ScreenResizeEventKtKt")

package com.solraren.proto.unifiedanalytics.ingest.v1

/**
 * Starts from newBuilder, so a block that sets nothing yields an event with durationMs 0.
 */
@kotlin.jvm.JvmName("-initializescreenResizeEvent")
public inline fun screenResizeEvent(block: com.solraren.proto.unifiedanalytics.ingest.v1.ScreenResizeEventKt.Dsl.() -> kotlin.Unit): com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEventsProtos.ScreenResizeEvent =
  com.solraren.proto.unifiedanalytics.ingest.v1.ScreenResizeEventKt.Dsl._create(com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEventsProtos.ScreenResizeEvent.newBuilder()).apply { block() }._build()

/**
 * Copies every field into the builder first, so only the fields the block assigns differ from the
 * receiver.
 */
public inline fun com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEventsProtos.ScreenResizeEvent.copy(block: com.solraren.proto.unifiedanalytics.ingest.v1.ScreenResizeEventKt.Dsl.() -> kotlin.Unit): com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEventsProtos.ScreenResizeEvent =
  com.solraren.proto.unifiedanalytics.ingest.v1.ScreenResizeEventKt.Dsl._create(this.toBuilder()).apply { block() }._build()
