/*
 * Wraps a RemoteConfig.CollectionRule builder in a DSL of scalar fields plus two repeated message
 * fields. Three scalars (url, statusCode and bodyContent) track presence through hasX methods,
 * while the three collect flags do not. Each repeated field is exposed as a read-only DslList
 * tagged with its own proxy type. Mutations go through extension functions on that list, and those
 * functions write to _builder. _create and _build bracket all edits, and the top-level
 * collectionRule and copy functions call them in that order.
 */
package com.solraren.proto.state.v1

public object CollectionRuleKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.solraren.proto.state.v1.RemoteConfig.CollectionRule.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.solraren.proto.state.v1.RemoteConfig.CollectionRule.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.solraren.proto.state.v1.RemoteConfig.CollectionRule = _builder.build()

    /**
     * An unset url reads as the empty string, so call hasUrl to know whether one was given.
     */
    public var url: kotlin.String
      @JvmName("getUrl")
      get() = _builder.getUrl()
      @JvmName("setUrl")
      set(value) {
        _builder.setUrl(value)
      }
    public fun clearUrl() {
      _builder.clearUrl()
    }
    /**
     * @return Whether the url field is set.
     */
    public fun hasUrl(): kotlin.Boolean {
      // After clearUrl this returns false. After url = "", it returns true, even though the getter
      // reads the same empty string in both cases.
      return _builder.hasUrl()
    }

    /**
     * An unset code reads 0, so hasStatusCode is the only way to tell it apart from an explicit 0.
     */
    public var statusCode: kotlin.Int
      @JvmName("getStatusCode")
      get() = _builder.getStatusCode()
      @JvmName("setStatusCode")
      set(value) {
        _builder.setStatusCode(value)
      }
    public fun clearStatusCode() {
      _builder.clearStatusCode()
    }
    /**
     * @return Whether the statusCode field is set.
     */
    public fun hasStatusCode(): kotlin.Boolean {
      return _builder.hasStatusCode()
    }

    /**
     * Like url, an unset value reads as the empty string, and hasBodyContent tells the two cases
     * apart.
     */
    public var bodyContent: kotlin.String
      @JvmName("getBodyContent")
      get() = _builder.getBodyContent()
      @JvmName("setBodyContent")
      set(value) {
        _builder.setBodyContent(value)
      }
    public fun clearBodyContent() {
      _builder.clearBodyContent()
    }
    /**
     * @return Whether the bodyContent field is set.
     */
    public fun hasBodyContent(): kotlin.Boolean {
      return _builder.hasBodyContent()
    }

    /**
     * This flag and the two collect flags after it have no has-check, so unset and false read the
     * same.
     */
    public var collectQueryParams: kotlin.Boolean
      @JvmName("getCollectQueryParams")
      get() = _builder.getCollectQueryParams()
      @JvmName("setCollectQueryParams")
      set(value) {
        _builder.setCollectQueryParams(value)
      }
    public fun clearCollectQueryParams() {
      _builder.clearCollectQueryParams()
    }

    public var collectRequestBody: kotlin.Boolean
      @JvmName("getCollectRequestBody")
      get() = _builder.getCollectRequestBody()
      @JvmName("setCollectRequestBody")
      set(value) {
        _builder.setCollectRequestBody(value)
      }
    public fun clearCollectRequestBody() {
      _builder.clearCollectRequestBody()
    }

    public var collectResponseBody: kotlin.Boolean
      @JvmName("getCollectResponseBody")
      get() = _builder.getCollectResponseBody()
      @JvmName("setCollectResponseBody")
      set(value) {
        _builder.setCollectResponseBody(value)
      }
    public fun clearCollectResponseBody() {
      _builder.clearCollectResponseBody()
    }

     /**
      * Each read gives a new read-only DslList over the builder's current list. Writes must go
      * through the extensions below, which use this receiver only to choose the overload.
      */
     public val bodyAttributePaths: com.google.protobuf.kotlin.DslList<com.solraren.proto.state.v1.RemoteConfig.BodyAttributePath, BodyAttributePathsProxy>
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getBodyAttributePathsList()
      )
    /**
     * @param value The bodyAttributePaths to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addBodyAttributePaths")
    public fun com.google.protobuf.kotlin.DslList<com.solraren.proto.state.v1.RemoteConfig.BodyAttributePath, BodyAttributePathsProxy>.add(value: com.solraren.proto.state.v1.RemoteConfig.BodyAttributePath) {
      // Appends at the end, so the order of add calls is the order in the built message.
      _builder.addBodyAttributePaths(value)
    }

    /**
     * @param value The bodyAttributePaths to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignBodyAttributePaths")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<com.solraren.proto.state.v1.RemoteConfig.BodyAttributePath, BodyAttributePathsProxy>.plusAssign(value: com.solraren.proto.state.v1.RemoteConfig.BodyAttributePath) {
      // Example: bodyAttributePaths += p on an empty list leaves exactly one path.
      add(value)
    }

    /**
     * @param values The bodyAttributePaths to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllBodyAttributePaths")
    public fun com.google.protobuf.kotlin.DslList<com.solraren.proto.state.v1.RemoteConfig.BodyAttributePath, BodyAttributePathsProxy>.addAll(values: kotlin.collections.Iterable<com.solraren.proto.state.v1.RemoteConfig.BodyAttributePath>) {
      // Appends the values in iteration order. An empty Iterable leaves the list unchanged.
      _builder.addAllBodyAttributePaths(values)
    }

    /**
     * @param values The bodyAttributePaths to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllBodyAttributePaths")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<com.solraren.proto.state.v1.RemoteConfig.BodyAttributePath, BodyAttributePathsProxy>.plusAssign(values: kotlin.collections.Iterable<com.solraren.proto.state.v1.RemoteConfig.BodyAttributePath>) {
      // Picked over the single-value plusAssign when the right side is an Iterable of paths.
      addAll(values)
    }

    /**
     * @param index The index to set the value at.
     * @param value The bodyAttributePaths to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setBodyAttributePaths")
    public operator fun com.google.protobuf.kotlin.DslList<com.solraren.proto.state.v1.RemoteConfig.BodyAttributePath, BodyAttributePathsProxy>.set(index: kotlin.Int, value: com.solraren.proto.state.v1.RemoteConfig.BodyAttributePath) {
      // The index must already exist, from 0 to size minus one. The element at that index is
      // replaced, and the size stays the same.
      _builder.setBodyAttributePaths(index, value)
    }

    /**
     * The JvmName keeps this clear apart from the customHeaders clear. Both take a DslList
     * receiver, so once the type arguments are erased they would otherwise share one JVM
     * signature.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearBodyAttributePaths")
    public fun com.google.protobuf.kotlin.DslList<com.solraren.proto.state.v1.RemoteConfig.BodyAttributePath, BodyAttributePathsProxy>.clear() {
      _builder.clearBodyAttributePaths()
    }

     /**
      * Built the same way as bodyAttributePaths, but tagged with CustomHeadersProxy so only the
      * header extensions below apply to it.
      */
     public val customHeaders: com.google.protobuf.kotlin.DslList<com.solraren.proto.state.v1.RemoteConfig.CustomHeader, CustomHeadersProxy>
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getCustomHeadersList()
      )
    /**
     * @param value The customHeaders to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addCustomHeaders")
    public fun com.google.protobuf.kotlin.DslList<com.solraren.proto.state.v1.RemoteConfig.CustomHeader, CustomHeadersProxy>.add(value: com.solraren.proto.state.v1.RemoteConfig.CustomHeader) {
      // Appends one header at the end. It does not replace a header that is already there.
      _builder.addCustomHeaders(value)
    }

    /**
     * @param value The customHeaders to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignCustomHeaders")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<com.solraren.proto.state.v1.RemoteConfig.CustomHeader, CustomHeadersProxy>.plusAssign(value: com.solraren.proto.state.v1.RemoteConfig.CustomHeader) {
      // Example: customHeaders += h with two headers present leaves three.
      add(value)
    }

    /**
     * @param values The customHeaders to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllCustomHeaders")
    public fun com.google.protobuf.kotlin.DslList<com.solraren.proto.state.v1.RemoteConfig.CustomHeader, CustomHeadersProxy>.addAll(values: kotlin.collections.Iterable<com.solraren.proto.state.v1.RemoteConfig.CustomHeader>) {
      // Appends in iteration order. Nothing here removes duplicates.
      _builder.addAllCustomHeaders(values)
    }

    /**
     * @param values The customHeaders to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllCustomHeaders")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<com.solraren.proto.state.v1.RemoteConfig.CustomHeader, CustomHeadersProxy>.plusAssign(values: kotlin.collections.Iterable<com.solraren.proto.state.v1.RemoteConfig.CustomHeader>) {
      // Picked over the single-value plusAssign when the right side is an Iterable of headers.
      addAll(values)
    }

    /**
     * @param index The index to set the value at.
     * @param value The customHeaders to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setCustomHeaders")
    public operator fun com.google.protobuf.kotlin.DslList<com.solraren.proto.state.v1.RemoteConfig.CustomHeader, CustomHeadersProxy>.set(index: kotlin.Int, value: com.solraren.proto.state.v1.RemoteConfig.CustomHeader) {
      // Replaces the header at an existing index from 0 to size minus one; it does not grow the
      // list.
      _builder.setCustomHeaders(index, value)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearCustomHeaders")
    public fun com.google.protobuf.kotlin.DslList<com.solraren.proto.state.v1.RemoteConfig.CustomHeader, CustomHeadersProxy>.clear() {
      // Empties only the header list. bodyAttributePaths and the scalar fields are left as they
      // were.
      _builder.clearCustomHeaders()
    }

    /**
     * These two proxy classes are never instantiated. As type arguments, they keep the two DslList
     * types distinct, so each list's extensions can only be called on that list.
     */
    @com.google.protobuf.kotlin.ProtoDslMarker
    public class BodyAttributePathsProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
    @com.google.protobuf.kotlin.ProtoDslMarker
    public class CustomHeadersProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
  }
}
