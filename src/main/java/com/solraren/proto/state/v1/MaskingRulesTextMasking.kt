/*
 * Kotlin builders for RemoteConfig.MaskingRulesTextMasking, plus a null-aware read of its maskOnly
 * field. The builders create a MaskingRulesTextMaskingKt.Dsl with _create, run the caller's block,
 * then call _build.
 */
@file:kotlin.jvm.JvmName("MaskingRulesTextMaskingKtKt")

package com.solraren.proto.state.v1

/**
 * Fresh builder: every field the block does not set stays at its default.
 */
@kotlin.jvm.JvmName("_initializemaskingRulesTextMasking")
public inline fun maskingRulesTextMasking(block: com.solraren.proto.state.v1.MaskingRulesTextMaskingKt.Dsl.() -> kotlin.Unit): com.solraren.proto.state.v1.RemoteConfig.MaskingRulesTextMasking =
  com.solraren.proto.state.v1.MaskingRulesTextMaskingKt.Dsl._create(com.solraren.proto.state.v1.RemoteConfig.MaskingRulesTextMasking.newBuilder()).apply { block() }._build()

/**
 * Copies this message into a builder first, so the result differs only in what the block assigns
 * or clears.
 */
public inline fun com.solraren.proto.state.v1.RemoteConfig.MaskingRulesTextMasking.copy(block: com.solraren.proto.state.v1.MaskingRulesTextMaskingKt.Dsl.() -> kotlin.Unit): com.solraren.proto.state.v1.RemoteConfig.MaskingRulesTextMasking =
    com.solraren.proto.state.v1.MaskingRulesTextMaskingKt.Dsl._create(this.toBuilder()).apply { block() }._build()

/**
 * An unset message field reads as the default instance, not null, so hasMaskOnly() is checked
 * first to return null instead; it works on both messages and builders.
 */
val com.solraren.proto.state.v1.RemoteConfig.MaskingRulesTextMaskingOrBuilder.maskOnlyOrNull: com.solraren.proto.state.v1.RemoteConfig.MaskingRulesTextMaskingMaskOnly?
  get() = if (hasMaskOnly()) getMaskOnly() else null
