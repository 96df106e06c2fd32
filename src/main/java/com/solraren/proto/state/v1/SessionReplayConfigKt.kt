@file:JvmName("SessionReplayConfigKtKt")
@file:JvmMultifileClass

package com.solraren.proto.state.v1

/**
 * Builds from an empty builder, so every field the block does not touch stays at its default.
 */
@kotlin.jvm.JvmName("-initializesessionReplayConfig")
public inline fun sessionReplayConfig(block: com.solraren.proto.state.v1.SessionReplayConfigKt.Dsl.() -> kotlin.Unit): com.solraren.proto.state.v1.RemoteConfig.SessionReplayConfig =
  com.solraren.proto.state.v1.SessionReplayConfigKt.Dsl._create(com.solraren.proto.state.v1.RemoteConfig.SessionReplayConfig.newBuilder()).apply { block() }._build()
public object SessionReplayConfigKt {
  // Wraps a single SessionReplayConfig builder. All properties and list extensions below write
  // into that builder.
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.solraren.proto.state.v1.RemoteConfig.SessionReplayConfig.Builder
  ) {
    public companion object {
      /**
       * PublishedApi lets the inline sessionReplayConfig and copy reach this after inlining.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.solraren.proto.state.v1.RemoteConfig.SessionReplayConfig.Builder): Dsl = Dsl(builder)
    }

    /**
     * Each call yields a new immutable config built from the current builder state.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.solraren.proto.state.v1.RemoteConfig.SessionReplayConfig = _builder.build()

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
     * The setter stores any Double as given. No range is checked here.
     */
    public var recordingRate: kotlin.Double
      @JvmName("getRecordingRate")
      get() = _builder.getRecordingRate()
      @JvmName("setRecordingRate")
      set(value) {
        _builder.setRecordingRate(value)
      }
    public fun clearRecordingRate() {
      _builder.clearRecordingRate()
    }

    /**
     * <pre>
     *does sdk record session via mobile data.
     * </pre>
     */
    public var recordViaCellularNetwork: kotlin.Boolean
      @JvmName("getRecordViaCellularNetwork")
      get() = _builder.getRecordViaCellularNetwork()
      @JvmName("setRecordViaCellularNetwork")
      set(value) {
        _builder.setRecordViaCellularNetwork(value)
      }
    /**
     * <pre>
     *does sdk record session via mobile data.
     * </pre>
     */
    public fun clearRecordViaCellularNetwork() {
      _builder.clearRecordViaCellularNetwork()
    }

    /**
     * <pre>
     *list of blocked app version for session replay
     * </pre>
     */
     public val blockedAppVersions: com.google.protobuf.kotlin.DslList<kotlin.String, BlockedAppVersionsProxy>
      /**
       * The proxy type parameter ties add, +=, set and clear below to this one field, so they do
       * not apply to other string lists. Reads see the builder's list at the moment of the call.
       */
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getBlockedAppVersionsList()
      )
    /**
     * <pre>
     *list of blocked app version for session replay
     * </pre>
     *
     * @param value The blockedAppVersions to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addBlockedAppVersions")
    public fun com.google.protobuf.kotlin.DslList<kotlin.String, BlockedAppVersionsProxy>.add(value: kotlin.String) {
      // Appends to the end. Duplicate versions are kept, not merged.
      _builder.addBlockedAppVersions(value)
    }
    /**
     * <pre>
     *list of blocked app version for session replay
     * </pre>
     *
     * @param value The blockedAppVersions to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignBlockedAppVersions")
    public inline operator fun com.google.protobuf.kotlin.DslList<kotlin.String, BlockedAppVersionsProxy>.plusAssign(value: kotlin.String) {
      // Delegates to add, so += appends one entry rather than replacing the list.
      add(value)
    }
    /**
     * <pre>
     *list of blocked app version for session replay
     * </pre>
     *
     * @param values The blockedAppVersions to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllBlockedAppVersions")
    public fun com.google.protobuf.kotlin.DslList<kotlin.String, BlockedAppVersionsProxy>.addAll(values: kotlin.collections.Iterable<kotlin.String>) {
      // Appends in the iterable's order after the existing entries. Nothing already present is
      // removed.
      _builder.addAllBlockedAppVersions(values)
    }
    /**
     * <pre>
     *list of blocked app version for session replay
     * </pre>
     *
     * @param values The blockedAppVersions to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllBlockedAppVersions")
    public inline operator fun com.google.protobuf.kotlin.DslList<kotlin.String, BlockedAppVersionsProxy>.plusAssign(values: kotlin.collections.Iterable<kotlin.String>) {
      // Same as addAll: += with a collection extends the list.
      addAll(values)
    }
    /**
     * <pre>
     *list of blocked app version for session replay
     * </pre>
     *
     * @param index The index to set the value at.
     * @param value The blockedAppVersions to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setBlockedAppVersions")
    public operator fun com.google.protobuf.kotlin.DslList<kotlin.String, BlockedAppVersionsProxy>.set(index: kotlin.Int, value: kotlin.String) {
      // Replaces an existing entry. The index must already be in the list, since this does not
      // grow it.
      _builder.setBlockedAppVersions(index, value)
    }
    /**
     * <pre>
     *list of blocked app version for session replay
     * </pre>
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearBlockedAppVersions")
    public fun com.google.protobuf.kotlin.DslList<kotlin.String, BlockedAppVersionsProxy>.clear() {
      // Removes every entry, leaving an empty list.
      _builder.clearBlockedAppVersions()
    }

    /**
     * <pre>
     *recording quality over WIFI
     * </pre>
     */
    public var recordingQualityWifi: kotlin.String
      @JvmName("getRecordingQualityWifi")
      get() = _builder.getRecordingQualityWifi()
      @JvmName("setRecordingQualityWifi")
      set(value) {
        _builder.setRecordingQualityWifi(value)
      }
    /**
     * <pre>
     *recording quality over WIFI
     * </pre>
     */
    public fun clearRecordingQualityWifi() {
      _builder.clearRecordingQualityWifi()
    }

    /**
     * <pre>
     *recording quality over Cellular
     * </pre>
     */
    public var recordingQualityCellular: kotlin.String
      @JvmName("getRecordingQualityCellular")
      get() = _builder.getRecordingQualityCellular()
      @JvmName("setRecordingQualityCellular")
      set(value) {
        _builder.setRecordingQualityCellular(value)
      }
    /**
     * <pre>
     *recording quality over Cellular
     * </pre>
     */
    public fun clearRecordingQualityCellular() {
      _builder.clearRecordingQualityCellular()
    }

    /**
     * This boolean has no has-method, so false cannot be told apart from never set. The same holds
     * for userIdentifier and etrEnabled.
     */
    public var srmEnabled: kotlin.Boolean
      @JvmName("getSrmEnabled")
      get() = _builder.getSrmEnabled()
      @JvmName("setSrmEnabled")
      set(value) {
        _builder.setSrmEnabled(value)
      }
    public fun clearSrmEnabled() {
      _builder.clearSrmEnabled()
    }

    /**
     * <pre>
     *static resource manager endpoint
     * </pre>
     */
    public var srmEndpoint: kotlin.String
      @JvmName("getSrmEndpoint")
      get() = _builder.getSrmEndpoint()
      @JvmName("setSrmEndpoint")
      set(value) {
        _builder.setSrmEndpoint(value)
      }
    /**
     * <pre>
     *static resource manager endpoint
     * </pre>
     */
    public fun clearSrmEndpoint() {
      _builder.clearSrmEndpoint()
    }

    public var userIdentifier: kotlin.Boolean
      @JvmName("getUserIdentifier")
      get() = _builder.getUserIdentifier()
      @JvmName("setUserIdentifier")
      set(value) {
        _builder.setUserIdentifier(value)
      }
    public fun clearUserIdentifier() {
      _builder.clearUserIdentifier()
    }

    public var etrEnabled: kotlin.Boolean
      @JvmName("getEtrEnabled")
      get() = _builder.getEtrEnabled()
      @JvmName("setEtrEnabled")
      set(value) {
        _builder.setEtrEnabled(value)
      }
    public fun clearEtrEnabled() {
      _builder.clearEtrEnabled()
    }

    public var maskingRules: com.solraren.proto.state.v1.RemoteConfig.MaskingRules
      /**
       * When unset this returns the default MaskingRules instance, not null. Check hasMaskingRules
       * or maskingRulesOrNull.
       */
      @JvmName("getMaskingRules")
      get() = _builder.getMaskingRules()
      @JvmName("setMaskingRules")
      set(value) {
        _builder.setMaskingRules(value)
      }
    public fun clearMaskingRules() {
      _builder.clearMaskingRules()
    }
    /**
     * @return Whether the maskingRules field is set.
     */
    public fun hasMaskingRules(): kotlin.Boolean {
      return _builder.hasMaskingRules()
    }
    /**
     * Null exactly when hasMaskingRules is false.
     */
    public val SessionReplayConfigKt.Dsl.maskingRulesOrNull: com.solraren.proto.state.v1.RemoteConfig.MaskingRules?
      get() = _builder.maskingRulesOrNull

    /**
     * The private constructor means this is never instantiated. It serves only as the marker type
     * in DslList.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    public class BlockedAppVersionsProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
  }
}
