/*
 * Provides the builder-backed DSL scope for the three repeated string fields of
 * RemoteConfig.MaskingRulesFullMasking: app, sdk and flutterPlugin. Each field is exposed as a
 * read-only DslList, tagged with its own proxy type, and extension functions on that tagged type
 * send add, set and clear calls to the single wrapped builder. The top-level entry functions
 * create the scope through _create, let the caller's block mutate the builder, and then call
 * _build once to freeze the result.
 */
package com.solraren.proto.state.v1

/**
 * Kotlin DSL for building [RemoteConfig.MaskingRulesFullMasking] messages.
 */
object MaskingRulesFullMaskingKt {
  @kotlin.OptIn(
    com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class
  )
  /**
   * The DSL marker stops lambdas nested inside a block from implicitly reaching an outer Dsl
   * receiver, so each call targets the innermost builder.
   */
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: com.solraren.proto.state.v1.RemoteConfig.MaskingRulesFullMasking.Builder
  ) {
    companion object {
      /**
       * Wraps the given builder in a new Dsl instance.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.solraren.proto.state.v1.RemoteConfig.MaskingRulesFullMasking.Builder): Dsl = Dsl(builder)
    }

    /**
     * Any later changes to _builder would not affect a message that has already been built.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.solraren.proto.state.v1.RemoteConfig.MaskingRulesFullMasking = _builder.build()

     /**
      * Returns a list view over the builder's current entries. Changes must go through the
      * extension functions below, which write to the builder rather than to this list.
      */
     val app: com.google.protobuf.kotlin.DslList<kotlin.String, AppProxy>
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getAppList()
      )
    /**
     * Every add, set and clear overload erases to the same JVM signature of DslList plus String.
     * The distinct JvmName on each one prevents clashes between the app, sdk and flutterPlugin
     * versions.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addApp")
    fun com.google.protobuf.kotlin.DslList<kotlin.String, AppProxy>.add(value: kotlin.String) {
      _builder.addApp(value)
    }
    /**
     * Because app is a val, app += "x" resolves to this operator and appends, giving [..., "x"].
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignApp")
    inline operator fun com.google.protobuf.kotlin.DslList<kotlin.String, AppProxy>.plusAssign(value: kotlin.String) {
      add(value)
    }
    /**
     * Appends in iteration order; for example, app ["a"] plus listOf("b", "c") gives ["a", "b",
     * "c"], and an empty iterable leaves it unchanged.
     */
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
    /**
     * Replaces an existing entry, so the index has to fall inside the current list; app[0] = "z"
     * on ["a", "b"] gives ["z", "b"].
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setApp")
    operator fun com.google.protobuf.kotlin.DslList<kotlin.String, AppProxy>.set(index: kotlin.Int, value: kotlin.String) {
      _builder.setApp(index, value)
    }
    /**
     * The proxy type selects this overload, so app.clear() empties only app and leaves sdk and
     * flutterPlugin untouched.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearApp")
    fun com.google.protobuf.kotlin.DslList<kotlin.String, AppProxy>.clear() {
      _builder.clearApp()
    }

     /**
      * Uses the same pattern as app. SdkProxy keeps these extension functions separate from the
      * app and flutterPlugin overloads.
      */
     val sdk: com.google.protobuf.kotlin.DslList<kotlin.String, SdkProxy>
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getSdkList()
      )
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addSdk")
    fun com.google.protobuf.kotlin.DslList<kotlin.String, SdkProxy>.add(value: kotlin.String) {
      _builder.addSdk(value)
    }
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignSdk")
    inline operator fun com.google.protobuf.kotlin.DslList<kotlin.String, SdkProxy>.plusAssign(value: kotlin.String) {
      add(value)
    }
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllSdk")
    fun com.google.protobuf.kotlin.DslList<kotlin.String, SdkProxy>.addAll(values: kotlin.collections.Iterable<kotlin.String>) {
      _builder.addAllSdk(values)
    }
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllSdk")
    inline operator fun com.google.protobuf.kotlin.DslList<kotlin.String, SdkProxy>.plusAssign(values: kotlin.collections.Iterable<kotlin.String>) {
      addAll(values)
    }
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setSdk")
    operator fun com.google.protobuf.kotlin.DslList<kotlin.String, SdkProxy>.set(index: kotlin.Int, value: kotlin.String) {
      _builder.setSdk(index, value)
    }
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearSdk")
    fun com.google.protobuf.kotlin.DslList<kotlin.String, SdkProxy>.clear() {
      _builder.clearSdk()
    }

     /**
      * Uses the same pattern as app. FlutterPluginProxy selects the overloads that write to the
      * flutterPlugin field.
      */
     val flutterPlugin: com.google.protobuf.kotlin.DslList<kotlin.String, FlutterPluginProxy>
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getFlutterPluginList()
      )
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addFlutterPlugin")
    fun com.google.protobuf.kotlin.DslList<kotlin.String, FlutterPluginProxy>.add(value: kotlin.String) {
      _builder.addFlutterPlugin(value)
    }
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignFlutterPlugin")
    inline operator fun com.google.protobuf.kotlin.DslList<kotlin.String, FlutterPluginProxy>.plusAssign(value: kotlin.String) {
      add(value)
    }
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllFlutterPlugin")
    fun com.google.protobuf.kotlin.DslList<kotlin.String, FlutterPluginProxy>.addAll(values: kotlin.collections.Iterable<kotlin.String>) {
      _builder.addAllFlutterPlugin(values)
    }
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllFlutterPlugin")
    inline operator fun com.google.protobuf.kotlin.DslList<kotlin.String, FlutterPluginProxy>.plusAssign(values: kotlin.collections.Iterable<kotlin.String>) {
      addAll(values)
    }
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setFlutterPlugin")
    operator fun com.google.protobuf.kotlin.DslList<kotlin.String, FlutterPluginProxy>.set(index: kotlin.Int, value: kotlin.String) {
      _builder.setFlutterPlugin(index, value)
    }
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearFlutterPlugin")
    fun com.google.protobuf.kotlin.DslList<kotlin.String, FlutterPluginProxy>.clear() {
      _builder.clearFlutterPlugin()
    }
    /**
     * The proxy classes have private constructors and are never instantiated. They exist only as
     * type arguments that tell apart the three DslList receivers.
     */
    @com.google.protobuf.kotlin.ProtoDslMarker
    class AppProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
    @com.google.protobuf.kotlin.ProtoDslMarker
    class SdkProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
    @com.google.protobuf.kotlin.ProtoDslMarker
    class FlutterPluginProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
  }
}
