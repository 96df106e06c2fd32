/*
 * Wraps a RemoteConfig.BodyAttributePath builder in a DSL over four scalar fields. Each property
 * reads and writes _builder directly, and _build produces the message once the block has finished.
 */
package com.solraren.proto.state.v1

public object BodyAttributePathKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.solraren.proto.state.v1.RemoteConfig.BodyAttributePath.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.solraren.proto.state.v1.RemoteConfig.BodyAttributePath.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.solraren.proto.state.v1.RemoteConfig.BodyAttributePath = _builder.build()

    /**
     * A cleared or never-set path reads as the empty string. This DSL offers no check to tell
     * those two cases apart.
     */
    public var path: kotlin.String
      @JvmName("getPath")
      get() = _builder.getPath()
      @JvmName("setPath")
      set(value) {
        _builder.setPath(value)
      }
    public fun clearPath() {
      _builder.clearPath()
    }

    /**
     * Both this flag and primary read false when unset or cleared, the same as an explicit false.
     */
    public var encrypted: kotlin.Boolean
      @JvmName("getEncrypted")
      get() = _builder.getEncrypted()
      @JvmName("setEncrypted")
      set(value) {
        _builder.setEncrypted(value)
      }
    public fun clearEncrypted() {
      _builder.clearEncrypted()
    }

    public var primary: kotlin.Boolean
      @JvmName("getPrimary")
      get() = _builder.getPrimary()
      @JvmName("setPrimary")
      set(value) {
        _builder.setPrimary(value)
      }
    public fun clearPrimary() {
      _builder.clearPrimary()
    }

    /**
     * type is a plain String, not an enum, so whatever text the block assigns is stored unchecked.
     */
    public var type: kotlin.String
      @JvmName("getType")
      get() = _builder.getType()
      @JvmName("setType")
      set(value) {
        _builder.setType(value)
      }
    public fun clearType() {
      _builder.clearType()
    }
  }
}
