/*
 * Wraps an EventBatch_HeaderOnly builder in a DSL scope whose header property and helpers read and
 * write the single header field directly on that builder. The constructor is private, so a scope
 * exists only through _create; eventBatchHeaderOnly and copy call it, run the user's block, then
 * call _build.
 */
package com.solraren.proto.unifiedanalytics.ingest.v1

public object EventBatch_HeaderOnlyKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: UnifiedAnalyticsEnvelopeProtos.EventBatch_HeaderOnly.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: UnifiedAnalyticsEnvelopeProtos.EventBatch_HeaderOnly.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): UnifiedAnalyticsEnvelopeProtos.EventBatch_HeaderOnly = _builder.build()

    public var header: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos.BatchHeader
      @JvmName("getHeader")
      get() = _builder.getHeader()
      @JvmName("setHeader")
      set(value) {
        _builder.setHeader(value)
      }
    public fun clearHeader() {
      _builder.clearHeader()
    }
    /**
     * @return Whether the header field is set.
     */
    public fun hasHeader(): Boolean {
      return _builder.hasHeader()
    }
    /**
     * Reads through the builder's headerOrNull extension, yielding null rather than a default
     * BatchHeader when header is unset.
     */
    public val EventBatch_HeaderOnlyKt.Dsl.headerOrNull: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos.BatchHeader?
      get() = _builder.headerOrNull
  }
}
