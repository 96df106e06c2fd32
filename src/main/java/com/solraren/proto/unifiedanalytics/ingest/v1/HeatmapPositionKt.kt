/*
 * Gives a Kotlin scope over a HeatmapPosition builder: _create wraps a builder, the caller's block
 * edits reference, x and y with each read or write going straight to that builder, and _build
 * turns it into the immutable message.
 */
package com.solraren.proto.unifiedanalytics.ingest.v1

object HeatmapPositionKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: UnifiedAnalyticsEventsProtos.HeatmapPosition.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: UnifiedAnalyticsEventsProtos.HeatmapPosition.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): UnifiedAnalyticsEventsProtos.HeatmapPosition = _builder.build()

    var reference: kotlin.String
      @JvmName("getReference")
      get() = _builder.getReference()
      @JvmName("setReference")
      set(value) {
        _builder.setReference(value)
      }
    /**
     * Clearing restores the default, an empty string for reference and 0 for x and y; with no
     * presence check here, a cleared field can't be told apart from one set to that default.
     */
    fun clearReference() {
      _builder.clearReference()
    }

    var x: kotlin.Int
      @JvmName("getX")
      get() = _builder.getX()
      @JvmName("setX")
      set(value) {
        _builder.setX(value)
      }
    fun clearX() {
      _builder.clearX()
    }

    var y: kotlin.Int
      @JvmName("getY")
      get() = _builder.getY()
      @JvmName("setY")
      set(value) {
        _builder.setY(value)
      }
    fun clearY() {
      _builder.clearY()
    }
  }
}
