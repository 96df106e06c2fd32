/*
 * Adds helpers for existing ProjectConfig messages and builders. copy edits a message through the
 * same Dsl, and the OrNull properties turn presence-tracked fields into nullable values.
 */
@file:kotlin.jvm.JvmName("ProjectConfigKtKt")
@file:kotlin.jvm.JvmMultifileClass

package com.solraren.proto.state.v1

/**
 * toBuilder starts from this message's values, so the block changes only what it touches and the
 * original message stays as it was.
 */
public inline fun RemoteConfig.ProjectConfig.copy(block: ProjectConfigKt.Dsl.() -> Unit): RemoteConfig.ProjectConfig =
  ProjectConfigKt.Dsl._create(this.toBuilder()).apply { block() }._build()
/**
 * Reads from either a message or a builder; null when the field is unset, otherwise its value,
 * even if that equals the default.
 */
public val RemoteConfig.ProjectConfigOrBuilder.clientModeOrNull: RemoteConfig.ClientMode?
  get() = if (hasClientMode()) getClientMode() else null

public val RemoteConfig.ProjectConfigOrBuilder.inAppConfigOrNull: RemoteConfig.CsInAppConfig?
  get() = if (hasInAppConfig()) getInAppConfig() else null

public val RemoteConfig.ProjectConfigOrBuilder.sessionReplayOrNull: RemoteConfig.SessionReplayConfig?
  get() = if (hasSessionReplay()) getSessionReplay() else null

public val RemoteConfig.ProjectConfigOrBuilder.apiErrorsOrNull: RemoteConfig.ApiErrors?
  get() = if (hasApiErrors()) getApiErrors() else null

public val RemoteConfig.ProjectConfigOrBuilder.webviewOrNull: RemoteConfig.WebviewSettings?
  get() = if (hasWebview()) getWebview() else null

public val RemoteConfig.ProjectConfigOrBuilder.staticResourceManagerOrNull: RemoteConfig.StaticResourceManager?
  get() = if (hasStaticResourceManager()) getStaticResourceManager() else null

public val RemoteConfig.ProjectConfigOrBuilder.vocOrNull: RemoteConfig.VoiceOfCustomer?
  get() = if (hasVoc()) getVoc() else null
