/*
 * Wraps an EnvironmentInfo builder in a Kotlin DSL with two numeric fields, an Int and a Long.
 * Each field is read and written straight through to the builder and has clear and has functions
 * for presence. The inline environmentInfo and copy functions create the Dsl through _create, run
 * the caller's block and finish with _build.
 */
package com.solraren.proto.unifiedanalytics.ingest.v1

public object EnvironmentInfoKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.EnvironmentInfo.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.EnvironmentInfo.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.EnvironmentInfo = _builder.build()

    /**
     * An unset field reads as its default, so hasDxaProjectId is the only way to tell an explicit
     * default from no value.
     */
    public var dxaProjectId: kotlin.Int
      @JvmName("getDxaProjectId")
      get() = _builder.getDxaProjectId()
      @JvmName("setDxaProjectId")
      set(value) {
        _builder.setDxaProjectId(value)
      }
    public fun clearDxaProjectId() {
      _builder.clearDxaProjectId()
    }
    /**
     * @return Whether the dxaProjectId field is set.
     */
    public fun hasDxaProjectId(): kotlin.Boolean {
      return _builder.hasDxaProjectId()
    }

    /**
     * Unlike dxaProjectId this field is a Long, so values beyond the Int range fit here. Presence
     * is tracked separately by hasEnvironmentId.
     */
    public var environmentId: kotlin.Long
      @JvmName("getEnvironmentId")
      get() = _builder.getEnvironmentId()
      @JvmName("setEnvironmentId")
      set(value) {
        _builder.setEnvironmentId(value)
      }
    public fun clearEnvironmentId() {
      _builder.clearEnvironmentId()
    }
    /**
     * @return Whether the environmentId field is set.
     */
    public fun hasEnvironmentId(): kotlin.Boolean {
      return _builder.hasEnvironmentId()
    }

  }
}
