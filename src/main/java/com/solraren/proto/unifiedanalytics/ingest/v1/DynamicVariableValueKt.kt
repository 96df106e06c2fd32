/*
 * Lets Kotlin callers build or copy a DynamicVariableValue, which holds one typed value in a kind
 * oneof, either string or integer. dynamicVariableValue and copy hand a builder to Dsl._create,
 * run the block, then call _build. Setting one branch drops the other, and kindCase reports which
 * branch is active.
 */
package com.solraren.proto.unifiedanalytics.ingest.v1

public object DynamicVariableValueKt {
  /**
   * A typed dynamic variable value
   */
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: UnifiedAnalyticsEventsProtos.DynamicVariableValue.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: UnifiedAnalyticsEventsProtos.DynamicVariableValue.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): UnifiedAnalyticsEventsProtos.DynamicVariableValue = _builder.build()

    /**
     * string value
     */
    public var string: kotlin.String
      @JvmName("getString")
      get() = _builder.getString()
      @JvmName("setString")
      set(value) {
        _builder.setString(value)
      }
    /**
     * string value
     */
    public fun clearString() {
      _builder.clearString()
    }
    /**
     * string value
     *
     * @return Whether the string field is set.
     */
    public fun hasString(): kotlin.Boolean {
      return _builder.hasString()
    }

    /**
     * int64 value
     */
    public var integer: kotlin.Long
      /**
       * Example: string = "a" then integer = 5 leaves kindCase INTEGER, hasString() false and
       * hasInteger() true.
       */
      @JvmName("getInteger")
      get() = _builder.getInteger()
      @JvmName("setInteger")
      set(value) {
        _builder.setInteger(value)
      }
    /**
     * int64 value
     */
    public fun clearInteger() {
      // Has an effect only while integer is the active case; if string is set, it is left in
      // place.
      _builder.clearInteger()
    }
    /**
     * int64 value
     *
     * @return Whether the integer field is set.
     */
    public fun hasInteger(): kotlin.Boolean {
      return _builder.hasInteger()
    }

    public val kindCase: UnifiedAnalyticsEventsProtos.DynamicVariableValue.KindCase
      /**
       * Read-only; it is KIND_NOT_SET until a branch is assigned, and again after clearKind.
       */
      @JvmName("getKindCase")
      get() = _builder.getKindCase()

    /**
     * Clears whichever branch is set, without first checking kindCase.
     */
    @JvmName("clearKind")
    public fun clearKind() {
      _builder.clearKind()
    }
  }
}
/** Dsl for constructing an instance of [UnifiedAnalyticsEventsProtos.DynamicVariableValue].  */
@kotlin.jvm.JvmName("_initializedynamicVariableValue")
public inline fun dynamicVariableValue(block: com.solraren.proto.unifiedanalytics.ingest.v1.DynamicVariableValueKt.Dsl.() -> kotlin.Unit): UnifiedAnalyticsEventsProtos.DynamicVariableValue =
  com.solraren.proto.unifiedanalytics.ingest.v1.DynamicVariableValueKt.Dsl._create(UnifiedAnalyticsEventsProtos.DynamicVariableValue.newBuilder()).apply { block() }._build()
/**
 * Starts from toBuilder(), so fields the block leaves alone carry over, and the receiver message
 * stays unchanged; JvmSynthetic hides this function from Java callers.
 */
@kotlin.jvm.JvmSynthetic
public inline fun UnifiedAnalyticsEventsProtos.DynamicVariableValue.copy(block: com.solraren.proto.unifiedanalytics.ingest.v1.DynamicVariableValueKt.Dsl.() -> kotlin.Unit): UnifiedAnalyticsEventsProtos.DynamicVariableValue =
  com.solraren.proto.unifiedanalytics.ingest.v1.DynamicVariableValueKt.Dsl._create(this.toBuilder()).apply { block() }._build()
