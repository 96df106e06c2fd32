/*
 * Wraps an ElementNode builder in a Kotlin DSL so callers can fill its fields with property syntax
 * and map operators, then get an immutable message. Dsl holds the one builder it was created with,
 * and every getter, setter, clear and has function reads or writes that builder directly, so a
 * change is visible to later reads in the same block. The attributes map is a DslMap view over the
 * builder's map, and its put, set, remove, putAll and clear extensions send each change to the
 * builder. _create and _build are the way in and out, used by the inline elementNode and copy
 * functions.
 */
package com.solraren.proto.unifiedanalytics.ingest.v1

public object ElementNodeKt {
  /**
   * The private constructor leaves _create as the entry point, and the DSL marker stops nested DSL
   * blocks from implicitly calling this builder's members.
   */
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.ElementNode.Builder
  ) {
    public companion object {
      /**
       * PublishedApi lets the public inline builder functions call this internal factory once they
       * are inlined, and JvmSynthetic hides it from Java callers.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.ElementNode.Builder): Dsl = Dsl(builder)
    }

    /**
     * Each call builds a new message from the builder's current state, so editing the builder
     * later does not change a message that was already built.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.ElementNode = _builder.build()

    /**
     * When the field was never set or has been cleared, the getter returns its default, so
     * hasNodeName is how you tell an unset field from one holding the default. The JvmName
     * annotations keep Java-style accessor names.
     */
    public var nodeName: kotlin.String
      @JvmName("getNodeName")
      get() = _builder.getNodeName()
      @JvmName("setNodeName")
      set(value) {
        _builder.setNodeName(value)
      }
    /**
     * After this, hasNodeName returns false and the getter returns the default again.
     */
    public fun clearNodeName() {
      _builder.clearNodeName()
    }
    /**
     * @return Whether the nodeName field is set.
     */
    public fun hasNodeName(): kotlin.Boolean {
      return _builder.hasNodeName()
    }

    /**
     * Works like nodeName: setting the value marks it present, and clearNodeHtmlClass removes it.
     */
    public var nodeHtmlClass: kotlin.String
      @JvmName("getNodeHtmlClass")
      get() = _builder.getNodeHtmlClass()
      @JvmName("setNodeHtmlClass")
      set(value) {
        _builder.setNodeHtmlClass(value)
      }
    public fun clearNodeHtmlClass() {
      _builder.clearNodeHtmlClass()
    }
    /**
     * @return Whether the nodeHtmlClass field is set.
     */
    public fun hasNodeHtmlClass(): kotlin.Boolean {
      return _builder.hasNodeHtmlClass()
    }

    /**
     * Works like the other string fields, with its own presence flag in hasNodeId.
     */
    public var nodeId: kotlin.String
      @JvmName("getNodeId")
      get() = _builder.getNodeId()
      @JvmName("setNodeId")
      set(value) {
        _builder.setNodeId(value)
      }
    public fun clearNodeId() {
      _builder.clearNodeId()
    }
    /**
     * @return Whether the nodeId field is set.
     */
    public fun hasNodeId(): kotlin.Boolean {
      return _builder.hasNodeId()
    }

    public var nodeText: kotlin.String
      @JvmName("getNodeText")
      get() = _builder.getNodeText()
      @JvmName("setNodeText")
      set(value) {
        _builder.setNodeText(value)
      }
    public fun clearNodeText() {
      _builder.clearNodeText()
    }
    /**
     * @return Whether the nodeText field is set.
     */
    public fun hasNodeText(): kotlin.Boolean {
      return _builder.hasNodeText()
    }

    /**
     * Assigning href sets its presence, so hasHref becomes true even when the value equals the
     * default.
     */
    public var href: kotlin.String
      @JvmName("getHref")
      get() = _builder.getHref()
      @JvmName("setHref")
      set(value) {
        _builder.setHref(value)
      }
    public fun clearHref() {
      _builder.clearHref()
    }
    /**
     * @return Whether the href field is set.
     */
    public fun hasHref(): kotlin.Boolean {
      return _builder.hasHref()
    }

    /**
     * Works like the fields above: it writes through to the builder and is reset by
     * clearAccessibilityLabel.
     */
    public var accessibilityLabel: kotlin.String
      @JvmName("getAccessibilityLabel")
      get() = _builder.getAccessibilityLabel()
      @JvmName("setAccessibilityLabel")
      set(value) {
        _builder.setAccessibilityLabel(value)
      }
    public fun clearAccessibilityLabel() {
      _builder.clearAccessibilityLabel()
    }
    /**
     * @return Whether the accessibilityLabel field is set.
     */
    public fun hasAccessibilityLabel(): kotlin.Boolean {
      return _builder.hasAccessibilityLabel()
    }

    /**
     * An uninstantiable, behaviorless type to represent the field in
     * generics.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    public class AttributesProxy private constructor() : com.google.protobuf.kotlin.DslProxy()

     /**
      * Each read wraps the builder's current map in a new DslMap. The proxy type only keeps these
      * extensions apart from other maps with the same key and value types. Changes go through the
      * functions below, not through the view.
      */
     public val attributes: com.google.protobuf.kotlin.DslMap<kotlin.String, com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.Value, AttributesProxy>
      @kotlin.jvm.JvmSynthetic
      @JvmName("getAttributesMap")
      get() = com.google.protobuf.kotlin.DslMap(
        _builder.getAttributesMap()
      )
    /**
     * Protobuf maps hold one value per key, so putting a key that is already present replaces its
     * value.
     */
    @JvmName("putAttributes")
    public fun com.google.protobuf.kotlin.DslMap<kotlin.String, com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.Value, AttributesProxy>.put(
      key: kotlin.String,
      value: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.Value
    ) {
       _builder.putAttributes(key, value)
      }
    /**
     * Lets callers write attributes["key"] = value, which is routed through put.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("setAttributes")
    public operator fun com.google.protobuf.kotlin.DslMap<kotlin.String, com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.Value, AttributesProxy>.set(
      key: kotlin.String,
      value: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.Value
    ) {
       put(key, value)
      }

    /**
     * Removing a key that is not in the map leaves the map unchanged.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("removeAttributes")
    public fun com.google.protobuf.kotlin.DslMap<kotlin.String, com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.Value, AttributesProxy>.remove(key: kotlin.String) {
       _builder.removeAttributes(key)
      }

    /**
     * Adds every entry of the given map, replacing values for keys that are already present.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("putAllAttributes")
    public fun com.google.protobuf.kotlin.DslMap<kotlin.String, com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.Value, AttributesProxy>.putAll(map: kotlin.collections.Map<kotlin.String, com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.Value>) {
       _builder.putAllAttributes(map)
      }

    /**
     * Empties only the attributes map and leaves the scalar fields as they were.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("clearAttributes")
    public fun com.google.protobuf.kotlin.DslMap<kotlin.String, com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.Value, AttributesProxy>.clear() {
       _builder.clearAttributes()
      }

  }
}
