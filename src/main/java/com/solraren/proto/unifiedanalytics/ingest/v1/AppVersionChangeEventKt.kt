/*
 * Lets Kotlin code set, clear and test the previousVersion field of an AppVersionChangeEvent
 * inside a builder block. Each Dsl wraps the one builder it was created with, and every property
 * and method reads or writes that builder directly. _build turns the builder's current state into
 * an immutable message. Instances come only from _create, which appVersionChangeEvent and copy
 * call before running the caller's block.
 */
package com.solraren.proto.unifiedanalytics.ingest.v1

public object AppVersionChangeEventKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: UnifiedAnalyticsEventsProtos.AppVersionChangeEvent.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: UnifiedAnalyticsEventsProtos.AppVersionChangeEvent.Builder): Dsl =
        Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): UnifiedAnalyticsEventsProtos.AppVersionChangeEvent = _builder.build()

    /**
     * The getter never returns null: an unset message field reads as the default ApplicationInfo
     * instance, so use hasPreviousVersion or previousVersionOrNull to tell unset apart from empty.
     */
    public var previousVersion: UnifiedAnalyticsCommonProtos.ApplicationInfo
      @kotlin.jvm.JvmSynthetic
      @JvmName("getPreviousVersion")
      get() = _builder.getPreviousVersion()
      @kotlin.jvm.JvmSynthetic
      @JvmName("setPreviousVersion")
      set(value) {
        _builder.setPreviousVersion(value)
      }
    /**
     * After this, hasPreviousVersion returns false and the getter returns the default instance.
     */
    public fun clearPreviousVersion() {
      _builder.clearPreviousVersion()
    }
    /**
     * @return Whether the previousVersion field is set.
     */
    public fun hasPreviousVersion(): Boolean {
      return _builder.hasPreviousVersion()
    }
    /**
     * Calls the OrBuilder extension on the builder, so it gives null while the field is unset.
     */
    public val AppVersionChangeEventKt.Dsl.previousVersionOrNull: UnifiedAnalyticsCommonProtos.ApplicationInfo?
      get() = _builder.previousVersionOrNull

  }
}
