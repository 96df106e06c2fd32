package com.solraren.proto.state.v1

/**
 * Builds a [RemoteConfig.MaskingRules] by applying [block] to a DSL over a new builder.
 */
@kotlin.jvm.JvmName("_initializemaskingRules")
public inline fun maskingRules(block: com.solraren.proto.state.v1.MaskingRulesKt.Dsl.() -> kotlin.Unit): com.solraren.proto.state.v1.RemoteConfig.MaskingRules =
  com.solraren.proto.state.v1.MaskingRulesKt.Dsl._create(com.solraren.proto.state.v1.RemoteConfig.MaskingRules.newBuilder()).apply { block() }._build()
/**
 * Returns a copy of this message with [block] applied to a DSL over its builder.
 */
@kotlin.jvm.JvmSynthetic
public inline fun com.solraren.proto.state.v1.RemoteConfig.MaskingRules.copy(block: com.solraren.proto.state.v1.MaskingRulesKt.Dsl.() -> kotlin.Unit): com.solraren.proto.state.v1.RemoteConfig.MaskingRules =
  com.solraren.proto.state.v1.MaskingRulesKt.Dsl._create(this.toBuilder()).apply { block() }._build()

/**
 * Returns null when fullMasking is unset, instead of the default instance that getFullMasking
 * gives; it works on both the message and its builder.
 */
public val com.solraren.proto.state.v1.RemoteConfig.MaskingRulesOrBuilder.fullMaskingOrNull: com.solraren.proto.state.v1.RemoteConfig.MaskingRulesFullMasking?
  get() = if (hasFullMasking()) getFullMasking() else null
