/*
 * Gives Kotlin callers a DSL receiver over a ScreenCustomVariable builder. The inline
 * screenCustomVariable and copy functions get a Dsl from _create, run the caller's block against
 * it, then call _build to produce the message. All property, clear and has calls forward to that
 * one builder, so a later write in the block overrides an earlier one.
 */
package com.solraren.proto.unifiedanalytics.ingest.v1

public object ScreenCustomVariableKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.ScreenCustomVariable.Builder
  ) {
    public companion object {
      /**
       * PublishedApi lets the public inline builders reach the private constructor from inlined
       * caller code, and JvmSynthetic hides this factory from Java.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.ScreenCustomVariable.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.ScreenCustomVariable = _builder.build()

    public var index: kotlin.Int
      @JvmName("getIndex")
      get() = _builder.getIndex()
      @JvmName("setIndex")
      set(value) {
        _builder.setIndex(value)
      }
    public fun clearIndex() {
      _builder.clearIndex()
    }

    public var name: kotlin.String
      @JvmName("getName")
      get() = _builder.getName()
      @JvmName("setName")
      set(value) {
        _builder.setName(value)
      }
    public fun clearName() {
      _builder.clearName()
    }

    public var value: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.Value
      @JvmName("getValue")
      get() = _builder.getValue()
      @JvmName("setValue")
      set(value) {
        _builder.setValue(value)
      }
    public fun clearValue() {
      _builder.clearValue()
    }
    /**
     * @return Whether the value field is set.
     */
    public fun hasValue(): kotlin.Boolean {
      return _builder.hasValue()
    }
    /**
     * Yields null when value is unset, where the value getter would return a default Value
     * instead.
     */
    public val com.solraren.proto.unifiedanalytics.ingest.v1.ScreenCustomVariableKt.Dsl.valueOrNull: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.Value?
      get() = _builder.valueOrNull
  }
}
