/*
 * Kotlin builders for RemoteConfig.MaskingRulesTextMaskingMaskOnly: each runs the caller's block
 * on a MaskingRulesTextMaskingMaskOnlyKt.Dsl that wraps a protobuf builder, then builds the
 * immutable message.
 */
@file:kotlin.jvm.JvmName("MaskingRulesTextMaskingMaskOnlyKtKt")

package com.solraren.proto.state.v1

/**
 * The result can be assigned to maskOnly inside a maskingRulesTextMasking block.
 */
@kotlin.jvm.JvmName("_initializemaskingRulesTextMaskingMaskOnly")
public inline fun maskingRulesTextMaskingMaskOnly(block: com.solraren.proto.state.v1.MaskingRulesTextMaskingMaskOnlyKt.Dsl.() -> kotlin.Unit): com.solraren.proto.state.v1.RemoteConfig.MaskingRulesTextMaskingMaskOnly =
  com.solraren.proto.state.v1.MaskingRulesTextMaskingMaskOnlyKt.Dsl._create(com.solraren.proto.state.v1.RemoteConfig.MaskingRulesTextMaskingMaskOnly.newBuilder()).apply { block() }._build()

/**
 * Makes a modified copy: toBuilder() carries every existing field over, and the original message
 * stays as it was.
 */
public inline fun com.solraren.proto.state.v1.RemoteConfig.MaskingRulesTextMaskingMaskOnly.copy(block: com.solraren.proto.state.v1.MaskingRulesTextMaskingMaskOnlyKt.Dsl.() -> kotlin.Unit): com.solraren.proto.state.v1.RemoteConfig.MaskingRulesTextMaskingMaskOnly =
    com.solraren.proto.state.v1.MaskingRulesTextMaskingMaskOnlyKt.Dsl._create(this.toBuilder()).apply { block() }._build()
