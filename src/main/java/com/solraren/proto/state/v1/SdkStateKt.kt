/*
 * Provides a Kotlin builder DSL over the SdkState message and its nested InAppFeatures message.
 * Each Dsl class wraps one protobuf builder: _create takes the builder, the caller's block reads
 * and writes properties that forward straight to it, and _build turns it into an immutable
 * message. The builder is the only state, and the Dsl caches no value. Scalar and message
 * properties map to builder get, set, clear and has calls, while the map and list fields are
 * DslMap and DslList views whose mutating extensions write back through the builder. Changes made
 * after _build do not reach the returned message.
 */
package com.solraren.proto.state.v1

/**
 * Kotlin DSL for building [com.solraren.proto.state.v1.State.SdkState] messages.
 */
public object SdkStateKt {
  /**
   * The DSL marker stops a nested block, such as an InAppFeatures block inside an SdkState block,
   * from silently assigning to the outer receiver's properties; an outer property needs an
   * explicit receiver there.
   */
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.solraren.proto.state.v1.State.SdkState.Builder
  ) {
    /**
     * The constructor is private, so a Dsl comes only from _create. The PublishedApi internal
     * members can still be called from public inline builder functions, whose bodies are copied
     * into the caller.
     */
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.solraren.proto.state.v1.State.SdkState.Builder): Dsl = Dsl(builder)
    }

    /**
     * Builds a new immutable message from the builder's current contents; the Dsl stays bound to
     * the same builder afterwards.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.solraren.proto.state.v1.State.SdkState = _builder.build()

    /**
     * Setting an enum constant that has no wire number, such as UNRECOGNIZED, makes the protobuf
     * builder throw IllegalArgumentException; numbers the enum doesn't know must go through
     * consentTypeValue.
     */
    public var consentType: com.solraren.proto.state.v1.State.SdkState.ConsentType
      @JvmName("getConsentType")
      get() = _builder.getConsentType()
      @JvmName("setConsentType")
      set(value) {
        _builder.setConsentType(value)
      }
    /**
     * The raw wire number behind consentType. Any Int is accepted here, and a number with no
     * matching constant reads back through consentType as UNRECOGNIZED.
     */
    public var consentTypeValue: kotlin.Int
      @JvmName("getConsentTypeValue")
      get() = _builder.getConsentTypeValue()
      @JvmName("setConsentTypeValue")
      set(value) {
        _builder.setConsentTypeValue(value)
      }
    public fun clearConsentType() {
      _builder.clearConsentType()
    }

    /**
     * The getter returns an empty string both when the field is cleared and when it holds an empty
     * string. Only hasLastObservedAppVersion tells the two apart: after setting "", has is true,
     * and after clearLastObservedAppVersion it is false.
     */
    public var lastObservedAppVersion: kotlin.String
      @JvmName("getLastObservedAppVersion")
      get() = _builder.getLastObservedAppVersion()
      @JvmName("setLastObservedAppVersion")
      set(value) {
        _builder.setLastObservedAppVersion(value)
      }
    public fun clearLastObservedAppVersion() {
      _builder.clearLastObservedAppVersion()
    }
    /**
     * @return Whether the lastObservedAppVersion field is set.
     */
    public fun hasLastObservedAppVersion(): kotlin.Boolean {
      return _builder.hasLastObservedAppVersion()
    }

    public var lastObservedAppBuildNumber: kotlin.String
      @JvmName("getLastObservedAppBuildNumber")
      get() = _builder.getLastObservedAppBuildNumber()
      @JvmName("setLastObservedAppBuildNumber")
      set(value) {
        _builder.setLastObservedAppBuildNumber(value)
      }
    public fun clearLastObservedAppBuildNumber() {
      _builder.clearLastObservedAppBuildNumber()
    }
    /**
     * @return Whether the lastObservedAppBuildNumber field is set.
     */
    public fun hasLastObservedAppBuildNumber(): kotlin.Boolean {
      return _builder.hasLastObservedAppBuildNumber()
    }

    /**
     * The getter yields 0.0 both after clearDxaSampleValue and after an explicit set to 0.0,
     * because this DSL offers no presence check for the field.
     */
    public var dxaSampleValue: kotlin.Double
      @JvmName("getDxaSampleValue")
      get() = _builder.getDxaSampleValue()
      @JvmName("setDxaSampleValue")
      set(value) {
        _builder.setDxaSampleValue(value)
      }
    public fun clearDxaSampleValue() {
      _builder.clearDxaSampleValue()
    }

    /**
     * When unset, the getter returns the message type's default instance rather than null, so use
     * hasRemoteConfiguration or remoteConfigurationOrNull to detect absence.
     */
    public var remoteConfiguration: com.solraren.proto.state.v1.RemoteConfig.RemoteConfiguration
      @JvmName("getRemoteConfiguration")
      get() = _builder.getRemoteConfiguration()
      @JvmName("setRemoteConfiguration")
      set(value) {
        _builder.setRemoteConfiguration(value)
      }
    public fun clearRemoteConfiguration() {
      _builder.clearRemoteConfiguration()
    }
    /**
     * @return Whether the remoteConfiguration field is set.
     */
    public fun hasRemoteConfiguration(): kotlin.Boolean {
      return _builder.hasRemoteConfiguration()
    }
    /**
     * Reads the top-level SdkStateOrBuilder extension on this Dsl's builder, which checks
     * hasRemoteConfiguration first and yields null when it is false. It is declared with a Dsl
     * receiver so it can be used inside the building block.
     */
    public val SdkStateKt.Dsl.remoteConfigurationOrNull: com.solraren.proto.state.v1.RemoteConfig.RemoteConfiguration?
      get() {
      return _builder.remoteConfigurationOrNull
    }

    /**
     * Like remoteConfiguration, an unset value reads as the default instance, not null;
     * configMetadataOrNull and hasConfigMetadata report absence.
     */
    public var configMetadata: com.solraren.proto.state.v1.RemoteConfig.ConfigMetadata
      @JvmName("getConfigMetadata")
      get() = _builder.getConfigMetadata()
      @JvmName("setConfigMetadata")
      set(value) {
        _builder.setConfigMetadata(value)
      }
    public fun clearConfigMetadata() {
      _builder.clearConfigMetadata()
    }
    /**
     * @return Whether the configMetadata field is set.
     */
    public fun hasConfigMetadata(): kotlin.Boolean {
      return _builder.hasConfigMetadata()
    }
    public val SdkStateKt.Dsl.configMetadataOrNull: com.solraren.proto.state.v1.RemoteConfig.ConfigMetadata?
      get() {
      return _builder.configMetadataOrNull
    }

    public var user: com.solraren.proto.state.v1.State.SdkUser
      @JvmName("getUser")
      get() = _builder.getUser()
      @JvmName("setUser")
      set(value) {
        _builder.setUser(value)
      }
    public fun clearUser() {
      _builder.clearUser()
    }
    /**
     * @return Whether the user field is set.
     */
    public fun hasUser(): kotlin.Boolean {
      return _builder.hasUser()
    }
    public val SdkStateKt.Dsl.userOrNull: com.solraren.proto.state.v1.State.SdkUser?
      get() {
      return _builder.userOrNull
    }

     /**
      * The map is a read view over the builder's current entries and is rebuilt on each access;
      * writes go only through the put, set, remove, putAll and clear extensions below, which call
      * the builder directly.
      */
     public val customEventProperties: com.google.protobuf.kotlin.DslMap<kotlin.String, com.solraren.proto.state.v1.State.Value, CustomEventPropertiesProxy>
      @kotlin.jvm.JvmSynthetic
      @JvmName("getCustomEventPropertiesMap")
      get() = com.google.protobuf.kotlin.DslMap(
        _builder.getCustomEventPropertiesMap()
      )
    /**
     * The proxy type argument ties these extensions to this one map, so other DslMap properties
     * with the same key and value types don't pick them up. The JvmName keeps the JVM signatures
     * of same-named extensions apart.
     */
    @kotlin.jvm.JvmName("putCustomEventProperties")
    public fun com.google.protobuf.kotlin.DslMap<kotlin.String, com.solraren.proto.state.v1.State.Value, CustomEventPropertiesProxy>.put(key: kotlin.String, value: com.solraren.proto.state.v1.State.Value) {
       _builder.putCustomEventProperties(key, value)
     }
    /**
     * Lets callers write customEventProperties["k"] = v. Putting an existing key replaces its
     * value, so assigning "k" twice leaves one entry holding the second value.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setCustomEventProperties")
    public inline operator fun com.google.protobuf.kotlin.DslMap<kotlin.String, com.solraren.proto.state.v1.State.Value, CustomEventPropertiesProxy>.set(key: kotlin.String, value: com.solraren.proto.state.v1.State.Value) {
       put(key, value)
    }
    @kotlin.jvm.JvmName("removeCustomEventProperties")
    public fun com.google.protobuf.kotlin.DslMap<kotlin.String, com.solraren.proto.state.v1.State.Value, CustomEventPropertiesProxy>.remove(key: kotlin.String) {
       _builder.removeCustomEventProperties(key)
     }
    /**
     * Copies every entry of map into the builder, replacing values whose keys are already present.
     */
    @kotlin.jvm.JvmName("putAllCustomEventProperties")
    public fun com.google.protobuf.kotlin.DslMap<kotlin.String, com.solraren.proto.state.v1.State.Value, CustomEventPropertiesProxy>.putAll(map: kotlin.collections.Map<kotlin.String, com.solraren.proto.state.v1.State.Value>) {
       _builder.putAllCustomEventProperties(map)
     }
    @kotlin.jvm.JvmName("clearCustomEventProperties")
    public fun com.google.protobuf.kotlin.DslMap<kotlin.String, com.solraren.proto.state.v1.State.Value, CustomEventPropertiesProxy>.clear() {
       _builder.clearCustomEventProperties()
     }

    /**
     * An unset value reads as the default InAppFeatures instance; inAppFeaturesOrNull returns null
     * in that case instead.
     */
    public var inAppFeatures: com.solraren.proto.state.v1.State.SdkState.InAppFeatures
      @JvmName("getInAppFeatures")
      get() = _builder.getInAppFeatures()
      @JvmName("setInAppFeatures")
      set(value) {
        _builder.setInAppFeatures(value)
      }
    public fun clearInAppFeatures() {
      _builder.clearInAppFeatures()
    }
    /**
     * @return Whether the inAppFeatures field is set.
     */
    public fun hasInAppFeatures(): kotlin.Boolean {
      return _builder.hasInAppFeatures()
    }
    public val SdkStateKt.Dsl.inAppFeaturesOrNull: com.solraren.proto.state.v1.State.SdkState.InAppFeatures?
      get() {
      return _builder.inAppFeaturesOrNull
    }

    /**
     * A plain boolean with no presence check: clearPreviouslyActivatedInAppFeatures resets it to
     * false, which is indistinguishable from an explicit false.
     */
    public var previouslyActivatedInAppFeatures: kotlin.Boolean
      @JvmName("getPreviouslyActivatedInAppFeatures")
      get() = _builder.getPreviouslyActivatedInAppFeatures()
      @JvmName("setPreviouslyActivatedInAppFeatures")
      set(value) {
        _builder.setPreviouslyActivatedInAppFeatures(value)
      }
    public fun clearPreviouslyActivatedInAppFeatures() {
      _builder.clearPreviouslyActivatedInAppFeatures()
    }

    /**
     * Never instantiated, since its constructor is private; it only serves as a type argument that
     * marks the map extensions as belonging to customEventProperties.
     */
    public class CustomEventPropertiesProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
  }
  /**
   * Starts from a fresh InAppFeatures builder, runs block against its Dsl and builds the result.
   * For example, inAppFeatures { userId = "u"; forceTracking = true } yields a message with those
   * two fields and every other field at its default.
   */
  @kotlin.jvm.JvmName("-initializeinAppFeatures")
  public inline fun inAppFeatures(block: com.solraren.proto.state.v1.SdkStateKt.InAppFeaturesKt.Dsl.() -> kotlin.Unit): com.solraren.proto.state.v1.State.SdkState.InAppFeatures =
    com.solraren.proto.state.v1.SdkStateKt.InAppFeaturesKt.Dsl._create(com.solraren.proto.state.v1.State.SdkState.InAppFeatures.newBuilder()).apply { block() }._build()

  public object InAppFeaturesKt {
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    @com.google.protobuf.kotlin.ProtoDslMarker
    public class Dsl private constructor(
      private val _builder: com.solraren.proto.state.v1.State.SdkState.InAppFeatures.Builder
    ) {
      public companion object {
        @kotlin.jvm.JvmSynthetic
        @kotlin.PublishedApi
        internal fun _create(builder: com.solraren.proto.state.v1.State.SdkState.InAppFeatures.Builder): Dsl = Dsl(builder)
      }

      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _build(): com.solraren.proto.state.v1.State.SdkState.InAppFeatures = _builder.build()

      /**
       * Has presence: after setting an empty string, hasActivationKey is true, while after
       * clearActivationKey it is false, though both read as "".
       */
      public var activationKey: kotlin.String
        @JvmName("getActivationKey")
        get() = _builder.getActivationKey()
        @JvmName("setActivationKey")
        set(value) {
          _builder.setActivationKey(value)
        }
      public fun clearActivationKey() {
        _builder.clearActivationKey()
      }
      /**
       * @return Whether the activationKey field is set.
       */
      public fun hasActivationKey(): kotlin.Boolean {
        return _builder.hasActivationKey()
      }

      public var userId: kotlin.String
        @JvmName("getUserId")
        get() = _builder.getUserId()
        @JvmName("setUserId")
        set(value) {
          _builder.setUserId(value)
        }
      public fun clearUserId() {
        _builder.clearUserId()
      }
      /**
       * @return Whether the userId field is set.
       */
      public fun hasUserId(): kotlin.Boolean {
        return _builder.hasUserId()
      }

      /**
       * A boolean with no presence check, so clearForceTracking and an explicit false read back
       * the same.
       */
      public var forceTracking: kotlin.Boolean
        @JvmName("getForceTracking")
        get() = _builder.getForceTracking()
        @JvmName("setForceTracking")
        set(value) {
          _builder.setForceTracking(value)
        }
      public fun clearForceTracking() {
        _builder.clearForceTracking()
      }

      public var overrideFeatureFlags: kotlin.Boolean
        @JvmName("getOverrideFeatureFlags")
        get() = _builder.getOverrideFeatureFlags()
        @JvmName("setOverrideFeatureFlags")
        set(value) {
          _builder.setOverrideFeatureFlags(value)
        }
      public fun clearOverrideFeatureFlags() {
        _builder.clearOverrideFeatureFlags()
      }

      /**
       * A read view over the builder's current list; appends and replacements go through the
       * extensions below, which write to the builder.
       */
      public val enabledFeatureFlags: com.google.protobuf.kotlin.DslList<kotlin.String, EnabledFeatureFlagsProxy>
        @kotlin.jvm.JvmSynthetic
        get() = com.google.protobuf.kotlin.DslList(
          _builder.getEnabledFeatureFlagsList()
        )
      @kotlin.jvm.JvmName("addEnabledFeatureFlags")
      public fun com.google.protobuf.kotlin.DslList<kotlin.String, EnabledFeatureFlagsProxy>.add(value: kotlin.String) {
        _builder.addEnabledFeatureFlags(value)
      }
      /**
       * The single-value form of +=: with flags ["a"], enabledFeatureFlags += "b" gives ["a",
       * "b"].
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.jvm.JvmName("plusAssignEnabledFeatureFlags")
      public inline operator fun com.google.protobuf.kotlin.DslList<kotlin.String, EnabledFeatureFlagsProxy>.plusAssign(value: kotlin.String) {
        add(value)
      }
      @kotlin.jvm.JvmName("addAllEnabledFeatureFlags")
      public fun com.google.protobuf.kotlin.DslList<kotlin.String, EnabledFeatureFlagsProxy>.addAll(values: kotlin.collections.Iterable<kotlin.String>) {
        _builder.addAllEnabledFeatureFlags(values)
      }
      /**
       * The Iterable form of +=: with flags ["a"], enabledFeatureFlags += listOf("b", "c") appends
       * in iteration order, giving ["a", "b", "c"].
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.jvm.JvmName("plusAssignAllEnabledFeatureFlags")
      public inline operator fun com.google.protobuf.kotlin.DslList<kotlin.String, EnabledFeatureFlagsProxy>.plusAssign(values: kotlin.collections.Iterable<kotlin.String>) {
        addAll(values)
      }
      /**
       * Replaces the element at an existing index and never appends. The index must lie in 0 until
       * the list's size; to grow the list, use add.
       */
      @kotlin.jvm.JvmName("setEnabledFeatureFlags")
      public operator fun com.google.protobuf.kotlin.DslList<kotlin.String, EnabledFeatureFlagsProxy>.set(index: kotlin.Int, value: kotlin.String) {
        _builder.setEnabledFeatureFlags(index, value)
      }
      @kotlin.jvm.JvmName("clearEnabledFeatureFlags")
      public fun com.google.protobuf.kotlin.DslList<kotlin.String, EnabledFeatureFlagsProxy>.clear() {
        _builder.clearEnabledFeatureFlags()
      }

      /**
       * Never instantiated; it only marks the list extensions as belonging to enabledFeatureFlags.
       */
      public class EnabledFeatureFlagsProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
    }
  }
}
