/*
 * Gives a DSL scope over an EventIdentifier builder holding two scalar fields, a Long and a
 * String, each as a property with a clear method that forwards to the builder. No has or OrNull
 * helpers exist here, so an unset field simply reads as its default value.
 */
package com.solraren.proto.unifiedanalytics.ingest.v1

public object EventIdentifierKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: UnifiedAnalyticsCommonProtos.EventIdentifier.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: UnifiedAnalyticsCommonProtos.EventIdentifier.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): UnifiedAnalyticsCommonProtos.EventIdentifier = _builder.build()

    public var javascriptCompatibleId: kotlin.Long
      @JvmName("getJavascriptCompatibleId")
      get() = _builder.getJavascriptCompatibleId()
      @JvmName("setJavascriptCompatibleId")
      set(value) {
        _builder.setJavascriptCompatibleId(value)
      }
    /**
     * Resets javascriptCompatibleId to the field's default value.
     */
    public fun clearJavascriptCompatibleId() {
      _builder.clearJavascriptCompatibleId()
    }

    public var uuid: kotlin.String
      @JvmName("getUuid")
      get() = _builder.getUuid()
      @JvmName("setUuid")
      set(value) {
        _builder.setUuid(value)
      }
    public fun clearUuid() {
      _builder.clearUuid()
    }
  }
}
