/*
 * Builds UserIdentifier messages with the Kotlin DSL, either from a fresh builder or by applying
 * the block's changes to a copy of an existing message.
 */
package com.solraren.proto.unifiedanalytics.ingest.v1

@kotlin.jvm.JvmName("_initializeuserIdentifier")
@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
inline fun userIdentifier(block: com.solraren.proto.unifiedanalytics.ingest.v1.UserIdentifierKt.Dsl.() -> kotlin.Unit): com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.UserIdentifier =
  com.solraren.proto.unifiedanalytics.ingest.v1.UserIdentifierKt.Dsl._create(com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.UserIdentifier.newBuilder()).apply { block() }._build()
/**
 * The original message is never edited. For example, copy { userId = 5 } returns a new message
 * with userId 5 and visitorId unchanged.
 */
@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
inline fun com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.UserIdentifier.copy(block: com.solraren.proto.unifiedanalytics.ingest.v1.UserIdentifierKt.Dsl.() -> kotlin.Unit): com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.UserIdentifier =
  com.solraren.proto.unifiedanalytics.ingest.v1.UserIdentifierKt.Dsl._create(this.toBuilder()).apply { block() }._build()
