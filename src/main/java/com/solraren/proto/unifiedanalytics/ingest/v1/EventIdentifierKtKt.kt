/*
 * Creates EventIdentifier messages through the DSL, either from an empty builder or, in copy, from
 * the receiver's builder so that fields the block leaves alone keep their existing values.
 */
@file:JvmName("EventIdentifierKtKt")

package com.solraren.proto.unifiedanalytics.ingest.v1

@JvmName("_initializeeventIdentifier")
inline fun eventIdentifier(block: EventIdentifierKt.Dsl.() -> Unit): UnifiedAnalyticsCommonProtos.EventIdentifier =
  EventIdentifierKt.Dsl._create(UnifiedAnalyticsCommonProtos.EventIdentifier.newBuilder()).apply { block() }._build()

public inline fun UnifiedAnalyticsCommonProtos.EventIdentifier.copy(
  block: EventIdentifierKt.Dsl.() -> Unit
): UnifiedAnalyticsCommonProtos.EventIdentifier =
  EventIdentifierKt.Dsl._create(this.toBuilder()).apply {
  block()
}._build()
