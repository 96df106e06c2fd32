@file:JvmName("SdkUserKtKt")
@file:JvmMultifileClass

package com.solraren.proto.state.v1

/**
 * Starts from a new, empty builder, so any field the block leaves alone keeps its proto default.
 * The result is built once the block returns.
 */
@kotlin.jvm.JvmName("-initializesdkUser")
public inline fun sdkUser(block: com.solraren.proto.state.v1.SdkUserKt.Dsl.() -> kotlin.Unit): com.solraren.proto.state.v1.State.SdkUser =
  com.solraren.proto.state.v1.SdkUserKt.Dsl._create(com.solraren.proto.state.v1.State.SdkUser.newBuilder()).apply { block() }._build()
public object SdkUserKt {
  // Each Dsl writes straight into the one builder it wraps. The constructor is private, so
  // instances come only from _create and are never shared between two builds.
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.solraren.proto.state.v1.State.SdkUser.Builder
  ) {
    public companion object {
      /**
       * This is PublishedApi so that the public inline sdkUser and copy can call it from the
       * caller's code after inlining. JvmSynthetic keeps it out of Java's view.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.solraren.proto.state.v1.State.SdkUser.Builder): Dsl = Dsl(builder)
    }

    /**
     * Returns an immutable message holding the builder's state at the moment of the call.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.solraren.proto.state.v1.State.SdkUser = _builder.build()

    /**
     * <pre>
     *------------------------------------
     *Current user's Unique Identifier.
     *------------------------------------
     * </pre>
     */
    public var visitorId: kotlin.String
      @JvmName("getVisitorId")
      get() = _builder.getVisitorId()
      @JvmName("setVisitorId")
      set(value) {
        _builder.setVisitorId(value)
      }
    /**
     * <pre>
     *------------------------------------
     *Current user's Unique Identifier.
     *------------------------------------
     * </pre>
     */
    public fun clearVisitorId() {
      _builder.clearVisitorId()
    }
    /**
     * <pre>
     *------------------------------------
     *Current user's Unique Identifier.
     *------------------------------------
     * </pre>
     *
     * @return Whether the visitorId field is set.
     */
    public fun hasVisitorId(): kotlin.Boolean {
      // False after clearVisitorId, even though the getter then returns the field default. Use
      // this to tell "unset" apart from "set to the default".
      return _builder.hasVisitorId()
    }

    /**
     * There is no has-method for this field, so a value equal to the default cannot be told apart
     * from one that was never set.
     */
    public var javascriptCompatibleUserId: kotlin.Long
      @JvmName("getJavascriptCompatibleUserId")
      get() = _builder.getJavascriptCompatibleUserId()
      @JvmName("setJavascriptCompatibleUserId")
      set(value) {
        _builder.setJavascriptCompatibleUserId(value)
      }
    public fun clearJavascriptCompatibleUserId() {
      _builder.clearJavascriptCompatibleUserId()
    }

    /**
     * <pre>
     *User-defined identity.
     * </pre>
     */
    public var identity: kotlin.String
      @JvmName("getIdentity")
      get() = _builder.getIdentity()
      @JvmName("setIdentity")
      set(value) {
        _builder.setIdentity(value)
      }
    /**
     * <pre>
     *User-defined identity.
     * </pre>
     */
    public fun clearIdentity() {
      _builder.clearIdentity()
    }
    /**
     * <pre>
     *User-defined identity.
     * </pre>
     *
     * @return Whether the identity field is set.
     */
    public fun hasIdentity(): kotlin.Boolean {
      return _builder.hasIdentity()
    }

    /**
     * <pre>
     *DXA user specific info.
     * </pre>
     */
    public var dxaProjectId: kotlin.Long
      @JvmName("getDxaProjectId")
      get() = _builder.getDxaProjectId()
      @JvmName("setDxaProjectId")
      set(value) {
        _builder.setDxaProjectId(value)
      }
    /**
     * <pre>
     *DXA user specific info.
     * </pre>
     */
    public fun clearDxaProjectId() {
      _builder.clearDxaProjectId()
    }
    /**
     * <pre>
     *DXA user specific info.
     * </pre>
     *
     * @return Whether the dxaProjectId field is set.
     */
    public fun hasDxaProjectId(): kotlin.Boolean {
      return _builder.hasDxaProjectId()
    }

    /**
     * Unlike javascriptCompatibleUserId, this field tracks presence, so hasPaEnvironmentId reports
     * whether it was set.
     */
    public var paEnvironmentId: kotlin.Long
      @JvmName("getPaEnvironmentId")
      get() = _builder.getPaEnvironmentId()
      @JvmName("setPaEnvironmentId")
      set(value) {
        _builder.setPaEnvironmentId(value)
      }
    public fun clearPaEnvironmentId() {
      _builder.clearPaEnvironmentId()
    }
    /**
     * @return Whether the paEnvironmentId field is set.
     */
    public fun hasPaEnvironmentId(): kotlin.Boolean {
      return _builder.hasPaEnvironmentId()
    }

    /**
     * <pre>
     *User may expire.
     * </pre>
     */
    public var userExpirationDate: com.google.protobuf.Timestamp
      /**
       * For an unset message field this returns the default Timestamp, never null. Check
       * hasUserExpirationDate or use userExpirationDateOrNull to detect absence.
       */
      @JvmName("getUserExpirationDate")
      get() = _builder.getUserExpirationDate()
      @JvmName("setUserExpirationDate")
      set(value) {
        _builder.setUserExpirationDate(value)
      }
    /**
     * <pre>
     *User may expire.
     * </pre>
     */
    public fun clearUserExpirationDate() {
      _builder.clearUserExpirationDate()
    }
    /**
     * <pre>
     *User may expire.
     * </pre>
     *
     * @return Whether the userExpirationDate field is set.
     */
    public fun hasUserExpirationDate(): kotlin.Boolean {
      return _builder.hasUserExpirationDate()
    }
    /**
     * Declared inside Dsl so it resolves only within a builder block. It yields null exactly when
     * hasUserExpirationDate is false.
     */
    public val SdkUserKt.Dsl.userExpirationDateOrNull: com.google.protobuf.Timestamp?
      get() = _builder.userExpirationDateOrNull

    /**
     * <pre>
     *Current session. Contains session specific data.
     * </pre>
     */
    public var session: com.solraren.proto.state.v1.State.SdkSession
      /**
       * Returns the default SdkSession when unset, not null. Use hasSession or sessionOrNull to
       * check.
       */
      @JvmName("getSession")
      get() = _builder.getSession()
      @JvmName("setSession")
      set(value) {
        _builder.setSession(value)
      }
    /**
     * <pre>
     *Current session. Contains session specific data.
     * </pre>
     */
    public fun clearSession() {
      _builder.clearSession()
    }
    /**
     * <pre>
     *Current session. Contains session specific data.
     * </pre>
     *
     * @return Whether the session field is set.
     */
    public fun hasSession(): kotlin.Boolean {
      return _builder.hasSession()
    }
    /**
     * Null when no session is set, so callers do not mistake the default instance for a real
     * session.
     */
    public val SdkUserKt.Dsl.sessionOrNull: com.solraren.proto.state.v1.State.SdkSession?
      get() = _builder.sessionOrNull

    /**
     * <pre>
     *----------------------------------------------------------------------------
     *Counter for how many sessions did the user do the whole app's lifetime.
     *----------------------------------------------------------------------------
     * </pre>
     */
    public var sessionCount: kotlin.Long
      /**
       * This field has no has-method. clearSessionCount resets it to 0, which reads the same as a
       * count never written.
       */
      @JvmName("getSessionCount")
      get() = _builder.getSessionCount()
      @JvmName("setSessionCount")
      set(value) {
        _builder.setSessionCount(value)
      }
    /**
     * <pre>
     *----------------------------------------------------------------------------
     *Counter for how many sessions did the user do the whole app's lifetime.
     *----------------------------------------------------------------------------
     * </pre>
     */
    public fun clearSessionCount() {
      _builder.clearSessionCount()
    }
  }
}
