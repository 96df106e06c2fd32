package com.solraren.proto.unifiedanalytics.ingest.v1

/**
 * Marks the DSL scope so that, inside a nested builder block, members of this outer receiver are
 * not reachable implicitly and must be qualified.
 */
@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
@com.google.protobuf.kotlin.ProtoDslMarker
public object EventInfoKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos.EventInfo.Builder
  ) {
    public companion object {
      /**
       * PublishedApi lets the public inline eventInfo and copy functions reach this internal
       * factory; JvmSynthetic hides it from Java.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos.EventInfo.Builder): Dsl = Dsl(builder)
    }

    /**
     * Calls build() on the builder, so the result reflects every assignment made in the block up
     * to this point.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos.EventInfo = _builder.build()

    /**
     * A unique id for the event.
     */
    public var id: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.EventIdentifier
      /**
       * Reading an unset message field returns its default instance, never null; use hasId or
       * idOrNull to tell unset from empty.
       */
      @JvmName("getId")
      get() = _builder.getId()
      @JvmName("setId")
      set(value) {
        // Assigning marks the field as set, even when the value equals the default instance.
        _builder.setId(value)
      }
    /**
     * A unique id for the event.
     */
    public fun clearId() {
      // After clearing, hasId returns false and getId returns the default instance again.
      _builder.clearId()
    }
    /**
     * A unique id for the event.
     *
     * @return Whether the id field is set.
     */
    public fun hasId(): Boolean {
      return _builder.hasId()
    }
    /**
     * The id of the event, or null when it is not set.
     */
    public val com.solraren.proto.unifiedanalytics.ingest.v1.EventInfoKt.Dsl.idOrNull: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.EventIdentifier?
      get() = _builder.idOrNull

    /**
     * The timestamp when the event happened.
     */
    public var time: com.google.protobuf.Timestamp
      @JvmName("getTime")
      get() = _builder.getTime()
      @JvmName("setTime")
      set(value) {
        _builder.setTime(value)
      }
    /**
     * The timestamp when the event happened.
     */
    public fun clearTime() {
      _builder.clearTime()
    }
    /**
     * The timestamp when the event happened.
     *
     * @return Whether the time field is set.
     */
    public fun hasTime(): Boolean {
      return _builder.hasTime()
    }
    /**
     * The time of the event, or null when it is not set.
     */
    public val com.solraren.proto.unifiedanalytics.ingest.v1.EventInfoKt.Dsl.timeOrNull: com.google.protobuf.Timestamp?
      get() = _builder.timeOrNull

    /**
     * The elapsed time since boot when the event was recorded
     */
    public var systemUptime: com.google.protobuf.Timestamp
      @JvmName("getSystemUptime")
      get() = _builder.getSystemUptime()
      @JvmName("setSystemUptime")
      set(value) {
        _builder.setSystemUptime(value)
      }
    /**
     * The elapsed time since boot when the event was recorded
     */
    public fun clearSystemUptime() {
      _builder.clearSystemUptime()
    }
    /**
     * The elapsed time since boot when the event was recorded
     *
     * @return Whether the systemUptime field is set.
     */
    public fun hasSystemUptime(): Boolean {
      return _builder.hasSystemUptime()
    }
    /**
     * The system uptime of the event, or null when it is not set.
     */
    public val com.solraren.proto.unifiedanalytics.ingest.v1.EventInfoKt.Dsl.systemUptimeOrNull: com.google.protobuf.Timestamp?
      get() = _builder.systemUptimeOrNull

    /**
     * The information about the library from which this event comes from
     */
    public var sourceLibrary: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.LibraryInfo
      @JvmName("getSourceLibrary")
      get() = _builder.getSourceLibrary()
      @JvmName("setSourceLibrary")
      set(value) {
        _builder.setSourceLibrary(value)
      }
    /**
     * The information about the library from which this event comes from
     */
    public fun clearSourceLibrary() {
      _builder.clearSourceLibrary()
    }
    /**
     * The information about the library from which this event comes from
     *
     * @return Whether the sourceLibrary field is set.
     */
    public fun hasSourceLibrary(): Boolean {
      return _builder.hasSourceLibrary()
    }
    /**
     * The source library of the event, or null when it is not set.
     */
    public val com.solraren.proto.unifiedanalytics.ingest.v1.EventInfoKt.Dsl.sourceLibraryOrNull: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.LibraryInfo?
      get() = _builder.sourceLibraryOrNull
  }
}
