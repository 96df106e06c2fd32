/*
 * Builds RemoteConfig.ProjectConfig messages through a Kotlin DSL. projectConfig makes a fresh
 * ProjectConfig.Builder, wraps it in a Dsl through _create, runs the caller's block on it and
 * returns the result of _build. Every property, list and map operation in the block therefore
 * writes straight into that single builder. Scalar fields get plain get, set and clear; fields
 * with presence also get has and OrNull accessors; the feature flags list and the string-keyed
 * screenshot map are DslList and DslMap views. JvmMultifileClass merges these top-level functions
 * with the copy and OrNull helpers of the companion file into one JVM class, ProjectConfigKtKt.
 */
@file:kotlin.jvm.JvmName("ProjectConfigKtKt")
@file:kotlin.jvm.JvmMultifileClass

package com.solraren.proto.state.v1

/**
 * Nothing escapes except the built message, because the builder is created here and is not
 * exposed. For example, projectConfig { enabled = true; bucket = 3 } returns a ProjectConfig with
 * those two fields set and every other field at its default.
 */
@kotlin.jvm.JvmName("-initializeprojectConfig")
public inline fun projectConfig(block: com.solraren.proto.state.v1.ProjectConfigKt.Dsl.() -> kotlin.Unit): com.solraren.proto.state.v1.RemoteConfig.ProjectConfig =
  com.solraren.proto.state.v1.ProjectConfigKt.Dsl._create(com.solraren.proto.state.v1.RemoteConfig.ProjectConfig.newBuilder()).apply { block() }._build()
/**
 * Holds only the Dsl type, which namespaces the builder API for ProjectConfig.
 */
