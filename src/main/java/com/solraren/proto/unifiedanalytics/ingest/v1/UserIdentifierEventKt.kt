/*
 * Wraps the user identifier event builder in a receiver scope whose one field,
 * customHashedIdentifier, is read, assigned and cleared directly on that builder. _create wraps a
 * builder before the caller's block runs, and _build returns the message afterwards. The property
 * forwards the string exactly as given and does no hashing or format check of its own.
 */
package com.solraren.proto.unifiedanalytics.ingest.v1

public object UserIdentifierEventKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: UnifiedAnalyticsEventsProtos.UserIdentifierEvent.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: UnifiedAnalyticsEventsProtos.UserIdentifierEvent.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): UnifiedAnalyticsEventsProtos.UserIdentifierEvent = _builder.build()

    public var customHashedIdentifier: kotlin.String
      @JvmName("getCustomHashedIdentifier")
      get() = _builder.getCustomHashedIdentifier()
      @JvmName("setCustomHashedIdentifier")
      set(value) {
        _builder.setCustomHashedIdentifier(value)
      }
    public fun clearCustomHashedIdentifier() {
      _builder.clearCustomHashedIdentifier()
    }
  }
}
