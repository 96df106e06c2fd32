/*
 * Provides the entry points that run the ClientMode DSL. Each one wraps a builder, applies the
 * block, then builds.
 */
@file:kotlin.jvm.JvmName("ClientModeKtKt")

package com.solraren.proto.state.v1

/**
 * Builds a [RemoteConfig.ClientMode] from a fresh builder configured by [block].
 */
@kotlin.jvm.JvmName("_initializeclientMode")
public inline fun clientMode(block: com.solraren.proto.state.v1.ClientModeKt.Dsl.() -> kotlin.Unit): com.solraren.proto.state.v1.RemoteConfig.ClientMode =
  com.solraren.proto.state.v1.ClientModeKt.Dsl._create(com.solraren.proto.state.v1.RemoteConfig.ClientMode.newBuilder()).apply { block() }._build()

/**
 * Because it starts from toBuilder, c.copy { snapshot = false } keeps snapshotEndpoint and changes
 * only the flag.
 */
public inline fun com.solraren.proto.state.v1.RemoteConfig.ClientMode.copy(block: com.solraren.proto.state.v1.ClientModeKt.Dsl.() -> kotlin.Unit): com.solraren.proto.state.v1.RemoteConfig.ClientMode =
  com.solraren.proto.state.v1.ClientModeKt.Dsl._create(this.toBuilder()).apply { block() }._build()
