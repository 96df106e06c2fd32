package com.solraren.proto.unifiedanalytics.ingest.v1

/**
 * Builder scope for BatchHeader. Message-valued fields read as empty default instances when unset,
 * never null. The hasX methods and xOrNull properties tell presence apart.
 */
public object BatchHeaderKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: UnifiedAnalyticsEnvelopeProtos.BatchHeader.Builder
  ) {
    /**
     * Internal but published so the public inline builder functions can call it. The constructor
     * stays private.
     */
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: UnifiedAnalyticsEnvelopeProtos.BatchHeader.Builder): Dsl =
        Dsl(builder)
    }

    /**
     * Produces the finished message from the builder this scope wraps.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): UnifiedAnalyticsEnvelopeProtos.BatchHeader = _builder.build()

    /**
     * <pre>
     * Screenview for which those events where recorded.
     * </pre>
     */
    public var batchScreenviewInfo: UnifiedAnalyticsContextProtos.ScreenviewInfo
      /**
       * Returns the stored message, which cannot be changed in place. To change one inner field,
       * assign a new value back to this property.
       */
      @kotlin.jvm.JvmSynthetic
      @JvmName("getBatchScreenviewInfo")
      get() = _builder.getBatchScreenviewInfo()
      @kotlin.jvm.JvmSynthetic
      @JvmName("setBatchScreenviewInfo")
      set(value) {
        // Replaces the whole nested message. Fields missing from value are not merged in from the
        // old one.
        _builder.setBatchScreenviewInfo(value)
      }
    /**
     * <pre>
     * Screenview for which those events where recorded.
     * </pre>
     */
    public fun clearBatchScreenviewInfo() {
      // After this call, hasBatchScreenviewInfo is false and the getter reads the default
      // instance.
      _builder.clearBatchScreenviewInfo()
    }
    /**
     * <pre>
     * Screenview for which those events where recorded.
     * </pre>
     *
     * @return Whether the batchScreenviewInfo field is set.
     */
    public fun hasBatchScreenviewInfo(): Boolean {
      return _builder.hasBatchScreenviewInfo()
    }
    /**
     * Declared inside Dsl, so it only resolves within a builder block. It reads null where the
     * getter would give the default instance.
     */
    public val BatchHeaderKt.Dsl.batchScreenviewInfoOrNull: UnifiedAnalyticsContextProtos.ScreenviewInfo?
      get() = _builder.batchScreenviewInfoOrNull

    /**
     * <pre>
     * Session for which those events where recorded.
     * </pre>
     */
    public var sessionInfo: UnifiedAnalyticsContextProtos.SessionInfo
      @kotlin.jvm.JvmSynthetic
      @JvmName("getSessionInfo")
      get() = _builder.getSessionInfo()
      @kotlin.jvm.JvmSynthetic
      @JvmName("setSessionInfo")
      set(value) {
        _builder.setSessionInfo(value)
      }
    /**
     * <pre>
     * Session for which those events where recorded.
     * </pre>
     */
    public fun clearSessionInfo() {
      _builder.clearSessionInfo()
    }
    /**
     * <pre>
     * Session for which those events where recorded.
     * </pre>
     *
     * @return Whether the sessionInfo field is set.
     */
    public fun hasSessionInfo(): Boolean {
      return _builder.hasSessionInfo()
    }
    public val BatchHeaderKt.Dsl.sessionInfoOrNull: UnifiedAnalyticsContextProtos.SessionInfo?
      get() = _builder.sessionInfoOrNull

    /**
     * <pre>
     * User for which those events where recorded.
     * </pre>
     */
    public var userInfo: UnifiedAnalyticsContextProtos.UserInfo
      @kotlin.jvm.JvmSynthetic
      @JvmName("getUserInfo")
      get() = _builder.getUserInfo()
      @kotlin.jvm.JvmSynthetic
      @JvmName("setUserInfo")
      set(value) {
        _builder.setUserInfo(value)
      }
    /**
     * <pre>
     * User for which those events where recorded.
     * </pre>
     */
    public fun clearUserInfo() {
      _builder.clearUserInfo()
    }
    /**
     * <pre>
     * User for which those events where recorded.
     * </pre>
     *
     * @return Whether the userInfo field is set.
     */
    public fun hasUserInfo(): Boolean {
      return _builder.hasUserInfo()
    }
    public val BatchHeaderKt.Dsl.userInfoOrNull: UnifiedAnalyticsContextProtos.UserInfo?
      get() = _builder.userInfoOrNull

    /**
     * <pre>
     * Host environment for which those events where recorded.
     * </pre>
     */
    public var environmentInfo: UnifiedAnalyticsCommonProtos.EnvironmentInfo
      @kotlin.jvm.JvmSynthetic
      @JvmName("getEnvironmentInfo")
      get() = _builder.getEnvironmentInfo()
      @kotlin.jvm.JvmSynthetic
      @JvmName("setEnvironmentInfo")
      set(value) {
        _builder.setEnvironmentInfo(value)
      }
    /**
     * <pre>
     * Host environment for which those events where recorded.
     * </pre>
     */
    public fun clearEnvironmentInfo() {
      _builder.clearEnvironmentInfo()
    }
    /**
     * <pre>
     * Host environment for which those events where recorded.
     * </pre>
     *
     * @return Whether the environmentInfo field is set.
     */
    public fun hasEnvironmentInfo(): Boolean {
      return _builder.hasEnvironmentInfo()
    }
    public val BatchHeaderKt.Dsl.environmentInfoOrNull: UnifiedAnalyticsCommonProtos.EnvironmentInfo?
      get() = _builder.environmentInfoOrNull

    /**
     * <pre>
     * The base library information describing the client library
     * implementation.
     * </pre>
     */
    public var baseLibrary: UnifiedAnalyticsCommonProtos.LibraryInfo
      @kotlin.jvm.JvmSynthetic
      @JvmName("getBaseLibrary")
      get() = _builder.getBaseLibrary()
      @kotlin.jvm.JvmSynthetic
      @JvmName("setBaseLibrary")
      set(value) {
        _builder.setBaseLibrary(value)
      }
    /**
     * <pre>
     * The base library information describing the client library
     * implementation.
     * </pre>
     */
    public fun clearBaseLibrary() {
      _builder.clearBaseLibrary()
    }
    /**
     * <pre>
     * The base library information describing the client library
     * implementation.
     * </pre>
     *
     * @return Whether the baseLibrary field is set.
     */
    public fun hasBaseLibrary(): Boolean {
      return _builder.hasBaseLibrary()
    }
    public val BatchHeaderKt.Dsl.baseLibraryOrNull: UnifiedAnalyticsCommonProtos.LibraryInfo?
      get() = _builder.baseLibraryOrNull

    /**
     * <pre>
     * Application information describing the base application the events
     * come from.
     * </pre>
     */
    public var applicationInfo: UnifiedAnalyticsCommonProtos.ApplicationInfo
      /**
       * Example of editing one inner field: applicationInfo = applicationInfo.copy { buildNumber =
       * 42 }. Assigning to the returned instance's fields is not possible.
       */
      @kotlin.jvm.JvmSynthetic
      @JvmName("getApplicationInfo")
      get() = _builder.getApplicationInfo()
      @kotlin.jvm.JvmSynthetic
      @JvmName("setApplicationInfo")
      set(value) {
        // Replaces the whole ApplicationInfo; for example, a value with only name set leaves
        // versionString empty.
        _builder.setApplicationInfo(value)
      }
    /**
     * <pre>
     * Application information describing the base application the events
     * come from.
     * </pre>
     */
    public fun clearApplicationInfo() {
      _builder.clearApplicationInfo()
    }
    /**
     * <pre>
     * Application information describing the base application the events
     * come from.
     * </pre>
     *
     * @return Whether the applicationInfo field is set.
     */
    public fun hasApplicationInfo(): Boolean {
      return _builder.hasApplicationInfo()
    }
    public val BatchHeaderKt.Dsl.applicationInfoOrNull: UnifiedAnalyticsCommonProtos.ApplicationInfo?
      get() = _builder.applicationInfoOrNull

    /**
     * <pre>
     * Device information describing the base device the events
     * come from.
     * </pre>
     */
    public var deviceInfo: UnifiedAnalyticsCommonProtos.DeviceInfo
      @kotlin.jvm.JvmSynthetic
      @JvmName("getDeviceInfo")
      get() = _builder.getDeviceInfo()
      @kotlin.jvm.JvmSynthetic
      @JvmName("setDeviceInfo")
      set(value) {
        _builder.setDeviceInfo(value)
      }
    /**
     * <pre>
     * Device information describing the base device the events
     * come from.
     * </pre>
     */
    public fun clearDeviceInfo() {
      _builder.clearDeviceInfo()
    }
    /**
     * <pre>
     * Device information describing the base device the events
     * come from.
     * </pre>
     *
     * @return Whether the deviceInfo field is set.
     */
    public fun hasDeviceInfo(): Boolean {
      return _builder.hasDeviceInfo()
    }
    public val BatchHeaderKt.Dsl.deviceInfoOrNull: UnifiedAnalyticsCommonProtos.DeviceInfo?
      get() = _builder.deviceInfoOrNull

    /**
     * <pre>
     * A albitrary id used for batch identification.
     * </pre>
     */
    public var batchIdentifier: kotlin.String
      /**
       * This field has no presence flag. Unset and cleared both read as the empty string.
       */
      @JvmName("getBatchIdentifier")
      get() = _builder.getBatchIdentifier()
      @JvmName("setBatchIdentifier")
      set(value) {
        _builder.setBatchIdentifier(value)
      }
    /**
     * <pre>
     * A albitrary id used for batch identification.
     * </pre>
     */
    public fun clearBatchIdentifier() {
      _builder.clearBatchIdentifier()
    }

    /**
     * <pre>
     * The local batch send time.
     * </pre>
     */
    public var batchSendTime: com.google.protobuf.Timestamp
      /**
       * Unset reads a default Timestamp with seconds 0 and nanos 0, which is the Unix epoch. Check
       * hasBatchSendTime so a missing time is not taken for the epoch.
       */
      @kotlin.jvm.JvmSynthetic
      @JvmName("getBatchSendTime")
      get() = _builder.getBatchSendTime()
      @kotlin.jvm.JvmSynthetic
      @JvmName("setBatchSendTime")
      set(value) {
        _builder.setBatchSendTime(value)
      }
    /**
     * <pre>
     * The local batch send time.
     * </pre>
     */
    public fun clearBatchSendTime() {
      _builder.clearBatchSendTime()
    }
    /**
     * <pre>
     * The local batch send time.
     * </pre>
     *
     * @return Whether the batchSendTime field is set.
     */
    public fun hasBatchSendTime(): Boolean {
      return _builder.hasBatchSendTime()
    }
    public val BatchHeaderKt.Dsl.batchSendTimeOrNull: com.google.protobuf.Timestamp?
      get() = _builder.batchSendTimeOrNull

    /**
     * A view over the builder's list. Change it only through add, +=, addAll, set and clear below,
     * which write to the builder.
     */
    public val eventTypes: com.google.protobuf.kotlin.DslList<kotlin.Int, EventTypesProxy>
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getEventTypesList()
      )
    /**
     * <pre>
     * Types of events included in this batch.
     * </pre>
     *
     * @param value The eventTypes to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addEventTypes")
    public fun com.google.protobuf.kotlin.DslList<kotlin.Int, EventTypesProxy>.add(value: kotlin.Int) {
      // Appends at the end. Order is kept and duplicates are not removed.
      _builder.addEventTypes(value)
    }
    /**
     * <pre>
     * Types of events included in this batch.
     * </pre>
     *
     * @param value The eventTypes to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignEventTypes")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<kotlin.Int, EventTypesProxy>.plusAssign(value: kotlin.Int) {
      // eventTypes += 3 is the same as eventTypes.add(3).
      add(value)
    }
    /**
     * <pre>
     * Types of events included in this batch.
     * </pre>
     *
     * @param values The eventTypes to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllEventTypes")
    public fun com.google.protobuf.kotlin.DslList<kotlin.Int, EventTypesProxy>.addAll(values: kotlin.collections.Iterable<kotlin.Int>) {
      // Appends in the iteration order of values and keeps existing entries; for example, [1] plus
      // [2, 2] gives [1, 2, 2].
      _builder.addAllEventTypes(values)
    }
    /**
     * <pre>
     * Types of events included in this batch.
     * </pre>
     *
     * @param values The eventTypes to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllEventTypes")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<kotlin.Int, EventTypesProxy>.plusAssign(values: kotlin.collections.Iterable<kotlin.Int>) {
      addAll(values)
    }
    /**
     * <pre>
     * Types of events included in this batch.
     * </pre>
     *
     * @param index The index to set the value at.
     * @param value The eventTypes to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setEventTypes")
    public operator fun com.google.protobuf.kotlin.DslList<kotlin.Int, EventTypesProxy>.set(index: kotlin.Int, value: kotlin.Int) {
      // The index must already exist, from 0 until the list's size. This does not grow the list:
      // on [5], set(1, 7) throws IndexOutOfBoundsException.
      _builder.setEventTypes(index, value)
    }
    /**
     * <pre>
     * Types of events included in this batch.
     * </pre>
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearEventTypes")
    public fun com.google.protobuf.kotlin.DslList<kotlin.Int, EventTypesProxy>.clear() {
      // Removes every entry. To drop a single value, clear the list and add back the ones to keep.
      _builder.clearEventTypes()
    }

    /**
     * Only a type tag. It ties the extension functions above to the eventTypes list, so they
     * cannot apply to some other Int list. Its constructor is private and it is never
     * instantiated.
     */
    public class EventTypesProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
  }
}
