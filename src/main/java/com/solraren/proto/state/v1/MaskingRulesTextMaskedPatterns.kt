/*
 * Top-level Kotlin builders for RemoteConfig.MaskingRulesTextMaskedPatterns: each one wraps a
 * protobuf builder in MaskingRulesTextMaskedPatternsKt.Dsl, runs the caller's block against it,
 * then builds an immutable message.
 */
@file:kotlin.jvm.JvmName("MaskingRulesTextMaskedPatternsKtKt")

package com.solraren.proto.state.v1

/**
 * Starts from newBuilder(), so any field the block does not assign keeps its protobuf default.
 */
@kotlin.jvm.JvmName("_initializemaskingRulesTextMaskedPatterns")
public inline fun maskingRulesTextMaskedPatterns(block: com.solraren.proto.state.v1.MaskingRulesTextMaskedPatternsKt.Dsl.() -> kotlin.Unit): com.solraren.proto.state.v1.RemoteConfig.MaskingRulesTextMaskedPatterns =
  com.solraren.proto.state.v1.MaskingRulesTextMaskedPatternsKt.Dsl._create(com.solraren.proto.state.v1.RemoteConfig.MaskingRulesTextMaskedPatterns.newBuilder()).apply { block() }._build()

/**
 * Starts from toBuilder(), so fields the block does not touch keep this message's values, and the
 * receiver is left unchanged.
 */
public inline fun com.solraren.proto.state.v1.RemoteConfig.MaskingRulesTextMaskedPatterns.copy(block: com.solraren.proto.state.v1.MaskingRulesTextMaskedPatternsKt.Dsl.() -> kotlin.Unit): com.solraren.proto.state.v1.RemoteConfig.MaskingRulesTextMaskedPatterns =
    com.solraren.proto.state.v1.MaskingRulesTextMaskedPatternsKt.Dsl._create(this.toBuilder()).apply { block() }._build()
