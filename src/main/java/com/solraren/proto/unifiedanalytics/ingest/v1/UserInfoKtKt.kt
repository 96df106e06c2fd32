/*
 * Offers a fresh-builder constructor and a copy function for UserInfo through its DSL. It also
 * adds a nullable view of the id field that works on both messages and builders.
 */
package com.solraren.proto.unifiedanalytics.ingest.v1

@kotlin.jvm.JvmName("_initializeuserInfo")
@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
inline fun userInfo(block: com.solraren.proto.unifiedanalytics.ingest.v1.UserInfoKt.Dsl.() -> kotlin.Unit): com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsContextProtos.UserInfo =
  com.solraren.proto.unifiedanalytics.ingest.v1.UserInfoKt.Dsl._create(com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsContextProtos.UserInfo.newBuilder()).apply { block() }._build()
@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
inline fun com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsContextProtos.UserInfo.copy(block: com.solraren.proto.unifiedanalytics.ingest.v1.UserInfoKt.Dsl.() -> kotlin.Unit): com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsContextProtos.UserInfo =
  com.solraren.proto.unifiedanalytics.ingest.v1.UserInfoKt.Dsl._create(this.toBuilder()).apply { block() }._build()
/**
 * Checks presence before reading, so an unset id gives null instead of the default UserIdentifier.
 * Because it extends UserInfoOrBuilder, it works on a built UserInfo and on its Builder alike.
 */
public val com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsContextProtos.UserInfoOrBuilder.idOrNull: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.UserIdentifier?
  get() = if (hasId()) getId() else null
