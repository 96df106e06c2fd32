/*
 * Builds a RemoteConfig.MaskingRulesImageMasking by running a receiver lambda against a Dsl that
 * wraps a builder, starting either from a new builder or, through copy, from an existing message.
 */
@file:kotlin.jvm.JvmName("MaskingRulesImageMaskingKtKt")

package com.solraren.proto.state.v1

@kotlin.jvm.JvmSynthetic
@kotlin.jvm.JvmName("-initializemaskingRulesImageMasking")
inline fun maskingRulesImageMasking(block: com.solraren.proto.state.v1.MaskingRulesImageMaskingKt.Dsl.() -> kotlin.Unit): com.solraren.proto.state.v1.RemoteConfig.MaskingRulesImageMasking =
  com.solraren.proto.state.v1.MaskingRulesImageMaskingKt.Dsl._create(com.solraren.proto.state.v1.RemoteConfig.MaskingRulesImageMasking.newBuilder()).apply { block() }._build()
/**
 * Starts from toBuilder, so fields the block leaves alone keep this message's values, and the
 * receiver message itself is not modified.
 */
inline fun com.solraren.proto.state.v1.RemoteConfig.MaskingRulesImageMasking.copy(block: com.solraren.proto.state.v1.MaskingRulesImageMaskingKt.Dsl.() -> kotlin.Unit): com.solraren.proto.state.v1.RemoteConfig.MaskingRulesImageMasking =
  com.solraren.proto.state.v1.MaskingRulesImageMaskingKt.Dsl._create(this.toBuilder()).apply { block() }._build()
