/*
 * Builds RemoteConfig.VoiceOfCustomer messages whose single repeated field holds Survey messages.
 * A Dsl wraps one builder from _create, the block edits surveys through extensions on a
 * SurveysProxy-tagged DslList, and _build returns the finished message. Unlike the version
 * constraints DSL, every surveys extension and the getter are @JvmSynthetic, so this editing
 * surface is for Kotlin callers only.
 */
package com.solraren.proto.state.v1

import com.google.protobuf.kotlin.DslProxy

/**
 * List of surveys.
 */
public object VoiceOfCustomerKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.solraren.proto.state.v1.RemoteConfig.VoiceOfCustomer.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.solraren.proto.state.v1.RemoteConfig.VoiceOfCustomer.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.solraren.proto.state.v1.RemoteConfig.VoiceOfCustomer = _builder.build()

    /**
     * The DslList only reads. Each Survey is itself an immutable message, so changing one means
     * building a new Survey and putting it back with set.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
     public val surveys: com.google.protobuf.kotlin.DslList<com.solraren.proto.state.v1.RemoteConfig.Survey, SurveysProxy>
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getSurveysList()
      )
    /**
     * @param value The surveys to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addSurveys")
    public fun com.google.protobuf.kotlin.DslList<com.solraren.proto.state.v1.RemoteConfig.Survey, SurveysProxy>.add(value: com.solraren.proto.state.v1.RemoteConfig.Survey) {
      // Stores the given Survey as the next element; adding the same Survey twice gives two
      // entries.
      _builder.addSurveys(value)
    }
    /**
     * @param value The surveys to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignSurveys")
    @Suppress("NOTHING_TO_INLINE")
    public inline fun com.google.protobuf.kotlin.DslList<com.solraren.proto.state.v1.RemoteConfig.Survey, SurveysProxy>.plusAssign(value: com.solraren.proto.state.v1.RemoteConfig.Survey) {
      add(value)
    }
    /**
     * @param values The surveys to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllSurveys")
    public fun com.google.protobuf.kotlin.DslList<com.solraren.proto.state.v1.RemoteConfig.Survey, SurveysProxy>.addAll(values: kotlin.collections.Iterable<com.solraren.proto.state.v1.RemoteConfig.Survey>) {
      // Keeps the Iterable's order after the existing surveys. For example, two surveys added to a
      // list of one end at indices 1 and 2.
      _builder.addAllSurveys(values)
    }
    /**
     * @param values The surveys to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllSurveys")
    @Suppress("NOTHING_TO_INLINE")
    public inline fun com.google.protobuf.kotlin.DslList<com.solraren.proto.state.v1.RemoteConfig.Survey, SurveysProxy>.plusAssign(values: kotlin.collections.Iterable<com.solraren.proto.state.v1.RemoteConfig.Survey>) {
      addAll(values)
    }
    /**
     * @param index The index to set the value at.
     * @param value The surveys to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setSurveys")
    public operator fun com.google.protobuf.kotlin.DslList<com.solraren.proto.state.v1.RemoteConfig.Survey, SurveysProxy>.set(index: kotlin.Int, value: com.solraren.proto.state.v1.RemoteConfig.Survey) {
      // Replaces the survey at index, which must already exist, so surveys[0] = s on an empty list
      // throws.
      _builder.setSurveys(index, value)
    }
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearSurveys")
    public fun com.google.protobuf.kotlin.DslList<com.solraren.proto.state.v1.RemoteConfig.Survey, SurveysProxy>.clear() {
      // Removes every survey, so the finished message then has an empty surveys list.
      _builder.clearSurveys()
    }

    /**
     * Tag type with no instances, used only so the surveys extensions apply to this list.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    public class SurveysProxy private constructor() : DslProxy()
  }
}
