@file:kotlin.jvm.JvmName("SdkStateKtKt")
@file:kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)

package com.solraren.proto.state.v1

/**
 * Builds from an empty builder, so untouched fields keep defaults and report no presence. The copy
 * functions below instead start from toBuilder(), so they keep every existing field and leave the
 * original message unchanged. The OrNull properties return null instead of the default instance
 * when a message field is unset. They work on both built messages and builders.
 */
@kotlin.jvm.JvmName("-initializesdkState")
public inline fun sdkState(block: com.solraren.proto.state.v1.SdkStateKt.Dsl.() -> kotlin.Unit): com.solraren.proto.state.v1.State.SdkState =
  com.solraren.proto.state.v1.SdkStateKt.Dsl._create(com.solraren.proto.state.v1.State.SdkState.newBuilder()).apply { block() }._build()
/**
 * Constructs a copy of an immutable [com.solraren.proto.state.v1.State.SdkState] with the
 * specified [block] mutations applied.
 *
 * ```
 * val original: SdkState = ...
 * val modified: SdkState = original.copy {
 *   //
 * }
 * ```
 *
 */
public inline fun com.solraren.proto.state.v1.State.SdkState.copy(block: com.solraren.proto.state.v1.SdkStateKt.Dsl.() -> kotlin.Unit): com.solraren.proto.state.v1.State.SdkState =
  com.solraren.proto.state.v1.SdkStateKt.Dsl._create(this.toBuilder()).apply { block() }._build()
/**
 * Constructs a copy of an immutable [com.solraren.proto.state.v1.State.SdkState.InAppFeatures] with the
 * specified [block] mutations applied.
 *
 * ```
 * val original: InAppFeatures = ...
 * val modified: InAppFeatures = original.copy {
 *   //
 * }
 * ```
 *
 */
public inline fun com.solraren.proto.state.v1.State.SdkState.InAppFeatures.copy(block: com.solraren.proto.state.v1.SdkStateKt.InAppFeaturesKt.Dsl.() -> kotlin.Unit): com.solraren.proto.state.v1.State.SdkState.InAppFeatures =
  com.solraren.proto.state.v1.SdkStateKt.InAppFeaturesKt.Dsl._create(this.toBuilder()).apply { block() }._build()
/**
 * The remote configuration if set, otherwise null.
 */
public val com.solraren.proto.state.v1.State.SdkStateOrBuilder.remoteConfigurationOrNull: com.solraren.proto.state.v1.RemoteConfig.RemoteConfiguration?
  get() = if (hasRemoteConfiguration()) getRemoteConfiguration() else null
/**
 * The config metadata if set, otherwise null.
 */
public val com.solraren.proto.state.v1.State.SdkStateOrBuilder.configMetadataOrNull: com.solraren.proto.state.v1.RemoteConfig.ConfigMetadata?
  get() = if (hasConfigMetadata()) getConfigMetadata() else null
/**
 * The user if set, otherwise null.
 */
public val com.solraren.proto.state.v1.State.SdkStateOrBuilder.userOrNull: com.solraren.proto.state.v1.State.SdkUser?
  get() = if (hasUser()) getUser() else null
/**
 * The in-app features if set, otherwise null.
 */
public val com.solraren.proto.state.v1.State.SdkStateOrBuilder.inAppFeaturesOrNull: com.solraren.proto.state.v1.State.SdkState.InAppFeatures?
  get() = if (hasInAppFeatures()) getInAppFeatures() else null
