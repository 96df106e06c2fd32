/*
 * Backs a Kotlin DSL for VisibleComponentTransitionEvent, whose two repeated ElementNode fields,
 * invisibleToVisible and visibleToInvisible, appear as DslList views over one private builder.
 * Each list gets its own proxy type, so add, addAll, plusAssign, set and clear are extension
 * functions bound to a single field and cannot act on the other list by mistake. Every change goes
 * straight to the builder, and _build turns the collected lists into the finished message once the
 * caller's block returns.
 */
package com.solraren.proto.unifiedanalytics.ingest.v1

@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
@com.google.protobuf.kotlin.ProtoDslMarker
object VisibleComponentTransitionEventKt {
  /**
   * Holds the builder for the span of one DSL block. The private constructor forces creation
   * through _create.
   */
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEventsProtos.VisibleComponentTransitionEvent.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEventsProtos.VisibleComponentTransitionEvent.Builder): Dsl = Dsl(builder)
    }

    /**
     * The entry points call this only after the block returns, so every list change made inside
     * the block is included.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEventsProtos.VisibleComponentTransitionEvent = _builder.build()

    /**
     * An uninstantiable, behaviorless type to represent the field in
     * generics.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    class InvisibleToVisibleProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
     /**
      * Each read wraps the builder's current list in a new read-only DslList. That typed view has
      * no mutators of its own, so changes go through the extensions below.
      */
     val invisibleToVisible: com.google.protobuf.kotlin.DslList<com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.ElementNode, InvisibleToVisibleProxy>
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getInvisibleToVisibleList()
      )
    /**
     * @param value The invisibleToVisible to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addInvisibleToVisible")
    fun com.google.protobuf.kotlin.DslList<com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.ElementNode, InvisibleToVisibleProxy>.add(value: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.ElementNode) {
      _builder.addInvisibleToVisible(value)
    }
    /**
     * @param value The invisibleToVisible to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignInvisibleToVisible")
    @Suppress("NOTHING_TO_INLINE")
    inline operator fun com.google.protobuf.kotlin.DslList<com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.ElementNode, InvisibleToVisibleProxy>.plusAssign(value: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.ElementNode) {
      // Lets a block write invisibleToVisible += node, which resolves to the single-element add
      // above.
      add(value)
    }
    /**
     * @param values The invisibleToVisible to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllInvisibleToVisible")
    fun com.google.protobuf.kotlin.DslList<com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.ElementNode, InvisibleToVisibleProxy>.addAll(values: kotlin.collections.Iterable<com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.ElementNode>) {
      // Appends every element in iteration order. For example, with two existing nodes,
      // addAll(listOf(a, b)) puts a and b at indices 2 and 3.
      _builder.addAllInvisibleToVisible(values)
    }
    /**
     * @param values The invisibleToVisible to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllInvisibleToVisible")
    @Suppress("NOTHING_TO_INLINE")
    inline operator fun com.google.protobuf.kotlin.DslList<com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.ElementNode, InvisibleToVisibleProxy>.plusAssign(values: kotlin.collections.Iterable<com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.ElementNode>) {
      // This overload takes an Iterable, so list += listOf(a, b) adds each element rather than the
      // list as one item.
      addAll(values)
    }
    /**
     * @param index The index to set the value at.
     * @param value The invisibleToVisible to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setInvisibleToVisible")
    operator fun com.google.protobuf.kotlin.DslList<com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.ElementNode, InvisibleToVisibleProxy>.set(index: kotlin.Int, value: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.ElementNode) {
      // Replaces an existing element and does not grow the list. The index must lie from 0 to size
      // minus 1, and an out-of-range index throws instead of appending.
      _builder.setInvisibleToVisible(index, value)
    }
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearInvisibleToVisible")
    fun com.google.protobuf.kotlin.DslList<com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.ElementNode, InvisibleToVisibleProxy>.clear() {
      // Empties only invisibleToVisible and leaves visibleToInvisible untouched.
      _builder.clearInvisibleToVisible()
    }

    /**
     * An uninstantiable, behaviorless type to represent the field in
     * generics.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    class VisibleToInvisibleProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
     /**
      * Follows the same pattern as invisibleToVisible but is keyed to VisibleToInvisibleProxy, so
      * operations on one list never resolve against the other.
      */
     val visibleToInvisible: com.google.protobuf.kotlin.DslList<com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.ElementNode, VisibleToInvisibleProxy>
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getVisibleToInvisibleList()
      )
    /**
     * @param value The visibleToInvisible to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addVisibleToInvisible")
    fun com.google.protobuf.kotlin.DslList<com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.ElementNode, VisibleToInvisibleProxy>.add(value: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.ElementNode) {
      /**
       * Appends one node at the end. For example, a list of size 1 becomes size 2, with the new
       * node at index 1.
       */
      _builder.addVisibleToInvisible(value)
    }
    /**
     * @param value The visibleToInvisible to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignVisibleToInvisible")
    @Suppress("NOTHING_TO_INLINE")
    inline operator fun com.google.protobuf.kotlin.DslList<com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.ElementNode, VisibleToInvisibleProxy>.plusAssign(value: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.ElementNode) {
      // Backs visibleToInvisible += node by calling the add extension for this proxy type.
      add(value)
    }
    /**
     * @param values The visibleToInvisible to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllVisibleToInvisible")
    fun com.google.protobuf.kotlin.DslList<com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.ElementNode, VisibleToInvisibleProxy>.addAll(values: kotlin.collections.Iterable<com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.ElementNode>) {
      // Appends in iteration order after the current last element.
      _builder.addAllVisibleToInvisible(values)
    }
    /**
     * @param values The visibleToInvisible to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllVisibleToInvisible")
    @Suppress("NOTHING_TO_INLINE")
    inline operator fun com.google.protobuf.kotlin.DslList<com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.ElementNode, VisibleToInvisibleProxy>.plusAssign(values: kotlin.collections.Iterable<com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.ElementNode>) {
      // Kotlin picks this over the single-element plusAssign when the right side is an Iterable of
      // nodes.
      addAll(values)
    }
    /**
     * @param index The index to set the value at.
     * @param value The visibleToInvisible to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setVisibleToInvisible")
    operator fun com.google.protobuf.kotlin.DslList<com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.ElementNode, VisibleToInvisibleProxy>.set(index: kotlin.Int, value: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.ElementNode) {
      // Overwrites an existing slot. With three nodes, the valid indexes are 0 to 2, and anything
      // else throws.
      _builder.setVisibleToInvisible(index, value)
    }
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearVisibleToInvisible")
    fun com.google.protobuf.kotlin.DslList<com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.ElementNode, VisibleToInvisibleProxy>.clear() {
      // Removes all nodes from this field and leaves the other list as it was.
      _builder.clearVisibleToInvisible()
    }
  }
}
