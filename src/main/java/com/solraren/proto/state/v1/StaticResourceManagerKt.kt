/*
 * Builds RemoteConfig.StaticResourceManager messages through a Kotlin DSL: staticResourceManager
 * makes a fresh builder, wraps it in Dsl, runs the caller's block to set enabled and endpoint,
 * then builds the message. Dsl forwards each property read, write and clear to that one builder,
 * so the result holds the last values set in block.
 */
@file:JvmName("StaticResourceManagerKtKt")
@file:JvmMultifileClass

package com.solraren.proto.state.v1

/**
 * The JvmName starts with a hyphen, which Java source cannot name.
 */
@kotlin.jvm.JvmName("-initializestaticResourceManager")
public inline fun staticResourceManager(block: com.solraren.proto.state.v1.StaticResourceManagerKt.Dsl.() -> kotlin.Unit): com.solraren.proto.state.v1.RemoteConfig.StaticResourceManager =
  com.solraren.proto.state.v1.StaticResourceManagerKt.Dsl._create(com.solraren.proto.state.v1.RemoteConfig.StaticResourceManager.newBuilder()).apply { block() }._build()
public object StaticResourceManagerKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.solraren.proto.state.v1.RemoteConfig.StaticResourceManager.Builder
  ) {
    public companion object {
      /**
       * PublishedApi lets the public inline functions call this internal factory once inlined.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.solraren.proto.state.v1.RemoteConfig.StaticResourceManager.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.solraren.proto.state.v1.RemoteConfig.StaticResourceManager = _builder.build()

    /**
     * <pre>
     *does static resource management enabled.
     * </pre>
     */
    public var enabled: kotlin.Boolean
      @JvmName("getEnabled")
      get() = _builder.getEnabled()
      @JvmName("setEnabled")
      set(value) {
        _builder.setEnabled(value)
      }
    /**
     * <pre>
     *does static resource management enabled.
     * </pre>
     */
    public fun clearEnabled() {
      _builder.clearEnabled()
    }

    /**
     * <pre>
     *static resource endpoint value
     * </pre>
     */
    public var endpoint: kotlin.String
      @JvmName("getEndpoint")
      get() = _builder.getEndpoint()
      @JvmName("setEndpoint")
      set(value) {
        _builder.setEndpoint(value)
      }
    /**
     * <pre>
     *static resource endpoint value
     * </pre>
     */
    public fun clearEndpoint() {
      // No hasEndpoint exists, so a cleared endpoint and one set to the default look the same.
      _builder.clearEndpoint()
    }
  }
}
