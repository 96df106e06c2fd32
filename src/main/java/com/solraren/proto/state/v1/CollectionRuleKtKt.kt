/*
 * Provides the entry points that run the CollectionRule DSL: build from an empty builder, or copy
 * an existing rule and apply changes to the copy.
 */
@file:kotlin.jvm.JvmName("CollectionRuleKtKt")

package com.solraren.proto.state.v1

/**
 * Builds a [RemoteConfig.CollectionRule] from a fresh builder configured by [block].
 */
@kotlin.jvm.JvmName("_initializecollectionRule")
public inline fun collectionRule(block: com.solraren.proto.state.v1.CollectionRuleKt.Dsl.() -> kotlin.Unit): com.solraren.proto.state.v1.RemoteConfig.CollectionRule =
  com.solraren.proto.state.v1.CollectionRuleKt.Dsl._create(com.solraren.proto.state.v1.RemoteConfig.CollectionRule.newBuilder()).apply { block() }._build()

/**
 * Example: rule.copy { statusCode = 404 } keeps the url, the flags and both lists, and returns a
 * new rule with code 404.
 */
public inline fun com.solraren.proto.state.v1.RemoteConfig.CollectionRule.copy(block: com.solraren.proto.state.v1.CollectionRuleKt.Dsl.() -> kotlin.Unit): com.solraren.proto.state.v1.RemoteConfig.CollectionRule =
  com.solraren.proto.state.v1.CollectionRuleKt.Dsl._create(this.toBuilder()).apply { block() }._build()
