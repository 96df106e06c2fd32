/*
 * Provides a Kotlin builder DSL for the RemoteConfig.MaskingRules message. The nested Dsl class
 * holds one protobuf builder and turns property reads, assignments and list operations into calls
 * on it. A Dsl is made by _create around a fresh or copied builder, the caller's block changes it,
 * and _build turns the builder's state into an immutable message, so those steps run in that
 * order. fullMasking is a single field with presence tracking, while textMasking, imageMasking and
 * screenMasking are repeated fields. Each repeated field is shown as a DslList view and changed
 * only through the extension functions declared beside it.
 */
package com.solraren.proto.state.v1

@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
public object MaskingRulesKt {
  /**
   * Each Dsl keeps one builder for its lifetime and never exposes it, and the private constructor
   * means instances come only from _create. ProtoDslMarker makes this a Kotlin DSL marker. Inside
   * a nested message block, members of this outer Dsl are not reached implicitly and must be
   * qualified with a labelled this.
   */
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.solraren.proto.state.v1.RemoteConfig.MaskingRules.Builder
  ) {
    public companion object {
      /**
       * PublishedApi lets public inline builder functions call this internal factory from the
       * caller's inlined code, and JvmSynthetic hides it from Java. The builder passed in is
       * stored as is, so every change made through the Dsl lands in that same builder.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.solraren.proto.state.v1.RemoteConfig.MaskingRules.Builder): Dsl = Dsl(builder)
    }

    /**
     * Turns the builder's current contents into the message, so anything changed after this call
     * is not part of the returned value.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.solraren.proto.state.v1.RemoteConfig.MaskingRules = _builder.build()
    /**
     * When fullMasking was never set, the getter returns the field's default message rather than
     * null. Use hasFullMasking or fullMaskingOrNull to tell the two cases apart.
     */
    public var fullMasking: com.solraren.proto.state.v1.RemoteConfig.MaskingRulesFullMasking
      @JvmName("getFullMasking")
      get() = _builder.getFullMasking()
      @JvmName("setFullMasking")
      set(value) {
        _builder.setFullMasking(value)
      }
    /**
     * After this, hasFullMasking returns false and fullMaskingOrNull returns null until a value is
     * assigned again.
     */
    public fun clearFullMasking() {
      _builder.clearFullMasking()
    }
    /**
     * @return Whether the fullMasking field is set.
     */
    public fun hasFullMasking(): kotlin.Boolean {
      return _builder.hasFullMasking()
    }
    /**
     * Resolves to the fullMaskingOrNull extension on MaskingRulesOrBuilder, which the builder
     * implements. For example, right after clearFullMasking this yields null, and after an
     * assignment it yields the assigned value.
     */
    public val com.solraren.proto.state.v1.MaskingRulesKt.Dsl.fullMaskingOrNull: com.solraren.proto.state.v1.RemoteConfig.MaskingRulesFullMasking?
      get() = _builder.fullMaskingOrNull

    /**
     * A new read-only DslList is wrapped around the builder's list on every read, so it shows the
     * latest contents. The TextMaskingProxy type argument ties the add, set and clear extensions
     * below to this field alone.
     */
    public val textMasking: com.google.protobuf.kotlin.DslList<com.solraren.proto.state.v1.RemoteConfig.MaskingRulesTextMasking, TextMaskingProxy>
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getTextMaskingList()
      )
    /**
     * @param value The textMasking to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addTextMasking")
    public fun com.google.protobuf.kotlin.DslList<com.solraren.proto.state.v1.RemoteConfig.MaskingRulesTextMasking, TextMaskingProxy>.add(value: com.solraren.proto.state.v1.RemoteConfig.MaskingRulesTextMasking) {
      // The receiver list is never read and only selects this overload. The element goes straight
      // into the builder, which is why textMasking changes only through these calls.
      _builder.addTextMasking(value)
    }
    /**
     * @param value The textMasking to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignTextMasking")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<com.solraren.proto.state.v1.RemoteConfig.MaskingRulesTextMasking, TextMaskingProxy>.plusAssign(value: com.solraren.proto.state.v1.RemoteConfig.MaskingRulesTextMasking) {
      // Lets callers write textMasking += rule, forwarding to add.
      add(value)
    }
    /**
     * @param values The textMasking to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllTextMasking")
    public fun com.google.protobuf.kotlin.DslList<com.solraren.proto.state.v1.RemoteConfig.MaskingRulesTextMasking, TextMaskingProxy>.addAll(values: kotlin.collections.Iterable<com.solraren.proto.state.v1.RemoteConfig.MaskingRulesTextMasking>) {
      // Appends in iteration order, so addAll(listOf(a, b)) on a list holding c gives c, a, b.
      _builder.addAllTextMasking(values)
    }
    /**
     * @param values The textMasking to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllTextMasking")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<com.solraren.proto.state.v1.RemoteConfig.MaskingRulesTextMasking, TextMaskingProxy>.plusAssign(values: kotlin.collections.Iterable<com.solraren.proto.state.v1.RemoteConfig.MaskingRulesTextMasking>) {
      // Chosen over the single-value plusAssign when the right side is an Iterable, so textMasking
      // += listOf(a, b) appends two elements.
      addAll(values)
    }
    /**
     * @param index The index to set the value at.
     * @param value The textMasking to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setTextMasking")
    public operator fun com.google.protobuf.kotlin.DslList<com.solraren.proto.state.v1.RemoteConfig.MaskingRulesTextMasking, TextMaskingProxy>.set(index: kotlin.Int, value: com.solraren.proto.state.v1.RemoteConfig.MaskingRulesTextMasking) {
      // Replaces an existing element, with a valid index from zero to size minus one. With two
      // elements, index 2 fails in the builder instead of appending.
      _builder.setTextMasking(index, value)
    }
    /**
     * Each clear extension needs its own JVM name because all of them take a DslList receiver that
     * erases to the same JVM signature.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearTextMasking")
    public fun com.google.protobuf.kotlin.DslList<com.solraren.proto.state.v1.RemoteConfig.MaskingRulesTextMasking, TextMaskingProxy>.clear() {
      // Empties only textMasking, leaving imageMasking, screenMasking and fullMasking as they are.
      _builder.clearTextMasking()
    }


    /**
     * Same view pattern as textMasking, with ImageMaskingProxy selecting the extensions below.
     */
    public val imageMasking: com.google.protobuf.kotlin.DslList<com.solraren.proto.state.v1.RemoteConfig.MaskingRulesImageMasking, ImageMaskingProxy>
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getImageMaskingList()
      )
    /**
     * @param value The imageMasking to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addImageMasking")
    public fun com.google.protobuf.kotlin.DslList<com.solraren.proto.state.v1.RemoteConfig.MaskingRulesImageMasking, ImageMaskingProxy>.add(value: com.solraren.proto.state.v1.RemoteConfig.MaskingRulesImageMasking) {
      _builder.addImageMasking(value)
    }
    /**
     * @param value The imageMasking to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignImageMasking")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<com.solraren.proto.state.v1.RemoteConfig.MaskingRulesImageMasking, ImageMaskingProxy>.plusAssign(value: com.solraren.proto.state.v1.RemoteConfig.MaskingRulesImageMasking) {
      add(value)
    }
    /**
     * @param values The imageMasking to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllImageMasking")
    public fun com.google.protobuf.kotlin.DslList<com.solraren.proto.state.v1.RemoteConfig.MaskingRulesImageMasking, ImageMaskingProxy>.addAll(values: kotlin.collections.Iterable<com.solraren.proto.state.v1.RemoteConfig.MaskingRulesImageMasking>) {
      _builder.addAllImageMasking(values)
    }
    /**
     * @param values The imageMasking to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllImageMasking")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<com.solraren.proto.state.v1.RemoteConfig.MaskingRulesImageMasking, ImageMaskingProxy>.plusAssign(values: kotlin.collections.Iterable<com.solraren.proto.state.v1.RemoteConfig.MaskingRulesImageMasking>) {
      addAll(values)
    }
    /**
     * @param index The index to set the value at.
     * @param value The imageMasking to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setImageMasking")
    public operator fun com.google.protobuf.kotlin.DslList<com.solraren.proto.state.v1.RemoteConfig.MaskingRulesImageMasking, ImageMaskingProxy>.set(index: kotlin.Int, value: com.solraren.proto.state.v1.RemoteConfig.MaskingRulesImageMasking) {
      // Same index rule as for textMasking: the index must point at an existing element.
      _builder.setImageMasking(index, value)
    }
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearImageMasking")
    public fun com.google.protobuf.kotlin.DslList<com.solraren.proto.state.v1.RemoteConfig.MaskingRulesImageMasking, ImageMaskingProxy>.clear() {
      _builder.clearImageMasking()
    }


    /**
     * Same view pattern again, keyed by ScreenMaskingProxy. Its elements are
     * MaskingRulesScreenMasking messages, which the maskingRulesScreenMasking builder can produce.
     */
    public val screenMasking: com.google.protobuf.kotlin.DslList<com.solraren.proto.state.v1.RemoteConfig.MaskingRulesScreenMasking, ScreenMaskingProxy>
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getScreenMaskingList()
      )
    /**
     * @param value The screenMasking to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addScreenMasking")
    public fun com.google.protobuf.kotlin.DslList<com.solraren.proto.state.v1.RemoteConfig.MaskingRulesScreenMasking, ScreenMaskingProxy>.add(value: com.solraren.proto.state.v1.RemoteConfig.MaskingRulesScreenMasking) {
      _builder.addScreenMasking(value)
    }
    /**
     * @param value The screenMasking to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignScreenMasking")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<com.solraren.proto.state.v1.RemoteConfig.MaskingRulesScreenMasking, ScreenMaskingProxy>.plusAssign(value: com.solraren.proto.state.v1.RemoteConfig.MaskingRulesScreenMasking) {
      add(value)
    }
    /**
     * @param values The screenMasking to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllScreenMasking")
    public fun com.google.protobuf.kotlin.DslList<com.solraren.proto.state.v1.RemoteConfig.MaskingRulesScreenMasking, ScreenMaskingProxy>.addAll(values: kotlin.collections.Iterable<com.solraren.proto.state.v1.RemoteConfig.MaskingRulesScreenMasking>) {
      _builder.addAllScreenMasking(values)
    }
    /**
     * @param values The screenMasking to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllScreenMasking")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<com.solraren.proto.state.v1.RemoteConfig.MaskingRulesScreenMasking, ScreenMaskingProxy>.plusAssign(values: kotlin.collections.Iterable<com.solraren.proto.state.v1.RemoteConfig.MaskingRulesScreenMasking>) {
      addAll(values)
    }
    /**
     * @param index The index to set the value at.
     * @param value The screenMasking to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setScreenMasking")
    public operator fun com.google.protobuf.kotlin.DslList<com.solraren.proto.state.v1.RemoteConfig.MaskingRulesScreenMasking, ScreenMaskingProxy>.set(index: kotlin.Int, value: com.solraren.proto.state.v1.RemoteConfig.MaskingRulesScreenMasking) {
      _builder.setScreenMasking(index, value)
    }
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearScreenMasking")
    public fun com.google.protobuf.kotlin.DslList<com.solraren.proto.state.v1.RemoteConfig.MaskingRulesScreenMasking, ScreenMaskingProxy>.clear() {
      _builder.clearScreenMasking()
    }

    /**
     * The proxy classes have private constructors and no members, so they are never instantiated.
     * They exist only as type arguments that keep the extensions of the three repeated fields
     * apart.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    public class TextMaskingProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    public class ImageMaskingProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    public class ScreenMaskingProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
  }
}
