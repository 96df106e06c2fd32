/*
 * Builds RemoteConfig.Survey messages through a Kotlin DSL. The survey function makes an empty
 * Survey builder, wraps it in a Dsl via _create, runs the caller's block on that wrapper, then
 * returns what _build makes. Every property and clear call in Dsl reads or writes the one wrapped
 * builder straight away, so assignments take effect in the order the block runs them and the last
 * write to a field wins. The targeting list is seen through a DslList whose extension functions
 * add, replace or clear entries on that same builder; TargetingProxy only tags the list's type.
 */
package com.solraren.proto.state.v1

/**
 * The hyphen in the JVM name is not legal in a Java identifier, so Java source cannot call this;
 * for example, survey { id = 3; targeting += surveyTargeting { pattern = "a" } } yields a Survey
 * with id 3 and one targeting entry.
 */
@kotlin.jvm.JvmName("-initializesurvey")
public inline fun survey(block: com.solraren.proto.state.v1.SurveyKt.Dsl.() -> kotlin.Unit): com.solraren.proto.state.v1.RemoteConfig.Survey =
  com.solraren.proto.state.v1.SurveyKt.Dsl._create(com.solraren.proto.state.v1.RemoteConfig.Survey.newBuilder()).apply { block() }._build()
/**
 * Holds the Dsl type; the object itself keeps no state.
 */
public object SurveyKt {
  // The opt-in allows use of DslList and DslProxy, and the DSL marker stops a nested block from
  // implicitly calling this outer receiver's members.
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.solraren.proto.state.v1.RemoteConfig.Survey.Builder
  ) {
    /**
     * The constructor is private, so _create is the only way to get a Dsl; it keeps the given
     * builder itself, which is how copy can start from an existing message's fields.
     */
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.solraren.proto.state.v1.RemoteConfig.Survey.Builder): Dsl = Dsl(builder)
    }

    /**
     * Called once, after the block returns, so the message holds every field set in the block.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.solraren.proto.state.v1.RemoteConfig.Survey = _builder.build()

    /**
     * The getter reads the builder live, so reading id later in the block sees the latest
     * assignment; clearId puts the field back to its default.
     */
    public var id: kotlin.Int
      @JvmName("getId")
      get() = _builder.getId()
      @JvmName("setId")
      set(value) {
        _builder.setId(value)
      }
    public fun clearId() {
      _builder.clearId()
    }

    /**
     * Same pass-through pattern as id; setting then clearing leaves the field at its default, not
     * at any earlier value.
     */
    public var uuid: kotlin.String
      @JvmName("getUuid")
      get() = _builder.getUuid()
      @JvmName("setUuid")
      set(value) {
        _builder.setUuid(value)
      }
    public fun clearUuid() {
      _builder.clearUuid()
    }

    public var displayType: kotlin.String
      @JvmName("getDisplayType")
      get() = _builder.getDisplayType()
      @JvmName("setDisplayType")
      set(value) {
        _builder.setDisplayType(value)
      }
    public fun clearDisplayType() {
      _builder.clearDisplayType()
    }

    /**
     * Stored as given; nothing here checks the string's format.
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
     * A plain Long; no unit or range is checked here.
     */
    public var createdEpochTime: kotlin.Long
      @JvmName("getCreatedEpochTime")
      get() = _builder.getCreatedEpochTime()
      @JvmName("setCreatedEpochTime")
      set(value) {
        _builder.setCreatedEpochTime(value)
      }
    public fun clearCreatedEpochTime() {
      _builder.clearCreatedEpochTime()
    }

    public var persistCondition: kotlin.String
      @JvmName("getPersistCondition")
      get() = _builder.getPersistCondition()
      @JvmName("setPersistCondition")
      set(value) {
        _builder.setPersistCondition(value)
      }
    public fun clearPersistCondition() {
      _builder.clearPersistCondition()
    }

    /**
     * Any Float is accepted as is; no bounds are enforced in this setter.
     */
    public var targetingRate: kotlin.Float
      @JvmName("getTargetingRate")
      get() = _builder.getTargetingRate()
      @JvmName("setTargetingRate")
      set(value) {
        _builder.setTargetingRate(value)
      }
    public fun clearTargetingRate() {
      _builder.clearTargetingRate()
    }

    /**
     * Each read wraps the builder's current targeting list in a new DslList; changes go through
     * the extension functions below, which write to _builder.
     */
    public val targeting: com.google.protobuf.kotlin.DslList<com.solraren.proto.state.v1.RemoteConfig.SurveyTargeting, TargetingProxy>
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getTargetingList()
      )
    /**
     * @param value The targeting to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addTargeting")
    public fun com.google.protobuf.kotlin.DslList<com.solraren.proto.state.v1.RemoteConfig.SurveyTargeting, TargetingProxy>.add(value: com.solraren.proto.state.v1.RemoteConfig.SurveyTargeting) {
      // Appends one entry to the end, after any existing targeting entries.
      _builder.addTargeting(value)
    }
    /**
     * @param value The targeting to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignTargeting")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<com.solraren.proto.state.v1.RemoteConfig.SurveyTargeting, TargetingProxy>.plusAssign(value: com.solraren.proto.state.v1.RemoteConfig.SurveyTargeting) {
      // Lets the block write targeting += entry instead of calling add.
      add(value)
    }
    /**
     * @param values The targeting to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllTargeting")
    public fun com.google.protobuf.kotlin.DslList<com.solraren.proto.state.v1.RemoteConfig.SurveyTargeting, TargetingProxy>.addAll(values: kotlin.collections.Iterable<com.solraren.proto.state.v1.RemoteConfig.SurveyTargeting>) {
      // Appends each value in the iterable's order; an empty iterable changes nothing.
      _builder.addAllTargeting(values)
    }
    /**
     * @param values The targeting to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllTargeting")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<com.solraren.proto.state.v1.RemoteConfig.SurveyTargeting, TargetingProxy>.plusAssign(values: kotlin.collections.Iterable<com.solraren.proto.state.v1.RemoteConfig.SurveyTargeting>) {
      // Lets the block write targeting += listOf(a, b), appending a then b.
      addAll(values)
    }
    /**
     * @param index The index to set the value at.
     * @param value The targeting to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setTargeting")
    public operator fun com.google.protobuf.kotlin.DslList<com.solraren.proto.state.v1.RemoteConfig.SurveyTargeting, TargetingProxy>.set(index: kotlin.Int, value: com.solraren.proto.state.v1.RemoteConfig.SurveyTargeting) {
      // Replaces, not inserts: index must name an existing entry, from 0 to size minus 1.
      _builder.setTargeting(index, value)
    }
    /**
     * Removes every targeting entry at once; later adds start a fresh list.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearTargeting")
    public fun com.google.protobuf.kotlin.DslList<com.solraren.proto.state.v1.RemoteConfig.SurveyTargeting, TargetingProxy>.clear() {
      _builder.clearTargeting()
    }

    /**
     * An uninstantiable, behaviorless type to represent the field in
     * generics.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    public class TargetingProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
  }
}
