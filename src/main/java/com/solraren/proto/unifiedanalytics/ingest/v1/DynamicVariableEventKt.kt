package com.solraren.proto.unifiedanalytics.ingest.v1

/**
 * Wraps a DynamicVariableEvent builder. The top-level dynamicVariableEvent and copy functions
 * create it, run the block and build the result.
 */
public object DynamicVariableEventKt {
  /**
   * A dynamic variable event
   */
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: UnifiedAnalyticsEventsProtos.DynamicVariableEvent.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: UnifiedAnalyticsEventsProtos.DynamicVariableEvent.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): UnifiedAnalyticsEventsProtos.DynamicVariableEvent = _builder.build()

    /**
     * The key of the dynamic variable
     */
    public var key: kotlin.String
      @JvmName("getKey")
      get() = _builder.getKey()
      @JvmName("setKey")
      set(value) {
        _builder.setKey(value)
      }

    /**
     * The key of the dynamic variable
     */
    public fun clearKey() {
      _builder.clearKey()
    }

    /**
     * The typed value of the dynamic variable
     */
    public var value: UnifiedAnalyticsEventsProtos.DynamicVariableValue
      /**
       * When value is unset this returns the default DynamicVariableValue, not null, so it cannot
       * show whether a value was ever set.
       */
      @JvmName("getValue")
      get() = _builder.getValue()
      @JvmName("setValue")
      set(value) {
        _builder.setValue(value)
      }
    /**
     * The typed value of the dynamic variable
     */
    public fun clearValue() {
      _builder.clearValue()
    }
    /**
     * The typed value of the dynamic variable
     *
     * @return Whether the value field is set.
     */
    public fun hasValue(): kotlin.Boolean {
      // True only after value has been assigned and not cleared since, even if the assigned value
      // has no kind set.
      return _builder.hasValue()
    }
    /**
     * Delegates to the top-level valueOrNull on the builder, so inside a block it is null until
     * value is assigned.
     */
    public val DynamicVariableEventKt.Dsl.valueOrNull: UnifiedAnalyticsEventsProtos.DynamicVariableValue?
      get() = _builder.valueOrNull
  }
}
/** Dsl for constructing an instance of [UnifiedAnalyticsEventsProtos.DynamicVariableEvent].  */
@kotlin.jvm.JvmName("_initializedynamicVariableEvent")
public inline fun dynamicVariableEvent(block: com.solraren.proto.unifiedanalytics.ingest.v1.DynamicVariableEventKt.Dsl.() -> kotlin.Unit): UnifiedAnalyticsEventsProtos.DynamicVariableEvent =
  com.solraren.proto.unifiedanalytics.ingest.v1.DynamicVariableEventKt.Dsl._create(UnifiedAnalyticsEventsProtos.DynamicVariableEvent.newBuilder()).apply { block() }._build()
/**
 * Starts from toBuilder, so the receiver keeps its contents and only the returned message carries
 * the block's changes.
 */
@kotlin.jvm.JvmSynthetic
public inline fun UnifiedAnalyticsEventsProtos.DynamicVariableEvent.copy(block: com.solraren.proto.unifiedanalytics.ingest.v1.DynamicVariableEventKt.Dsl.() -> kotlin.Unit): UnifiedAnalyticsEventsProtos.DynamicVariableEvent =
  com.solraren.proto.unifiedanalytics.ingest.v1.DynamicVariableEventKt.Dsl._create(this.toBuilder()).apply { block() }._build()
/**
 * The typed value of the dynamic variable, or null if it is not set
 */
public inline val UnifiedAnalyticsEventsProtos.DynamicVariableEventOrBuilder.valueOrNull: UnifiedAnalyticsEventsProtos.DynamicVariableValue?
  get() = if (hasValue()) getValue() else null
