/*
 * Builds or copies RemoteConfig.FeatureFlag messages through FeatureFlagKt.Dsl and exposes
 * blockedVersions as nullable.
 */
package com.solraren.proto.state.v1

/**
 * Information about remotely-controlled feature flags
 */
@kotlin.jvm.JvmName("_initializefeatureFlag")
@kotlin.jvm.JvmSynthetic
public inline fun featureFlag(block: com.solraren.proto.state.v1.FeatureFlagKt.Dsl.() -> kotlin.Unit): RemoteConfig.FeatureFlag =
  com.solraren.proto.state.v1.FeatureFlagKt.Dsl._create(RemoteConfig.FeatureFlag.newBuilder()).apply { block() }._build()
/**
 * toBuilder() seeds the DSL, so only fields the block assigns or clears differ from the receiver.
 */
public inline fun RemoteConfig.FeatureFlag.copy(block: com.solraren.proto.state.v1.FeatureFlagKt.Dsl.() -> kotlin.Unit): RemoteConfig.FeatureFlag =
  com.solraren.proto.state.v1.FeatureFlagKt.Dsl._create(this.toBuilder()).apply { block() }._build()
/**
 * Null when blockedVersions is unset, instead of the default VersionConstraints.
 */
public val RemoteConfig.FeatureFlagOrBuilder.blockedVersionsOrNull: com.solraren.proto.state.v1.RemoteConfig.VersionConstraints?
  get() = if (hasBlockedVersions()) getBlockedVersions() else null
