/*
 * Provides a Kotlin builder DSL for RemoteConfiguration messages and their nested
 * ProjectConfigurations message. Each Dsl privately wraps one protobuf builder, and its properties
 * and clear/has calls forward straight to that builder, so all state lives there. A caller reaches
 * a Dsl only through inline entry points: they pass a fresh or copied builder to _create, run the
 * caller's block on the Dsl, then call _build to get an immutable message.
 */
package com.solraren.proto.state.v1

/**
 * DSL for building [RemoteConfig.RemoteConfiguration] messages.
 */
public object RemoteConfigurationKt {
  /**
   * Lives in the outer object, so `RemoteConfigurationKt.projectConfigurations { ... }` yields a
   * finished ProjectConfigurations that can then be assigned to the outer Dsl's
   * projectConfigurations.
   */
  @kotlin.jvm.JvmName("-initializeprojectConfigurations")
  public inline fun projectConfigurations(block: com.solraren.proto.state.v1.RemoteConfigurationKt.ProjectConfigurationsKt.Dsl.() -> kotlin.Unit): com.solraren.proto.state.v1.RemoteConfig.RemoteConfiguration.ProjectConfigurations =
    com.solraren.proto.state.v1.RemoteConfigurationKt.ProjectConfigurationsKt.Dsl._create(com.solraren.proto.state.v1.RemoteConfig.RemoteConfiguration.ProjectConfigurations.newBuilder()).apply { block() }._build()

  /**
   * The private constructor means instances come only from _create, and ProtoDslMarker stops code
   * in a nested DSL block from implicitly calling this outer receiver's members.
   */
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.solraren.proto.state.v1.RemoteConfig.RemoteConfiguration.Builder
  ) {
    public companion object {
      /**
       * JvmSynthetic hides this from Java, and PublishedApi lets the public inline entry points
       * call this internal function once they are inlined into callers.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.solraren.proto.state.v1.RemoteConfig.RemoteConfiguration.Builder): Dsl = Dsl(builder)
    }

    // Turns the builder's accumulated state into the immutable message that the entry points
    // return.
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.solraren.proto.state.v1.RemoteConfig.RemoteConfiguration = _builder.build()

    /**
     * ```
     * *
     * Solraren unique Project Identifier.
     * ```
     */
    public var csProjectId: kotlin.Long
      @JvmName("getCsProjectId")
      get() = _builder.getCsProjectId()
      @JvmName("setCsProjectId")
      set(value) {
        // Replaces the stored id outright; clearCsProjectId resets it to the Long default of zero.
        _builder.setCsProjectId(value)
      }
    /**
     * ```
     * *
     * Solraren unique Project Identifier.
     * ```
     */
    public fun clearCsProjectId() {
      _builder.clearCsProjectId()
    }

    /**
     * ```
     * *
     * Project configurations including project settings.
     * ```
     */
    public var projectConfigurations: com.solraren.proto.state.v1.RemoteConfig.RemoteConfiguration.ProjectConfigurations
      @JvmName("getProjectConfigurations")
      get() = _builder.getProjectConfigurations()
      @JvmName("setProjectConfigurations")
      set(value) {
        // Replaces the whole nested message rather than merging into it; to change one inner
        // field, call copy on the current value and assign the result back.
        _builder.setProjectConfigurations(value)
      }
    /**
     * ```
     * *
     * Project configurations including project settings.
     * ```
     */
    public fun clearProjectConfigurations() {
      _builder.clearProjectConfigurations()
    }
    /**
     * ```
     * *
     * Project configurations including project settings.
     * ```
     *
     * @return Whether the projectConfigurations field is set.
     */
    public fun hasProjectConfigurations(): kotlin.Boolean {
      // Presence is tracked apart from the value: while this is false the getter still returns a
      // default instance, which is why projectConfigurationsOrNull exists.
      return _builder.hasProjectConfigurations()
    }
    /**
     * The projectConfigurations field if it is set, otherwise null.
     */
    public val RemoteConfigurationKt.Dsl.projectConfigurationsOrNull: com.solraren.proto.state.v1.RemoteConfig.RemoteConfiguration.ProjectConfigurations?
      get() = _builder.projectConfigurationsOrNull

    /**
     * ```
     * *
     * Solraren environment unique identifier.
     * ```
     */
    public var environmentId: kotlin.String
      @JvmName("getEnvironmentId")
      get() = _builder.getEnvironmentId()
      @JvmName("setEnvironmentId")
      set(value) {
        // Setting marks the field present for hasEnvironmentId, and clearEnvironmentId both resets
        // the value and drops that presence.
        _builder.setEnvironmentId(value)
      }
    /**
     * ```
     * *
     * Solraren environment unique identifier.
     * ```
     */
    public fun clearEnvironmentId() {
      _builder.clearEnvironmentId()
    }
    /**
     * ```
     * *
     * Solraren environment unique identifier.
     * ```
     *
     * @return Whether the environmentId field is set.
     */
    public fun hasEnvironmentId(): kotlin.Boolean {
      return _builder.hasEnvironmentId()
    }
  }
  public object ProjectConfigurationsKt {
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    @com.google.protobuf.kotlin.ProtoDslMarker
    public class Dsl private constructor(
      private val _builder: com.solraren.proto.state.v1.RemoteConfig.RemoteConfiguration.ProjectConfigurations.Builder
    ) {
      public companion object {
        @kotlin.jvm.JvmSynthetic
        @kotlin.PublishedApi
        internal fun _create(builder: com.solraren.proto.state.v1.RemoteConfig.RemoteConfiguration.ProjectConfigurations.Builder): Dsl = Dsl(builder)
      }

      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _build(): com.solraren.proto.state.v1.RemoteConfig.RemoteConfiguration.ProjectConfigurations = _builder.build()

      public var projectConfig: com.solraren.proto.state.v1.RemoteConfig.ProjectConfig
        @JvmName("getProjectConfig")
        get() = _builder.getProjectConfig()
        @JvmName("setProjectConfig")
        set(value) {
          // Same whole-message replacement as the outer setter; an earlier ProjectConfig is not
          // merged.
          _builder.setProjectConfig(value)
        }
      public fun clearProjectConfig() {
        _builder.clearProjectConfig()
      }
      /**
       * @return Whether the projectConfig field is set.
       */
      public fun hasProjectConfig(): kotlin.Boolean {
        // Together with projectConfigOrNull, this tells an unset projectConfig apart from one
        // holding only default values.
        return _builder.hasProjectConfig()
      }
      /**
       * The projectConfig field if it is set, otherwise null.
       */
      public val RemoteConfigurationKt.ProjectConfigurationsKt.Dsl.projectConfigOrNull: com.solraren.proto.state.v1.RemoteConfig.ProjectConfig?
        get() = _builder.projectConfigOrNull
    }
  }
}
