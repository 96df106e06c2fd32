/*
 * Wraps a RemoteConfig.ClientMode builder in a DSL holding a flag and an endpoint string. Both
 * properties read and write _builder directly, and _build makes the message after the block runs.
 */
package com.solraren.proto.state.v1

public object ClientModeKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.solraren.proto.state.v1.RemoteConfig.ClientMode.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.solraren.proto.state.v1.RemoteConfig.ClientMode.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.solraren.proto.state.v1.RemoteConfig.ClientMode = _builder.build()

    /**
     * An unset snapshot flag reads false, the same as an explicit false.
     */
    public var snapshot: kotlin.Boolean
      @JvmName("getSnapshot")
      get() = _builder.getSnapshot()
      @JvmName("setSnapshot")
      set(value) {
        _builder.setSnapshot(value)
      }
    public fun clearSnapshot() {
      _builder.clearSnapshot()
    }

    /**
     * Stored separately from snapshot: setting one leaves the other as it was, and
     * clearSnapshotEndpoint resets only this field, to the empty string.
     */
    public var snapshotEndpoint: kotlin.String
      @JvmName("getSnapshotEndpoint")
      get() = _builder.getSnapshotEndpoint()
      @JvmName("setSnapshotEndpoint")
      set(value) {
        _builder.setSnapshotEndpoint(value)
      }
    public fun clearSnapshotEndpoint() {
      _builder.clearSnapshotEndpoint()
    }
  }
}
