/*
 * Wraps a TapEvent builder in a scoped DSL for its path string, a repeated list of element nodes,
 * a boolean flag and a nested heatmap position message. Each accessor forwards to the one wrapped
 * builder, so assignments in a block apply in order and a later assignment overwrites an earlier
 * one. Changes to the node list go through the nodes view and its NodesProxy-typed extensions.
 * _build then snapshots the builder into an immutable message.
 */
package com.solraren.proto.unifiedanalytics.ingest.v1

/**
 * Kotlin DSL for building `TapEvent` messages.
 */
public object TapEventKt {
  /**
   * Only _create can construct it, always around a builder the caller provides.
   */
  @OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: UnifiedAnalyticsEventsProtos.TapEvent.Builder
  ) {
    public companion object {
      /**
       * PublishedApi makes this internal factory callable from the public inline tapEvent and copy
       * functions.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: UnifiedAnalyticsEventsProtos.TapEvent.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): UnifiedAnalyticsEventsProtos.TapEvent = _builder.build()

    public var targetViewPath: kotlin.String
      @JvmName("getTargetViewPath")
      get() = _builder.getTargetViewPath()
      @JvmName("setTargetViewPath")
      set(value) {
        _builder.setTargetViewPath(value)
      }
    public fun clearTargetViewPath() {
      _builder.clearTargetViewPath()
    }
    /**
     * @return Whether the targetViewPath field is set.
     */
    public fun hasTargetViewPath(): kotlin.Boolean {
      return _builder.hasTargetViewPath()
    }

     /**
      * Wraps the builder's current node list anew on every read, so the view reflects earlier adds
      * in the same block.
      */
     public val nodes: com.google.protobuf.kotlin.DslList<UnifiedAnalyticsCommonProtos.ElementNode, NodesProxy>
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getNodesList()
      )
    /**
     * @param value The nodes to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addNodes")
    public fun com.google.protobuf.kotlin.DslList<UnifiedAnalyticsCommonProtos.ElementNode, NodesProxy>.add(value: UnifiedAnalyticsCommonProtos.ElementNode) {
      _builder.addNodes(value)
    }
    /**
     * @param value The nodes to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignNodes")
    public inline operator fun com.google.protobuf.kotlin.DslList<UnifiedAnalyticsCommonProtos.ElementNode, NodesProxy>.plusAssign(value: UnifiedAnalyticsCommonProtos.ElementNode) {
      add(value)
    }
    /**
     * @param values The nodes to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllNodes")
    public fun com.google.protobuf.kotlin.DslList<UnifiedAnalyticsCommonProtos.ElementNode, NodesProxy>.addAll(values: kotlin.collections.Iterable<UnifiedAnalyticsCommonProtos.ElementNode>) {
      _builder.addAllNodes(values)
    }
    /**
     * @param values The nodes to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllNodes")
    public inline operator fun com.google.protobuf.kotlin.DslList<UnifiedAnalyticsCommonProtos.ElementNode, NodesProxy>.plusAssign(values: kotlin.collections.Iterable<UnifiedAnalyticsCommonProtos.ElementNode>) {
      addAll(values)
    }
    /**
     * @param index The index to set the value at.
     * @param value The nodes to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setNodes")
    public operator fun com.google.protobuf.kotlin.DslList<UnifiedAnalyticsCommonProtos.ElementNode, NodesProxy>.set(index: kotlin.Int, value: UnifiedAnalyticsCommonProtos.ElementNode) {
      _builder.setNodes(index, value)
    }
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearNodes")
    public fun com.google.protobuf.kotlin.DslList<UnifiedAnalyticsCommonProtos.ElementNode, NodesProxy>.clear() {
      _builder.clearNodes()
    }


    /**
     * There is no has-method, so clearing returns the getter to false, which cannot be told apart
     * from setting false.
     */
    public var isUnresponsive: kotlin.Boolean
      @JvmName("getIsUnresponsive")
      get() = _builder.getIsUnresponsive()
      @JvmName("setIsUnresponsive")
      set(value) {
        _builder.setIsUnresponsive(value)
      }
    public fun clearIsUnresponsive() {
      _builder.clearIsUnresponsive()
    }

    /**
     * Reading this while unset returns a default instance rather than null; use hasHeatmapPosition
     * or heatmapPositionOrNull to tell the cases apart.
     */
    public var heatmapPosition: UnifiedAnalyticsEventsProtos.HeatmapPositionData
      @JvmName("getHeatmapPosition")
      get() = _builder.getHeatmapPosition()
      @JvmName("setHeatmapPosition")
      set(value) {
        _builder.setHeatmapPosition(value)
      }
    public fun clearHeatmapPosition() {
      _builder.clearHeatmapPosition()
    }
    /**
     * @return Whether the heatmapPosition field is set.
     */
    public fun hasHeatmapPosition(): kotlin.Boolean {
      return _builder.hasHeatmapPosition()
    }
    /**
     * The heatmap position, or null when the field is not set.
     */
    public val TapEventKt.Dsl.heatmapPositionOrNull: UnifiedAnalyticsEventsProtos.HeatmapPositionData?
      get() = _builder.heatmapPositionOrNull

    /**
     * Serves as a type argument of DslList so the node extensions above bind to this field's list.
     */
    @com.google.protobuf.kotlin.ProtoDslMarker
    public class NodesProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
  }
}
