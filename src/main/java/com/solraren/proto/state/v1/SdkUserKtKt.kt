/*
 * Gives an SdkUser's optional expiration timestamp and session as null when unset, and makes
 * edited copies; @JvmMultifileClass joins these members with SdkUserKt.kt into one SdkUserKtKt
 * class.
 */
@file:JvmName("SdkUserKtKt")
@file:JvmMultifileClass

package com.solraren.proto.state.v1

/**
 * [com.solraren.proto.state.v1.State.SdkUser]
 */
public val State.SdkUserOrBuilder.userExpirationDateOrNull: com.google.protobuf.Timestamp?
    get() = if (hasUserExpirationDate()) getUserExpirationDate() else null
/**
 * [com.solraren.proto.state.v1.State.SdkSession]
 */
public val State.SdkUserOrBuilder.sessionOrNull: com.solraren.proto.state.v1.State.SdkSession?
    get() = if (hasSession()) getSession() else null
/**
 * block edits a builder taken from this, so the receiver itself stays unchanged.
 */
public inline fun com.solraren.proto.state.v1.State.SdkUser.copy(block: com.solraren.proto.state.v1.SdkUserKt.Dsl.() -> kotlin.Unit): com.solraren.proto.state.v1.State.SdkUser =
  com.solraren.proto.state.v1.SdkUserKt.Dsl._create(this.toBuilder()).apply { block() }._build()
