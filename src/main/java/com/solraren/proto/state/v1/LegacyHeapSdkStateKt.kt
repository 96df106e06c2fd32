/*
 * Builds and edits LegacyState.LegacyHeapSdkState messages, and their nested Value,
 * SessionOrPageviewInfo and ApplicationInfo messages, through Kotlin receiver lambdas. Each entry
 * point makes either a new builder with newBuilder() or a pre-filled one with toBuilder(). It
 * wraps that builder in the matching Dsl class through _create, runs the caller's block against
 * the wrapper, and finishes with _build, which calls build() on the same builder. Every Dsl
 * property and helper reads or writes that one private builder, so a change made in the block is
 * visible to later reads in the same block and lands in the result. The OrNull extensions turn the
 * presence checks of message-typed fields into nullable reads.
 */
package com.solraren.proto.state.v1

/**
 * Holds the entry points for the nested messages and all the Dsl classes; the entry point for the
 * top-level message and the copy helpers sit outside this object as top-level functions.
 */
public object LegacyHeapSdkStateKt {
  /**
   * A JvmName that starts with a hyphen is not a legal Java identifier, so this inline builder can
   * be called only from Kotlin. Example: value { string = "x" } creates a Value.Builder, sets its
   * string field and returns the built Value.
   */
  @kotlin.jvm.JvmName("-initializevalue")
  public inline fun value(block: com.solraren.proto.state.v1.LegacyHeapSdkStateKt.ValueKt.Dsl.() -> kotlin.Unit): com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.Value =
    com.solraren.proto.state.v1.LegacyHeapSdkStateKt.ValueKt.Dsl._create(com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.Value.newBuilder()).apply { block() }._build()
  /**
   * Follows the same pattern as value: a new SessionOrPageviewInfo builder is wrapped, filled by
   * the block and built, and any field the block never touches keeps its protobuf default.
   */
  @kotlin.jvm.JvmName("-initializesessionOrPageviewInfo")
  public inline fun sessionOrPageviewInfo(block: com.solraren.proto.state.v1.LegacyHeapSdkStateKt.SessionOrPageviewInfoKt.Dsl.() -> kotlin.Unit): com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.SessionOrPageviewInfo =
    com.solraren.proto.state.v1.LegacyHeapSdkStateKt.SessionOrPageviewInfoKt.Dsl._create(com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.SessionOrPageviewInfo.newBuilder()).apply { block() }._build()
  /**
   * Follows the same pattern for ApplicationInfo; because all three of its fields are optional,
   * any field the block does not assign reports false from its has method on the result.
   */
  @kotlin.jvm.JvmName("-initializeapplicationInfo")
  public inline fun applicationInfo(block: com.solraren.proto.state.v1.LegacyHeapSdkStateKt.ApplicationInfoKt.Dsl.() -> kotlin.Unit): com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.ApplicationInfo =
    com.solraren.proto.state.v1.LegacyHeapSdkStateKt.ApplicationInfoKt.Dsl._create(com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.ApplicationInfo.newBuilder()).apply { block() }._build()

