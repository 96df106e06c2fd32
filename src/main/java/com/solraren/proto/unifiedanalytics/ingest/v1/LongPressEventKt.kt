/*
 * Gives a Kotlin scope over a LongPressEvent builder: the block edits targetViewPath, which keeps
 * presence through hasTargetViewPath, and the repeated nodes list, and then _build turns the
 * builder into the message. The nodes list is read through a read-only view, while additions,
 * replacements and clearing go through NodesProxy-typed extensions that write to the builder.
 */
package com.solraren.proto.unifiedanalytics.ingest.v1

object LongPressEventKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: UnifiedAnalyticsEventsProtos.LongPressEvent.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: UnifiedAnalyticsEventsProtos.LongPressEvent.Builder): Dsl = Dsl(builder)
    }

    /**
     * PublishedApi allows the public inline builder functions to reach this internal member.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): UnifiedAnalyticsEventsProtos.LongPressEvent = _builder.build()

    var targetViewPath: kotlin.String
      @JvmName("getTargetViewPath")
      get() = _builder.getTargetViewPath()
      @JvmName("setTargetViewPath")
      set(value) {
        _builder.setTargetViewPath(value)
      }
    fun clearTargetViewPath() {
      _builder.clearTargetViewPath()
    }
    /**
     * @return Whether the targetViewPath field is set.
     */
    fun hasTargetViewPath(): kotlin.Boolean {
      // True after any set, even to an empty string, and false after clearTargetViewPath.
      return _builder.hasTargetViewPath()
    }

    /**
     * An uninstantiable, behaviorless type to represent the field in
     * generics.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    class NodesProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
     /**
      * Rebuilt from the builder on each read, so it reflects prior edits; the view offers no
      * mutation, so changes must use the extensions below.
      */
     val nodes: com.google.protobuf.kotlin.DslList<UnifiedAnalyticsCommonProtos.ElementNode, NodesProxy>
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getNodesList()
      )
    /**
     * @param value The nodes to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addNodes")
    fun com.google.protobuf.kotlin.DslList<UnifiedAnalyticsCommonProtos.ElementNode, NodesProxy>.add(value: UnifiedAnalyticsCommonProtos.ElementNode) {
      _builder.addNodes(value)
    }
    /**
     * @param value The nodes to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignNodes")
    @Suppress("NOTHING_TO_INLINE")
    inline operator fun com.google.protobuf.kotlin.DslList<UnifiedAnalyticsCommonProtos.ElementNode, NodesProxy>.plusAssign(value: UnifiedAnalyticsCommonProtos.ElementNode) {
      // Takes the same path as add, so `nodes += n` appends n at the end.
      add(value)
    }
    /**
     * @param values The nodes to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllNodes")
    fun com.google.protobuf.kotlin.DslList<UnifiedAnalyticsCommonProtos.ElementNode, NodesProxy>.addAll(values: kotlin.collections.Iterable<UnifiedAnalyticsCommonProtos.ElementNode>) {
      // Appends in iteration order; [a] plus [b, c] gives [a, b, c].
      _builder.addAllNodes(values)
    }
    /**
     * @param values The nodes to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllNodes")
    @Suppress("NOTHING_TO_INLINE")
    inline operator fun com.google.protobuf.kotlin.DslList<UnifiedAnalyticsCommonProtos.ElementNode, NodesProxy>.plusAssign(values: kotlin.collections.Iterable<UnifiedAnalyticsCommonProtos.ElementNode>) {
      addAll(values)
    }
    /**
     * @param index The index to set the value at.
     * @param value The nodes to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setNodes")
    operator fun com.google.protobuf.kotlin.DslList<UnifiedAnalyticsCommonProtos.ElementNode, NodesProxy>.set(index: kotlin.Int, value: UnifiedAnalyticsCommonProtos.ElementNode) {
      // index must be within the current list; the call overwrites one entry and leaves the size
      // unchanged.
      _builder.setNodes(index, value)
    }
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearNodes")
    fun com.google.protobuf.kotlin.DslList<UnifiedAnalyticsCommonProtos.ElementNode, NodesProxy>.clear() {
      // Removes all nodes; targetViewPath is left untouched.
      _builder.clearNodes()
    }

  }
}
