/*
 * Wraps a ScreenResizeEvent builder in a Kotlin DSL receiver whose only field, durationMs,
 * forwards reads and writes to that builder until _build turns it into a message.
 */
package com.solraren.proto.unifiedanalytics.ingest.v1

public object ScreenResizeEventKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEventsProtos.ScreenResizeEvent.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEventsProtos.ScreenResizeEvent.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEventsProtos.ScreenResizeEvent = _builder.build()

    /**
     * There is no has method, so a duration of 0 and an unset or cleared duration read the same.
     */
    public var durationMs: kotlin.Long
      @JvmName("getDurationMs")
      get() = _builder.getDurationMs()
      @JvmName("setDurationMs")
      set(value) {
        _builder.setDurationMs(value)
      }
    /**
     * Sets durationMs back to 0.
     */
    public fun clearDurationMs() {
      _builder.clearDurationMs()
    }
  }
}
