/*
 * Builds RemoteConfig.WebviewSettings messages through a DSL over one builder. It exposes tagId
 * and projectId as properties that read and write the builder directly, with clear and has
 * functions tracking whether each field was set.
 */
package com.solraren.proto.state.v1

/**
 * <pre>
 * WebView
 * </pre>
 */
public object WebviewSettingsKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.solraren.proto.state.v1.RemoteConfig.WebviewSettings.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.solraren.proto.state.v1.RemoteConfig.WebviewSettings.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.solraren.proto.state.v1.RemoteConfig.WebviewSettings = _builder.build()

    /**
     * Reads the field's default while unset, so use hasTagId, not the value, to tell an unset
     * field from one set to the default.
     */
    public var tagId: kotlin.String
      @JvmName("getTagId")
      get() = _builder.getTagId()
      @JvmName("setTagId")
      set(value) {
        _builder.setTagId(value)
      }
    public fun clearTagId() {
      _builder.clearTagId()
    }
    /**
     * @return Whether the tagId field is set.
     */
    public fun hasTagId(): kotlin.Boolean {
      return _builder.hasTagId()
    }

    public var projectId: kotlin.Long
      @JvmName("getProjectId")
      get() = _builder.getProjectId()
      @JvmName("setProjectId")
      set(value) {
        // Marks projectId as present even when the value is 0, so hasProjectId turns true after
        // projectId = 0.
        _builder.setProjectId(value)
      }
    public fun clearProjectId() {
      // Resets to the default and makes hasProjectId false again.
      _builder.clearProjectId()
    }
    /**
     * @return Whether the projectId field is set.
     */
    public fun hasProjectId(): kotlin.Boolean {
      return _builder.hasProjectId()
    }

  }
}
