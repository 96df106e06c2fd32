package com.solraren.proto.state.v1

/**
 * To construct an instance of this Kotlin class, call the top-level function:
 * RemoteConfig.CustomHeader customHeader { }
 *
 * Information about custom headers
 */
public object CustomHeaderKt {
  /**
   * The DSL marker keeps assignments in nested blocks from leaking to an outer receiver.
   */
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: RemoteConfig.CustomHeader.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: RemoteConfig.CustomHeader.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): RemoteConfig.CustomHeader = _builder.build()

    /**
     * There is no has-method, so an empty name and an unset one cannot be told apart.
     */
    public var headerName: kotlin.String
      @JvmName("getHeaderName")
      get() = _builder.getHeaderName()
      @JvmName("setHeaderName")
      set(value) {
        _builder.setHeaderName(value)
      }
    public fun clearHeaderName() {
      _builder.clearHeaderName()
    }

    /**
     * Whether the header value is encrypted
     */
    public var encrypted: kotlin.Boolean
      @JvmName("getEncrypted")
      get() = _builder.getEncrypted()
      @JvmName("setEncrypted")
      set(value) {
        _builder.setEncrypted(value)
      }
    /**
     * Whether the header value is encrypted
     */
    public fun clearEncrypted() {
      // Clearing resets the flag to false, the same as never setting it.
      _builder.clearEncrypted()
    }

    /**
     * The value type of this custom header
     */
    public var type: kotlin.String
      /**
       * The type is a free-form string rather than an enum, so any value is accepted here.
       */
      @JvmName("getType")
      get() = _builder.getType()
      @JvmName("setType")
      set(value) {
        _builder.setType(value)
      }
    /**
     * The value type of this custom header
     */
    public fun clearType() {
      _builder.clearType()
    }
  }
}
