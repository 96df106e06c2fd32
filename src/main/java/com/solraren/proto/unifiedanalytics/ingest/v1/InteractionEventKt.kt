/*
 * Gives a Kotlin scope over an InteractionEvent builder, where every property and helper reads or
 * writes that one builder until _build produces the message. The repeated nodes and the
 * sourceProperties map are exposed as read-only views, and changes go through extension functions
 * typed by a proxy class, so `nodes += n` or `sourceProperties[k] = v` inside the scope append or
 * put into the builder. The four scalar fields keep presence, so their has functions tell an
 * explicitly set default from an unset field.
 */
package com.solraren.proto.unifiedanalytics.ingest.v1

object InteractionEventKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: UnifiedAnalyticsEventsProtos.InteractionEvent.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: UnifiedAnalyticsEventsProtos.InteractionEvent.Builder): Dsl = Dsl(builder)
    }

    /**
     * PublishedApi lets the public inline copy and interactionEvent functions call this internal
     * member, and JvmSynthetic keeps it out of Java's view.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): UnifiedAnalyticsEventsProtos.InteractionEvent = _builder.build()

    /**
     * An uninstantiable, behaviorless type to represent the field in
     * generics.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    class NodesProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
     /**
      * Each read wraps the builder's current nodes list in a new read-only view, so it reflects
      * earlier adds; the view offers no mutation, and the NodesProxy type argument makes only the
      * extensions below apply to it.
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
      // Appends after the existing entries; with [a, b] already present, add(c) gives [a, b, c].
      _builder.addNodes(value)
    }
    /**
     * @param value The nodes to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignNodes")
    @Suppress("NOTHING_TO_INLINE")
    inline operator fun com.google.protobuf.kotlin.DslList<UnifiedAnalyticsCommonProtos.ElementNode, NodesProxy>.plusAssign(value: UnifiedAnalyticsCommonProtos.ElementNode) {
      // Delegates to add above, so `nodes += n` and `nodes.add(n)` take the same path into the
      // builder.
      add(value)
    }
    /**
     * @param values The nodes to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllNodes")
    fun com.google.protobuf.kotlin.DslList<UnifiedAnalyticsCommonProtos.ElementNode, NodesProxy>.addAll(values: kotlin.collections.Iterable<UnifiedAnalyticsCommonProtos.ElementNode>) {
      // Appends each element of values in iteration order; an empty Iterable leaves the list
      // unchanged.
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
      // Replaces the entry at index, which must lie within the current list; for a two-entry list
      // only 0 and 1 are valid, and the size stays the same.
      _builder.setNodes(index, value)
    }
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearNodes")
    fun com.google.protobuf.kotlin.DslList<UnifiedAnalyticsCommonProtos.ElementNode, NodesProxy>.clear() {
      _builder.clearNodes()
    }


    /**
     * An uninstantiable, behaviorless type to represent the field in
     * generics.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    class SourcePropertiesProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
     /**
      * As with nodes, each read wraps the builder's current map in a read-only view; writes go
      * through the put, set, remove, putAll and clear extensions.
      */
     val sourceProperties: com.google.protobuf.kotlin.DslMap<kotlin.String, UnifiedAnalyticsCommonProtos.Value, SourcePropertiesProxy>
      @kotlin.jvm.JvmSynthetic
      @JvmName("getSourcePropertiesMap")
      get() = com.google.protobuf.kotlin.DslMap(
        _builder.getSourcePropertiesMap()
      )
    @kotlin.jvm.JvmName("putSourceProperties")
    fun com.google.protobuf.kotlin.DslMap<kotlin.String, UnifiedAnalyticsCommonProtos.Value, SourcePropertiesProxy>
      .put(key: kotlin.String, value: UnifiedAnalyticsCommonProtos.Value) {
         /**
          * A key already present has its value replaced, so the map never holds duplicate keys.
          */
         _builder.putSourceProperties(key, value)
       }
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setSourceProperties")
    operator fun com.google.protobuf.kotlin.DslMap<kotlin.String, UnifiedAnalyticsCommonProtos.Value, SourcePropertiesProxy>
      .set(key: kotlin.String, value: UnifiedAnalyticsCommonProtos.Value) {
         // Index syntax, as in `sourceProperties["k"] = v`, lands here and then goes through put.
         put(key, value)
       }
    @kotlin.jvm.JvmName("removeSourceProperties")
    fun com.google.protobuf.kotlin.DslMap<kotlin.String, UnifiedAnalyticsCommonProtos.Value, SourcePropertiesProxy>
      .remove(key: kotlin.String) {
         // Removing a key that is absent leaves the map as it was.
         _builder.removeSourceProperties(key)
       }
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("putAllSourceProperties")
    fun com.google.protobuf.kotlin.DslMap<kotlin.String, UnifiedAnalyticsCommonProtos.Value, SourcePropertiesProxy>
      .putAll(map: kotlin.collections.Map<kotlin.String, UnifiedAnalyticsCommonProtos.Value>) {
         // Copies each entry in; keys already present take the incoming values, so {a=1} followed
         // by putAll of {a=2, b=3} yields {a=2, b=3}.
         _builder.putAllSourceProperties(map)
       }
    @kotlin.jvm.JvmName("clearSourceProperties")
    fun com.google.protobuf.kotlin.DslMap<kotlin.String, UnifiedAnalyticsCommonProtos.Value, SourcePropertiesProxy>
      .clear() {
         _builder.clearSourceProperties()
       }
    var callbackName: kotlin.String
      @JvmName("getCallbackName")
      get() = _builder.getCallbackName()
      @JvmName("setCallbackName")
      set(value) {
        _builder.setCallbackName(value)
      }
    fun clearCallbackName() {
      _builder.clearCallbackName()
    }
    /**
     * @return Whether the callbackName field is set.
     */
    fun hasCallbackName(): kotlin.Boolean {
      // Reading callbackName gives an empty string both when it is unset and when it is set to
      // empty, but this check tells the two apart; clearCallbackName makes it false again.
      return _builder.hasCallbackName()
    }

    var placeholderText: kotlin.String
      @JvmName("getPlaceholderText")
      get() = _builder.getPlaceholderText()
      @JvmName("setPlaceholderText")
      set(value) {
        _builder.setPlaceholderText(value)
      }
    fun clearPlaceholderText() {
      _builder.clearPlaceholderText()
    }
    /**
     * @return Whether the placeholderText field is set.
     */
    fun hasPlaceholderText(): kotlin.Boolean {
      return _builder.hasPlaceholderText()
    }

    var pageIndex: kotlin.Long
      @JvmName("getPageIndex")
      get() = _builder.getPageIndex()
      @JvmName("setPageIndex")
      set(value) {
        _builder.setPageIndex(value)
      }
    fun clearPageIndex() {
      _builder.clearPageIndex()
    }
    /**
     * @return Whether the pageIndex field is set.
     */
    fun hasPageIndex(): kotlin.Boolean {
      // A pageIndex set to 0 counts as present here, even though the getter returns 0 either way.
      return _builder.hasPageIndex()
    }

    var serializedHierarchy: kotlin.String
      @JvmName("getSerializedHierarchy")
      get() = _builder.getSerializedHierarchy()
      @JvmName("setSerializedHierarchy")
      set(value) {
        _builder.setSerializedHierarchy(value)
      }
    fun clearSerializedHierarchy() {
      _builder.clearSerializedHierarchy()
    }
    /**
     * @return Whether the serializedHierarchy field is set.
     */
    fun hasSerializedHierarchy(): kotlin.Boolean {
      return _builder.hasSerializedHierarchy()
    }
  }
}