public object ProjectConfigKt {
  // The private constructor means a Dsl can only be made through _create, so each instance wraps a
  // builder handed in by projectConfig or copy. ProtoDslMarker keeps an outer DSL receiver from
  // being called implicitly inside nested blocks.
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.solraren.proto.state.v1.RemoteConfig.ProjectConfig.Builder
  ) {
    /**
     * _create and _build are internal but PublishedApi, so the public inline functions
     * projectConfig and copy can call them. JvmSynthetic hides them from Java callers.
     */
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.solraren.proto.state.v1.RemoteConfig.ProjectConfig.Builder): Dsl = Dsl(builder)
    }

    /**
     * Snapshots the builder's current state into an immutable message; later changes to the same
     * builder would not affect the returned value.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.solraren.proto.state.v1.RemoteConfig.ProjectConfig = _builder.build()

    /**
     * Plain scalar with no has method: clearing it resets it to false, and an unset value reads
     * the same as false.
     */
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
     * Clearing resets to the empty string, which cannot be told apart from an unset endpoint.
     */
    public var endpoint: kotlin.String
      @JvmName("getEndpoint")
      get() = _builder.getEndpoint()
      @JvmName("setEndpoint")
      set(value) {
        _builder.setEndpoint(value)
      }
    public fun clearEndpoint() {
      _builder.clearEndpoint()
    }

    /**
     * A cleared sample reads as 0.0.
     */
    public var sample: kotlin.Double
      @JvmName("getSample")
      get() = _builder.getSample()
      @JvmName("setSample")
      set(value) {
        _builder.setSample(value)
      }
    public fun clearSample() {
      _builder.clearSample()
    }

    /**
     * A cleared bucket reads as 0.
     */
    public var bucket: kotlin.Int
      @JvmName("getBucket")
      get() = _builder.getBucket()
      @JvmName("setBucket")
      set(value) {
        _builder.setBucket(value)
      }
    public fun clearBucket() {
      _builder.clearBucket()
    }

    public var crashHandler: kotlin.Boolean
      @JvmName("getCrashHandler")
      get() = _builder.getCrashHandler()
      @JvmName("setCrashHandler")
      set(value) {
        _builder.setCrashHandler(value)
      }
    public fun clearCrashHandler() {
      _builder.clearCrashHandler()
    }

    /**
     * Same get, set and clear pattern as the other scalars; a cleared value reads as 0.
     */
    public var sessionTimeout: kotlin.Int
      @JvmName("getSessionTimeout")
      get() = _builder.getSessionTimeout()
      @JvmName("setSessionTimeout")
      set(value) {
        _builder.setSessionTimeout(value)
      }
    public fun clearSessionTimeout() {
      _builder.clearSessionTimeout()
    }

    public var optOutByDefault: kotlin.Boolean
      @JvmName("getOptOutByDefault")
      get() = _builder.getOptOutByDefault()
      @JvmName("setOptOutByDefault")
      set(value) {
        _builder.setOptOutByDefault(value)
      }
    public fun clearOptOutByDefault() {
      _builder.clearOptOutByDefault()
    }

    /**
     * Unlike the plain scalars above, this field tracks presence, so hasClientMode reports whether
     * it was set even when the value equals the default.
     */
    public var clientMode: com.solraren.proto.state.v1.RemoteConfig.ClientMode
      @JvmName("getClientMode")
      get() = _builder.getClientMode()
      @JvmName("setClientMode")
      set(value) {
        _builder.setClientMode(value)
      }
    public fun clearClientMode() {
      _builder.clearClientMode()
    }
    public fun hasClientMode(): kotlin.Boolean {
      return _builder.hasClientMode()
    }
    /**
     * Member extension so it resolves inside the DSL block; it delegates to the top-level OrNull
     * extension on the builder, giving null when the field is unset instead of a default value.
     */
    public val ProjectConfigKt.Dsl.clientModeOrNull: com.solraren.proto.state.v1.RemoteConfig.ClientMode?
      get() = _builder.clientModeOrNull

    /**
     * For an unset message field the getter returns the default instance, not null; use
     * hasInAppConfig or inAppConfigOrNull to tell the two apart.
     */
    public var inAppConfig: com.solraren.proto.state.v1.RemoteConfig.CsInAppConfig
      @JvmName("getInAppConfig")
      get() = _builder.getInAppConfig()
      @JvmName("setInAppConfig")
      set(value) {
        _builder.setInAppConfig(value)
      }
    public fun clearInAppConfig() {
      _builder.clearInAppConfig()
    }
    public fun hasInAppConfig(): kotlin.Boolean {
      return _builder.hasInAppConfig()
    }
    public val ProjectConfigKt.Dsl.inAppConfigOrNull: com.solraren.proto.state.v1.RemoteConfig.CsInAppConfig?
      get() = _builder.inAppConfigOrNull

    public var sessionReplay: com.solraren.proto.state.v1.RemoteConfig.SessionReplayConfig
      @JvmName("getSessionReplay")
      get() = _builder.getSessionReplay()
      @JvmName("setSessionReplay")
      set(value) {
        _builder.setSessionReplay(value)
      }
    public fun clearSessionReplay() {
      _builder.clearSessionReplay()
    }
    public fun hasSessionReplay(): kotlin.Boolean {
      return _builder.hasSessionReplay()
    }
    public val ProjectConfigKt.Dsl.sessionReplayOrNull: com.solraren.proto.state.v1.RemoteConfig.SessionReplayConfig?
      get() = _builder.sessionReplayOrNull
    /**
     * Never instantiated; it only serves as a type tag so the add, set and clear extensions below
     * apply to this list alone and not to any other DslList of FeatureFlag.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    public class FeatureFlagsProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
     /**
      * Each read wraps the builder's current list in a new DslList view; mutations go through the
      * extensions below, which write to the builder.
      */
     public val featureFlags: com.google.protobuf.kotlin.DslList<com.solraren.proto.state.v1.RemoteConfig.FeatureFlag, FeatureFlagsProxy>
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getFeatureFlagsList()
      )
    /**
     * @param value The feature_flags to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addFeatureFlags")
    public fun com.google.protobuf.kotlin.DslList<com.solraren.proto.state.v1.RemoteConfig.FeatureFlag, FeatureFlagsProxy>.add(value: com.solraren.proto.state.v1.RemoteConfig.FeatureFlag) {
      /**
       * Appends to the end, so flags keep their insertion order and duplicates are kept.
       */
      _builder.addFeatureFlags(value)
    }
    /**
     * @param value The feature_flags to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignFeatureFlags")
    public inline operator fun com.google.protobuf.kotlin.DslList<com.solraren.proto.state.v1.RemoteConfig.FeatureFlag, FeatureFlagsProxy>.plusAssign(value: com.solraren.proto.state.v1.RemoteConfig.FeatureFlag) {
      add(value)
    }
    /**
     * @param values The feature_flags to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllFeatureFlags")
    public fun com.google.protobuf.kotlin.DslList<com.solraren.proto.state.v1.RemoteConfig.FeatureFlag, FeatureFlagsProxy>.addAll(values: kotlin.collections.Iterable<com.solraren.proto.state.v1.RemoteConfig.FeatureFlag>) {
      // Appends the values in iteration order after any flags already present; an empty iterable
      // leaves the list unchanged.
      _builder.addAllFeatureFlags(values)
    }
    /**
     * @param values The feature_flags to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllFeatureFlags")
    public inline operator fun com.google.protobuf.kotlin.DslList<com.solraren.proto.state.v1.RemoteConfig.FeatureFlag, FeatureFlagsProxy>.plusAssign(values: kotlin.collections.Iterable<com.solraren.proto.state.v1.RemoteConfig.FeatureFlag>) {
      addAll(values)
    }
    /**
     * @param index The index to set the value at.
     * @param value The feature_flags to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setFeatureFlags")
    public operator fun com.google.protobuf.kotlin.DslList<com.solraren.proto.state.v1.RemoteConfig.FeatureFlag, FeatureFlagsProxy>.set(index: kotlin.Int, value: com.solraren.proto.state.v1.RemoteConfig.FeatureFlag) {
      // Replaces the flag at an existing position rather than inserting, so the index must already
      // be in the list; the list length does not change.
      _builder.setFeatureFlags(index, value)
    }
    /**
     * @see com.google.protobuf.kotlin.DslList
     */
    @kotlin.jvm.JvmName("clearFeatureFlags")
    public fun com.google.protobuf.kotlin.DslList<com.solraren.proto.state.v1.RemoteConfig.FeatureFlag, FeatureFlagsProxy>.clear() {
      // Removes every feature flag from the builder, leaving an empty list.
      _builder.clearFeatureFlags()
    }

    /**
     * Type tag like FeatureFlagsProxy, binding the map extensions below to this field alone.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    public class CropScreenshotForSnapshotProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
     /**
      * Read view of the builder's current map, keyed by string with a ListValue per key; changes
      * are made through the extensions below.
      */
     public val cropScreenshotForSnapshot: com.google.protobuf.kotlin.DslMap<kotlin.String, com.google.protobuf.ListValue, CropScreenshotForSnapshotProxy>
      @kotlin.jvm.JvmSynthetic
      @kotlin.jvm.JvmName("getCropScreenshotForSnapshotMap")
      get() = com.google.protobuf.kotlin.DslMap(
        _builder.getCropScreenshotForSnapshotMap()
      )
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("putCropScreenshotForSnapshot")
    public fun com.google.protobuf.kotlin.DslMap<kotlin.String, com.google.protobuf.ListValue, CropScreenshotForSnapshotProxy>.put(key: kotlin.String, value: com.google.protobuf.ListValue) {
       /**
        * Putting a key that already exists replaces its previous value, so each key holds at most
        * one ListValue.
        */
       _builder.putCropScreenshotForSnapshot(key, value)
    }
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setCropScreenshotForSnapshot")
    public operator fun com.google.protobuf.kotlin.DslMap<kotlin.String, com.google.protobuf.ListValue, CropScreenshotForSnapshotProxy>.set(key: kotlin.String, value: com.google.protobuf.ListValue) {
       // Lets callers write map[key] = value inside the block; it behaves exactly like put.
       put(key, value)
    }
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("removeCropScreenshotForSnapshot")
    public fun com.google.protobuf.kotlin.DslMap<kotlin.String, com.google.protobuf.ListValue, CropScreenshotForSnapshotProxy>.remove(key: kotlin.String) {
       // Deletes the entry for the key; other entries are untouched.
       _builder.removeCropScreenshotForSnapshot(key)
    }
     @kotlin.jvm.JvmSynthetic
     @kotlin.jvm.JvmName("putAllCropScreenshotForSnapshot")
     public fun com.google.protobuf.kotlin.DslMap<kotlin.String, com.google.protobuf.ListValue, CropScreenshotForSnapshotProxy>.putAll(map: kotlin.collections.Map<kotlin.String, com.google.protobuf.ListValue>) {
       // Copies each entry into the builder, with incoming values overwriting existing ones for
       // the same keys.
       _builder.putAllCropScreenshotForSnapshot(map)
    }
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearCropScreenshotForSnapshot")
    public fun com.google.protobuf.kotlin.DslMap<kotlin.String, com.google.protobuf.ListValue, CropScreenshotForSnapshotProxy>.clear() {
       // Empties the whole map.
       _builder.clearCropScreenshotForSnapshot()
    }


    /**
     * Has presence, so an id explicitly set to 0 is distinguishable from an unset one through
     * hasEncryptionPublicKeyId.
     */
    public var encryptionPublicKeyId: kotlin.Int
      @JvmName("getEncryptionPublicKeyId")
      get() = _builder.getEncryptionPublicKeyId()
      @JvmName("setEncryptionPublicKeyId")
      set(value) {
        _builder.setEncryptionPublicKeyId(value)
      }
    public fun clearEncryptionPublicKeyId() {
      _builder.clearEncryptionPublicKeyId()
    }
    public fun hasEncryptionPublicKeyId(): kotlin.Boolean {
      return _builder.hasEncryptionPublicKeyId()
    }

    /**
     * Has presence like the id above; an empty string that was set explicitly still reports true
     * from hasEncryptionPublicKey.
     */
    public var encryptionPublicKey: kotlin.String
      @JvmName("getEncryptionPublicKey")
      get() = _builder.getEncryptionPublicKey()
      @JvmName("setEncryptionPublicKey")
      set(value) {
        _builder.setEncryptionPublicKey(value)
      }
    public fun clearEncryptionPublicKey() {
      _builder.clearEncryptionPublicKey()
    }
    public fun hasEncryptionPublicKey(): kotlin.Boolean {
      return _builder.hasEncryptionPublicKey()
    }

    /**
     * Message field: an unset value reads as the default instance, so check hasApiErrors or use
     * apiErrorsOrNull when absence matters.
     */
    public var apiErrors: com.solraren.proto.state.v1.RemoteConfig.ApiErrors
      @JvmName("getApiErrors")
      get() = _builder.getApiErrors()
      @JvmName("setApiErrors")
      set(value) {
        _builder.setApiErrors(value)
      }
    public fun clearApiErrors() {
      _builder.clearApiErrors()
    }
    public fun hasApiErrors(): kotlin.Boolean {
      return _builder.hasApiErrors()
    }
    public val ProjectConfigKt.Dsl.apiErrorsOrNull: com.solraren.proto.state.v1.RemoteConfig.ApiErrors?
      get() = _builder.apiErrorsOrNull

    /**
     * Same presence rules as apiErrors: the getter never gives null.
     */
    public var webview: com.solraren.proto.state.v1.RemoteConfig.WebviewSettings
      @JvmName("getWebview")
      get() = _builder.getWebview()
      @JvmName("setWebview")
      set(value) {
        _builder.setWebview(value)
      }
    public fun clearWebview() {
      _builder.clearWebview()
    }
    public fun hasWebview(): kotlin.Boolean {
      return _builder.hasWebview()
    }
    public val ProjectConfigKt.Dsl.webviewOrNull: com.solraren.proto.state.v1.RemoteConfig.WebviewSettings?
      get() = _builder.webviewOrNull

    /**
     * Reading while unset yields the default instance; clearing restores that state and makes
     * hasStaticResourceManager false.
     */
    public var staticResourceManager: com.solraren.proto.state.v1.RemoteConfig.StaticResourceManager
      @JvmName("getStaticResourceManager")
      get() = _builder.getStaticResourceManager()
      @JvmName("setStaticResourceManager")
      set(value) {
        _builder.setStaticResourceManager(value)
      }
    public fun clearStaticResourceManager() {
      _builder.clearStaticResourceManager()
    }
    public fun hasStaticResourceManager(): kotlin.Boolean {
      return _builder.hasStaticResourceManager()
    }
    public val ProjectConfigKt.Dsl.staticResourceManagerOrNull: com.solraren.proto.state.v1.RemoteConfig.StaticResourceManager?
      get() = _builder.staticResourceManagerOrNull

    public var voc: com.solraren.proto.state.v1.RemoteConfig.VoiceOfCustomer
      @JvmName("getVoc")
      get() = _builder.getVoc()
      @JvmName("setVoc")
      set(value) {
        _builder.setVoc(value)
      }
    public fun clearVoc() {
      _builder.clearVoc()
    }
    public fun hasVoc(): kotlin.Boolean {
      return _builder.hasVoc()
    }
    /**
     * Returns null when voc is unset, otherwise the stored message.
     */
    public val ProjectConfigKt.Dsl.vocOrNull: com.solraren.proto.state.v1.RemoteConfig.VoiceOfCustomer?
      get() = _builder.vocOrNull
  }
}
