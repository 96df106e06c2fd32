/*
 * Entry points for building SdkSession messages through SdkSessionKt.Dsl, plus nullable reads of
 * its Timestamp fields. sdkSession starts from an empty builder, and copy starts from toBuilder()
 * of an existing session, so untouched fields keep their values. Each OrNull property returns its
 * Timestamp only when the matching has-check is true and otherwise null. They work on both
 * messages and builders through SdkSessionOrBuilder.
 */
package com.solraren.proto.state.v1

@kotlin.jvm.JvmName("-initializesdkSession")
public inline fun sdkSession(block: com.solraren.proto.state.v1.SdkSessionKt.Dsl.() -> kotlin.Unit): com.solraren.proto.state.v1.State.SdkSession =
  com.solraren.proto.state.v1.SdkSessionKt.Dsl._create(com.solraren.proto.state.v1.State.SdkSession.newBuilder()).apply { block() }._build()
public inline fun com.solraren.proto.state.v1.State.SdkSession.copy(block: com.solraren.proto.state.v1.SdkSessionKt.Dsl.() -> kotlin.Unit): com.solraren.proto.state.v1.State.SdkSession =
  com.solraren.proto.state.v1.SdkSessionKt.Dsl._create(this.toBuilder()).apply { block() }._build()

/**
 * getTime returns a default Timestamp when time is unset, so this null is the way to tell an
 * absent time from one that is set.
 */
@get:kotlin.jvm.JvmName("getTimeOrNull")
public val com.solraren.proto.state.v1.State.SdkSessionOrBuilder.timeOrNull: com.google.protobuf.Timestamp?
  get() = if (hasTime()) getTime() else null

@get:kotlin.jvm.JvmName("getLastScreenViewDateOrNull")
public val com.solraren.proto.state.v1.State.SdkSessionOrBuilder.lastScreenViewDateOrNull: com.google.protobuf.Timestamp?
  get() = if (hasLastScreenViewDate()) getLastScreenViewDate() else null

@get:kotlin.jvm.JvmName("getExpirationDateOrNull")
public val com.solraren.proto.state.v1.State.SdkSessionOrBuilder.expirationDateOrNull: com.google.protobuf.Timestamp?
  get() = if (hasExpirationDate()) getExpirationDate() else null

@get:kotlin.jvm.JvmName("getLastEventDateOrNull")
public val com.solraren.proto.state.v1.State.SdkSessionOrBuilder.lastEventDateOrNull: com.google.protobuf.Timestamp?
  get() = if (hasLastEventDate()) getLastEventDate() else null
