/*
 * Builds a RemoteConfig.MaskingRulesFullMasking by running a receiver lambda against a Dsl that
 * wraps a builder, starting either from an empty builder or, through copy, from an existing
 * message.
 */
@file:kotlin.jvm.JvmName("MaskingRulesFullMaskingKtKt")

package com.solraren.proto.state.v1

@kotlin.jvm.JvmSynthetic
@kotlin.jvm.JvmName("-initializemaskingRulesFullMasking")
inline fun maskingRulesFullMasking(block: com.solraren.proto.state.v1.MaskingRulesFullMaskingKt.Dsl.() -> kotlin.Unit): com.solraren.proto.state.v1.RemoteConfig.MaskingRulesFullMasking =
  com.solraren.proto.state.v1.MaskingRulesFullMaskingKt.Dsl._create(com.solraren.proto.state.v1.RemoteConfig.MaskingRulesFullMasking.newBuilder()).apply { block() }._build()
/**
 * The builder comes from toBuilder, so the result keeps every value of this message except those
 * the block changes, and the receiver message stays unchanged.
 */
inline fun com.solraren.proto.state.v1.RemoteConfig.MaskingRulesFullMasking.copy(block: com.solraren.proto.state.v1.MaskingRulesFullMaskingKt.Dsl.() -> kotlin.Unit): com.solraren.proto.state.v1.RemoteConfig.MaskingRulesFullMasking =
  com.solraren.proto.state.v1.MaskingRulesFullMaskingKt.Dsl._create(this.toBuilder()).apply { block() }._build()
