/*
 * Wraps a SwipeEvent builder in a scoped DSL for its path string, its repeated list of element
 * nodes, a direction enum and two integer measurements. Every accessor writes straight through to
 * the single wrapped builder, so assignments inside a block change the builder in the order they
 * are written. The node list is exposed as a read view, and the add, set and clear extensions that
 * change it are reached through that view, typed by NodesProxy. Calling _build snapshots the
 * builder into an immutable message.
 */
package com.solraren.proto.unifiedanalytics.ingest.v1

/**
 * Kotlin DSL for building `SwipeEvent` messages.
 */
public object SwipeEventKt {
  /**
   * The private constructor means instances are created only by _create, each around a builder the
   * caller supplies.
   */
  @OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: UnifiedAnalyticsEventsProtos.SwipeEvent.Builder
  ) {
    public companion object {
      /**
       * PublishedApi exposes this internal factory to the public inline swipeEvent and copy
       * functions.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: UnifiedAnalyticsEventsProtos.SwipeEvent.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): UnifiedAnalyticsEventsProtos.SwipeEvent = _builder.build()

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
      * Builds a fresh DslList over the builder's current node list on each read; changes go
      * through the extensions below, not through the list itself.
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
     * Reading a number the enum type does not define gives the UNRECOGNIZED constant, and
     * directionValue below exposes the raw number in that case.
     */
    public var direction: UnifiedAnalyticsEventsProtos.FingerDirection
      @JvmName("getDirection")
      get() = _builder.getDirection()
      @JvmName("setDirection")
      set(value) {
        _builder.setDirection(value)
      }
    /**
     * Raw enum number of the direction field.
     */
    public var directionValue: kotlin.Int
      @JvmName("getDirectionValue")
      get() = _builder.getDirectionValue()
      @JvmName("setDirectionValue")
      set(value) {
        _builder.setDirectionValue(value)
      }
    /**
     * Clears both direction and directionValue, since they share one stored number.
     */
    public fun clearDirection() {
      _builder.clearDirection()
    }

    public var distanceTravelled: kotlin.Int
      @JvmName("getDistanceTravelled")
      get() = _builder.getDistanceTravelled()
      @JvmName("setDistanceTravelled")
      set(value) {
        _builder.setDistanceTravelled(value)
      }
    public fun clearDistanceTravelled() {
      _builder.clearDistanceTravelled()
    }

    public var velocity: kotlin.Int
      @JvmName("getVelocity")
      get() = _builder.getVelocity()
      @JvmName("setVelocity")
      set(value) {
        _builder.setVelocity(value)
      }
    public fun clearVelocity() {
      _builder.clearVelocity()
    }

    /**
     * Used as the second type argument of DslList, so the node-list extensions above apply to this
     * field's list and no other.
     */
    @com.google.protobuf.kotlin.ProtoDslMarker
    public class NodesProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
  }
}
