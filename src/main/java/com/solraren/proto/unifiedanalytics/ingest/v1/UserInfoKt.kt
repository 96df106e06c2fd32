/*
 * Wraps a UserInfo builder so a Kotlin block can set, clear and test the id message field and the
 * identity string field. Each accessor delegates to the single private builder, and _build turns
 * its final state into a UserInfo. idOrNull lets the block read id without getting the default
 * instance when id is unset.
 */
package com.solraren.proto.unifiedanalytics.ingest.v1

@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
@com.google.protobuf.kotlin.ProtoDslMarker
object UserInfoKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsContextProtos.UserInfo.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsContextProtos.UserInfo.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsContextProtos.UserInfo = _builder.build()

    /**
     * When id is unset, the getter yields the default UserIdentifier rather than null. Use hasId
     * or idOrNull to distinguish the two cases.
     */
    var id: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.UserIdentifier
      @JvmName("getId")
      get() = _builder.getId()
      @JvmName("setId")
      set(value) {
        _builder.setId(value)
      }
    fun clearId() {
      _builder.clearId()
    }
    /**
     * @return Whether the id field is set.
     */
    fun hasId(): kotlin.Boolean {
      return _builder.hasId()
    }
    /**
     * Reads through the idOrNull extension on UserInfoOrBuilder, which the builder implements. It
     * returns null exactly when hasId is false.
     */
    val UserInfoKt.Dsl.idOrNull: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.UserIdentifier?
      get() = this._builder.idOrNull

    var identity: kotlin.String
      @JvmName("getIdentity")
      get() = _builder.getIdentity()
      @JvmName("setIdentity")
      set(value) {
        _builder.setIdentity(value)
      }
    fun clearIdentity() {
      _builder.clearIdentity()
    }
    /**
     * @return Whether the identity field is set.
     */
    fun hasIdentity(): kotlin.Boolean {
      return _builder.hasIdentity()
    }
  }
}