  /**
   * Namespace for the ApplicationInfo DSL, reached through applicationInfo { } and
   * ApplicationInfo.copy { }.
   */
  public object ApplicationInfoKt {
    // Wraps one ApplicationInfo.Builder for the length of a single block; the constructor is
    // private, so instances come only from _create.
    public class Dsl private constructor(
      private val _builder: com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.ApplicationInfo.Builder
    ) {
      public companion object {
        /**
         * PublishedApi lets the public inline entry points call this internal factory after they
         * are inlined into other modules, while JvmSynthetic hides it from Java callers.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.PublishedApi
        internal fun _create(builder: com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.ApplicationInfo.Builder): Dsl = Dsl(builder)
      }

      /**
       * Called once, after the block has run; build() turns the builder's current state into an
       * immutable ApplicationInfo.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _build(): com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.ApplicationInfo = _builder.build()

      /**
       * <code>optional string name</code>
       */
      public var name: kotlin.String
        @JvmName("getName")
        get() = _builder.name
        @JvmName("setName")
        set(value) {
          // Writes straight into the builder and marks name as set, so hasName() returns true
          // afterwards even if the assigned value equals the field's default.
          _builder.name = value
        }
      /**
       * <code>optional string name</code>
       */
      public fun clearName() {
        // Removes both the value and its presence, so a later read returns the default and
        // hasName() returns false.
        _builder.clearName()
      }
      /**
       * <code>optional string name</code>
       * @return Whether the name field is set.
       */
      public fun hasName(): kotlin.Boolean {
        // The getter alone cannot tell an unset name from one set to its default value; this
        // presence check can.
        return _builder.hasName()
      }

      /**
       * <code>optional string identifier</code>
       */
      public var identifier: kotlin.String
        @JvmName("getIdentifier")
        get() = _builder.identifier
        @JvmName("setIdentifier")
        set(value) {
          // Writes through to the builder in the same way as name, and setting identifier also
          // marks it present.
          _builder.identifier = value
        }
      /**
       * <code>optional string identifier</code>
       */
      public fun clearIdentifier() {
        _builder.clearIdentifier()
      }
      /**
       * <code>optional string identifier</code>
       * @return Whether the identifier field is set.
       */
      public fun hasIdentifier(): kotlin.Boolean {
        return _builder.hasIdentifier()
      }

      /**
       * <code>optional string version_string</code>
       */
      public var versionString: kotlin.String
        @JvmName("getVersionString")
        get() = _builder.versionString
        @JvmName("setVersionString")
        set(value) {
          // Follows the same presence rules as name and identifier: assigning marks the field
          // present and clearVersionString removes that mark.
          _builder.versionString = value
        }
      /**
       * <code>optional string version_string</code>
       */
      public fun clearVersionString() {
        _builder.clearVersionString()
      }
      /**
       * <code>optional string version_string</code>
       * @return Whether the versionString field is set.
       */
      public fun hasVersionString(): kotlin.Boolean {
        return _builder.hasVersionString()
      }
    }
  }

