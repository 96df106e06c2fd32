/*
 * Wraps a ScreenDimensions builder in a Kotlin DSL receiver that the screenDimensions and copy
 * functions create with _create, let a block mutate, and finish with _build. Width, height and
 * pixelDensity have no has method, so zero reads the same as unset. statusBarHeight and
 * multipliedAspectRatio do have one, so an explicit zero stays distinguishable and clear removes
 * it. Orientation is exposed both as the enum and as its raw number, backed by the same field.
 */
package com.solraren.proto.unifiedanalytics.ingest.v1

public object ScreenDimensionsKt {
  /**
   * ProtoDslMarker stops a nested DSL block from implicitly reaching this receiver's properties.
   */
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsContextProtos.ScreenDimensions.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsContextProtos.ScreenDimensions.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsContextProtos.ScreenDimensions = _builder.build()

    public var width: kotlin.Int
      @JvmName("getWidth")
      get() = _builder.getWidth()
      @JvmName("setWidth")
      set(value) {
        _builder.setWidth(value)
      }
    public fun clearWidth() {
      _builder.clearWidth()
    }

    public var height: kotlin.Int
      @JvmName("getHeight")
      get() = _builder.getHeight()
      @JvmName("setHeight")
      set(value) {
        _builder.setHeight(value)
      }
    public fun clearHeight() {
      _builder.clearHeight()
    }

    public var pixelDensity: kotlin.Float
      @JvmName("getPixelDensity")
      get() = _builder.getPixelDensity()
      @JvmName("setPixelDensity")
      set(value) {
        _builder.setPixelDensity(value)
      }
    public fun clearPixelDensity() {
      _builder.clearPixelDensity()
    }

    public var statusBarHeight: kotlin.Int
      @JvmName("getStatusBarHeight")
      get() = _builder.getStatusBarHeight()
      @JvmName("setStatusBarHeight")
      set(value) {
        _builder.setStatusBarHeight(value)
      }
    public fun clearStatusBarHeight() {
      _builder.clearStatusBarHeight()
    }
    /**
     * @return Whether the statusBarHeight field is set.
     */
    public fun hasStatusBarHeight(): kotlin.Boolean {
      // True after any set, even to 0, until clearStatusBarHeight runs.
      return _builder.hasStatusBarHeight()
    }

    public var multipliedAspectRatio: kotlin.Int
      @JvmName("getMultipliedAspectRatio")
      get() = _builder.getMultipliedAspectRatio()
      @JvmName("setMultipliedAspectRatio")
      set(value) {
        _builder.setMultipliedAspectRatio(value)
      }
    public fun clearMultipliedAspectRatio() {
      _builder.clearMultipliedAspectRatio()
    }
    /**
     * @return Whether the multipliedAspectRatio field is set.
     */
    public fun hasMultipliedAspectRatio(): kotlin.Boolean {
      return _builder.hasMultipliedAspectRatio()
    }

    /**
     * A stored number with no matching constant reads back here as UNRECOGNIZED, while
     * orientationValue still returns that number. Passing UNRECOGNIZED to the setter throws.
     */
    public var orientation: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsContextProtos.ScreenOrientation
      @JvmName("getOrientation")
      get() = _builder.getOrientation()
      @JvmName("setOrientation")
      set(value) {
        _builder.setOrientation(value)
      }
    /**
     * Raw-number form of orientation, for storing or reading enum numbers that have no constant.
     */
    public var orientationValue: kotlin.Int
      @JvmName("getOrientationValue")
      get() = _builder.getOrientationValue()
      @JvmName("setOrientationValue")
      set(value) {
        _builder.setOrientationValue(value)
      }
    /**
     * Resets the one field behind both orientation and orientationValue.
     */
    public fun clearOrientation() {
      _builder.clearOrientation()
    }
  }
}
