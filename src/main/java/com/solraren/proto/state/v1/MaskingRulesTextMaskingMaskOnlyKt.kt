/*
 * Mutable Kotlin DSL over a MaskingRulesTextMaskingMaskOnly builder. It follows the same create,
 * block, build sequence as the MaskingRulesTextMasking DSL. It carries a presence-tracked Boolean,
 * maskInputFields, and a repeated list of MaskingRulesTextMaskedPatterns messages, each of which
 * can be built with maskingRulesTextMaskedPatterns { }. All reads and writes go to the single
 * wrapped builder. For example, maskingRulesTextMaskingMaskOnly { maskedPatterns += listOf(p1,
 * p2); maskedPatterns[0] = p3 } yields the list [p3, p2].
 */
package com.solraren.proto.state.v1

@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
public object MaskingRulesTextMaskingMaskOnlyKt {
  /**
   * Keeps a maskingRulesTextMaskedPatterns { } block nested here from writing to this Dsl's fields
   * implicitly.
   */
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.solraren.proto.state.v1.RemoteConfig.MaskingRulesTextMaskingMaskOnly.Builder
  ) {
    public companion object {
      /**
       * Internal, but published so that the inline builders in MaskingRulesTextMaskingMaskOnly.kt
       * can call it.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.solraren.proto.state.v1.RemoteConfig.MaskingRulesTextMaskingMaskOnly.Builder): Dsl = Dsl(builder)
    }

    /**
     * build() takes a snapshot of the builder, so writes made later do not reach the returned
     * message.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.solraren.proto.state.v1.RemoteConfig.MaskingRulesTextMaskingMaskOnly = _builder.build()

     /**
      * Reads false both when unset and when set to false; hasMaskInputFields() distinguishes the
      * two, and clearMaskInputFields() makes it unset again.
      */
     public var maskInputFields: kotlin.Boolean
      @JvmName("getMaskInputFields")
      get() = _builder.getMaskInputFields()
      @JvmName("setMaskInputFields")
      set(value) {
        _builder.setMaskInputFields(value)
      }
    public fun clearMaskInputFields() {
      _builder.clearMaskInputFields()
    }
    /**
     * @return Whether the maskInputFields field is set.
     */
    public fun hasMaskInputFields(): kotlin.Boolean {
      return _builder.hasMaskInputFields()
    }

     /**
      * Each access wraps the builder's current list. Element messages are immutable, so to change
      * one, replace it with set or rebuild it with copy { }.
      */
     public val maskedPatterns: com.google.protobuf.kotlin.DslList<com.solraren.proto.state.v1.RemoteConfig.MaskingRulesTextMaskedPatterns, MaskedPatternsProxy>
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getMaskedPatternsList()
      )
    /**
     * @param value The maskedPatterns to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addMaskedPatterns")
    public fun com.google.protobuf.kotlin.DslList<com.solraren.proto.state.v1.RemoteConfig.MaskingRulesTextMaskedPatterns, MaskedPatternsProxy>.add(value: com.solraren.proto.state.v1.RemoteConfig.MaskingRulesTextMaskedPatterns) {
      _builder.addMaskedPatterns(value)
    }/**
     * @param value The maskedPatterns to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignMaskedPatterns")
    public inline operator fun com.google.protobuf.kotlin.DslList<com.solraren.proto.state.v1.RemoteConfig.MaskingRulesTextMaskedPatterns, MaskedPatternsProxy>.plusAssign(value: com.solraren.proto.state.v1.RemoteConfig.MaskingRulesTextMaskedPatterns) {
      // Inline alias, so maskedPatterns += p is the same call as maskedPatterns.add(p).
      add(value)
    }
    /**
     * @param values The maskedPatterns to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllMaskedPatterns")
    public fun com.google.protobuf.kotlin.DslList<com.solraren.proto.state.v1.RemoteConfig.MaskingRulesTextMaskedPatterns, MaskedPatternsProxy>.addAll(values: kotlin.collections.Iterable<com.solraren.proto.state.v1.RemoteConfig.MaskingRulesTextMaskedPatterns>) {
      // Appends in iteration order after any existing elements; it does not replace the list.
      _builder.addAllMaskedPatterns(values)
    }/**
     * @param values The maskedPatterns to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllMaskedPatterns")
    public inline operator fun com.google.protobuf.kotlin.DslList<com.solraren.proto.state.v1.RemoteConfig.MaskingRulesTextMaskedPatterns, MaskedPatternsProxy>.plusAssign(values: kotlin.collections.Iterable<com.solraren.proto.state.v1.RemoteConfig.MaskingRulesTextMaskedPatterns>) {
      // This overload is why maskedPatterns += listOf(a, b) adds both elements rather than calling
      // the single-element version.
      addAll(values)
    }
    /**
     * @param index The index to set the value at.
     * @param value The maskedPatterns to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setMaskedPatterns")
    public operator fun com.google.protobuf.kotlin.DslList<com.solraren.proto.state.v1.RemoteConfig.MaskingRulesTextMaskedPatterns, MaskedPatternsProxy>.set(index: kotlin.Int, value: com.solraren.proto.state.v1.RemoteConfig.MaskingRulesTextMaskedPatterns) {
      // Replaces the element at an index that must already exist; it never grows the list.
      _builder.setMaskedPatterns(index, value)
    }
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearMaskedPatterns")
    public fun com.google.protobuf.kotlin.DslList<com.solraren.proto.state.v1.RemoteConfig.MaskingRulesTextMaskedPatterns, MaskedPatternsProxy>.clear() {
      // Removes every pattern, while maskInputFields keeps its value.
      _builder.clearMaskedPatterns()
    }

    /**
     * Never instantiated, because its constructor is private; it only tags the DslList extensions
     * above so they apply to maskedPatterns.
     */
    public class MaskedPatternsProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
  }
}
