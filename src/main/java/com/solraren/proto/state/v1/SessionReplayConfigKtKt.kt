/*
 * Gives a SessionReplayConfig's maskingRules as null when unset, and builds edited copies by
 * running the DSL on a builder of the message.
 */
@file:JvmName("SessionReplayConfigKtKt")
@file:JvmMultifileClass

package com.solraren.proto.state.v1

/**
 * [com.solraren.proto.state.v1.RemoteConfig.MaskingRules]
 */
public val RemoteConfig.SessionReplayConfigOrBuilder.maskingRulesOrNull: com.solraren.proto.state.v1.RemoteConfig.MaskingRules?
    get() = if (hasMaskingRules()) getMaskingRules() else null
/**
 * Fields that block does not touch keep the receiver's values.
 */
public inline fun com.solraren.proto.state.v1.RemoteConfig.SessionReplayConfig.copy(block: com.solraren.proto.state.v1.SessionReplayConfigKt.Dsl.() -> kotlin.Unit): com.solraren.proto.state.v1.RemoteConfig.SessionReplayConfig =
  com.solraren.proto.state.v1.SessionReplayConfigKt.Dsl._create(this.toBuilder()).apply { block() }._build()
