/*
 * Top-level entry points for the VersionConstraints DSL: each runs the block on a Dsl over a
 * builder and returns the built message.
 */
@file:kotlin.jvm.JvmName("VersionConstraintsKtKt")

package com.solraren.proto.state.v1

/**
 * Holds version constraint definitions for applications using different native and
 * cross-platform frameworks/SDKs.
 */
@kotlin.jvm.JvmName("_initializeversionConstraints")
public inline fun versionConstraints(block: com.solraren.proto.state.v1.VersionConstraintsKt.Dsl.() -> kotlin.Unit): com.solraren.proto.state.v1.RemoteConfig.VersionConstraints =
  com.solraren.proto.state.v1.VersionConstraintsKt.Dsl._create(com.solraren.proto.state.v1.RemoteConfig.VersionConstraints.newBuilder()).apply { block() }._build()

/**
 * Starts from toBuilder, so existing values stay. copy { xpfSdk += x } on a message with xpfSdk
 * [a] returns [a, x] and leaves the original message as it was.
 */
@kotlin.jvm.JvmSynthetic
public inline fun com.solraren.proto.state.v1.RemoteConfig.VersionConstraints.copy(block: com.solraren.proto.state.v1.VersionConstraintsKt.Dsl.() -> kotlin.Unit): com.solraren.proto.state.v1.RemoteConfig.VersionConstraints =
  com.solraren.proto.state.v1.VersionConstraintsKt.Dsl._create(this.toBuilder()).apply { block() }._build()
