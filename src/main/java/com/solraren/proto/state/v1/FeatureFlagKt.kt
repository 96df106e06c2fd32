/*
 * Wraps a RemoteConfig.FeatureFlag builder in a Kotlin DSL where name, minVersion, enabled and
 * blockedVersions read and write like properties. Each accessor and clear/has method forwards to
 * the single private builder, which holds all state; the inline featureFlag and copy functions
 * call _create, run the caller's block, then call _build.
 */
package com.solraren.proto.state.v1

/**
 * To construct an instance of this Kotlin class, call the top-level function:
 * RemoteConfig.FeatureFlag featureFlag { }
 *
 * Information about remotely-controlled feature flags
 */
public object FeatureFlagKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: RemoteConfig.FeatureFlag.Builder
  ) {
    /**
     * _create and _build are internal but marked PublishedApi so the public inline featureFlag and
     * copy functions can call them from inlined caller code.
     */
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: RemoteConfig.FeatureFlag.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): RemoteConfig.FeatureFlag = _builder.build()

    public var name: kotlin.String
      @JvmName("getName")
      get() = _builder.getName()
      @JvmName("setName")
      set(value) {
        _builder.setName(value)
      }
    public fun clearName() {
      _builder.clearName()
    }

    /**
     * Unlike name, minVersion tracks presence: hasMinVersion tells an explicit set apart from the
     * default, and clearMinVersion resets that.
     */
    public var minVersion: kotlin.String
      @JvmName("getMinVersion")
      get() = _builder.getMinVersion()
      @JvmName("setMinVersion")
      set(value) {
        _builder.setMinVersion(value)
      }
    public fun clearMinVersion() {
      _builder.clearMinVersion()
    }
    public fun hasMinVersion(): kotlin.Boolean {
      return _builder.hasMinVersion()
    }

    public var enabled: kotlin.Boolean
      @JvmName("getEnabled")
      get() = _builder.getEnabled()
      @JvmName("setEnabled")
      set(value) {
        _builder.setEnabled(value)
      }
    public fun clearEnabled() {
      _builder.clearEnabled()
    }

    /**
     * Versions for which this feature flag is blocked
     */
    public var blockedVersions: com.solraren.proto.state.v1.RemoteConfig.VersionConstraints
      @JvmName("getBlockedVersions")
      get() = _builder.getBlockedVersions()
      @JvmName("setBlockedVersions")
      set(value) {
        _builder.setBlockedVersions(value)
      }
    /**
     * Versions for which this feature flag is blocked
     */
    public fun clearBlockedVersions() {
      _builder.clearBlockedVersions()
    }
    /**
     * Versions for which this feature flag is blocked
     */
    public fun hasBlockedVersions(): kotlin.Boolean {
      return _builder.hasBlockedVersions()
    }
    /**
     * A member extension on Dsl, so it resolves only inside a DSL block; it reads the builder
     * through the top-level blockedVersionsOrNull on FeatureFlagOrBuilder.
     */
    public val Dsl.blockedVersionsOrNull: com.solraren.proto.state.v1.RemoteConfig.VersionConstraints?
      get() = _builder.blockedVersionsOrNull
  }
}
