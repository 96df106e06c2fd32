/*
 * Lets a Kotlin block build a Value message by setting or clearing its string field through a Dsl
 * that forwards to a private Value builder. The top-level value function creates an empty builder,
 * runs the block and builds once.
 */
package com.solraren.proto.unifiedanalytics.ingest.v1

/**
 * The JVM name begins with a dash, which Java source cannot spell. Java callers therefore cannot
 * call it by name, while Kotlin callers write value { ... }.
 */
@kotlin.jvm.JvmName("-initializevalue")
inline fun value(block: com.solraren.proto.unifiedanalytics.ingest.v1.ValueKt.Dsl.() -> kotlin.Unit): com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.Value =
  com.solraren.proto.unifiedanalytics.ingest.v1.ValueKt.Dsl._create(com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.Value.newBuilder()).apply { block() }._build()

@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
@com.google.protobuf.kotlin.ProtoDslMarker
object ValueKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.Value.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.Value.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.Value = _builder.build()

    /**
     * The getter never returns null. After clearString it returns the field's default value.
     */
    var string: kotlin.String
      @JvmName("getString")
      get() = _builder.getString()
      @JvmName("setString")
      set(value) {
        _builder.setString(value)
      }
    fun clearString() {
      _builder.clearString()
    }
  }
}
