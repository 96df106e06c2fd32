/*
 * Wraps a SessionInfo builder in a scoped DSL, so callers set, clear and test the id,
 * sessionNumber and sessionStartTime fields with property syntax. Each accessor reads or writes
 * the one wrapped builder directly. The companion's _create wraps a builder and _build turns its
 * current state into an immutable message; the top-level builder functions call them in that
 * order.
 */
package com.solraren.proto.unifiedanalytics.ingest.v1

/**
 * Kotlin DSL for building `SessionInfo` messages.
 */
public object SessionInfoKt {
  /**
   * Holds no state besides the builder, and the private constructor means instances come only from
   * _create.
   */
  @OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: UnifiedAnalyticsContextProtos.SessionInfo.Builder
  ) {
    public companion object {
      /**
       * PublishedApi lets the public inline sessionInfo and copy functions call this internal
       * factory from their inlined bodies, and JvmSynthetic hides it from Java.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: UnifiedAnalyticsContextProtos.SessionInfo.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): UnifiedAnalyticsContextProtos.SessionInfo = _builder.build()

    public var id: UnifiedAnalyticsCommonProtos.EventIdentifier
      @JvmName("getId")
      get() = _builder.getId()
      @JvmName("setId")
      set(value) {
        _builder.setId(value)
      }
    public fun clearId() {
      _builder.clearId()
    }
    /**
     * @return Whether the id field is set.
     */
    public fun hasId(): Boolean {
      return _builder.hasId()
    }
    /**
     * The id, or null when the field is not set.
     */
    public val SessionInfoKt.Dsl.idOrNull: UnifiedAnalyticsCommonProtos.EventIdentifier?
      get() = _builder.idOrNull

    /**
     * There is no has-method, so after clearSessionNumber the getter returns 0, the same as a
     * field set to 0.
     */
    public var sessionNumber: kotlin.Int
      @JvmName("getSessionNumber")
      get() = _builder.getSessionNumber()
      @JvmName("setSessionNumber")
      set(value) {
        _builder.setSessionNumber(value)
      }
    public fun clearSessionNumber() {
      _builder.clearSessionNumber()
    }

    public var sessionStartTime: com.google.protobuf.Timestamp
      @JvmName("getSessionStartTime")
      get() = _builder.getSessionStartTime()
      @JvmName("setSessionStartTime")
      set(value) {
        _builder.setSessionStartTime(value)
      }
    public fun clearSessionStartTime() {
      _builder.clearSessionStartTime()
    }
    /**
     * @return Whether the sessionStartTime field is set.
     */
    public fun hasSessionStartTime(): Boolean {
      return _builder.hasSessionStartTime()
    }
    /**
     * The session start time, or null when the field is not set.
     */
    public val SessionInfoKt.Dsl.sessionStartTimeOrNull: com.google.protobuf.Timestamp?
      get() = _builder.sessionStartTimeOrNull
  }
}
