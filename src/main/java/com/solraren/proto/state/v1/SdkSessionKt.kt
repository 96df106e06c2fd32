package com.solraren.proto.state.v1

/**
 * DSL for building [State.SdkSession] messages.
 */
public object SdkSessionKt {
  /**
   * Wraps one mutable SdkSession builder. The marker annotation keeps nested blocks from
   * implicitly reaching an outer Dsl.
   */
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.solraren.proto.state.v1.State.SdkSession.Builder
  ) {
    public companion object {
      /**
       * This is internal but reachable from the public inline sdkSession and copy, whose bodies
       * end up in caller code. It is hidden from Java.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.solraren.proto.state.v1.State.SdkSession.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.solraren.proto.state.v1.State.SdkSession = _builder.build()

    /**
     * There is no has-method for sessionNumber, so an unset value and an explicit 0 both read as
     * 0.
     */
    public var sessionNumber: kotlin.Long
      @JvmName("getSessionNumber")
      get() = _builder.getSessionNumber()
      @JvmName("setSessionNumber")
      set(value) {
        _builder.setSessionNumber(value)
      }
    public fun clearSessionNumber() {
      _builder.clearSessionNumber()
    }

    /**
     * ```
     * *
     * A session may have multiple sdk-session, in this case they share the same session id.
     * ```
     */
    public var sessionId: kotlin.Long
      /**
       * Several SdkSession messages may carry the same sessionId, so it does not identify one
       * SdkSession on its own. It also has no presence check, so cleared reads as 0.
       */
      @JvmName("getSessionId")
      get() = _builder.getSessionId()
      @JvmName("setSessionId")
      set(value) {
        _builder.setSessionId(value)
      }
    /**
     * ```
     * *
     * A session may have multiple sdk-session, in this case they share the same session id.
     * ```
     */
    public fun clearSessionId() {
      _builder.clearSessionId()
    }

    /**
     * Reading time when unset gives the default Timestamp (seconds 0, nanos 0, the Unix epoch)
     * rather than null. Check hasTime or timeOrNull before using it as a real date.
     */
    public var time: com.google.protobuf.Timestamp
      @JvmName("getTime")
      get() = _builder.getTime()
      @JvmName("setTime")
      set(value) {
        _builder.setTime(value)
      }
    public fun clearTime() {
      _builder.clearTime()
    }
    /**
     * @return Whether the time field is set.
     */
    public fun hasTime(): kotlin.Boolean {
      return _builder.hasTime()
    }
    /**
     * The time field if it is set, otherwise null.
     */
    public val SdkSessionKt.Dsl.timeOrNull: com.google.protobuf.Timestamp?
      get() = _builder.timeOrNull

    /**
     * ```
     * *
     * If there is no attribution information, it is set to this pageview id.
     * ```
     */
    public var unattributedPageviewId: kotlin.Long
      /**
       * Clearing resets this to 0, and no has-method exists, so 0 and unset cannot be told apart.
       */
      @JvmName("getUnattributedPageviewId")
      get() = _builder.getUnattributedPageviewId()
      @JvmName("setUnattributedPageviewId")
      set(value) {
        _builder.setUnattributedPageviewId(value)
      }
    /**
     * ```
     * *
     * If there is no attribution information, it is set to this pageview id.
     * ```
     */
    public fun clearUnattributedPageviewId() {
      _builder.clearUnattributedPageviewId()
    }

    /**
     * ```
     * *
     * The number of screens per session is set here.
     * ```
     */
    public var screenCount: kotlin.Long
      /**
       * Clearing sets the count to 0. Nothing here bounds the value or increments it.
       */
      @JvmName("getScreenCount")
      get() = _builder.getScreenCount()
      @JvmName("setScreenCount")
      set(value) {
        _builder.setScreenCount(value)
      }
    /**
     * ```
     * *
     * The number of screens per session is set here.
     * ```
     */
    public fun clearScreenCount() {
      _builder.clearScreenCount()
    }

    /**
     * ```
     * *
     * The last screen-view date is set here.
     * ```
     */
    public var lastScreenViewDate: com.google.protobuf.Timestamp
      /**
       * When unset, this reads as the epoch Timestamp, not null. hasLastScreenViewDate tells the
       * two apart.
       */
      @JvmName("getLastScreenViewDate")
      get() = _builder.getLastScreenViewDate()
      @JvmName("setLastScreenViewDate")
      set(value) {
        _builder.setLastScreenViewDate(value)
      }
    /**
     * ```
     * *
     * The last screen-view date is set here.
     * ```
     */
    public fun clearLastScreenViewDate() {
      _builder.clearLastScreenViewDate()
    }
    /**
     * ```
     * *
     * The last screen-view date is set here.
     * ```
     *
     * @return Whether the lastScreenViewDate field is set.
     */
    public fun hasLastScreenViewDate(): kotlin.Boolean {
      return _builder.hasLastScreenViewDate()
    }
    /**
     * The lastScreenViewDate field if it is set, otherwise null.
     */
    public val SdkSessionKt.Dsl.lastScreenViewDateOrNull: com.google.protobuf.Timestamp?
      get() = _builder.lastScreenViewDateOrNull

    /**
     * ```
     * *
     * The session-expiration-date is set here.
     * ```
     */
    public var expirationDate: com.google.protobuf.Timestamp
      /**
       * An unset expirationDate reads as the epoch, which sorts before any real date. Check
       * hasExpirationDate before comparing it to the current time.
       */
      @JvmName("getExpirationDate")
      get() = _builder.getExpirationDate()
      @JvmName("setExpirationDate")
      set(value) {
        _builder.setExpirationDate(value)
      }
    /**
     * ```
     * *
     * The session-expiration-date is set here.
     * ```
     */
    public fun clearExpirationDate() {
      _builder.clearExpirationDate()
    }
    /**
     * ```
     * *
     * The session-expiration-date is set here.
     * ```
     *
     * @return Whether the expirationDate field is set.
     */
    public fun hasExpirationDate(): kotlin.Boolean {
      return _builder.hasExpirationDate()
    }
    /**
     * The expirationDate field if it is set, otherwise null.
     */
    public val SdkSessionKt.Dsl.expirationDateOrNull: com.google.protobuf.Timestamp?
      get() = _builder.expirationDateOrNull

    /**
     * ```
     * *
     * The SDK session has its date of completion set here.
     * ```
     */
    public var lastEventDate: com.google.protobuf.Timestamp
      /**
       * When unset, this reads as the epoch Timestamp. Use hasLastEventDate or lastEventDateOrNull
       * to detect that case.
       */
      @JvmName("getLastEventDate")
      get() = _builder.getLastEventDate()
      @JvmName("setLastEventDate")
      set(value) {
        _builder.setLastEventDate(value)
      }
    /**
     * ```
     * *
     * The SDK session has its date of completion set here.
     * ```
     */
    public fun clearLastEventDate() {
      _builder.clearLastEventDate()
    }
    /**
     * ```
     * *
     * The SDK session has its date of completion set here.
     * ```
     *
     * @return Whether the lastEventDate field is set.
     */
    public fun hasLastEventDate(): kotlin.Boolean {
      return _builder.hasLastEventDate()
    }
    /**
     * The lastEventDate field if it is set, otherwise null.
     */
    public val SdkSessionKt.Dsl.lastEventDateOrNull: com.google.protobuf.Timestamp?
      get() = _builder.lastEventDateOrNull
  }
}
