/*
 * Builder DSL for RemoteConfig.MaskingRulesTextMaskedPatterns, whose string fields label, regex
 * and fastLookupRegex are read and written straight through one wrapped builder, with _create, the
 * caller's block and _build running in that order.
 */
package com.solraren.proto.state.v1

@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
public object MaskingRulesTextMaskedPatternsKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.solraren.proto.state.v1.RemoteConfig.MaskingRulesTextMaskedPatterns.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.solraren.proto.state.v1.RemoteConfig.MaskingRulesTextMaskedPatterns.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.solraren.proto.state.v1.RemoteConfig.MaskingRulesTextMaskedPatterns = _builder.build()
    /**
     * label tracks presence: hasLabel separates an unset label from one set to the default, and
     * clearLabel makes hasLabel false again.
     */
    public var label: kotlin.String
      @JvmName("getLabel")
      get() = _builder.getLabel()
      @JvmName("setLabel")
      set(value) {
        _builder.setLabel(value)
      }
    public fun clearLabel() {
      _builder.clearLabel()
    }
    /**
     * @return Whether the label field is set.
     */
    public fun hasLabel(): kotlin.Boolean {
      return _builder.hasLabel()
    }

    /**
     * regex has no has check here, so after clearRegex it reads the field's default and cannot be
     * told apart from an explicit assignment of that value.
     */
    public var regex: kotlin.String
      @JvmName("getRegex")
      get() = _builder.getRegex()
      @JvmName("setRegex")
      set(value) {
        _builder.setRegex(value)
      }
    public fun clearRegex() {
      _builder.clearRegex()
    }

    /**
     * Like label, this field tracks presence through hasFastLookupRegex.
     */
    public var fastLookupRegex: kotlin.String
      @JvmName("getFastLookupRegex")
      get() = _builder.getFastLookupRegex()
      @JvmName("setFastLookupRegex")
      set(value) {
        _builder.setFastLookupRegex(value)
      }
    public fun clearFastLookupRegex() {
      _builder.clearFastLookupRegex()
    }
    /**
     * @return Whether the fastLookupRegex field is set.
     */
    public fun hasFastLookupRegex(): kotlin.Boolean {
      return _builder.hasFastLookupRegex()
    }
  }
}
