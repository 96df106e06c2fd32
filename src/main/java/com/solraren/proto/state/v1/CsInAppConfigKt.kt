package com.solraren.proto.state.v1

/**
 * To construct an instance of this Kotlin class, call the top-level function:
 * RemoteConfig.CsInAppConfig csInAppConfig { }
 *
 * Configuration for the Solraren InApp functionality
 */
public object CsInAppConfigKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: RemoteConfig.CsInAppConfig.Builder
  ) {
    public companion object {
      /**
       * This is published so the inline csInAppConfig and copy functions can reach the private
       * constructor.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: RemoteConfig.CsInAppConfig.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): RemoteConfig.CsInAppConfig = _builder.build()

    /**
     * There is no has-method. Unset and false read the same, and clearEnabled resets the field to
     * false.
     */
    public var enabled: kotlin.Boolean
      @JvmName("getEnabled")
      get() = _builder.getEnabled()
      @JvmName("setEnabled")
      set(value) {
        _builder.setEnabled(value)
      }
    public fun clearEnabled() {
      _builder.clearEnabled()
    }

    /**
     * The activation key for Solraren InApp
     */
    public var activationKey: kotlin.String
      @JvmName("getActivationKey")
      get() = _builder.getActivationKey()
      @JvmName("setActivationKey")
      set(value) {
        _builder.setActivationKey(value)
      }
    /**
     * The activation key for Solraren InApp
     */
    public fun clearActivationKey() {
      // Clearing resets the key to the empty string, which cannot be told apart from never set.
      _builder.clearActivationKey()
    }
  }
}
