/*
 * Provides a builder block for ScrollEvent. scrollEvent creates an empty builder, hands it to Dsl
 * through _create, runs the caller's block and returns the message from _build. The scroll
 * duration and the two final scroll coordinates are plain scalar properties that forward to the
 * wrapped builder. None has a has-method, so any field left unassigned reads as 0. The top-level
 * functions share the ScrollEventKtKt JVM facade with the copy function declared next to them.
 */
@file:kotlin.jvm.JvmName("ScrollEventKtKt")
@file:kotlin.jvm.JvmMultifileClass

package com.solraren.proto.unifiedanalytics.ingest.v1

/**
 * Builds a new ScrollEvent by applying [block] to a fresh builder.
 */
@kotlin.jvm.JvmName("-initializescrollEvent")
inline fun scrollEvent(block: com.solraren.proto.unifiedanalytics.ingest.v1.ScrollEventKt.Dsl.() -> kotlin.Unit): com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEventsProtos.ScrollEvent =
  com.solraren.proto.unifiedanalytics.ingest.v1.ScrollEventKt.Dsl._create(com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEventsProtos.ScrollEvent.newBuilder()).apply { block() }._build()
object ScrollEventKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEventsProtos.ScrollEvent.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEventsProtos.ScrollEvent.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEventsProtos.ScrollEvent = _builder.build()

    /**
     * Scroll duration in milliseconds
     */
    var scrollDurationMs: kotlin.Long
      /**
       * Typed as Long, unlike the Int coordinates below; an unset duration reads as 0.
       */
      @JvmName("getScrollDurationMs")
      get() = _builder.getScrollDurationMs()
      @JvmName("setScrollDurationMs")
      set(value) {
        _builder.setScrollDurationMs(value)
      }
    fun clearScrollDurationMs() {
      _builder.clearScrollDurationMs()
    }

    /**
     * Final scroll position X
     */
    var finalScrollX: kotlin.Int
      /**
       * Each coordinate is independent. For example, scrollEvent { finalScrollY = 480 } yields
       * finalScrollY 480, with finalScrollX and scrollDurationMs both 0 because they were never
       * assigned.
       */
      @JvmName("getFinalScrollX")
      get() = _builder.getFinalScrollX()
      @JvmName("setFinalScrollX")
      set(value) {
        _builder.setFinalScrollX(value)
      }
    /**
     * clearFinalScrollX and clearFinalScrollY each reset only their own coordinate to 0.
     */
    fun clearFinalScrollX() {
      _builder.clearFinalScrollX()
    }

    /**
     * Final scroll position Y
     */
    var finalScrollY: kotlin.Int
      @JvmName("getFinalScrollY")
      get() = _builder.getFinalScrollY()
      @JvmName("setFinalScrollY")
      set(value) {
        _builder.setFinalScrollY(value)
      }
    fun clearFinalScrollY() {
      _builder.clearFinalScrollY()
    }
  }
}
