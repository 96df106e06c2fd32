/*
 * Provides a builder block for ScreenviewStartEvent. screenviewStartEvent starts from an empty
 * builder, wraps it in Dsl through _create, applies the caller's block and returns what _build
 * produces. The only field exposed is loadTimeMs; its getter, setter and clear function all
 * forward to the same wrapped builder. The top-level functions share the ScreenviewStartEventKtKt
 * JVM facade with the copy function declared next to them.
 */
@file:kotlin.jvm.JvmName("ScreenviewStartEventKtKt")
@file:kotlin.jvm.JvmMultifileClass

package com.solraren.proto.unifiedanalytics.ingest.v1

/**
 * Builds a new ScreenviewStartEvent by applying [block] to a fresh builder.
 */
@kotlin.jvm.JvmName("-initializescreenviewStartEvent")
inline fun screenviewStartEvent(block: com.solraren.proto.unifiedanalytics.ingest.v1.ScreenviewStartEventKt.Dsl.() -> kotlin.Unit): com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEventsProtos.ScreenviewStartEvent =
  com.solraren.proto.unifiedanalytics.ingest.v1.ScreenviewStartEventKt.Dsl._create(com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEventsProtos.ScreenviewStartEvent.newBuilder()).apply { block() }._build()
object ScreenviewStartEventKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEventsProtos.ScreenviewStartEvent.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEventsProtos.ScreenviewStartEvent.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEventsProtos.ScreenviewStartEvent = _builder.build()

    /**
     * Loading time in milliseconds
     */
    var loadTimeMs: kotlin.Long
      /**
       * No has-method is offered, so a never-set loadTimeMs and an explicit 0 both read as 0.
       */
      @JvmName("getLoadTimeMs")
      get() = _builder.getLoadTimeMs()
      @JvmName("setLoadTimeMs")
      set(value) {
        _builder.setLoadTimeMs(value)
      }
    /**
     * Resets the value to 0.
     */
    fun clearLoadTimeMs() {
      _builder.clearLoadTimeMs()
    }
  }
}
