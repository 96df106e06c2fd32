/*
 * Gives State.Value a Kotlin DSL with one string field that reads and writes a wrapped builder.
 * The only entry point here is the copy function at the end, which starts from an existing Value's
 * fields rather than an empty builder.
 */
package com.solraren.proto.state.v1

public object ValueKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.solraren.proto.state.v1.State.Value.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.solraren.proto.state.v1.State.Value.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.solraren.proto.state.v1.State.Value = _builder.build()

    /**
     * The getter reads the builder live, and clearString puts the field back to its default.
     */
    public var string: kotlin.String
      @JvmName("getString")
      get() = _builder.getString()
      @JvmName("setString")
      set(value) {
        _builder.setString(value)
      }
    public fun clearString() {
      _builder.clearString()
    }
  }
}

/**
 * The block edits a builder from toBuilder, so a field left untouched keeps the original's value.
 */
public inline fun com.solraren.proto.state.v1.State.Value.copy(block: com.solraren.proto.state.v1.ValueKt.Dsl.() -> kotlin.Unit): com.solraren.proto.state.v1.State.Value =
  com.solraren.proto.state.v1.ValueKt.Dsl._create(this.toBuilder()).apply { block() }._build()
