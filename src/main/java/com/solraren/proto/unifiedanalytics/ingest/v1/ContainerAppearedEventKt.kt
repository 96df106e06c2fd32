/*
 * Provides the Dsl wrapper for a ContainerAppearedEvent builder, which the containerAppearedEvent
 * and copy functions pass to their blocks. Its one field, componentName, is read and written
 * straight through to the builder, and clearComponentName resets it.
 */
package com.solraren.proto.unifiedanalytics.ingest.v1

@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
@com.google.protobuf.kotlin.ProtoDslMarker
public object ContainerAppearedEventKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: UnifiedAnalyticsEventsProtos.ContainerAppearedEvent.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: UnifiedAnalyticsEventsProtos.ContainerAppearedEvent.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): UnifiedAnalyticsEventsProtos.ContainerAppearedEvent = _builder.build()

    /**
     * No has method is given, so an empty componentName cannot be told apart from an unset one
     * here.
     */
    public var componentName: kotlin.String
      @JvmName("getComponentName")
      get() = _builder.getComponentName()
      @JvmName("setComponentName")
      set(value) {
        _builder.setComponentName(value)
      }
    public fun clearComponentName() {
      _builder.clearComponentName()
    }
  }
}
