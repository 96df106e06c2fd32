package com.solraren.proto.state.v1

/**
 * Builds a [RemoteConfig.MaskingRulesScreenMasking] by applying [block] to a DSL over a new builder.
 */
@kotlin.jvm.JvmName("_initializemaskingRulesScreenMasking")
public inline fun maskingRulesScreenMasking(block: com.solraren.proto.state.v1.MaskingRulesScreenMaskingKt.Dsl.() -> kotlin.Unit): com.solraren.proto.state.v1.RemoteConfig.MaskingRulesScreenMasking =
  com.solraren.proto.state.v1.MaskingRulesScreenMaskingKt.Dsl._create(com.solraren.proto.state.v1.RemoteConfig.MaskingRulesScreenMasking.newBuilder()).apply { block() }._build()
/**
 * Returns a copy of this message with [block] applied to a DSL over its builder.
 */
@kotlin.jvm.JvmSynthetic
public inline fun com.solraren.proto.state.v1.RemoteConfig.MaskingRulesScreenMasking.copy(block: com.solraren.proto.state.v1.MaskingRulesScreenMaskingKt.Dsl.() -> kotlin.Unit): com.solraren.proto.state.v1.RemoteConfig.MaskingRulesScreenMasking =
  com.solraren.proto.state.v1.MaskingRulesScreenMaskingKt.Dsl._create(this.toBuilder()).apply { block() }._build()
