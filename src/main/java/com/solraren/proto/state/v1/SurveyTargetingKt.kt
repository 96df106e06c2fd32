/*
 * Builds RemoteConfig.SurveyTargeting messages through a Kotlin DSL, the same way survey builds
 * Survey. The surveyTargeting function wraps a new builder in a Dsl, runs the block, then returns
 * what _build makes. The component, pattern and matchOperation properties are plain string
 * pass-throughs to that builder, each with a clear call.
 */
package com.solraren.proto.state.v1

/**
 * Often used inside a survey block, as in targeting += surveyTargeting { component = "x" }.
 */
@kotlin.jvm.JvmName("-initializesurveyTargeting")
public inline fun surveyTargeting(block: com.solraren.proto.state.v1.SurveyTargetingKt.Dsl.() -> kotlin.Unit): com.solraren.proto.state.v1.RemoteConfig.SurveyTargeting =
  com.solraren.proto.state.v1.SurveyTargetingKt.Dsl._create(com.solraren.proto.state.v1.RemoteConfig.SurveyTargeting.newBuilder()).apply { block() }._build()
public object SurveyTargetingKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.solraren.proto.state.v1.RemoteConfig.SurveyTargeting.Builder
  ) {
    /**
     * The private constructor leaves _create as the only way to wrap a builder.
     */
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.solraren.proto.state.v1.RemoteConfig.SurveyTargeting.Builder): Dsl = Dsl(builder)
    }

    /**
     * Runs once, after the block, so all assignments are in the result.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.solraren.proto.state.v1.RemoteConfig.SurveyTargeting = _builder.build()

    public var component: kotlin.String
      @JvmName("getComponent")
      get() = _builder.getComponent()
      @JvmName("setComponent")
      set(value) {
        _builder.setComponent(value)
      }
    public fun clearComponent() {
      _builder.clearComponent()
    }

    /**
     * Stored as given; nothing here parses or checks the pattern.
     */
    public var pattern: kotlin.String
      @JvmName("getPattern")
      get() = _builder.getPattern()
      @JvmName("setPattern")
      set(value) {
        _builder.setPattern(value)
      }
    public fun clearPattern() {
      _builder.clearPattern()
    }

    /**
     * Any string is accepted; nothing here checks it against a set of operations.
     */
    public var matchOperation: kotlin.String
      @JvmName("getMatchOperation")
      get() = _builder.getMatchOperation()
      @JvmName("setMatchOperation")
      set(value) {
        _builder.setMatchOperation(value)
      }
    public fun clearMatchOperation() {
      _builder.clearMatchOperation()
    }
  }
}
