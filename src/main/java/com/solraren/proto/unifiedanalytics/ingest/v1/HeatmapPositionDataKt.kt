/*
 * Wraps a HeatmapPositionData builder in a DSL class that exposes its two HeatmapPosition fields,
 * id and tag, with set, clear and presence checks. Instances come only from _create, and _build
 * finishes the wrapped builder. Every accessor forwards straight to that builder, so changes made
 * in a block end up in the message that _build returns.
 */
package com.solraren.proto.unifiedanalytics.ingest.v1

/**
 * DSL builder holder for [UnifiedAnalyticsEventsProtos.HeatmapPositionData].
 */
public object HeatmapPositionDataKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: UnifiedAnalyticsEventsProtos.HeatmapPositionData.Builder
  ) {
    public companion object {
      /**
       * PublishedApi lets public inline builders such as heatmapPositionData call this internal
       * factory; the constructor itself stays private.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: UnifiedAnalyticsEventsProtos.HeatmapPositionData.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): UnifiedAnalyticsEventsProtos.HeatmapPositionData = _builder.build()

    /**
     * `id` field.
     */
    public var id: UnifiedAnalyticsEventsProtos.HeatmapPosition
      @JvmName("getId")
      get() = _builder.getId()
      @JvmName("setId")
      set(value) {
        _builder.setId(value)
      }
    /**
     * Clears the `id` field.
     */
     public fun clearId() {
      _builder.clearId()
     }
    /**
     * @return Whether the id field is set.
     */
    public fun hasId(): kotlin.Boolean {
      return _builder.hasId()
    }
    /**
     * Declared as an extension inside Dsl, so it resolves only with a Dsl receiver in scope. It
     * reads the builder's top-level idOrNull, which is null while id is unset.
     */
    public val HeatmapPositionDataKt.Dsl.idOrNull: UnifiedAnalyticsEventsProtos.HeatmapPosition?
      get() = _builder.idOrNull

    /**
     * `tag` field.
     */
    public var tag: UnifiedAnalyticsEventsProtos.HeatmapPosition
      @JvmName("getTag")
      get() = _builder.getTag()
      @JvmName("setTag")
      set(value) {
        _builder.setTag(value)
      }
    /**
     * Clears the `tag` field.
     */
     public fun clearTag() {
      _builder.clearTag()
     }
    /**
     * @return Whether the tag field is set.
     */
    public fun hasTag(): kotlin.Boolean {
      return _builder.hasTag()
    }
    public val HeatmapPositionDataKt.Dsl.tagOrNull: UnifiedAnalyticsEventsProtos.HeatmapPosition?
      get() = _builder.tagOrNull
  }
}
