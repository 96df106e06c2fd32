/*
 * Provides the entry points that run the BodyAttributePath DSL. bodyAttributePath starts from an
 * empty builder, and copy starts from an existing message.
 */
@file:kotlin.jvm.JvmName("BodyAttributePathKtKt")

package com.solraren.proto.state.v1

/**
 * Builds a [RemoteConfig.BodyAttributePath] from a fresh builder configured by [block].
 */
@kotlin.jvm.JvmName("_initializebodyAttributePath")
public inline fun bodyAttributePath(block: com.solraren.proto.state.v1.BodyAttributePathKt.Dsl.() -> kotlin.Unit): com.solraren.proto.state.v1.RemoteConfig.BodyAttributePath =
  com.solraren.proto.state.v1.BodyAttributePathKt.Dsl._create(com.solraren.proto.state.v1.RemoteConfig.BodyAttributePath.newBuilder()).apply { block() }._build()

/**
 * Example: p.copy { encrypted = true } returns a path with the same path, primary and type values,
 * and only encrypted changed.
 */
public inline fun com.solraren.proto.state.v1.RemoteConfig.BodyAttributePath.copy(block: com.solraren.proto.state.v1.BodyAttributePathKt.Dsl.() -> kotlin.Unit): com.solraren.proto.state.v1.RemoteConfig.BodyAttributePath =
  com.solraren.proto.state.v1.BodyAttributePathKt.Dsl._create(this.toBuilder()).apply { block() }._build()
