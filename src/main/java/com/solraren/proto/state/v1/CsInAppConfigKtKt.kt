/*
 * Creates or copies RemoteConfig.CsInAppConfig messages by applying a caller's block to a
 * CsInAppConfigKt.Dsl around a builder and building the result.
 */
package com.solraren.proto.state.v1

/**
 * Configuration for the Solraren InApp functionality
 */
@kotlin.jvm.JvmName("_initializecsInAppConfig")
@kotlin.jvm.JvmSynthetic
public inline fun csInAppConfig(block: com.solraren.proto.state.v1.CsInAppConfigKt.Dsl.() -> kotlin.Unit): RemoteConfig.CsInAppConfig =
  com.solraren.proto.state.v1.CsInAppConfigKt.Dsl._create(RemoteConfig.CsInAppConfig.newBuilder()).apply { block() }._build()
/**
 * Starts from toBuilder(), so fields the block does not set keep the receiver's values.
 */
public inline fun RemoteConfig.CsInAppConfig.copy(block: com.solraren.proto.state.v1.CsInAppConfigKt.Dsl.() -> kotlin.Unit): RemoteConfig.CsInAppConfig =
  com.solraren.proto.state.v1.CsInAppConfigKt.Dsl._create(this.toBuilder()).apply { block() }._build()
