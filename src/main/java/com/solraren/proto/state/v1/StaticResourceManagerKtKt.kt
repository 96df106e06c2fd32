/*
 * Makes edited copies of a StaticResourceManager through the DSL, in the same JVM class as
 * StaticResourceManagerKt.kt.
 */
@file:JvmName("StaticResourceManagerKtKt")
@file:JvmMultifileClass

package com.solraren.proto.state.v1

public inline fun com.solraren.proto.state.v1.RemoteConfig.StaticResourceManager.copy(block: com.solraren.proto.state.v1.StaticResourceManagerKt.Dsl.() -> kotlin.Unit): com.solraren.proto.state.v1.RemoteConfig.StaticResourceManager =
  com.solraren.proto.state.v1.StaticResourceManagerKt.Dsl._create(this.toBuilder()).apply { block() }._build()
