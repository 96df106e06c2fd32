/*
 * Offers the same builder DSL for RemoteConfig.MaskingRulesScreenMasking, whose three fields app,
 * maskedTitles and unmaskedTitles are repeated strings. _create wraps a builder, the caller's
 * block changes it, and _build turns it into a message. Every property and extension writes
 * straight into that one builder. Because all three lists hold plain strings, the proxy type
 * argument of each DslList is the only thing that decides which field an add, set or clear call
 * reaches.
 */
package com.solraren.proto.state.v1

@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
public object MaskingRulesScreenMaskingKt {
  /**
   * Wraps one builder for its whole life. ProtoDslMarker stops a block for this message from
   * implicitly using members of an enclosing MaskingRules Dsl.
   */
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.solraren.proto.state.v1.RemoteConfig.MaskingRulesScreenMasking.Builder
  ) {
    public companion object {
      /**
       * PublishedApi lets the inline maskingRulesScreenMasking and copy functions call this
       * internal factory. The given builder is stored directly, so the Dsl edits that same
       * builder.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.solraren.proto.state.v1.RemoteConfig.MaskingRulesScreenMasking.Builder): Dsl = Dsl(builder)
    }

    /**
     * Captures the builder's current strings in a message, so edits made to the builder afterwards
     * do not appear in it.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.solraren.proto.state.v1.RemoteConfig.MaskingRulesScreenMasking = _builder.build()

    /**
     * @return A list containing the app.
     */
    public val app: com.google.protobuf.kotlin.DslList<kotlin.String, AppProxy>
      /**
       * Wraps a new read-only DslList around the builder's current app list on every read.
       */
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
      // Overloads are resolved by receiver type. Since all three lists are DslList of String, only
      // AppProxy makes app.add(x) land here rather than in a titles field.
      _builder.addApp(value)
    }
    /**
     * @param value The app to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignApp")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<kotlin.String, AppProxy>.plusAssign(value: kotlin.String) {
      // Makes app += name append a single string.
      add(value)
    }
    /**
     * @param values The app to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllApp")
    public fun com.google.protobuf.kotlin.DslList<kotlin.String, AppProxy>.addAll(values: kotlin.collections.Iterable<kotlin.String>) {
      _builder.addAllApp(values)
    }
    /**
     * @param values The app to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllApp")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<kotlin.String, AppProxy>.plusAssign(values: kotlin.collections.Iterable<kotlin.String>) {
      // Picked instead of the single-string form when the right side is an Iterable of String, so
      // app += listOf(a, b) appends two entries.
      addAll(values)
    }
    /**
     * @param index The index to set the value at.
     * @param value The app to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setApp")
    public operator fun com.google.protobuf.kotlin.DslList<kotlin.String, AppProxy>.set(index: kotlin.Int, value: kotlin.String) {
      // Overwrites an existing entry, with valid indexes from zero to size minus one. With two
      // apps, index 2 fails rather than appending.
      _builder.setApp(index, value)
    }
    /**
     * A distinct JVM name is required because the three clear extensions in this class erase to
     * the same signature taking a DslList.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearApp")
    public fun com.google.protobuf.kotlin.DslList<kotlin.String, AppProxy>.clear() {
      // Empties only app; maskedTitles and unmaskedTitles are untouched.
      _builder.clearApp()
    }

    /**
     * @return A list containing the maskedTitles.
     */
    public val maskedTitles: com.google.protobuf.kotlin.DslList<kotlin.String, MaskedTitlesProxy>
      /**
       * Same view pattern as app, keyed by MaskedTitlesProxy.
       */
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getMaskedTitlesList()
      )
    /**
     * @param value The maskedTitles to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addMaskedTitles")
    public fun com.google.protobuf.kotlin.DslList<kotlin.String, MaskedTitlesProxy>.add(value: kotlin.String) {
      // The DslList receiver is not read and only selects this overload. The string goes into the
      // builder's maskedTitles.
      _builder.addMaskedTitles(value)
    }
    /**
     * @param value The maskedTitles to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignMaskedTitles")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<kotlin.String, MaskedTitlesProxy>.plusAssign(value: kotlin.String) {
      add(value)
    }
    /**
     * @param values The maskedTitles to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllMaskedTitles")
    public fun com.google.protobuf.kotlin.DslList<kotlin.String, MaskedTitlesProxy>.addAll(values: kotlin.collections.Iterable<kotlin.String>) {
      _builder.addAllMaskedTitles(values)
    }
    /**
     * @param values The maskedTitles to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllMaskedTitles")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<kotlin.String, MaskedTitlesProxy>.plusAssign(values: kotlin.collections.Iterable<kotlin.String>) {
      addAll(values)
    }
    /**
     * @param index The index to set the value at.
     * @param value The maskedTitles to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setMaskedTitles")
    public operator fun com.google.protobuf.kotlin.DslList<kotlin.String, MaskedTitlesProxy>.set(index: kotlin.Int, value: kotlin.String) {
      // Same index range rule as for app.
      _builder.setMaskedTitles(index, value)
    }
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearMaskedTitles")
    public fun com.google.protobuf.kotlin.DslList<kotlin.String, MaskedTitlesProxy>.clear() {
      _builder.clearMaskedTitles()
    }

    /**
     * @return A list containing the unmaskedTitles.
     */
    public val unmaskedTitles: com.google.protobuf.kotlin.DslList<kotlin.String, UnmaskedTitlesProxy>
      /**
       * Same view pattern, keyed by UnmaskedTitlesProxy. Nothing in this class checks its entries
       * against maskedTitles.
       */
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getUnmaskedTitlesList()
      )
    /**
     * @param value The unmaskedTitles to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addUnmaskedTitles")
    public fun com.google.protobuf.kotlin.DslList<kotlin.String, UnmaskedTitlesProxy>.add(value: kotlin.String) {
      // Appends without checking for existing entries, so duplicates are kept.
      _builder.addUnmaskedTitles(value)
    }
    /**
     * @param value The unmaskedTitles to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignUnmaskedTitles")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<kotlin.String, UnmaskedTitlesProxy>.plusAssign(value: kotlin.String) {
      add(value)
    }
    /**
     * @param values The unmaskedTitles to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllUnmaskedTitles")
    public fun com.google.protobuf.kotlin.DslList<kotlin.String, UnmaskedTitlesProxy>.addAll(values: kotlin.collections.Iterable<kotlin.String>) {
      _builder.addAllUnmaskedTitles(values)
    }
    /**
     * @param values The unmaskedTitles to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllUnmaskedTitles")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<kotlin.String, UnmaskedTitlesProxy>.plusAssign(values: kotlin.collections.Iterable<kotlin.String>) {
      addAll(values)
    }
    /**
     * @param index The index to set the value at.
     * @param value The unmaskedTitles to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setUnmaskedTitles")
    public operator fun com.google.protobuf.kotlin.DslList<kotlin.String, UnmaskedTitlesProxy>.set(index: kotlin.Int, value: kotlin.String) {
      _builder.setUnmaskedTitles(index, value)
    }
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearUnmaskedTitles")
    public fun com.google.protobuf.kotlin.DslList<kotlin.String, UnmaskedTitlesProxy>.clear() {
      // Empties only unmaskedTitles.
      _builder.clearUnmaskedTitles()
    }

    /**
     * Like the other two proxies, this is never instantiated because its constructor is private
     * and serves only as a type tag.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    public class AppProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    public class MaskedTitlesProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    public class UnmaskedTitlesProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
  }
}
