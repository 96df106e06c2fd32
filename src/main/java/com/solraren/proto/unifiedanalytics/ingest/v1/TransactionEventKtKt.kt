/*
 * transactionEvent starts from an empty builder, while copy starts from toBuilder of an existing
 * event, so fields the block leaves alone keep their values and the original stays unchanged.
 */
package com.solraren.proto.unifiedanalytics.ingest.v1

@kotlin.jvm.JvmName("_initializetransactionEvent")
public inline fun transactionEvent(block: TransactionEventKt.Dsl.() -> kotlin.Unit): UnifiedAnalyticsEventsProtos.TransactionEvent =
  TransactionEventKt.Dsl._create(UnifiedAnalyticsEventsProtos.TransactionEvent.newBuilder()).apply { block() }._build()

@kotlin.jvm.JvmSynthetic
public inline fun UnifiedAnalyticsEventsProtos.TransactionEvent.copy(block: TransactionEventKt.Dsl.() -> kotlin.Unit): UnifiedAnalyticsEventsProtos.TransactionEvent =
  TransactionEventKt.Dsl._create(this.toBuilder()).apply { block() }._build()
