/*
 * transactionItem builds from a fresh builder, whereas copy starts from the item's toBuilder, so
 * fields untouched by the block keep their values and the source item is not modified.
 */
package com.solraren.proto.unifiedanalytics.ingest.v1

@kotlin.jvm.JvmName("_initializetransactionItem")
public inline fun transactionItem(block: TransactionItemKt.Dsl.() -> kotlin.Unit): UnifiedAnalyticsEventsProtos.TransactionItem =
  TransactionItemKt.Dsl._create(UnifiedAnalyticsEventsProtos.TransactionItem.newBuilder()).apply { block() }._build()

@kotlin.jvm.JvmSynthetic
public inline fun UnifiedAnalyticsEventsProtos.TransactionItem.copy(block: TransactionItemKt.Dsl.() -> kotlin.Unit): UnifiedAnalyticsEventsProtos.TransactionItem =
  TransactionItemKt.Dsl._create(this.toBuilder()).apply { block() }._build()
