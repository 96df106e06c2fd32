/*
 * Top-level entry points for the WebviewSettings DSL. webviewSettings starts from a new builder,
 * where both has functions report false.
 */
@file:kotlin.jvm.JvmName("WebviewSettingsKtKt")

package com.solraren.proto.state.v1

/**
 * <pre>
 * WebView
 * </pre>
 */
@kotlin.jvm.JvmName("_initializewebviewSettings")
public inline fun webviewSettings(block: com.solraren.proto.state.v1.WebviewSettingsKt.Dsl.() -> kotlin.Unit): com.solraren.proto.state.v1.RemoteConfig.WebviewSettings =
  com.solraren.proto.state.v1.WebviewSettingsKt.Dsl._create(com.solraren.proto.state.v1.RemoteConfig.WebviewSettings.newBuilder()).apply { block() }._build()

/**
 * Starts from toBuilder, so fields left alone in the block keep their values and their set state;
 * for example, copy { projectId = 5 } keeps tagId.
 */
@kotlin.jvm.JvmSynthetic
public inline fun com.solraren.proto.state.v1.RemoteConfig.WebviewSettings.copy(block: com.solraren.proto.state.v1.WebviewSettingsKt.Dsl.() -> kotlin.Unit): com.solraren.proto.state.v1.RemoteConfig.WebviewSettings =
  com.solraren.proto.state.v1.WebviewSettingsKt.Dsl._create(this.toBuilder()).apply { block() }._build()