  /**
   * Opts into the protobuf Kotlin library API that this class uses for the properties map.
   */
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  public class Dsl private constructor(
    private val _builder: com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.Builder
  ) {
    public companion object {
      /**
       * Factory called by legacyHeapSdkState { } with a new builder and by copy { } with
       * toBuilder() of an existing message; both paths then run the block and call _build.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.Builder): Dsl = Dsl(builder)
    }

    /**
     * Produces the message from whatever the block left in the builder, including the current
     * contents of the properties map.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState = _builder.build()

    /**
     * <code>string env_id</code>
     */
    public var envId: kotlin.String
      @JvmName("getEnvId")
      get() = _builder.envId
      @JvmName("setEnvId")
      set(value) {
        // envId has no presence tracking, so there is no hasEnvId, and assigning the default value
        // cannot be told apart from never assigning it.
        _builder.envId = value
      }
    /**
     * <code>string env_id</code>
     */
    public fun clearEnvId() {
      // Resets envId to its default; with no has method, callers cannot later tell that the field
      // was cleared.
      _builder.clearEnvId()
    }

    /**
     * <code>optional string user_id</code>
     */
    public var userId: kotlin.String
      @JvmName("getUserId")
      get() = _builder.userId
      @JvmName("setUserId")
      set(value) {
        // userId is optional, so unlike envId this write also records presence, which hasUserId()
        // reports.
        _builder.userId = value
      }
    /**
     * <code>optional string user_id</code>
     */
    public fun clearUserId() {
      _builder.clearUserId()
    }
    /**
     * <code>optional string user_id</code>
     * @return Whether the userId field is set.
     */
    public fun hasUserId(): kotlin.Boolean {
      return _builder.hasUserId()
    }

    /**
     * <code>optional string identity</code>
     */
    public var identity: kotlin.String
      @JvmName("getIdentity")
      get() = _builder.identity
      @JvmName("setIdentity")
      set(value) {
        // Follows the same presence rules as userId: assigning marks the field present and
        // clearIdentity removes that mark.
        _builder.identity = value
      }
    /**
     * <code>optional string identity</code>
     */
    public fun clearIdentity() {
      _builder.clearIdentity()
    }
    /**
     * <code>optional string identity</code>
     * @return Whether the identity field is set.
     */
    public fun hasIdentity(): kotlin.Boolean {
      return _builder.hasIdentity()
    }

    /**
     * <code>map&lt;string, .solraren.proto.state.v1.LegacyHeapSdkState.Value&gt; properties</code>
     */
    public val properties: com.google.protobuf.kotlin.DslMap<kotlin.String, com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.Value, PropertiesProxy>
      /**
       * Each read creates a new DslMap over the builder's current properties view, and all writes
       * go through the put, set, remove, putAll and clear extensions below, which call the builder
       * directly.
       */
      @kotlin.jvm.JvmSynthetic
      @JvmName("getPropertiesMap")
      get() = com.google.protobuf.kotlin.DslMap(
        _builder.getPropertiesMap()
      )
    /**
     * `map<string, .solraren.proto.state.v1.LegacyHeapSdkState.Value> properties`
     */
    @kotlin.jvm.JvmName("putProperties")
     public fun com.google.protobuf.kotlin.DslMap<kotlin.String, com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.Value, PropertiesProxy>.put(key: kotlin.String, value: com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.Value) {
       // Delegates to putProperties, so a key already in the map has its value replaced rather
       // than added twice. Example: put("a", v1) then put("a", v2) leaves one entry, "a" to v2.
       _builder.putProperties(key, value)
     }
    /**
     * `map<string, .solraren.proto.state.v1.LegacyHeapSdkState.Value> properties`
     */
    @kotlin.jvm.JvmName("setProperties")
    public inline operator fun com.google.protobuf.kotlin.DslMap<kotlin.String, com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.Value, PropertiesProxy>.set(key: kotlin.String, value: com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.Value) {
       // Operator form of put, which enables properties["k"] = v inside the block with the same
       // replace-on-duplicate behavior.
       put(key, value)
     }
    /**
     * `map<string, .solraren.proto.state.v1.LegacyHeapSdkState.Value> properties`
     */
    @kotlin.jvm.JvmName("removeProperties")
    public fun com.google.protobuf.kotlin.DslMap<kotlin.String, com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.Value, PropertiesProxy>.remove(key: kotlin.String) {
       // Removes the entry for key from the builder; the DslMap receiver only limits this
       // extension to the properties map.
       _builder.removeProperties(key)
     }
    /**
     * `map<string, .solraren.proto.state.v1.LegacyHeapSdkState.Value> properties`
     */
    @kotlin.jvm.JvmName("putAllProperties")
    public fun com.google.protobuf.kotlin.DslMap<kotlin.String, com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.Value, PropertiesProxy>.putAll(map: kotlin.collections.Map<kotlin.String, com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.Value>) {
       // Copies every entry of map into the builder; a key already present takes its value from
       // map, and entries whose keys are not in map stay as they were.
       _builder.putAllProperties(map)
     }
    /**
     * `map<string, .solraren.proto.state.v1.LegacyHeapSdkState.Value> properties`
     */
    @kotlin.jvm.JvmName("clearProperties")
    public fun com.google.protobuf.kotlin.DslMap<kotlin.String, com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.Value, PropertiesProxy>.clear() {
       // Empties the whole properties map in the builder and leaves the message's other fields
       // untouched.
       _builder.clearProperties()
     }

    /**
     * <code>.solraren.proto.state.v1.LegacyHeapSdkState.SessionOrPageviewInfo session_info</code>
     */
    public var sessionInfo: com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.SessionOrPageviewInfo
      @JvmName("getSessionInfo")
      get() = _builder.sessionInfo
      @JvmName("setSessionInfo")
      set(value) {
        // Replaces the whole nested message and marks session_info present; to change one field
        // inside it, assign sessionInfo.copy { ... } so that the other nested fields are kept.
        _builder.sessionInfo = value
      }
    /**
     * <code>.solraren.proto.state.v1.LegacyHeapSdkState.SessionOrPageviewInfo session_info</code>
     */
    public fun clearSessionInfo() {
      // After clearing, the getter returns the default SessionOrPageviewInfo instance rather than
      // null, which is why sessionInfoOrNull exists.
      _builder.clearSessionInfo()
    }
    /**
     * <code>.solraren.proto.state.v1.LegacyHeapSdkState.SessionOrPageviewInfo session_info</code>
     * @return Whether the sessionInfo field is set.
     */
    public fun hasSessionInfo(): kotlin.Boolean {
      return _builder.hasSessionInfo()
    }
    /**
     * Reads through the top-level OrNull extension on the builder, so inside a block an unset
     * session_info yields null instead of a default instance.
     */
    public val com.solraren.proto.state.v1.LegacyHeapSdkStateKt.Dsl.sessionInfoOrNull: com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.SessionOrPageviewInfo?
      get() = _builder.sessionInfoOrNull

    /**
     * <code>.solraren.proto.state.v1.LegacyHeapSdkState.SessionOrPageviewInfo unattributed_pageview_info</code>
     */
    public var unattributedPageviewInfo: com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.SessionOrPageviewInfo
      @JvmName("getUnattributedPageviewInfo")
      get() = _builder.unattributedPageviewInfo
      @JvmName("setUnattributedPageviewInfo")
      set(value) {
        // Uses the same SessionOrPageviewInfo type as sessionInfo but is stored as a separate
        // field, so assigning one does not affect the other.
        _builder.unattributedPageviewInfo = value
      }
    /**
     * <code>.solraren.proto.state.v1.LegacyHeapSdkState.SessionOrPageviewInfo unattributed_pageview_info</code>
     */
    public fun clearUnattributedPageviewInfo() {
      _builder.clearUnattributedPageviewInfo()
    }
    /**
     * <code>.solraren.proto.state.v1.LegacyHeapSdkState.SessionOrPageviewInfo unattributed_pageview_info</code>
     * @return Whether the unattributedPageviewInfo field is set.
     */
    public fun hasUnattributedPageviewInfo(): kotlin.Boolean {
      return _builder.hasUnattributedPageviewInfo()
    }
    /**
     * Null when unattributed_pageview_info has not been set in this builder; otherwise it returns
     * the stored message.
     */
    public val com.solraren.proto.state.v1.LegacyHeapSdkStateKt.Dsl.unattributedPageviewInfoOrNull: com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.SessionOrPageviewInfo?
      get() = _builder.unattributedPageviewInfoOrNull

    /**
     * <code>.google.protobuf.Timestamp session_expiration_date</code>
     */
    public var sessionExpirationDate: com.google.protobuf.Timestamp
      @JvmName("getSessionExpirationDate")
      get() = _builder.sessionExpirationDate
      @JvmName("setSessionExpirationDate")
      set(value) {
        // Takes a protobuf Timestamp message, replaces the whole timestamp and marks the field
        // present.
        _builder.sessionExpirationDate = value
      }
    /**
     * <code>.google.protobuf.Timestamp session_expiration_date</code>
     */
    public fun clearSessionExpirationDate() {
      _builder.clearSessionExpirationDate()
    }
    /**
     * <code>.google.protobuf.Timestamp session_expiration_date</code>
     * @return Whether the sessionExpirationDate field is set.
     */
    public fun hasSessionExpirationDate(): kotlin.Boolean {
      return _builder.hasSessionExpirationDate()
    }
    /**
     * Lets a block test for an unset expiration with a null check instead of comparing against the
     * default Timestamp.
     */
    public val com.solraren.proto.state.v1.LegacyHeapSdkStateKt.Dsl.sessionExpirationDateOrNull: com.google.protobuf.Timestamp?
      get() = _builder.sessionExpirationDateOrNull

    /**
     * <code>.solraren.proto.state.v1.LegacyHeapSdkState.ApplicationInfo last_observed_version</code>
     */
    public var lastObservedVersion: com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.ApplicationInfo
      @JvmName("getLastObservedVersion")
      get() = _builder.lastObservedVersion
      @JvmName("setLastObservedVersion")
      set(value) {
        // Stores a whole ApplicationInfo, which can be built with applicationInfo { } or derived
        // from the current value with lastObservedVersion.copy { }.
        _builder.lastObservedVersion = value
      }
    /**
     * <code>.solraren.proto.state.v1.LegacyHeapSdkState.ApplicationInfo last_observed_version</code>
     */
    public fun clearLastObservedVersion() {
      _builder.clearLastObservedVersion()
    }
    /**
     * <code>.solraren.proto.state.v1.LegacyHeapSdkState.ApplicationInfo last_observed_version</code>
     * @return Whether the lastObservedVersion field is set.
     */
    public fun hasLastObservedVersion(): kotlin.Boolean {
      return _builder.hasLastObservedVersion()
    }
    /**
     * Returns null when last_observed_version is unset, so callers need not call
     * hasLastObservedVersion() first.
     */
    public val com.solraren.proto.state.v1.LegacyHeapSdkStateKt.Dsl.lastObservedVersionOrNull: com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.ApplicationInfo?
      get() = _builder.lastObservedVersionOrNull

    /**
     * Marker type used only as the third type argument of the properties DslMap, so the put, set,
     * remove, putAll and clear extensions resolve on this map and no other; its private
     * constructor keeps it from being instantiated here.
     */
    public class PropertiesProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
  }

  /**
   * Namespace for the SessionOrPageviewInfo DSL, used by sessionOrPageviewInfo { } and
   * SessionOrPageviewInfo.copy { }.
   */
  public object SessionOrPageviewInfoKt {
    /**
     * Wraps one SessionOrPageviewInfo.Builder, and every property below reads or writes that
     * builder directly.
     */
    public class Dsl private constructor(
      private val _builder: com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.SessionOrPageviewInfo.Builder
    ) {
      public companion object {
        @kotlin.jvm.JvmSynthetic
        @kotlin.PublishedApi
        internal fun _create(builder: com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.SessionOrPageviewInfo.Builder): Dsl = Dsl(builder)
      }

      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _build(): com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.SessionOrPageviewInfo = _builder.build()

      /**
       * <code>string id</code>
       */
      public var id: kotlin.String
        @JvmName("getId")
        get() = _builder.id
        @JvmName("setId")
        set(value) {
          // id has no presence tracking, so only its value is stored and there is no hasId.
          _builder.id = value
        }
      /**
       * <code>string id</code>
       */
      public fun clearId() {
        // Returns id to its default value.
        _builder.clearId()
      }

      /**
       * <code>.google.protobuf.Timestamp time</code>
       */
      public var time: com.google.protobuf.Timestamp
        @JvmName("getTime")
        get() = _builder.time
        @JvmName("setTime")
        set(value) {
          // time is a message field, so assigning it records presence, which hasTime() and
          // timeOrNull report.
          _builder.time = value
        }
      /**
       * <code>.google.protobuf.Timestamp time</code>
       */
      public fun clearTime() {
        // After this call, time reads as the default Timestamp and timeOrNull is null.
        _builder.clearTime()
      }
      /**
       * <code>.google.protobuf.Timestamp time</code>
       * @return Whether the time field is set.
       */
      public fun hasTime(): kotlin.Boolean {
        return _builder.hasTime()
      }
      /**
       * Resolves to the top-level timeOrNull extension on SessionOrPageviewInfoOrBuilder, which
       * the builder satisfies.
       */
      public val com.solraren.proto.state.v1.LegacyHeapSdkStateKt.SessionOrPageviewInfoKt.Dsl.timeOrNull: com.google.protobuf.Timestamp?
        get() = _builder.timeOrNull
    }
  }

  /**
   * Namespace for the Value DSL, used by value { } and Value.copy { }; Value is the value type of
   * the properties map.
   */
  public object ValueKt {
    /**
     * Wraps one Value.Builder, whose single string field is the only thing the block can set.
     */
    public class Dsl private constructor(
      private val _builder: com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.Value.Builder
    ) {
      public companion object {
        @kotlin.jvm.JvmSynthetic
        @kotlin.PublishedApi
        internal fun _create(builder: com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.Value.Builder): Dsl = Dsl(builder)
      }

      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _build(): com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.Value = _builder.build()

      /**
       * <code>string string</code>
       */
      public var string: kotlin.String
        @JvmName("getString")
        get() = _builder.string
        @JvmName("setString")
        set(value) {
          // string has no has method, so a Value whose string was never set cannot be told apart
          // from one set to the default.
          _builder.string = value
        }
      /**
       * <code>string string</code>
       */
      public fun clearString() {
        // Resets the string field to its default.
        _builder.clearString()
      }
    }
  }
}

/**
 * Builds a [LegacyState.LegacyHeapSdkState] through its Kotlin DSL.
 */
@kotlin.jvm.JvmName("-initializelegacyHeapSdkState")
inline fun legacyHeapSdkState(block: com.solraren.proto.state.v1.LegacyHeapSdkStateKt.Dsl.() -> kotlin.Unit): com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState =
  com.solraren.proto.state.v1.LegacyHeapSdkStateKt.Dsl._create(com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.newBuilder()).apply { block() }._build()
/**
 * Starts from toBuilder() of the receiver, so every field the block does not touch, including the
 * properties entries, keeps the receiver's value; the receiver itself stays unchanged. Example:
 * state.copy { userId = "u2" } returns a message equal to state except for userId.
 */
inline fun com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.copy(block: com.solraren.proto.state.v1.LegacyHeapSdkStateKt.Dsl.() -> kotlin.Unit): com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState =
  com.solraren.proto.state.v1.LegacyHeapSdkStateKt.Dsl._create(this.toBuilder()).apply { block() }._build()

/**
 * Applies the same copy pattern to Value: the result keeps the receiver's string unless the block
 * assigns or clears it.
 */
inline fun com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.Value.copy(block: com.solraren.proto.state.v1.LegacyHeapSdkStateKt.ValueKt.Dsl.() -> kotlin.Unit): com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.Value =
  com.solraren.proto.state.v1.LegacyHeapSdkStateKt.ValueKt.Dsl._create(this.toBuilder()).apply { block() }._build()

/**
 * Copies a SessionOrPageviewInfo and applies the block. In sessionInfo = sessionInfo.copy { ... },
 * an unset field starts from the default instance and becomes present once assigned.
 */
inline fun com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.SessionOrPageviewInfo.copy(block: com.solraren.proto.state.v1.LegacyHeapSdkStateKt.SessionOrPageviewInfoKt.Dsl.() -> kotlin.Unit): com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.SessionOrPageviewInfo =
  com.solraren.proto.state.v1.LegacyHeapSdkStateKt.SessionOrPageviewInfoKt.Dsl._create(this.toBuilder()).apply { block() }._build()

/**
 * Declared on the OrBuilder interface, so it works on both built messages and builders; it returns
 * null exactly when hasTime() is false.
 */
val com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.SessionOrPageviewInfoOrBuilder.timeOrNull: com.google.protobuf.Timestamp?
  get() = if (hasTime()) getTime() else null

/**
 * Copies an ApplicationInfo and keeps the presence of every field the block does not change.
 */
inline fun com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.ApplicationInfo.copy(block: com.solraren.proto.state.v1.LegacyHeapSdkStateKt.ApplicationInfoKt.Dsl.() -> kotlin.Unit): com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.ApplicationInfo =
  com.solraren.proto.state.v1.LegacyHeapSdkStateKt.ApplicationInfoKt.Dsl._create(this.toBuilder()).apply { block() }._build()

/**
 * Works on messages and builders alike; the has check matters because getSessionInfo() on an unset
 * field returns a default instance, never null.
 */
val com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkStateOrBuilder.sessionInfoOrNull: com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.SessionOrPageviewInfo?
  get() = if (hasSessionInfo()) getSessionInfo() else null

/**
 * Applies the same null-for-unset rule to unattributed_pageview_info.
 */
val com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkStateOrBuilder.unattributedPageviewInfoOrNull: com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.SessionOrPageviewInfo?
  get() = if (hasUnattributedPageviewInfo()) getUnattributedPageviewInfo() else null

/**
 * Null when session_expiration_date is unset; otherwise it returns the stored Timestamp.
 */
val com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkStateOrBuilder.sessionExpirationDateOrNull: com.google.protobuf.Timestamp?
  get() = if (hasSessionExpirationDate()) getSessionExpirationDate() else null

/**
 * Null when last_observed_version is unset. An assigned ApplicationInfo whose own fields are all
 * unset still comes back non-null.
 */
val com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkStateOrBuilder.lastObservedVersionOrNull: com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.ApplicationInfo?
  get() = if (hasLastObservedVersion()) getLastObservedVersion() else null
