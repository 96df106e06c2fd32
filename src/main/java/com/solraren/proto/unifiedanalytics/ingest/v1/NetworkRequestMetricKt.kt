package com.solraren.proto.unifiedanalytics.ingest.v1

@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
public object NetworkRequestMetricKt {
  /**
   * Wraps a single builder, and every member writes straight through to it. ProtoDslMarker stops
   * an inner block from implicitly setting fields of an outer Dsl.
   */
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEventsProtos.NetworkRequestMetric.Builder
  ) {
    public companion object {
      /**
       * PublishedApi lets the public inline networkRequestMetric and copy call this internal
       * factory from the caller's code. JvmSynthetic hides it from Java.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEventsProtos.NetworkRequestMetric.Builder): Dsl = Dsl(builder)
    }

    /**
     * Each call builds a message from the builder's state at that moment.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEventsProtos.NetworkRequestMetric = _builder.build()

    /**
     * ```
     * the URL of the request made
     * ```
     */
    public var url: kotlin.String
      @JvmName("getUrl")
      get() = _builder.getUrl()
      @JvmName("setUrl")
      set(value) {
        // Kotlin's non-null String type keeps null out of the builder setter.
        _builder.setUrl(value)
      }
    /**
     * ```
     * the URL of the request made
     * ```
     */
    public fun clearUrl() {
      // There is no hasUrl, so after clearing, the getter returns the empty default, and an unset
      // url cannot be told apart from an empty one.
      _builder.clearUrl()
    }

    /**
     * ```
     * HTTP method of the request (GET, POST)
     * ```
     */
    public var httpMethod: kotlin.String
      @JvmName("getHttpMethod")
      get() = _builder.getHttpMethod()
      @JvmName("setHttpMethod")
      set(value) {
        _builder.setHttpMethod(value)
      }
    /**
     * ```
     * HTTP method of the request (GET, POST)
     * ```
     */
    public fun clearHttpMethod() {
      _builder.clearHttpMethod()
    }

    /**
     * ```
     * status code returned by the server
     * ```
     */
    public var statusCode: kotlin.Int
      /**
       * Reading before any set gives 0, the same value an unset or cleared code reports.
       */
      @JvmName("getStatusCode")
      get() = _builder.getStatusCode()
      @JvmName("setStatusCode")
      set(value) {
        _builder.setStatusCode(value)
      }
    /**
     * ```
     * status code returned by the server
     * ```
     */
    public fun clearStatusCode() {
      _builder.clearStatusCode()
    }

    /**
     * ```
     * source of data
     * ```
     */
    public var source: kotlin.String
      @JvmName("getSource")
      get() = _builder.getSource()
      @JvmName("setSource")
      set(value) {
        _builder.setSource(value)
      }
    /**
     * ```
     * source of data
     * ```
     */
    public fun clearSource() {
      _builder.clearSource()
    }

    /**
     * ```
     * Response body attributes
     * ```
     */
    public val plainResponseBodyAttributes: com.google.protobuf.kotlin.DslMap<kotlin.String, com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.Value, PlainResponseBodyAttributesProxy>
      /**
       * This is a read-only view of the builder's map. All changes go through the put, set,
       * remove, putAll and clear extensions below.
       */
      @kotlin.jvm.JvmSynthetic
      @JvmName("getPlainResponseBodyAttributesMap")
      get() = com.google.protobuf.kotlin.DslMap(
        _builder.getPlainResponseBodyAttributesMap()
      )
    /**
     * ```
     * Response body attributes
     * ```
     */
    @JvmName("putPlainResponseBodyAttributes")
    public fun com.google.protobuf.kotlin.DslMap<kotlin.String, com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.Value, PlainResponseBodyAttributesProxy>.put(key: kotlin.String, value: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.Value) {
       // Putting a key that is already present replaces its value, so keys stay unique.
       _builder.putPlainResponseBodyAttributes(key, value)
    }
    /**
     * ```
     * Response body attributes
     * ```
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("setPlainResponseBodyAttributes")
    public inline operator fun com.google.protobuf.kotlin.DslMap<kotlin.String, com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.Value, PlainResponseBodyAttributesProxy>.set(key: kotlin.String, value: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.Value) {
       // Enables `plainResponseBodyAttributes[key] = value` with the same effect as put.
       put(key, value)
    }
    /**
     * ```
     * Response body attributes
     * ```
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("removePlainResponseBodyAttributes")
    public fun com.google.protobuf.kotlin.DslMap<kotlin.String, com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.Value, PlainResponseBodyAttributesProxy>.remove(key: kotlin.String) {
       // Removing a key that is absent leaves the map as it was.
       _builder.removePlainResponseBodyAttributes(key)
    }
    /**
     * ```
     * Response body attributes
     * ```
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("putAllPlainResponseBodyAttributes")
    public fun com.google.protobuf.kotlin.DslMap<kotlin.String, com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.Value, PlainResponseBodyAttributesProxy>.putAll(map: kotlin.collections.Map<kotlin.String, com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.Value>) {
       // Entries in map overwrite existing values with the same key. Keys not in map stay
       // untouched.
       _builder.putAllPlainResponseBodyAttributes(map)
    }
    /**
     * ```
     * Response body attributes
     * ```
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("clearPlainResponseBodyAttributes")
    public fun com.google.protobuf.kotlin.DslMap<kotlin.String, com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.Value, PlainResponseBodyAttributesProxy>.clear() {
       // Empties only this map and leaves every other field as it was.
       _builder.clearPlainResponseBodyAttributes()
    }


    /**
     * ```
     * An array of the matching body content
     * ```
     */
    public val matchingBodyContent: com.google.protobuf.kotlin.DslList<kotlin.String, MatchingBodyContentProxy>
      /**
       * This is a read-only view of the builder's list. Changes go through add, addAll, set and
       * clear.
       */
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getMatchingBodyContentList()
      )
    /**
     * ```
     * An array of the matching body content
     * ```
     *
     * @param value The matchingBodyContent to add.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("addMatchingBodyContent")
    public fun com.google.protobuf.kotlin.DslList<kotlin.String, MatchingBodyContentProxy>.add(value: kotlin.String) {
      // Appends to the end. Duplicates are kept, and order is preserved.
      _builder.addMatchingBodyContent(value)
    }
    /**
     * ```
     * An array of the matching body content
     * ```
     *
     * @param value The matchingBodyContent to add.
     */
    @kotlin.jvm.JvmSynthetic
    @Suppress("NOTHING_TO_INLINE")
    public inline fun com.google.protobuf.kotlin.DslList<kotlin.String, MatchingBodyContentProxy>.plusAssign(value: kotlin.String) {
      // Enables `matchingBodyContent += "text"`.
      add(value)
    }
    /**
     * ```
     * An array of the matching body content
     * ```
     *
     * @param values The matchingBodyContent to add.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("addAllMatchingBodyContent")
    public fun com.google.protobuf.kotlin.DslList<kotlin.String, MatchingBodyContentProxy>.addAll(values: kotlin.collections.Iterable<kotlin.String>) {
      // Appends the values in their iteration order after any existing entries.
      _builder.addAllMatchingBodyContent(values)
    }
    /**
     * ```
     * An array of the matching body content
     * ```
     *
     * @param values The matchingBodyContent to add.
     */
    @kotlin.jvm.JvmSynthetic
    @Suppress("NOTHING_TO_INLINE")
    public inline fun com.google.protobuf.kotlin.DslList<kotlin.String, MatchingBodyContentProxy>.plusAssign(values: kotlin.collections.Iterable<kotlin.String>) {
      // Enables `matchingBodyContent += listOf(...)`. The overload is picked by the argument type.
      addAll(values)
    }
    /**
     * ```
     * An array of the matching body content
     * ```
     *
     * @param index The index to set the value at.
     * @param value The matchingBodyContent to set.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("setMatchingBodyContent")
    public operator fun com.google.protobuf.kotlin.DslList<kotlin.String, MatchingBodyContentProxy>.set(index: kotlin.Int, value: kotlin.String) {
      // index must be in 0 until the current size. Out-of-range indexes raise
      // IndexOutOfBoundsException from the underlying list, and this never appends.
      _builder.setMatchingBodyContent(index, value)
    }
    /**
     * ```
     * An array of the matching body content
     * ```
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("clearMatchingBodyContent")
    public fun com.google.protobuf.kotlin.DslList<kotlin.String, MatchingBodyContentProxy>.clear() {
      // Leaves an empty list.
      _builder.clearMatchingBodyContent()
    }


    /**
     * ```
     * the timestamp of when the request was started
     * ```
     */
    public var requestStartTimestamp: com.google.protobuf.Timestamp
      /**
       * When unset, this returns the default Timestamp (0 seconds, 0 nanos) rather than null. Use
       * hasRequestStartTimestamp or requestStartTimestampOrNull to tell the two apart.
       */
      @JvmName("getRequestStartTimestamp")
      get() = _builder.getRequestStartTimestamp()
      @JvmName("setRequestStartTimestamp")
      set(value) {
        // Setting the timestamp makes hasRequestStartTimestamp return true, even for a zero
        // Timestamp.
        _builder.setRequestStartTimestamp(value)
      }
    /**
     * ```
     * the timestamp of when the request was started
     * ```
     */
    public fun clearRequestStartTimestamp() {
      // After clearing, hasRequestStartTimestamp is false and the getter falls back to the default
      // Timestamp.
      _builder.clearRequestStartTimestamp()
    }
    /**
     * ```
     * the timestamp of when the request was started
     * ```
     *
     * @return Whether the requestStartTimestamp field is set.
     */
    public fun hasRequestStartTimestamp(): kotlin.Boolean {
      return _builder.hasRequestStartTimestamp()
    }
    /**
     * ```
     * the timestamp of when the request was started
     * ```
     */
    public val com.solraren.proto.unifiedanalytics.ingest.v1.NetworkRequestMetricKt.Dsl.requestStartTimestampOrNull: com.google.protobuf.Timestamp?
      get() = _builder.requestStartTimestampOrNull

    /**
     * ```
     * the timestamp of when the response was completed
     * ```
     */
    public var responseEndTimestamp: com.google.protobuf.Timestamp
      /**
       * Same presence rules as requestStartTimestamp: an unset field reads as the default
       * Timestamp, not null.
       */
      @JvmName("getResponseEndTimestamp")
      get() = _builder.getResponseEndTimestamp()
      @JvmName("setResponseEndTimestamp")
      set(value) {
        _builder.setResponseEndTimestamp(value)
      }
    /**
     * ```
     * the timestamp of when the response was completed
     * ```
     */
    public fun clearResponseEndTimestamp() {
      // After clearing, hasResponseEndTimestamp is false.
      _builder.clearResponseEndTimestamp()
    }
    /**
     * ```
     * the timestamp of when the response was completed
     * ```
     *
     * @return Whether the responseEndTimestamp field is set.
     */
    public fun hasResponseEndTimestamp(): kotlin.Boolean {
      return _builder.hasResponseEndTimestamp()
    }
    /**
     * ```
     * the timestamp of when the response was completed
     * ```
     */
    public val com.solraren.proto.unifiedanalytics.ingest.v1.NetworkRequestMetricKt.Dsl.responseEndTimestampOrNull: com.google.protobuf.Timestamp?
      get() = _builder.responseEndTimestampOrNull

    /**
     * The private constructor means this is never instantiated. It only tags the DslMap type so
     * these extensions apply to this field alone.
     */
    public class PlainResponseBodyAttributesProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
    /**
     * This is a type tag for the matchingBodyContent DslList and is never instantiated.
     */
    public class MatchingBodyContentProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
  }
}
