/*
 * Creates or copies RemoteConfig.CustomHeader messages: a block runs on a CustomHeaderKt.Dsl
 * wrapping a builder, whose build() yields the result.
 */
package com.solraren.proto.state.v1

/**
 * Information about custom headers
 */
@kotlin.jvm.JvmName("_initializecustomHeader")
@kotlin.jvm.JvmSynthetic
public inline fun customHeader(block: com.solraren.proto.state.v1.CustomHeaderKt.Dsl.() -> kotlin.Unit): RemoteConfig.CustomHeader =
  com.solraren.proto.state.v1.CustomHeaderKt.Dsl._create(RemoteConfig.CustomHeader.newBuilder()).apply { block() }._build()
/**
 * Seeded with toBuilder(), so unchanged fields carry over from the receiver.
 */
public inline fun RemoteConfig.CustomHeader.copy(block: com.solraren.proto.state.v1.CustomHeaderKt.Dsl.() -> kotlin.Unit): RemoteConfig.CustomHeader =
  com.solraren.proto.state.v1.CustomHeaderKt.Dsl._create(this.toBuilder()).apply { block() }._build()
