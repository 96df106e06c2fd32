/*
 * Offers a Kotlin builder block for ScreenviewInfo messages. screenviewInfo makes a fresh builder,
 * wraps it in Dsl through _create, runs the caller's block against that wrapper and returns what
 * _build produces. Every property and function on Dsl reads or writes that one wrapped builder, so
 * assignments made inside the block land in the message that is built at the end. Repeated and map
 * fields appear as DslList and DslMap views, and their mutating extensions also forward to the
 * builder. The JvmMultifileClass and JvmName annotations put the top-level functions here and in
 * ScreenviewInfoKtKt.kt into the same JVM facade class.
 */
@file:kotlin.jvm.JvmName("ScreenviewInfoKtKt")
@file:kotlin.jvm.JvmMultifileClass

package com.solraren.proto.unifiedanalytics.ingest.v1

/**
 * Builds a new ScreenviewInfo by applying [block] to a fresh builder.
 */
@kotlin.jvm.JvmName("-initializescreenviewInfo")
inline fun screenviewInfo(block: com.solraren.proto.unifiedanalytics.ingest.v1.ScreenviewInfoKt.Dsl.() -> kotlin.Unit): com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsContextProtos.ScreenviewInfo =
  com.solraren.proto.unifiedanalytics.ingest.v1.ScreenviewInfoKt.Dsl._create(com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsContextProtos.ScreenviewInfo.newBuilder()).apply { block() }._build()
