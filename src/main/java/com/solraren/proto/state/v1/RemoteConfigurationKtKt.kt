/*
 * Top-level entry points and nullable accessors for the RemoteConfiguration DSL.
 * remoteConfiguration starts from an empty builder, while each copy starts from toBuilder() of an
 * existing message, so fields the block leaves alone keep their values and the original stays
 * unchanged. The OrNull properties check presence and return null when a field is unset. Because
 * they extend the OrBuilder interfaces, they work on both messages and builders, which is how the
 * Dsl's own OrNull properties reach them.
 */
package com.solraren.proto.state.v1

@kotlin.jvm.JvmName("-initializeremoteConfiguration")
public inline fun remoteConfiguration(block: com.solraren.proto.state.v1.RemoteConfigurationKt.Dsl.() -> kotlin.Unit): com.solraren.proto.state.v1.RemoteConfig.RemoteConfiguration =
  com.solraren.proto.state.v1.RemoteConfigurationKt.Dsl._create(com.solraren.proto.state.v1.RemoteConfig.RemoteConfiguration.newBuilder()).apply { block() }._build()
/**
 * For example, `config.copy { environmentId = "x" }` returns a new message that keeps config's
 * csProjectId and projectConfigurations.
 */
public inline fun com.solraren.proto.state.v1.RemoteConfig.RemoteConfiguration.copy(block: com.solraren.proto.state.v1.RemoteConfigurationKt.Dsl.() -> kotlin.Unit): com.solraren.proto.state.v1.RemoteConfig.RemoteConfiguration =
  com.solraren.proto.state.v1.RemoteConfigurationKt.Dsl._create(this.toBuilder()).apply { block() }._build()

public inline fun com.solraren.proto.state.v1.RemoteConfig.RemoteConfiguration.ProjectConfigurations.copy(block: com.solraren.proto.state.v1.RemoteConfigurationKt.ProjectConfigurationsKt.Dsl.() -> kotlin.Unit): com.solraren.proto.state.v1.RemoteConfig.RemoteConfiguration.ProjectConfigurations =
  com.solraren.proto.state.v1.RemoteConfigurationKt.ProjectConfigurationsKt.Dsl._create(this.toBuilder()).apply { block() }._build()

@get:kotlin.jvm.JvmName("getProjectConfigOrNull")
public val com.solraren.proto.state.v1.RemoteConfig.RemoteConfiguration.ProjectConfigurationsOrBuilder.projectConfigOrNull: com.solraren.proto.state.v1.RemoteConfig.ProjectConfig?
  get() = if (hasProjectConfig()) getProjectConfig() else null

@get:kotlin.jvm.JvmName("getProjectConfigurationsOrNull")
public val com.solraren.proto.state.v1.RemoteConfig.RemoteConfigurationOrBuilder.projectConfigurationsOrNull: com.solraren.proto.state.v1.RemoteConfig.RemoteConfiguration.ProjectConfigurations?
  get() = if (hasProjectConfigurations()) getProjectConfigurations() else null
