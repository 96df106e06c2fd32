/*
 * Mutable Kotlin DSL over a MaskingRulesTextMasking protobuf builder. The top-level
 * maskingRulesTextMasking and copy functions create a Dsl with _create, run the caller's block,
 * and finish with _build. Every property and function in the block forwards straight to the one
 * wrapped builder, and the Dsl keeps no other state. The repeated app field is exposed as a
 * DslList whose extension functions, tagged by AppProxy, turn add, +=, set and clear into the
 * matching builder calls. For example, maskingRulesTextMasking { isEnabled = true; app += "a"; app
 * += "b"; app[1] = "c" } yields isEnabled true and app ["a", "c"].
 */
package com.solraren.proto.state.v1

@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
public object MaskingRulesTextMaskingKt {
  /**
   * ProtoDslMarker stops a block nested in this one from writing to this Dsl's fields without an
   * explicit receiver.
   */
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.solraren.proto.state.v1.RemoteConfig.MaskingRulesTextMasking.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.solraren.proto.state.v1.RemoteConfig.MaskingRulesTextMasking.Builder): Dsl = Dsl(builder)
    }

    /**
     * Captures what the builder holds at this moment; writes made through this Dsl afterwards do
     * not reach the returned message.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.solraren.proto.state.v1.RemoteConfig.MaskingRulesTextMasking = _builder.build()

     /**
      * Unset and an explicit false both read as false here; hasIsEnabled() tells them apart, and
      * clearIsEnabled() returns the field to unset.
      */
     public var isEnabled: kotlin.Boolean
      @JvmName("getIsEnabled")
      get() = _builder.getIsEnabled()
      @JvmName("setIsEnabled")
      set(value) {
        _builder.setIsEnabled(value)
      }
    public fun clearIsEnabled() {
      _builder.clearIsEnabled()
    }
    /**
     * @return Whether the isEnabled field is set.
     */
    public fun hasIsEnabled(): kotlin.Boolean {
      return _builder.hasIsEnabled()
    }

     /**
      * A read view that is wrapped fresh on each access; changes go through the extension
      * functions below, which are chosen by the AppProxy type argument.
      */
     public val app: com.google.protobuf.kotlin.DslList<kotlin.String, AppProxy>
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getAppList()
      )
    /**
     * @param value The app to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addApp")
    public fun com.google.protobuf.kotlin.DslList<kotlin.String, AppProxy>.add(value: kotlin.String) {
      _builder.addApp(value)
    }/**
     * @param value The app to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignApp")
    public inline operator fun com.google.protobuf.kotlin.DslList<kotlin.String, AppProxy>.plusAssign(value: kotlin.String) {
      // Inline alias, so app += "x" is the same call as app.add("x").
      add(value)
    }
    /**
     * @param values The app to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllApp")
    public fun com.google.protobuf.kotlin.DslList<kotlin.String, AppProxy>.addAll(values: kotlin.collections.Iterable<kotlin.String>) {
      _builder.addAllApp(values)
    }/**
     * @param values The app to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllApp")
    public inline operator fun com.google.protobuf.kotlin.DslList<kotlin.String, AppProxy>.plusAssign(values: kotlin.collections.Iterable<kotlin.String>) {
      // Adds the elements in iteration order after the existing ones; it does not replace the
      // list.
      addAll(values)
    }
    /**
     * @param index The index to set the value at.
     * @param value The app to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setApp")
    public operator fun com.google.protobuf.kotlin.DslList<kotlin.String, AppProxy>.set(index: kotlin.Int, value: kotlin.String) {
      // The index must already exist in the app list; this replaces an element and never appends.
      _builder.setApp(index, value)
    }
    /**
     * Empties only the app list; the other fields keep their values.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearApp")
    public fun com.google.protobuf.kotlin.DslList<kotlin.String, AppProxy>.clear() {
      _builder.clearApp()
    }

     /**
      * Same presence rules as isEnabled: it reads false when unset, and hasMaskAllText() tells the
      * two cases apart.
      */
     public var maskAllText: kotlin.Boolean
      @JvmName("getMaskAllText")
      get() = _builder.getMaskAllText()
      @JvmName("setMaskAllText")
      set(value) {
        _builder.setMaskAllText(value)
      }
    public fun clearMaskAllText() {
      _builder.clearMaskAllText()
    }
    /**
     * @return Whether the maskAllText field is set.
     */
    public fun hasMaskAllText(): kotlin.Boolean {
      return _builder.hasMaskAllText()
    }

     /**
      * Reading this while it is unset gives a default MaskOnly instance rather than null; assign a
      * value built with maskingRulesTextMaskingMaskOnly { }.
      */
     public var maskOnly: com.solraren.proto.state.v1.RemoteConfig.MaskingRulesTextMaskingMaskOnly
      @JvmName("getMaskOnly")
      get() = _builder.getMaskOnly()
      @JvmName("setMaskOnly")
      set(value) {
        _builder.setMaskOnly(value)
      }
    public fun clearMaskOnly() {
      _builder.clearMaskOnly()
    }
    /**
     * @return Whether the maskOnly field is set.
     */
    public fun hasMaskOnly(): kotlin.Boolean {
      return _builder.hasMaskOnly()
    }
    /**
     * Delegates to the OrBuilder extension in MaskingRulesTextMasking.kt, which also applies to
     * the builder, so this gives null while maskOnly is unset.
     */
    public val com.solraren.proto.state.v1.MaskingRulesTextMaskingKt.Dsl.maskOnlyOrNull: com.solraren.proto.state.v1.RemoteConfig.MaskingRulesTextMaskingMaskOnly?
      get() = _builder.maskOnlyOrNull

    /**
     * Its constructor is private and nothing creates one; it serves only as a type tag that ties
     * the DslList extensions above to the app field.
     */
    public class AppProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
  }
}
