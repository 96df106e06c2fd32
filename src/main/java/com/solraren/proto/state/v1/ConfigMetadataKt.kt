package com.solraren.proto.state.v1

/**
 * To construct an instance of this Kotlin class, call the top-level function:
 * RemoteConfig.ConfigMetadata configMetadata { }
 *
 * Contains metadata about the remote config itself
 */
public object ConfigMetadataKt {
  /**
   * The DSL marker stops a nested builder block from implicitly setting fields of an outer one, so
   * each assignment lands on the innermost message.
   */
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: RemoteConfig.ConfigMetadata.Builder
  ) {
    public companion object {
      /**
       * This is published so the inline configMetadata and copy functions can reach the private
       * constructor from their call sites.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: RemoteConfig.ConfigMetadata.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): RemoteConfig.ConfigMetadata = _builder.build()

    /**
     * The ETag for the current configuration
     */
    public var etag: kotlin.String
      @JvmName("getEtag")
      get() = _builder.getEtag()
      @JvmName("setEtag")
      set(value) {
        _builder.setEtag(value)
      }
    /**
     * The ETag for the current configuration
     */
    public fun clearEtag() {
      _builder.clearEtag()
    }

    /**
     * The timestamp of this configuration
     */
    public var timestamp: com.google.protobuf.Timestamp
      /**
       * When the field is unset this returns a default Timestamp, never null. Use hasTimestamp or
       * timestampOrNull to tell unset from a zero time.
       */
      @JvmName("getTimestamp")
      get() = _builder.getTimestamp()
      @JvmName("setTimestamp")
      set(value) {
        _builder.setTimestamp(value)
      }
    /**
     * The timestamp of this configuration
     */
    public fun clearTimestamp() {
      _builder.clearTimestamp()
    }
    /**
     * The timestamp of this configuration
     */
    public fun hasTimestamp(): kotlin.Boolean {
      return _builder.hasTimestamp()
    }
    /**
     * This is a member extension, so it resolves inside the DSL block and reads the builder's
     * current state.
     */
    public val Dsl.timestampOrNull: com.google.protobuf.Timestamp?
      get() = _builder.timestampOrNull

    /**
     * The timestamp at which this configuration expires
     */
    public var expirationTimestamp: com.google.protobuf.Timestamp
      @JvmName("getExpirationTimestamp")
      get() = _builder.getExpirationTimestamp()
      @JvmName("setExpirationTimestamp")
      set(value) {
        _builder.setExpirationTimestamp(value)
      }
    /**
     * The timestamp at which this configuration expires
     */
    public fun clearExpirationTimestamp() {
      _builder.clearExpirationTimestamp()
    }
    /**
     * The timestamp at which this configuration expires
     */
    public fun hasExpirationTimestamp(): kotlin.Boolean {
      return _builder.hasExpirationTimestamp()
    }
    public val Dsl.expirationTimestampOrNull: com.google.protobuf.Timestamp?
      get() = _builder.expirationTimestampOrNull
  }
}
