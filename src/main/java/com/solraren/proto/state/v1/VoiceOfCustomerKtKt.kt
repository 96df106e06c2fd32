/*
 * Top-level entry points for the VoiceOfCustomer DSL. voiceOfCustomer starts from a new builder,
 * so surveys begins empty.
 */
@file:kotlin.jvm.JvmName("VoiceOfCustomerKtKt")

package com.solraren.proto.state.v1

/**
 * List of surveys.
 */
@kotlin.jvm.JvmName("_initializevoiceOfCustomer")
public inline fun voiceOfCustomer(block: com.solraren.proto.state.v1.VoiceOfCustomerKt.Dsl.() -> kotlin.Unit): com.solraren.proto.state.v1.RemoteConfig.VoiceOfCustomer =
  com.solraren.proto.state.v1.VoiceOfCustomerKt.Dsl._create(com.solraren.proto.state.v1.RemoteConfig.VoiceOfCustomer.newBuilder()).apply { block() }._build()

/**
 * Builds on toBuilder, so existing surveys stay and the block's add calls append after them. The
 * receiver message is not changed.
 */
@kotlin.jvm.JvmSynthetic
public inline fun com.solraren.proto.state.v1.RemoteConfig.VoiceOfCustomer.copy(block: com.solraren.proto.state.v1.VoiceOfCustomerKt.Dsl.() -> kotlin.Unit): com.solraren.proto.state.v1.RemoteConfig.VoiceOfCustomer =
  com.solraren.proto.state.v1.VoiceOfCustomerKt.Dsl._create(this.toBuilder()).apply { block() }._build()
