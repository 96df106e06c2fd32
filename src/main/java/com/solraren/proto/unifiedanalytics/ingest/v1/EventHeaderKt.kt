/*
 * Gives a DSL scope over an EventHeader builder with three message fields, eventInfo, contextInfo
 * and screenviewInfo, each exposed as a property plus clear, has and OrNull helpers. Every
 * accessor forwards straight to the one wrapped builder, so assignments made inside a block
 * accumulate on it until _build produces the message. The constructor is private, so a scope
 * exists only through _create, which eventHeader and copy call.
 */
package com.solraren.proto.unifiedanalytics.ingest.v1

public object EventHeaderKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: UnifiedAnalyticsEnvelopeProtos.EventHeader.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: UnifiedAnalyticsEnvelopeProtos.EventHeader.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): UnifiedAnalyticsEnvelopeProtos.EventHeader = _builder.build()

    /**
     * Reading eventInfo when unset gives the default EventInfo rather than null; use hasEventInfo
     * or eventInfoOrNull to tell the cases apart.
     */
    public var eventInfo: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos.EventInfo
      @JvmName("getEventInfo")
      get() = _builder.getEventInfo()
      @JvmName("setEventInfo")
      set(value) {
        _builder.setEventInfo(value)
      }
    /**
     * After clearing, hasEventInfo reports false until eventInfo is assigned again.
     */
    public fun clearEventInfo() {
      _builder.clearEventInfo()
    }
    /**
     * @return Whether the eventInfo field is set.
     */
    public fun hasEventInfo(): Boolean {
      return _builder.hasEventInfo()
    }
    public val EventHeaderKt.Dsl.eventInfoOrNull: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos.EventInfo?
      get() = _builder.eventInfoOrNull

    public var contextInfo: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsContextProtos.ContextInfo
      @JvmName("getContextInfo")
      get() = _builder.getContextInfo()
      @JvmName("setContextInfo")
      set(value) {
        _builder.setContextInfo(value)
      }
    public fun clearContextInfo() {
      _builder.clearContextInfo()
    }
    /**
     * @return Whether the contextInfo field is set.
     */
    public fun hasContextInfo(): Boolean {
      return _builder.hasContextInfo()
    }
    /**
     * Null when contextInfo was never set or has been cleared, via the builder-level extension.
     */
    public val EventHeaderKt.Dsl.contextInfoOrNull: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsContextProtos.ContextInfo?
      get() = _builder.contextInfoOrNull

    public var screenviewInfo: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsContextProtos.ScreenviewInfo
      @JvmName("getScreenviewInfo")
      get() = _builder.getScreenviewInfo()
      @JvmName("setScreenviewInfo")
      set(value) {
        _builder.setScreenviewInfo(value)
      }
    public fun clearScreenviewInfo() {
      _builder.clearScreenviewInfo()
    }
    /**
     * @return Whether the screenviewInfo field is set.
     */
    public fun hasScreenviewInfo(): Boolean {
      return _builder.hasScreenviewInfo()
    }
    /**
     * The same null-when-unset rule applies to screenviewInfo.
     */
    public val EventHeaderKt.Dsl.screenviewInfoOrNull: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsContextProtos.ScreenviewInfo?
      get() = _builder.screenviewInfoOrNull
  }
}
