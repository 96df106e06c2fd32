/*
 * Provides the DSL scope for RemoteConfig.MaskingRulesImageMasking, which has a repeated string
 * app field and an optional boolean maskAllImages. Every accessor reads or writes the one wrapped
 * builder, and the message is fixed only when _build runs after the caller's block. The app list
 * follows the same tagged-DslList pattern as the full-masking DSL.
 */
package com.solraren.proto.state.v1

/**
 * Kotlin DSL for building [RemoteConfig.MaskingRulesImageMasking] messages.
 */
object MaskingRulesImageMaskingKt {
  @kotlin.OptIn(
    com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class
  )
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: com.solraren.proto.state.v1.RemoteConfig.MaskingRulesImageMasking.Builder
  ) {
    companion object {
      /**
       * Wraps the given builder in a new Dsl instance.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.solraren.proto.state.v1.RemoteConfig.MaskingRulesImageMasking.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.solraren.proto.state.v1.RemoteConfig.MaskingRulesImageMasking = _builder.build()

     /**
      * This is a read view of the builder's entries. Edits go through the AppProxy extension
      * functions, which write to the builder.
      */
     val app: com.google.protobuf.kotlin.DslList<kotlin.String, AppProxy>
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getAppList()
      )
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addApp")
    fun com.google.protobuf.kotlin.DslList<kotlin.String, AppProxy>.add(value: kotlin.String) {
      _builder.addApp(value)
    }
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignApp")
    inline operator fun com.google.protobuf.kotlin.DslList<kotlin.String, AppProxy>.plusAssign(value: kotlin.String) {
      add(value)
    }
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllApp")
    fun com.google.protobuf.kotlin.DslList<kotlin.String, AppProxy>.addAll(values: kotlin.collections.Iterable<kotlin.String>) {
      _builder.addAllApp(values)
    }
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllApp")
    inline operator fun com.google.protobuf.kotlin.DslList<kotlin.String, AppProxy>.plusAssign(values: kotlin.collections.Iterable<kotlin.String>) {
      addAll(values)
    }
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setApp")
    operator fun com.google.protobuf.kotlin.DslList<kotlin.String, AppProxy>.set(index: kotlin.Int, value: kotlin.String) {
      _builder.setApp(index, value)
    }
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearApp")
    fun com.google.protobuf.kotlin.DslList<kotlin.String, AppProxy>.clear() {
      _builder.clearApp()
    }

    /**
     * Reading an unset field returns false. Assigning any value, even false, marks the field as
     * present.
     */
    var maskAllImages: kotlin.Boolean
      @JvmName("getMaskAllImages")
      get() = _builder.getMaskAllImages()
      @JvmName("setMaskAllImages")
      set(value) {
        _builder.setMaskAllImages(value)
      }
    /**
     * Afterwards hasMaskAllImages returns false and the getter returns the default, false.
     */
    fun clearMaskAllImages() {
      _builder.clearMaskAllImages()
    }
    /**
     * @return Whether the maskAllImages field is set.
     */
    fun hasMaskAllImages(): kotlin.Boolean {
      // Tells an explicit false apart from an unset field. After maskAllImages = false this
      // returns true, but after clearMaskAllImages it returns false.
      return _builder.hasMaskAllImages()
    }
    /**
     * AppProxy is never constructed. It only tags the app DslList so the app extension functions
     * resolve.
     */
    @com.google.protobuf.kotlin.ProtoDslMarker
    class AppProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
  }
}
