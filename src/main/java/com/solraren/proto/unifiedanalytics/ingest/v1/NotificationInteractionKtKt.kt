/*
 * Creates NotificationInteraction messages, or modified copies of them, from a Kotlin receiver
 * block. Both functions wrap a builder in NotificationInteractionKt.Dsl, apply the block to it,
 * and then build a new message.
 */
package com.solraren.proto.unifiedanalytics.ingest.v1

/**
 * An empty builder leaves the title, body, action, category and component fields unset until the
 * block assigns them.
 */
@kotlin.jvm.JvmName("_initializenotificationInteraction")
public inline fun notificationInteraction(block: com.solraren.proto.unifiedanalytics.ingest.v1.NotificationInteractionKt.Dsl.() -> kotlin.Unit): com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEventsProtos.NotificationInteraction =
  com.solraren.proto.unifiedanalytics.ingest.v1.NotificationInteractionKt.Dsl._create(com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEventsProtos.NotificationInteraction.newBuilder()).apply { block() }._build()
/**
 * Uses toBuilder, so the copy keeps the receiver's source and presence state except where the
 * block sets or clears them.
 */
public inline fun com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEventsProtos.NotificationInteraction.copy(block: com.solraren.proto.unifiedanalytics.ingest.v1.NotificationInteractionKt.Dsl.() -> kotlin.Unit): com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEventsProtos.NotificationInteraction =
  com.solraren.proto.unifiedanalytics.ingest.v1.NotificationInteractionKt.Dsl._create(this.toBuilder()).apply { block() }._build()