object ScreenviewInfoKt {
  // Wraps exactly one builder for its whole life. The private constructor means instances come
  // only from _create. ProtoDslMarker stops a nested message block from silently reaching this
  // Dsl's members through the implicit outer receiver.
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsContextProtos.ScreenviewInfo.Builder
  ) {
    companion object {
      /**
       * _create and _build are PublishedApi internal so that the public inline functions
       * screenviewInfo and copy can still call them once they are inlined at the caller's site.
       * JvmSynthetic keeps them out of reach of Java callers.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsContextProtos.ScreenviewInfo.Builder): Dsl = Dsl(builder)
    }

    /**
     * Produces the final message from the builder once the caller's block has finished;
     * screenviewInfo and copy each call it once.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsContextProtos.ScreenviewInfo = _builder.build()

    /**
     * Event identifier
     */
    var id: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.EventIdentifier
      /**
       * Reading id when it was never set gives the default EventIdentifier instance, not null; use
       * hasId or idOrNull to tell the two apart.
       */
      @JvmName("getId")
      get() = _builder.getId()
      @JvmName("setId")
      set(value) {
        _builder.setId(value)
      }
    /**
     * After clearId, hasId returns false and idOrNull returns null.
     */
    fun clearId() {
      _builder.clearId()
    }
    /**
     * @return Whether the id field is set.
     */
    fun hasId(): kotlin.Boolean {
      return _builder.hasId()
    }
    /**
     * Declared as an extension on Dsl inside Dsl, so it is usable only where a Dsl is the
     * receiver, such as inside the builder block. It forwards to the top-level idOrNull extension
     * on the builder, which checks hasId first.
     */
    val com.solraren.proto.unifiedanalytics.ingest.v1.ScreenviewInfoKt.Dsl.idOrNull: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.EventIdentifier?
      get() = _builder.idOrNull

    /**
     * Screen number
     */
    var screenNumber: kotlin.Int
      /**
       * No hasScreenNumber is offered, so an unset field and an explicit 0 both read back as 0.
       */
      @JvmName("getScreenNumber")
      get() = _builder.getScreenNumber()
      @JvmName("setScreenNumber")
      set(value) {
        _builder.setScreenNumber(value)
      }
    /**
     * Resets the value to 0.
     */
    fun clearScreenNumber() {
      _builder.clearScreenNumber()
    }

    /**
     * Screenview start timestamp (when the screenview started)
     */
    var screenStartTime: com.google.protobuf.Timestamp
      /**
       * Like id, an unset screenStartTime reads as the default Timestamp with 0 seconds and 0
       * nanos, so rely on hasScreenStartTime or screenStartTimeOrNull to detect absence.
       */
      @JvmName("getScreenStartTime")
      get() = _builder.getScreenStartTime()
      @JvmName("setScreenStartTime")
      set(value) {
        _builder.setScreenStartTime(value)
      }
    fun clearScreenStartTime() {
      _builder.clearScreenStartTime()
    }
    /**
     * @return Whether the screenStartTime field is set.
     */
    fun hasScreenStartTime(): kotlin.Boolean {
      return _builder.hasScreenStartTime()
    }
    /**
     * Scoped like idOrNull; returns null whenever hasScreenStartTime is false.
     */
    val com.solraren.proto.unifiedanalytics.ingest.v1.ScreenviewInfoKt.Dsl.screenStartTimeOrNull: com.google.protobuf.Timestamp?
      get() = _builder.screenStartTimeOrNull

    /**
     * Screen name identifier
     */
    var screenName: kotlin.String
      /**
       * screenName tracks presence: assigning an empty string still makes hasScreenName true,
       * while a never-set field also reads as empty.
       */
      @JvmName("getScreenName")
      get() = _builder.getScreenName()
      @JvmName("setScreenName")
      set(value) {
        _builder.setScreenName(value)
      }
    /**
     * Clearing removes presence, so hasScreenName returns false again.
     */
    fun clearScreenName() {
      _builder.clearScreenName()
    }
    /**
     * @return Whether the screenName field is set.
     */
    fun hasScreenName(): kotlin.Boolean {
      return _builder.hasScreenName()
    }

    /**
     * Screen title
     */
    var title: kotlin.String
      /**
       * Behaves like screenName: the getter gives an empty string when unset, and hasTitle is the
       * only way to see whether a value was assigned.
       */
      @JvmName("getTitle")
      get() = _builder.getTitle()
      @JvmName("setTitle")
      set(value) {
        _builder.setTitle(value)
      }
    fun clearTitle() {
      _builder.clearTitle()
    }
    /**
     * @return Whether the title field is set.
     */
    fun hasTitle(): kotlin.Boolean {
      return _builder.hasTitle()
    }

    /**
     * Custom variables for this screen
     */
     val customVariables: com.google.protobuf.kotlin.DslList<com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.ScreenCustomVariable, CustomVariablesProxy>
      /**
       * Each read wraps the builder's current list in a new DslList. Changes go through the add,
       * set and clear extensions below, and the CustomVariablesProxy type argument ties those
       * extensions to this field alone.
       */
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getCustomVariablesList()
      )
    /**
     * @param value The customVariables to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addCustomVariables")
    fun com.google.protobuf.kotlin.DslList<com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.ScreenCustomVariable, CustomVariablesProxy>.add(value: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.ScreenCustomVariable) {
      // Appends at the end, so call order becomes list order: adding a and then b gives a at index
      // 0 and b at index 1.
      _builder.addCustomVariables(value)
    }
    /**
     * @param value The customVariables to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignCustomVariables")
    inline operator fun com.google.protobuf.kotlin.DslList<com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.ScreenCustomVariable, CustomVariablesProxy>.plusAssign(value: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.ScreenCustomVariable) {
      // Lets callers write customVariables += value; it only calls add.
      add(value)
    }
    /**
     * @param values The customVariables to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllCustomVariables")
    fun com.google.protobuf.kotlin.DslList<com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.ScreenCustomVariable, CustomVariablesProxy>.addAll(values: kotlin.collections.Iterable<com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.ScreenCustomVariable>) {
      // Appends every element of values in iteration order; an empty iterable leaves the list
      // unchanged.
      _builder.addAllCustomVariables(values)
    }
    /**
     * @param values The customVariables to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllCustomVariables")
    inline operator fun com.google.protobuf.kotlin.DslList<com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.ScreenCustomVariable, CustomVariablesProxy>.plusAssign(values: kotlin.collections.Iterable<com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.ScreenCustomVariable>) {
      // This overload is chosen for customVariables += someList because the right side is an
      // Iterable rather than a single element.
      addAll(values)
    }
    /**
     * @param index The index to set the value at.
     * @param value The customVariables to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setCustomVariables")
    operator fun com.google.protobuf.kotlin.DslList<com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.ScreenCustomVariable, CustomVariablesProxy>.set(index: kotlin.Int, value: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.ScreenCustomVariable) {
      // Replaces an existing element, so index must lie in 0 until the current size. With two
      // elements, index 1 replaces the second one and index 2 is out of range.
      _builder.setCustomVariables(index, value)
    }
    /**
     * Removes all elements, so customVariables reads as empty afterwards.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearCustomVariables")
    fun com.google.protobuf.kotlin.DslList<com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.ScreenCustomVariable, CustomVariablesProxy>.clear() {
      _builder.clearCustomVariables()
    }

    /**
     * URL information
     */
    var url: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.URL
      /**
       * url is a message field, so an unset value reads as the default URL instance rather than
       * null.
       */
      @JvmName("getUrl")
      get() = _builder.getUrl()
      @JvmName("setUrl")
      set(value) {
        _builder.setUrl(value)
      }
    fun clearUrl() {
      _builder.clearUrl()
    }
    /**
     * @return Whether the url field is set.
     */
    fun hasUrl(): kotlin.Boolean {
      return _builder.hasUrl()
    }
    /**
     * Scoped like idOrNull; returns null when hasUrl is false.
     */
    val com.solraren.proto.unifiedanalytics.ingest.v1.ScreenviewInfoKt.Dsl.urlOrNull: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.URL?
      get() = _builder.urlOrNull

    /**
     * Data encoding URL
     */
    var dataEncodingUrl: kotlin.String
      /**
       * No hasDataEncodingUrl is offered, so an unset value and an empty string look the same.
       */
      @JvmName("getDataEncodingUrl")
      get() = _builder.getDataEncodingUrl()
      @JvmName("setDataEncodingUrl")
      set(value) {
        _builder.setDataEncodingUrl(value)
      }
    /**
     * Resets the value to the empty string.
     */
    fun clearDataEncodingUrl() {
      _builder.clearDataEncodingUrl()
    }

    /**
     * Source properties
     */
     val sourceProperties: com.google.protobuf.kotlin.DslMap<kotlin.String, com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.Value, SourcePropertiesProxy>
      /**
       * Each read wraps the builder's current map. Writes go through put, set, remove, putAll and
       * clear below, and SourcePropertiesProxy restricts those extensions to this field.
       */
      @kotlin.jvm.JvmSynthetic
      @JvmName("getSourcePropertiesMap")
      get() = com.google.protobuf.kotlin.DslMap(
        _builder.getSourcePropertiesMap()
      )
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("putSourceProperties")
    fun com.google.protobuf.kotlin.DslMap<kotlin.String, com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.Value, SourcePropertiesProxy>
      .put(key: kotlin.String, value: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.Value) {
         // Inserts or replaces. Putting key "k" twice leaves one entry holding the second value.
         _builder.putSourceProperties(key, value)
       }
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setSourceProperties")
    inline operator fun com.google.protobuf.kotlin.DslMap<kotlin.String, com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.Value, SourcePropertiesProxy>
      .set(key: kotlin.String, value: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.Value) {
         // Enables sourceProperties[key] = value by delegating to put.
         put(key, value)
       }
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("removeSourceProperties")
    fun com.google.protobuf.kotlin.DslMap<kotlin.String, com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.Value, SourcePropertiesProxy>
      .remove(key: kotlin.String) {
         // Removing a key that is absent leaves the map unchanged.
         _builder.removeSourceProperties(key)
       }
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("putAllSourceProperties")
    fun com.google.protobuf.kotlin.DslMap<kotlin.String, com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.Value, SourcePropertiesProxy>
      .putAll(map: kotlin.collections.Map<kotlin.String, com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.Value>) {
         // Merges entry by entry: keys present in map take its values, and other existing keys
         // stay as they were.
         _builder.putAllSourceProperties(map)
       }
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearSourceProperties")
    fun com.google.protobuf.kotlin.DslMap<kotlin.String, com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.Value, SourcePropertiesProxy>
      .clear() {
         // Empties the whole map.
         _builder.clearSourceProperties()
       }
    /**
     * Marker type only. Its private constructor allows no instances; it serves only as the
     * distinct type argument for this field's DslList.
     */
    @com.google.protobuf.kotlin.ProtoDslMarker
    class CustomVariablesProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
    /**
     * Marker type only, used as the type argument that binds the map extensions above to
     * sourceProperties.
     */
    @com.google.protobuf.kotlin.ProtoDslMarker
    class SourcePropertiesProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
  }
}
