/*
 * Provides the entry points that run the ApiErrors DSL: each one wraps a builder in a Dsl, runs
 * the caller's block on it, then builds the message.
 */
@file:kotlin.jvm.JvmName("ApiErrorsKtKt")

package com.solraren.proto.state.v1

/**
 * Builds a [RemoteConfig.ApiErrors] from a fresh builder configured by [block].
 */
@kotlin.jvm.JvmName("_initializeapiErrors")
public inline fun apiErrors(block: com.solraren.proto.state.v1.ApiErrorsKt.Dsl.() -> kotlin.Unit): com.solraren.proto.state.v1.RemoteConfig.ApiErrors =
  com.solraren.proto.state.v1.ApiErrorsKt.Dsl._create(com.solraren.proto.state.v1.RemoteConfig.ApiErrors.newBuilder()).apply { block() }._build()

/**
 * The Dsl starts from toBuilder, so any field the block leaves alone keeps the receiver's value,
 * and the receiver itself stays unchanged.
 */
public inline fun com.solraren.proto.state.v1.RemoteConfig.ApiErrors.copy(block: com.solraren.proto.state.v1.ApiErrorsKt.Dsl.() -> kotlin.Unit): com.solraren.proto.state.v1.RemoteConfig.ApiErrors =
  com.solraren.proto.state.v1.ApiErrorsKt.Dsl._create(this.toBuilder()).apply { block() }._build()
