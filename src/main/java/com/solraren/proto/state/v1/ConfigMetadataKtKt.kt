/*
 * Creates and copies RemoteConfig.ConfigMetadata messages by running a caller's block on a
 * ConfigMetadataKt.Dsl that wraps a builder, then building once.
 */
package com.solraren.proto.state.v1

/**
 * Contains metadata about the remote config itself
 */
@kotlin.jvm.JvmName("_initializeconfigMetadata")
@kotlin.jvm.JvmSynthetic
public inline fun configMetadata(block: com.solraren.proto.state.v1.ConfigMetadataKt.Dsl.() -> kotlin.Unit): RemoteConfig.ConfigMetadata =
  com.solraren.proto.state.v1.ConfigMetadataKt.Dsl._create(RemoteConfig.ConfigMetadata.newBuilder()).apply { block() }._build()
/**
 * Begins from toBuilder(), so fields the block leaves untouched keep the receiver's values.
 */
public inline fun RemoteConfig.ConfigMetadata.copy(block: com.solraren.proto.state.v1.ConfigMetadataKt.Dsl.() -> kotlin.Unit): RemoteConfig.ConfigMetadata =
  com.solraren.proto.state.v1.ConfigMetadataKt.Dsl._create(this.toBuilder()).apply { block() }._build()
/**
 * Null when the timestamp is unset, instead of the default Timestamp; expirationTimestampOrNull
 * below follows the same rule.
 */
public val RemoteConfig.ConfigMetadataOrBuilder.timestampOrNull: com.google.protobuf.Timestamp?
  get() = if (hasTimestamp()) getTimestamp() else null
public val RemoteConfig.ConfigMetadataOrBuilder.expirationTimestampOrNull: com.google.protobuf.Timestamp?
  get() = if (hasExpirationTimestamp()) getExpirationTimestamp() else null
