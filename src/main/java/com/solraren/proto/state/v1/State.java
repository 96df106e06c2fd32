package com.solraren.proto.state.v1;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class State {
  private State() {}

  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }

  public interface ValueOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <code>string string = 1;</code>
     * @return The string.
     */
    java.lang.String getString();
    /**
     * <code>string string = 1;</code>
     * @return The bytes for string.
     */
    com.google.protobuf.ByteString
        getStringBytes();
  }
  /**
   * Protobuf type {@code com.solraren.proto.state.v1.State.Value}
   */
  public static final class Value extends
      com.google.protobuf.GeneratedMessageLite<
          Value, Value.Builder> implements
      ValueOrBuilder {
    private Value() {
      string_ = "";
    }
    public static final int STRING_FIELD_NUMBER = 1;
    private java.lang.String string_;
    /**
     * <code>string string = 1;</code>
     * @return The string.
     */
    @java.lang.Override
    public java.lang.String getString() {
      return string_;
    }
    /**
     * <code>string string = 1;</code>
     * @return The bytes for string.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getStringBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(string_);
    }
    /**
     * <code>string string = 1;</code>
     * @param value The string to set.
     */
    private void setString(
        java.lang.String value) {
      value.getClass();
  
      string_ = value;
    }
    /**
     * <code>string string = 1;</code>
     */
    private void clearString() {
      
      string_ = getDefaultInstance().getString();
    }
    /**
     * <code>string string = 1;</code>
     * @param value The bytes for string to set.
     */
    private void setStringBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      string_ = value.toStringUtf8();
      
    }
  
    public static Value parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Value parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Value parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Value parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Value parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Value parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Value parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Value parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Value parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static Value parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Value parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Value parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
  
    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(Value prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }
  
    /**
     * Protobuf type {@code com.solraren.proto.state.v1.State.Value}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          Value, Builder> implements
        ValueOrBuilder {
      // Construct using com.solraren.proto.state.v1.State.Value.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>string string = 1;</code>
       * @return The string.
       */
      @java.lang.Override
      public java.lang.String getString() {
        return instance.getString();
      }
      /**
       * <code>string string = 1;</code>
       * @return The bytes for string.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getStringBytes() {
        return instance.getStringBytes();
      }
      /**
       * <code>string string = 1;</code>
       * @param value The string to set.
       * @return This builder for chaining.
       */
      public Builder setString(
          java.lang.String value) {
        copyOnWrite();
        instance.setString(value);
        return this;
      }
      /**
       * <code>string string = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearString() {
        copyOnWrite();
        instance.clearString();
        return this;
      }
      /**
       * <code>string string = 1;</code>
       * @param value The bytes for string to set.
       * @return This builder for chaining.
       */
      public Builder setStringBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setStringBytes(value);
        return this;
      }
  
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new Value();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "string_",
            };
            java.lang.String info =
                "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0208";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<Value> parser = PARSER;
          if (parser == null) {
            synchronized (Value.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<Value>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
        case GET_MEMOIZED_IS_INITIALIZED: {
          return (byte) 1;
        }
        case SET_MEMOIZED_IS_INITIALIZED: {
          return null;
        }
      }
      throw new UnsupportedOperationException();
    }
  
  
    private static final Value DEFAULT_INSTANCE;
    static {
      Value defaultInstance = new Value();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        Value.class, defaultInstance);
    }
  
    public static Value getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }
  
    private static volatile com.google.protobuf.Parser<Value> PARSER;
  
    public static com.google.protobuf.Parser<Value> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface SdkUserOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <pre>
     * Visitor Id
     * </pre>
     *
     * <code>optional string visitor_id = 1;</code>
     * @return Whether the visitorId field is set.
     */
    boolean hasVisitorId();
    /**
     * <pre>
     * Visitor Id
     * </pre>
     *
     * <code>optional string visitor_id = 1;</code>
     * @return The visitorId.
     */
    java.lang.String getVisitorId();
    /**
     * <pre>
     * Visitor Id
     * </pre>
     *
     * <code>optional string visitor_id = 1;</code>
     * @return The bytes for visitorId.
     */
    com.google.protobuf.ByteString
        getVisitorIdBytes();

    /**
     * <pre>
     * User Id
     * </pre>
     *
     * @return The javascriptCompatibleUserId.
     */
    long getJavascriptCompatibleUserId();

    /**
     * <pre>
     * Identity
     * </pre>
     *
     * <code>optional string identity = 3;</code>
     * @return Whether the identity field is set.
     */
    boolean hasIdentity();
    /**
     * <pre>
     * Identity
     * </pre>
     *
     * <code>optional string identity = 3;</code>
     * @return The identity.
     */
    java.lang.String getIdentity();
    /**
     * <pre>
     * Identity
     * </pre>
     *
     * <code>optional string identity = 3;</code>
     * @return The bytes for identity.
     */
    com.google.protobuf.ByteString
        getIdentityBytes();

    /**
     * <pre>
     * Dxa Project Id
     * </pre>
     *
     * @return Whether the dxaProjectId field is set.
     */
    boolean hasDxaProjectId();
    /**
     * <pre>
     * Dxa Project Id
     * </pre>
     *
     * @return The dxaProjectId.
     */
    long getDxaProjectId();

    /**
     * <pre>
     * Pa Environment Id
     * </pre>
     *
     * @return Whether the paEnvironmentId field is set.
     */
    boolean hasPaEnvironmentId();
    /**
     * <pre>
     * Pa Environment Id
     * </pre>
     *
     * @return The paEnvironmentId.
     */
    long getPaEnvironmentId();

    /**
     * <pre>
     * User expiration date
     * </pre>
     *
     * <code>optional .google.protobuf.Timestamp user_expiration_date = 7;</code>
     * @return Whether the userExpirationDate field is set.
     */
    boolean hasUserExpirationDate();
    /**
     * <pre>
     * User expiration date
     * </pre>
     *
     * <code>optional .google.protobuf.Timestamp user_expiration_date = 7;</code>
     * @return The userExpirationDate.
     */
    com.google.protobuf.Timestamp getUserExpirationDate();

    /**
     * <pre>
     * Current user session
     * </pre>
     *
     * <code>optional .solraren.proto.state.v1.State.SdkSession session = 8;</code>
     * @return Whether the session field is set.
     */
    boolean hasSession();
    /**
     * <pre>
     * Current user session
     * </pre>
     *
     * <code>optional .solraren.proto.state.v1.State.SdkSession session = 8;</code>
     * @return The session.
     */
    SdkSession getSession();

    /**
     * <pre>
     * Number the session generated by the current user
     * </pre>
     *
     * @return The sessionCount.
     */
    long getSessionCount();
  }
  /**
   * Protobuf type {@code com.solraren.proto.state.v1.State.SdkUser}
   */
  public static final class SdkUser extends
      com.google.protobuf.GeneratedMessageLite<
          SdkUser, SdkUser.Builder> implements
      SdkUserOrBuilder {
    private SdkUser() {
      visitorId_ = "";
      identity_ = "";
    }
    private int bitField0_;
    public static final int VISITOR_ID_FIELD_NUMBER = 1;
    private java.lang.String visitorId_;
    /**
     * <pre>
     * Visitor Id
     * </pre>
     *
     * <code>optional string visitor_id = 1;</code>
     * @return Whether the visitorId field is set.
     */
    @java.lang.Override
    public boolean hasVisitorId() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <pre>
     * Visitor Id
     * </pre>
     *
     * <code>optional string visitor_id = 1;</code>
     * @return The visitorId.
     */
    @java.lang.Override
    public java.lang.String getVisitorId() {
      return visitorId_;
    }
    /**
     * <pre>
     * Visitor Id
     * </pre>
     *
     * <code>optional string visitor_id = 1;</code>
     * @return The bytes for visitorId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getVisitorIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(visitorId_);
    }
    /**
     * <pre>
     * Visitor Id
     * </pre>
     *
     * <code>optional string visitor_id = 1;</code>
     * @param value The visitorId to set.
     */
    private void setVisitorId(
        java.lang.String value) {
      value.getClass();
  bitField0_ |= 0x00000001;
      visitorId_ = value;
    }
    /**
     * <pre>
     * Visitor Id
     * </pre>
     *
     * <code>optional string visitor_id = 1;</code>
     */
    private void clearVisitorId() {
      bitField0_ = (bitField0_ & ~0x00000001);
      visitorId_ = getDefaultInstance().getVisitorId();
    }
    /**
     * <pre>
     * Visitor Id
     * </pre>
     *
     * <code>optional string visitor_id = 1;</code>
     * @param value The bytes for visitorId to set.
     */
    private void setVisitorIdBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      visitorId_ = value.toStringUtf8();
      bitField0_ |= 0x00000001;
    }
  
    public static final int JAVASCRIPT_COMPATIBLE_USER_ID_FIELD_NUMBER = 2;
    private long javascriptCompatibleUserId_;
    /**
     * <pre>
     * User Id
     * </pre>
     *
     * @return The javascriptCompatibleUserId.
     */
    @java.lang.Override
    public long getJavascriptCompatibleUserId() {
      return javascriptCompatibleUserId_;
    }
    /**
     * <pre>
     * User Id
     * </pre>
     *
     * @param value The javascriptCompatibleUserId to set.
     */
    private void setJavascriptCompatibleUserId(long value) {
      
      javascriptCompatibleUserId_ = value;
    }
    /**
     * <pre>
     * User Id
     * </pre>
     */
    private void clearJavascriptCompatibleUserId() {
      
      javascriptCompatibleUserId_ = 0L;
    }
  
    public static final int IDENTITY_FIELD_NUMBER = 3;
    private java.lang.String identity_;
    /**
     * <pre>
     * Identity
     * </pre>
     *
     * <code>optional string identity = 3;</code>
     * @return Whether the identity field is set.
     */
    @java.lang.Override
    public boolean hasIdentity() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <pre>
     * Identity
     * </pre>
     *
     * <code>optional string identity = 3;</code>
     * @return The identity.
     */
    @java.lang.Override
    public java.lang.String getIdentity() {
      return identity_;
    }
    /**
     * <pre>
     * Identity
     * </pre>
     *
     * <code>optional string identity = 3;</code>
     * @return The bytes for identity.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getIdentityBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(identity_);
    }
    /**
     * <pre>
     * Identity
     * </pre>
     *
     * <code>optional string identity = 3;</code>
     * @param value The identity to set.
     */
    private void setIdentity(
        java.lang.String value) {
      value.getClass();
  bitField0_ |= 0x00000002;
      identity_ = value;
    }
    /**
     * <pre>
     * Identity
     * </pre>
     *
     * <code>optional string identity = 3;</code>
     */
    private void clearIdentity() {
      bitField0_ = (bitField0_ & ~0x00000002);
      identity_ = getDefaultInstance().getIdentity();
    }
    /**
     * <pre>
     * Identity
     * </pre>
     *
     * <code>optional string identity = 3;</code>
     * @param value The bytes for identity to set.
     */
    private void setIdentityBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      identity_ = value.toStringUtf8();
      bitField0_ |= 0x00000002;
    }
  
    public static final int DXA_PROJECT_ID_FIELD_NUMBER = 4;
    private long dxaProjectId_;
    /**
     * <pre>
     * Dxa Project Id
     * </pre>
     *
     * @return Whether the dxaProjectId field is set.
     */
    @java.lang.Override
    public boolean hasDxaProjectId() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    /**
     * <pre>
     * Dxa Project Id
     * </pre>
     *
     * @return The dxaProjectId.
     */
    @java.lang.Override
    public long getDxaProjectId() {
      return dxaProjectId_;
    }
    /**
     * <pre>
     * Dxa Project Id
     * </pre>
     *
     * @param value The dxaProjectId to set.
     */
    private void setDxaProjectId(long value) {
      bitField0_ |= 0x00000004;
      dxaProjectId_ = value;
    }
    /**
     * <pre>
     * Dxa Project Id
     * </pre>
     */
    private void clearDxaProjectId() {
      bitField0_ = (bitField0_ & ~0x00000004);
      dxaProjectId_ = 0L;
    }
  
    public static final int PA_ENVIRONMENT_ID_FIELD_NUMBER = 5;
    private long paEnvironmentId_;
    /**
     * <pre>
     * Pa Environment Id
     * </pre>
     *
     * @return Whether the paEnvironmentId field is set.
     */
    @java.lang.Override
    public boolean hasPaEnvironmentId() {
      return ((bitField0_ & 0x00000008) != 0);
    }
    /**
     * <pre>
     * Pa Environment Id
     * </pre>
     *
     * @return The paEnvironmentId.
     */
    @java.lang.Override
    public long getPaEnvironmentId() {
      return paEnvironmentId_;
    }
    /**
     * <pre>
     * Pa Environment Id
     * </pre>
     *
     * @param value The paEnvironmentId to set.
     */
    private void setPaEnvironmentId(long value) {
      bitField0_ |= 0x00000008;
      paEnvironmentId_ = value;
    }
    /**
     * <pre>
     * Pa Environment Id
     * </pre>
     */
    private void clearPaEnvironmentId() {
      bitField0_ = (bitField0_ & ~0x00000008);
      paEnvironmentId_ = 0L;
    }
  
    public static final int USER_EXPIRATION_DATE_FIELD_NUMBER = 7;
    private com.google.protobuf.Timestamp userExpirationDate_;
    /**
     * <pre>
     * User expiration date
     * </pre>
     *
     * <code>optional .google.protobuf.Timestamp user_expiration_date = 7;</code>
     * @return Whether the userExpirationDate field is set.
     */
    @java.lang.Override
    public boolean hasUserExpirationDate() {
      return ((bitField0_ & 0x00000010) != 0);
    }
    /**
     * <pre>
     * User expiration date
     * </pre>
     *
     * <code>optional .google.protobuf.Timestamp user_expiration_date = 7;</code>
     * @return The userExpirationDate.
     */
    @java.lang.Override
    public com.google.protobuf.Timestamp getUserExpirationDate() {
      return userExpirationDate_ == null ? com.google.protobuf.Timestamp.getDefaultInstance() : userExpirationDate_;
    }
    /**
     * <pre>
     * User expiration date
     * </pre>
     *
     * <code>optional .google.protobuf.Timestamp user_expiration_date = 7;</code>
     */
    private void setUserExpirationDate(com.google.protobuf.Timestamp value) {
      value.getClass();
  userExpirationDate_ = value;
      bitField0_ |= 0x00000010;
    }
    /**
     * <pre>
     * User expiration date
     * </pre>
     *
     * <code>optional .google.protobuf.Timestamp user_expiration_date = 7;</code>
     */
    private void mergeUserExpirationDate(com.google.protobuf.Timestamp value) {
      value.getClass();
  if (userExpirationDate_ != null &&
          userExpirationDate_ != com.google.protobuf.Timestamp.getDefaultInstance()) {
        userExpirationDate_ =
          com.google.protobuf.Timestamp.newBuilder(userExpirationDate_).mergeFrom(value).buildPartial();
      } else {
        userExpirationDate_ = value;
      }
      bitField0_ |= 0x00000010;
    }
    /**
     * <pre>
     * User expiration date
     * </pre>
     *
     * <code>optional .google.protobuf.Timestamp user_expiration_date = 7;</code>
     */
    private void clearUserExpirationDate() {  userExpirationDate_ = null;
      bitField0_ = (bitField0_ & ~0x00000010);
    }
  
    public static final int SESSION_FIELD_NUMBER = 8;
    private SdkSession session_;
    /**
     * <pre>
     * Current user session
     * </pre>
     *
     * <code>optional .solraren.proto.state.v1.State.SdkSession session = 8;</code>
     * @return Whether the session field is set.
     */
    @java.lang.Override
    public boolean hasSession() {
      return ((bitField0_ & 0x00000020) != 0);
    }
    /**
     * <pre>
     * Current user session
     * </pre>
     *
     * <code>optional .solraren.proto.state.v1.State.SdkSession session = 8;</code>
     * @return The session.
     */
    @java.lang.Override
    public SdkSession getSession() {
      return session_ == null ? SdkSession.getDefaultInstance() : session_;
    }
    /**
     * <pre>
     * Current user session
     * </pre>
     *
     * <code>optional .solraren.proto.state.v1.State.SdkSession session = 8;</code>
     */
    private void setSession(SdkSession value) {
      value.getClass();
  session_ = value;
      bitField0_ |= 0x00000020;
    }
    /**
     * <pre>
     * Current user session
     * </pre>
     *
     * <code>optional .solraren.proto.state.v1.State.SdkSession session = 8;</code>
     */
    private void mergeSession(SdkSession value) {
      value.getClass();
  if (session_ != null &&
          session_ != SdkSession.getDefaultInstance()) {
        session_ =
          SdkSession.newBuilder(session_).mergeFrom(value).buildPartial();
      } else {
        session_ = value;
      }
      bitField0_ |= 0x00000020;
    }
    /**
     * <pre>
     * Current user session
     * </pre>
     *
     * <code>optional .solraren.proto.state.v1.State.SdkSession session = 8;</code>
     */
    private void clearSession() {  session_ = null;
      bitField0_ = (bitField0_ & ~0x00000020);
    }
  
    public static final int SESSION_COUNT_FIELD_NUMBER = 9;
    private long sessionCount_;
    /**
     * <pre>
     * Number the session generated by the current user
     * </pre>
     *
     * @return The sessionCount.
     */
    @java.lang.Override
    public long getSessionCount() {
      return sessionCount_;
    }
    /**
     * <pre>
     * Number the session generated by the current user
     * </pre>
     *
     * @param value The sessionCount to set.
     */
    private void setSessionCount(long value) {
      
      sessionCount_ = value;
    }
    /**
     * <pre>
     * Number the session generated by the current user
     * </pre>
     */
    private void clearSessionCount() {
      
      sessionCount_ = 0L;
    }
  
    public static SdkUser parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static SdkUser parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SdkUser parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static SdkUser parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SdkUser parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static SdkUser parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SdkUser parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static SdkUser parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static SdkUser parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static SdkUser parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static SdkUser parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static SdkUser parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
  
    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(SdkUser prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }
  
    /**
     * Protobuf type {@code com.solraren.proto.state.v1.State.SdkUser}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          SdkUser, Builder> implements
        SdkUserOrBuilder {
      // Construct using com.solraren.proto.state.v1.State.SdkUser.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <pre>
       * Visitor Id
       * </pre>
       *
       * <code>optional string visitor_id = 1;</code>
       * @return Whether the visitorId field is set.
       */
      @java.lang.Override
      public boolean hasVisitorId() {
        return instance.hasVisitorId();
      }
      /**
       * <pre>
       * Visitor Id
       * </pre>
       *
       * <code>optional string visitor_id = 1;</code>
       * @return The visitorId.
       */
      @java.lang.Override
      public java.lang.String getVisitorId() {
        return instance.getVisitorId();
      }
      /**
       * <pre>
       * Visitor Id
       * </pre>
       *
       * <code>optional string visitor_id = 1;</code>
       * @return The bytes for visitorId.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getVisitorIdBytes() {
        return instance.getVisitorIdBytes();
      }
      /**
       * <pre>
       * Visitor Id
       * </pre>
       *
       * <code>optional string visitor_id = 1;</code>
       * @param value The visitorId to set.
       * @return This builder for chaining.
       */
      public Builder setVisitorId(
          java.lang.String value) {
        copyOnWrite();
        instance.setVisitorId(value);
        return this;
      }
      /**
       * <pre>
       * Visitor Id
       * </pre>
       *
       * <code>optional string visitor_id = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearVisitorId() {
        copyOnWrite();
        instance.clearVisitorId();
        return this;
      }
      /**
       * <pre>
       * Visitor Id
       * </pre>
       *
       * <code>optional string visitor_id = 1;</code>
       * @param value The bytes for visitorId to set.
       * @return This builder for chaining.
       */
      public Builder setVisitorIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setVisitorIdBytes(value);
        return this;
      }

      /**
       * <pre>
       * User Id
       * </pre>
       *
       * @return The javascriptCompatibleUserId.
       */
      @java.lang.Override
      public long getJavascriptCompatibleUserId() {
        return instance.getJavascriptCompatibleUserId();
      }
      /**
       * <pre>
       * User Id
       * </pre>
       *
       * @param value The javascriptCompatibleUserId to set.
       * @return This builder for chaining.
       */
      public Builder setJavascriptCompatibleUserId(long value) {
        copyOnWrite();
        instance.setJavascriptCompatibleUserId(value);
        return this;
      }
      /**
       * <pre>
       * User Id
       * </pre>
       *
       * @return This builder for chaining.
       */
      public Builder clearJavascriptCompatibleUserId() {
        copyOnWrite();
        instance.clearJavascriptCompatibleUserId();
        return this;
      }

      /**
       * <pre>
       * Identity
       * </pre>
       *
       * <code>optional string identity = 3;</code>
       * @return Whether the identity field is set.
       */
      @java.lang.Override
      public boolean hasIdentity() {
        return instance.hasIdentity();
      }
      /**
       * <pre>
       * Identity
       * </pre>
       *
       * <code>optional string identity = 3;</code>
       * @return The identity.
       */
      @java.lang.Override
      public java.lang.String getIdentity() {
        return instance.getIdentity();
      }
      /**
       * <pre>
       * Identity
       * </pre>
       *
       * <code>optional string identity = 3;</code>
       * @return The bytes for identity.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getIdentityBytes() {
        return instance.getIdentityBytes();
      }
      /**
       * <pre>
       * Identity
       * </pre>
       *
       * <code>optional string identity = 3;</code>
       * @param value The identity to set.
       * @return This builder for chaining.
       */
      public Builder setIdentity(
          java.lang.String value) {
        copyOnWrite();
        instance.setIdentity(value);
        return this;
      }
      /**
       * <pre>
       * Identity
       * </pre>
       *
       * <code>optional string identity = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearIdentity() {
        copyOnWrite();
        instance.clearIdentity();
        return this;
      }
      /**
       * <pre>
       * Identity
       * </pre>
       *
       * <code>optional string identity = 3;</code>
       * @param value The bytes for identity to set.
       * @return This builder for chaining.
       */
      public Builder setIdentityBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setIdentityBytes(value);
        return this;
      }

      /**
       * <pre>
       * Dxa Project Id
       * </pre>
       *
       * @return Whether the dxaProjectId field is set.
       */
      @java.lang.Override
      public boolean hasDxaProjectId() {
        return instance.hasDxaProjectId();
      }
      /**
       * <pre>
       * Dxa Project Id
       * </pre>
       *
       * @return The dxaProjectId.
       */
      @java.lang.Override
      public long getDxaProjectId() {
        return instance.getDxaProjectId();
      }
      /**
       * <pre>
       * Dxa Project Id
       * </pre>
       *
       * @param value The dxaProjectId to set.
       * @return This builder for chaining.
       */
      public Builder setDxaProjectId(long value) {
        copyOnWrite();
        instance.setDxaProjectId(value);
        return this;
      }
      /**
       * <pre>
       * Dxa Project Id
       * </pre>
       *
       * @return This builder for chaining.
       */
      public Builder clearDxaProjectId() {
        copyOnWrite();
        instance.clearDxaProjectId();
        return this;
      }

      /**
       * <pre>
       * Pa Environment Id
       * </pre>
       *
       * @return Whether the paEnvironmentId field is set.
       */
      @java.lang.Override
      public boolean hasPaEnvironmentId() {
        return instance.hasPaEnvironmentId();
      }
      /**
       * <pre>
       * Pa Environment Id
       * </pre>
       *
       * @return The paEnvironmentId.
       */
      @java.lang.Override
      public long getPaEnvironmentId() {
        return instance.getPaEnvironmentId();
      }
      /**
       * <pre>
       * Pa Environment Id
       * </pre>
       *
       * @param value The paEnvironmentId to set.
       * @return This builder for chaining.
       */
      public Builder setPaEnvironmentId(long value) {
        copyOnWrite();
        instance.setPaEnvironmentId(value);
        return this;
      }
      /**
       * <pre>
       * Pa Environment Id
       * </pre>
       *
       * @return This builder for chaining.
       */
      public Builder clearPaEnvironmentId() {
        copyOnWrite();
        instance.clearPaEnvironmentId();
        return this;
      }

      /**
       * <pre>
       * User expiration date
       * </pre>
       *
       * <code>optional .google.protobuf.Timestamp user_expiration_date = 7;</code>
       * @return Whether the userExpirationDate field is set.
       */
      @java.lang.Override
      public boolean hasUserExpirationDate() {
        return instance.hasUserExpirationDate();
      }
      /**
       * <pre>
       * User expiration date
       * </pre>
       *
       * <code>optional .google.protobuf.Timestamp user_expiration_date = 7;</code>
       * @return The userExpirationDate.
       */
      @java.lang.Override
      public com.google.protobuf.Timestamp getUserExpirationDate() {
        return instance.getUserExpirationDate();
      }
      /**
       * <pre>
       * User expiration date
       * </pre>
       *
       * <code>optional .google.protobuf.Timestamp user_expiration_date = 7;</code>
       */
      public Builder setUserExpirationDate(com.google.protobuf.Timestamp value) {
        copyOnWrite();
        instance.setUserExpirationDate(value);
        return this;
        }
      /**
       * <pre>
       * User expiration date
       * </pre>
       *
       * <code>optional .google.protobuf.Timestamp user_expiration_date = 7;</code>
       */
      public Builder setUserExpirationDate(
          com.google.protobuf.Timestamp.Builder builderForValue) {
        copyOnWrite();
        instance.setUserExpirationDate(builderForValue.build());
        return this;
      }
      /**
       * <pre>
       * User expiration date
       * </pre>
       *
       * <code>optional .google.protobuf.Timestamp user_expiration_date = 7;</code>
       */
      public Builder mergeUserExpirationDate(com.google.protobuf.Timestamp value) {
        copyOnWrite();
        instance.mergeUserExpirationDate(value);
        return this;
      }
      /**
       * <pre>
       * User expiration date
       * </pre>
       *
       * <code>optional .google.protobuf.Timestamp user_expiration_date = 7;</code>
       */
      public Builder clearUserExpirationDate() {  copyOnWrite();
        instance.clearUserExpirationDate();
        return this;
      }

      /**
       * <pre>
       * Current user session
       * </pre>
       *
       * <code>optional .solraren.proto.state.v1.State.SdkSession session = 8;</code>
       * @return Whether the session field is set.
       */
      @java.lang.Override
      public boolean hasSession() {
        return instance.hasSession();
      }
      /**
       * <pre>
       * Current user session
       * </pre>
       *
       * <code>optional .solraren.proto.state.v1.State.SdkSession session = 8;</code>
       * @return The session.
       */
      @java.lang.Override
      public SdkSession getSession() {
        return instance.getSession();
      }
      /**
       * <pre>
       * Current user session
       * </pre>
       *
       * <code>optional .solraren.proto.state.v1.State.SdkSession session = 8;</code>
       */
      public Builder setSession(SdkSession value) {
        copyOnWrite();
        instance.setSession(value);
        return this;
        }
      /**
       * <pre>
       * Current user session
       * </pre>
       *
       * <code>optional .solraren.proto.state.v1.State.SdkSession session = 8;</code>
       */
      public Builder setSession(
          SdkSession.Builder builderForValue) {
        copyOnWrite();
        instance.setSession(builderForValue.build());
        return this;
      }
      /**
       * <pre>
       * Current user session
       * </pre>
       *
       * <code>optional .solraren.proto.state.v1.State.SdkSession session = 8;</code>
       */
      public Builder mergeSession(SdkSession value) {
        copyOnWrite();
        instance.mergeSession(value);
        return this;
      }
      /**
       * <pre>
       * Current user session
       * </pre>
       *
       * <code>optional .solraren.proto.state.v1.State.SdkSession session = 8;</code>
       */
      public Builder clearSession() {  copyOnWrite();
        instance.clearSession();
        return this;
      }

      /**
       * <pre>
       * Number the session generated by the current user
       * </pre>
       *
       * @return The sessionCount.
       */
      @java.lang.Override
      public long getSessionCount() {
        return instance.getSessionCount();
      }
      /**
       * <pre>
       * Number the session generated by the current user
       * </pre>
       *
       * @param value The sessionCount to set.
       * @return This builder for chaining.
       */
      public Builder setSessionCount(long value) {
        copyOnWrite();
        instance.setSessionCount(value);
        return this;
      }
      /**
       * <pre>
       * Number the session generated by the current user
       * </pre>
       *
       * @return This builder for chaining.
       */
      public Builder clearSessionCount() {
        copyOnWrite();
        instance.clearSessionCount();
        return this;
      }

    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new SdkUser();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "bitField0_",
              "visitorId_",
              "javascriptCompatibleUserId_",
              "identity_",
              "dxaProjectId_",
              "paEnvironmentId_",
              "userExpirationDate_",
              "session_",
              "sessionCount_",
            };
            java.lang.String info =
                "\u0000\b\u0000\u0001\u0001\t\b\u0000\u0000\u0000\u0001\u1208\u0000\u0002\u0002\u0003\u1208\u0001\u0004\u1002\u0002\u0005\u1002\u0003\u0007\u1009\u0004\b\u1009\u0005\t\u0002";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<SdkUser> parser = PARSER;
          if (parser == null) {
            synchronized (SdkUser.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<SdkUser>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
        case GET_MEMOIZED_IS_INITIALIZED: {
          return (byte) 1;
        }
        case SET_MEMOIZED_IS_INITIALIZED: {
          return null;
        }
      }
      throw new UnsupportedOperationException();
    }
  
  
    private static final SdkUser DEFAULT_INSTANCE;
    static {
      SdkUser defaultInstance = new SdkUser();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        SdkUser.class, defaultInstance);
    }
  
    public static SdkUser getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }
  
    private static volatile com.google.protobuf.Parser<SdkUser> PARSER;
  
    public static com.google.protobuf.Parser<SdkUser> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface SdkStateOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <code>.solraren.proto.state.v1.State.SdkState.ConsentType consent_type = 1;</code>
     * @return The enum numeric value on the wire for consentType.
     */
    int getConsentTypeValue();
    /**
     * <code>.solraren.proto.state.v1.State.SdkState.ConsentType consent_type = 1;</code>
     * @return The consentType.
     */
    SdkState.ConsentType getConsentType();

    /**
     * <pre>
     * Last app version observed
     * </pre>
     *
     * <code>optional string last_observed_app_version = 2;</code>
     * @return Whether the lastObservedAppVersion field is set.
     */
    boolean hasLastObservedAppVersion();
    /**
     * <pre>
     * Last app version observed
     * </pre>
     *
     * <code>optional string last_observed_app_version = 2;</code>
     * @return The lastObservedAppVersion.
     */
    java.lang.String getLastObservedAppVersion();
    /**
     * <pre>
     * Last app version observed
     * </pre>
     *
     * <code>optional string last_observed_app_version = 2;</code>
     * @return The bytes for lastObservedAppVersion.
     */
    com.google.protobuf.ByteString
        getLastObservedAppVersionBytes();

    /**
     * <pre>
     * Last app build number observed
     * </pre>
     *
     * <code>optional string last_observed_app_build_number = 3;</code>
     * @return Whether the lastObservedAppBuildNumber field is set.
     */
    boolean hasLastObservedAppBuildNumber();
    /**
     * <pre>
     * Last app build number observed
     * </pre>
     *
     * <code>optional string last_observed_app_build_number = 3;</code>
     * @return The lastObservedAppBuildNumber.
     */
    java.lang.String getLastObservedAppBuildNumber();
    /**
     * <pre>
     * Last app build number observed
     * </pre>
     *
     * <code>optional string last_observed_app_build_number = 3;</code>
     * @return The bytes for lastObservedAppBuildNumber.
     */
    com.google.protobuf.ByteString
        getLastObservedAppBuildNumberBytes();

    /**
     * <code>double dxa_sample_value = 4;</code>
     * @return The dxaSampleValue.
     */
    double getDxaSampleValue();

    /**
     * <code>optional .solraren.proto.state.v1.RemoteConfig.RemoteConfiguration remote_configuration = 5;</code>
     * @return Whether the remoteConfiguration field is set.
     */
    boolean hasRemoteConfiguration();
    /**
     * <code>optional .solraren.proto.state.v1.RemoteConfig.RemoteConfiguration remote_configuration = 5;</code>
     * @return The remoteConfiguration.
     */
    RemoteConfig.RemoteConfiguration getRemoteConfiguration();

    /**
     * <pre>
     * Remote config metadata
     * </pre>
     *
     * <code>optional .solraren.proto.state.v1.RemoteConfig.ConfigMetadata config_metadata = 8;</code>
     * @return Whether the configMetadata field is set.
     */
    boolean hasConfigMetadata();
    /**
     * <pre>
     * Remote config metadata
     * </pre>
     *
     * <code>optional .solraren.proto.state.v1.RemoteConfig.ConfigMetadata config_metadata = 8;</code>
     * @return The configMetadata.
     */
    RemoteConfig.ConfigMetadata getConfigMetadata();

    /**
     * <code>optional .solraren.proto.state.v1.State.SdkUser user = 6;</code>
     * @return Whether the user field is set.
     */
    boolean hasUser();
    /**
     * <code>optional .solraren.proto.state.v1.State.SdkUser user = 6;</code>
     * @return The user.
     */
    SdkUser getUser();

    /**
     * <code>map&lt;string, .solraren.proto.state.v1.State.Value&gt; custom_event_properties = 7;</code>
     */
    int getCustomEventPropertiesCount();
    /**
     * <code>map&lt;string, .solraren.proto.state.v1.State.Value&gt; custom_event_properties = 7;</code>
     */
    boolean containsCustomEventProperties(
        java.lang.String key);
    /**
     * Use {@link #getCustomEventPropertiesMap()} instead.
     */
    @java.lang.Deprecated
    java.util.Map<java.lang.String, Value>
    getCustomEventProperties();
    /**
     * <code>map&lt;string, .solraren.proto.state.v1.State.Value&gt; custom_event_properties = 7;</code>
     */
    java.util.Map<java.lang.String, Value>
    getCustomEventPropertiesMap();
    /**
     * <code>map&lt;string, .solraren.proto.state.v1.State.Value&gt; custom_event_properties = 7;</code>
     */
    Value getCustomEventPropertiesOrDefault(
        java.lang.String key,
        Value defaultValue);
    /**
     * <code>map&lt;string, .solraren.proto.state.v1.State.Value&gt; custom_event_properties = 7;</code>
     */
    Value getCustomEventPropertiesOrThrow(
        java.lang.String key);

    /**
     * <code>optional .solraren.proto.state.v1.State.SdkState.InAppFeatures in_app_features = 9;</code>
     * @return Whether the inAppFeatures field is set.
     */
    boolean hasInAppFeatures();
    /**
     * <code>optional .solraren.proto.state.v1.State.SdkState.InAppFeatures in_app_features = 9;</code>
     * @return The inAppFeatures.
     */
    SdkState.InAppFeatures getInAppFeatures();

    /**
     * <pre>
     * Remembers if In-App Features have been activated before in this user&#39;s existence
     * </pre>
     *
     * <code>bool previously_activated_in_app_features = 10;</code>
     * @return The previouslyActivatedInAppFeatures.
     */
    boolean getPreviouslyActivatedInAppFeatures();
  }
  /**
   * Protobuf type {@code com.solraren.proto.state.v1.State.SdkState}
   */
  public static final class SdkState extends
      com.google.protobuf.GeneratedMessageLite<
          SdkState, SdkState.Builder> implements
      SdkStateOrBuilder {
    private SdkState() {
      lastObservedAppVersion_ = "";
      lastObservedAppBuildNumber_ = "";
    }
    private int bitField0_;
    /**
     * Protobuf enum {@code com.solraren.proto.state.v1.State.SdkState.ConsentType}
     */
    public enum ConsentType
        implements com.google.protobuf.Internal.EnumLite {
      /**
       * CONFIGURATION_BASED = 0;
       */
      CONFIGURATION_BASED(0),
      /**
       * EXPLICIT_OPT_OUT = 1;
       */
      EXPLICIT_OPT_OUT(1),
      /**
       * EXPLICIT_OPT_IN = 2;
       */
      EXPLICIT_OPT_IN(2),
      UNRECOGNIZED(-1),
      ;

      /**
       * CONFIGURATION_BASED = 0;
       */
      public static final int CONFIGURATION_BASED_VALUE = 0;
      /**
       * EXPLICIT_OPT_OUT = 1;
       */
      public static final int EXPLICIT_OPT_OUT_VALUE = 1;
      /**
       * EXPLICIT_OPT_IN = 2;
       */
      public static final int EXPLICIT_OPT_IN_VALUE = 2;


      @java.lang.Override
      public final int getNumber() {
        if (this == UNRECOGNIZED) {
          throw new java.lang.IllegalArgumentException(
              "Can't get the number of an unknown enum value.");
        }
        return value;
      }

      /**
       * @param value The number of the enum to look for.
       * @return The enum associated with the given number.
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @java.lang.Deprecated
      public static ConsentType valueOf(int value) {
        return forNumber(value);
      }

      /**
       * @param value The numeric wire value of the corresponding enum entry.
       * @return The enum associated with the given numeric wire value.
       */
      public static ConsentType forNumber(int value) {
        switch (value) {
          case 0: return CONFIGURATION_BASED;
          case 1: return EXPLICIT_OPT_OUT;
          case 2: return EXPLICIT_OPT_IN;
          default: return null;
        }
      }

      public static com.google.protobuf.Internal.EnumLiteMap<ConsentType>
          internalGetValueMap() {
        return internalValueMap;
      }
      private static final com.google.protobuf.Internal.EnumLiteMap<
          ConsentType> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<ConsentType>() {
              @java.lang.Override
              public ConsentType findValueByNumber(int number) {
                return ConsentType.forNumber(number);
              }
            };

      public static com.google.protobuf.Internal.EnumVerifier 
          internalGetVerifier() {
        return ConsentTypeVerifier.INSTANCE;
      }

      private static final class ConsentTypeVerifier implements
           com.google.protobuf.Internal.EnumVerifier { 
              static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new ConsentTypeVerifier();
              @java.lang.Override
              public boolean isInRange(int number) {
                return ConsentType.forNumber(number) != null;
              }
            };

      private final int value;

      private ConsentType(int value) {
        this.value = value;
      }

    }

    public interface InAppFeaturesOrBuilder extends
        MessageLiteOrBuilder {

      /**
       * <pre>
       * Activation key of the in-app features
       * </pre>
       *
       * <code>optional string activation_key = 2;</code>
       * @return Whether the activationKey field is set.
       */
      boolean hasActivationKey();
      /**
       * <pre>
       * Activation key of the in-app features
       * </pre>
       *
       * <code>optional string activation_key = 2;</code>
       * @return The activationKey.
       */
      java.lang.String getActivationKey();
      /**
       * <pre>
       * Activation key of the in-app features
       * </pre>
       *
       * <code>optional string activation_key = 2;</code>
       * @return The bytes for activationKey.
       */
      com.google.protobuf.ByteString
          getActivationKeyBytes();

      /**
       * <pre>
       * Configured user ID for the in-app features
       * </pre>
       *
       * <code>optional string user_id = 3;</code>
       * @return Whether the userId field is set.
       */
      boolean hasUserId();
      /**
       * <pre>
       * Configured user ID for the in-app features
       * </pre>
       *
       * <code>optional string user_id = 3;</code>
       * @return The userId.
       */
      java.lang.String getUserId();
      /**
       * <pre>
       * Configured user ID for the in-app features
       * </pre>
       *
       * <code>optional string user_id = 3;</code>
       * @return The bytes for userId.
       */
      com.google.protobuf.ByteString
          getUserIdBytes();

      /**
       * <code>bool force_tracking = 4;</code>
       * @return The forceTracking.
       */
      boolean getForceTracking();

      /**
       * <code>bool override_feature_flags = 5;</code>
       * @return The overrideFeatureFlags.
       */
      boolean getOverrideFeatureFlags();

      /**
       * <pre>
       * Feature flags that are expected to be enabled for this user
       * </pre>
       *
       * <code>repeated string enabled_feature_flags = 6;</code>
       * @return A list containing the enabledFeatureFlags.
       */
      java.util.List<java.lang.String>
          getEnabledFeatureFlagsList();
      /**
       * <pre>
       * Feature flags that are expected to be enabled for this user
       * </pre>
       *
       * <code>repeated string enabled_feature_flags = 6;</code>
       * @return The count of enabledFeatureFlags.
       */
      int getEnabledFeatureFlagsCount();
      /**
       * <pre>
       * Feature flags that are expected to be enabled for this user
       * </pre>
       *
       * <code>repeated string enabled_feature_flags = 6;</code>
       * @param index The index of the element to return.
       * @return The enabledFeatureFlags at the given index.
       */
      java.lang.String getEnabledFeatureFlags(int index);
      /**
       * <pre>
       * Feature flags that are expected to be enabled for this user
       * </pre>
       *
       * <code>repeated string enabled_feature_flags = 6;</code>
       * @param index The index of the value to return.
       * @return The bytes of the enabledFeatureFlags at the given index.
       */
      com.google.protobuf.ByteString
          getEnabledFeatureFlagsBytes(int index);
    }
    /**
     * <pre>
     * In-App features configuration
     * </pre>
     *
     * Protobuf type {@code com.solraren.proto.state.v1.State.SdkState.InAppFeatures}
     */
    public static final class InAppFeatures extends
        com.google.protobuf.GeneratedMessageLite<
            InAppFeatures, InAppFeatures.Builder> implements
        InAppFeaturesOrBuilder {
      private InAppFeatures() {
        activationKey_ = "";
        userId_ = "";
        enabledFeatureFlags_ = emptyProtobufList();
      }
      private int bitField0_;
      public static final int ACTIVATION_KEY_FIELD_NUMBER = 2;
      private java.lang.String activationKey_;
      /**
       * <pre>
       * Activation key of the in-app features
       * </pre>
       *
       * <code>optional string activation_key = 2;</code>
       * @return Whether the activationKey field is set.
       */
      @java.lang.Override
      public boolean hasActivationKey() {
        return ((bitField0_ & 0x00000001) != 0);
      }
      /**
       * <pre>
       * Activation key of the in-app features
       * </pre>
       *
       * <code>optional string activation_key = 2;</code>
       * @return The activationKey.
       */
      @java.lang.Override
      public java.lang.String getActivationKey() {
        return activationKey_;
      }
      /**
       * <pre>
       * Activation key of the in-app features
       * </pre>
       *
       * <code>optional string activation_key = 2;</code>
       * @return The bytes for activationKey.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getActivationKeyBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(activationKey_);
      }
      /**
       * <pre>
       * Activation key of the in-app features
       * </pre>
       *
       * <code>optional string activation_key = 2;</code>
       * @param value The activationKey to set.
       */
      private void setActivationKey(
          java.lang.String value) {
        value.getClass();
  bitField0_ |= 0x00000001;
        activationKey_ = value;
      }
      /**
       * <pre>
       * Activation key of the in-app features
       * </pre>
       *
       * <code>optional string activation_key = 2;</code>
       */
      private void clearActivationKey() {
        bitField0_ = (bitField0_ & ~0x00000001);
        activationKey_ = getDefaultInstance().getActivationKey();
      }
      /**
       * <pre>
       * Activation key of the in-app features
       * </pre>
       *
       * <code>optional string activation_key = 2;</code>
       * @param value The bytes for activationKey to set.
       */
      private void setActivationKeyBytes(
          com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        activationKey_ = value.toStringUtf8();
        bitField0_ |= 0x00000001;
      }
  
      public static final int USER_ID_FIELD_NUMBER = 3;
      private java.lang.String userId_;
      /**
       * <pre>
       * Configured user ID for the in-app features
       * </pre>
       *
       * <code>optional string user_id = 3;</code>
       * @return Whether the userId field is set.
       */
      @java.lang.Override
      public boolean hasUserId() {
        return ((bitField0_ & 0x00000002) != 0);
      }
      /**
       * <pre>
       * Configured user ID for the in-app features
       * </pre>
       *
       * <code>optional string user_id = 3;</code>
       * @return The userId.
       */
      @java.lang.Override
      public java.lang.String getUserId() {
        return userId_;
      }
      /**
       * <pre>
       * Configured user ID for the in-app features
       * </pre>
       *
       * <code>optional string user_id = 3;</code>
       * @return The bytes for userId.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getUserIdBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(userId_);
      }
      /**
       * <pre>
       * Configured user ID for the in-app features
       * </pre>
       *
       * <code>optional string user_id = 3;</code>
       * @param value The userId to set.
       */
      private void setUserId(
          java.lang.String value) {
        value.getClass();
  bitField0_ |= 0x00000002;
        userId_ = value;
      }
      /**
       * <pre>
       * Configured user ID for the in-app features
       * </pre>
       *
       * <code>optional string user_id = 3;</code>
       */
      private void clearUserId() {
        bitField0_ = (bitField0_ & ~0x00000002);
        userId_ = getDefaultInstance().getUserId();
      }
      /**
       * <pre>
       * Configured user ID for the in-app features
       * </pre>
       *
       * <code>optional string user_id = 3;</code>
       * @param value The bytes for userId to set.
       */
      private void setUserIdBytes(
          com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        userId_ = value.toStringUtf8();
        bitField0_ |= 0x00000002;
      }
  
      public static final int FORCE_TRACKING_FIELD_NUMBER = 4;
      private boolean forceTracking_;
      /**
       * <code>bool force_tracking = 4;</code>
       * @return The forceTracking.
       */
      @java.lang.Override
      public boolean getForceTracking() {
        return forceTracking_;
      }
      /**
       * <code>bool force_tracking = 4;</code>
       * @param value The forceTracking to set.
       */
      private void setForceTracking(boolean value) {
        
        forceTracking_ = value;
      }
      /**
       * <code>bool force_tracking = 4;</code>
       */
      private void clearForceTracking() {
        
        forceTracking_ = false;
      }
  
      public static final int OVERRIDE_FEATURE_FLAGS_FIELD_NUMBER = 5;
      private boolean overrideFeatureFlags_;
      /**
       * <code>bool override_feature_flags = 5;</code>
       * @return The overrideFeatureFlags.
       */
      @java.lang.Override
      public boolean getOverrideFeatureFlags() {
        return overrideFeatureFlags_;
      }
      /**
       * <code>bool override_feature_flags = 5;</code>
       * @param value The overrideFeatureFlags to set.
       */
      private void setOverrideFeatureFlags(boolean value) {
        
        overrideFeatureFlags_ = value;
      }
      /**
       * <code>bool override_feature_flags = 5;</code>
       */
      private void clearOverrideFeatureFlags() {
        
        overrideFeatureFlags_ = false;
      }
  
      public static final int ENABLED_FEATURE_FLAGS_FIELD_NUMBER = 6;
      private com.google.protobuf.Internal.ProtobufList<java.lang.String> enabledFeatureFlags_;
      /**
       * <pre>
       * Feature flags that are expected to be enabled for this user
       * </pre>
       *
       * <code>repeated string enabled_feature_flags = 6;</code>
       * @return A list containing the enabledFeatureFlags.
       */
      @java.lang.Override
      public java.util.List<java.lang.String>
          getEnabledFeatureFlagsList() {
        return enabledFeatureFlags_;
      }
      /**
       * <pre>
       * Feature flags that are expected to be enabled for this user
       * </pre>
       *
       * <code>repeated string enabled_feature_flags = 6;</code>
       * @return The count of enabledFeatureFlags.
       */
      @java.lang.Override
      public int getEnabledFeatureFlagsCount() {
        return enabledFeatureFlags_.size();
      }
      /**
       * <pre>
       * Feature flags that are expected to be enabled for this user
       * </pre>
       *
       * <code>repeated string enabled_feature_flags = 6;</code>
       * @param index The index of the element to return.
       * @return The enabledFeatureFlags at the given index.
       */
      @java.lang.Override
      public java.lang.String getEnabledFeatureFlags(int index) {
        return enabledFeatureFlags_.get(index);
      }
      /**
       * <pre>
       * Feature flags that are expected to be enabled for this user
       * </pre>
       *
       * <code>repeated string enabled_feature_flags = 6;</code>
       * @param index The index of the value to return.
       * @return The bytes of the enabledFeatureFlags at the given index.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getEnabledFeatureFlagsBytes(int index) {
        return com.google.protobuf.ByteString.copyFromUtf8(
            enabledFeatureFlags_.get(index));
      }
      private void ensureEnabledFeatureFlagsIsMutable() {
        com.google.protobuf.Internal.ProtobufList<java.lang.String> tmp =
            enabledFeatureFlags_;
        if (!tmp.isModifiable()) {
          enabledFeatureFlags_ =
              com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
         }
      }
      /**
       * <pre>
       * Feature flags that are expected to be enabled for this user
       * </pre>
       *
       * <code>repeated string enabled_feature_flags = 6;</code>
       * @param index The index to set the value at.
       * @param value The enabledFeatureFlags to set.
       */
      private void setEnabledFeatureFlags(
          int index, java.lang.String value) {
        value.getClass();
        ensureEnabledFeatureFlagsIsMutable();
        enabledFeatureFlags_.set(index, value);
      }
      /**
       * <pre>
       * Feature flags that are expected to be enabled for this user
       * </pre>
       *
       * <code>repeated string enabled_feature_flags = 6;</code>
       * @param value The enabledFeatureFlags to add.
       */
      private void addEnabledFeatureFlags(
          java.lang.String value) {
        value.getClass();
        ensureEnabledFeatureFlagsIsMutable();
        enabledFeatureFlags_.add(value);
      }
      /**
       * <pre>
       * Feature flags that are expected to be enabled for this user
       * </pre>
       *
       * <code>repeated string enabled_feature_flags = 6;</code>
       * @param values The enabledFeatureFlags to add.
       */
      private void addAllEnabledFeatureFlags(
          java.lang.Iterable<java.lang.String> values) {
        ensureEnabledFeatureFlagsIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(
            values, enabledFeatureFlags_);
      }
      /**
       * <pre>
       * Feature flags that are expected to be enabled for this user
       * </pre>
       *
       * <code>repeated string enabled_feature_flags = 6;</code>
       */
      private void clearEnabledFeatureFlags() {
        enabledFeatureFlags_ = emptyProtobufList();
      }
      /**
       * <pre>
       * Feature flags that are expected to be enabled for this user
       * </pre>
       *
       * <code>repeated string enabled_feature_flags = 6;</code>
       * @param value The bytes of the enabledFeatureFlags to add.
       */
      private void addEnabledFeatureFlagsBytes(
          com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        ensureEnabledFeatureFlagsIsMutable();
        enabledFeatureFlags_.add(value.toStringUtf8());
      }
  
      public static InAppFeatures parseFrom(
          java.nio.ByteBuffer data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static InAppFeatures parseFrom(
          java.nio.ByteBuffer data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static InAppFeatures parseFrom(
          com.google.protobuf.ByteString data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static InAppFeatures parseFrom(
          com.google.protobuf.ByteString data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static InAppFeatures parseFrom(byte[] data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static InAppFeatures parseFrom(
          byte[] data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static InAppFeatures parseFrom(java.io.InputStream input)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
      }
      public static InAppFeatures parseFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static InAppFeatures parseDelimitedFrom(java.io.InputStream input)
          throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
      }
      public static InAppFeatures parseDelimitedFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static InAppFeatures parseFrom(
          com.google.protobuf.CodedInputStream input)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
      }
      public static InAppFeatures parseFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }
  
      public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
      }
      public static Builder newBuilder(InAppFeatures prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
      }
  
      /**
       * <pre>
       * In-App features configuration
       * </pre>
       *
       * Protobuf type {@code com.solraren.proto.state.v1.State.SdkState.InAppFeatures}
       */
      public static final class Builder extends
          com.google.protobuf.GeneratedMessageLite.Builder<
            InAppFeatures, Builder> implements
          InAppFeaturesOrBuilder {
        // Construct using com.solraren.proto.state.v1.State.SdkState.InAppFeatures.newBuilder()
        private Builder() {
          super(DEFAULT_INSTANCE);
        }


        /**
         * <pre>
         * Activation key of the in-app features
         * </pre>
         *
         * <code>optional string activation_key = 2;</code>
         * @return Whether the activationKey field is set.
         */
        @java.lang.Override
        public boolean hasActivationKey() {
          return instance.hasActivationKey();
        }
        /**
         * <pre>
         * Activation key of the in-app features
         * </pre>
         *
         * <code>optional string activation_key = 2;</code>
         * @return The activationKey.
         */
        @java.lang.Override
        public java.lang.String getActivationKey() {
          return instance.getActivationKey();
        }
        /**
         * <pre>
         * Activation key of the in-app features
         * </pre>
         *
         * <code>optional string activation_key = 2;</code>
         * @return The bytes for activationKey.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
            getActivationKeyBytes() {
          return instance.getActivationKeyBytes();
        }
        /**
         * <pre>
         * Activation key of the in-app features
         * </pre>
         *
         * <code>optional string activation_key = 2;</code>
         * @param value The activationKey to set.
         * @return This builder for chaining.
         */
        public Builder setActivationKey(
            java.lang.String value) {
          copyOnWrite();
          instance.setActivationKey(value);
          return this;
        }
        /**
         * <pre>
         * Activation key of the in-app features
         * </pre>
         *
         * <code>optional string activation_key = 2;</code>
         * @return This builder for chaining.
         */
        public Builder clearActivationKey() {
          copyOnWrite();
          instance.clearActivationKey();
          return this;
        }
        /**
         * <pre>
         * Activation key of the in-app features
         * </pre>
         *
         * <code>optional string activation_key = 2;</code>
         * @param value The bytes for activationKey to set.
         * @return This builder for chaining.
         */
        public Builder setActivationKeyBytes(
            com.google.protobuf.ByteString value) {
          copyOnWrite();
          instance.setActivationKeyBytes(value);
          return this;
        }

        /**
         * <pre>
         * Configured user ID for the in-app features
         * </pre>
         *
         * <code>optional string user_id = 3;</code>
         * @return Whether the userId field is set.
         */
        @java.lang.Override
        public boolean hasUserId() {
          return instance.hasUserId();
        }
        /**
         * <pre>
         * Configured user ID for the in-app features
         * </pre>
         *
         * <code>optional string user_id = 3;</code>
         * @return The userId.
         */
        @java.lang.Override
        public java.lang.String getUserId() {
          return instance.getUserId();
        }
        /**
         * <pre>
         * Configured user ID for the in-app features
         * </pre>
         *
         * <code>optional string user_id = 3;</code>
         * @return The bytes for userId.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
            getUserIdBytes() {
          return instance.getUserIdBytes();
        }
        /**
         * <pre>
         * Configured user ID for the in-app features
         * </pre>
         *
         * <code>optional string user_id = 3;</code>
         * @param value The userId to set.
         * @return This builder for chaining.
         */
        public Builder setUserId(
            java.lang.String value) {
          copyOnWrite();
          instance.setUserId(value);
          return this;
        }
        /**
         * <pre>
         * Configured user ID for the in-app features
         * </pre>
         *
         * <code>optional string user_id = 3;</code>
         * @return This builder for chaining.
         */
        public Builder clearUserId() {
          copyOnWrite();
          instance.clearUserId();
          return this;
        }
        /**
         * <pre>
         * Configured user ID for the in-app features
         * </pre>
         *
         * <code>optional string user_id = 3;</code>
         * @param value The bytes for userId to set.
         * @return This builder for chaining.
         */
        public Builder setUserIdBytes(
            com.google.protobuf.ByteString value) {
          copyOnWrite();
          instance.setUserIdBytes(value);
          return this;
        }

        /**
         * <code>bool force_tracking = 4;</code>
         * @return The forceTracking.
         */
        @java.lang.Override
        public boolean getForceTracking() {
          return instance.getForceTracking();
        }
        /**
         * <code>bool force_tracking = 4;</code>
         * @param value The forceTracking to set.
         * @return This builder for chaining.
         */
        public Builder setForceTracking(boolean value) {
          copyOnWrite();
          instance.setForceTracking(value);
          return this;
        }
        /**
         * <code>bool force_tracking = 4;</code>
         * @return This builder for chaining.
         */
        public Builder clearForceTracking() {
          copyOnWrite();
          instance.clearForceTracking();
          return this;
        }

        /**
         * <code>bool override_feature_flags = 5;</code>
         * @return The overrideFeatureFlags.
         */
        @java.lang.Override
        public boolean getOverrideFeatureFlags() {
          return instance.getOverrideFeatureFlags();
        }
        /**
         * <code>bool override_feature_flags = 5;</code>
         * @param value The overrideFeatureFlags to set.
         * @return This builder for chaining.
         */
        public Builder setOverrideFeatureFlags(boolean value) {
          copyOnWrite();
          instance.setOverrideFeatureFlags(value);
          return this;
        }
        /**
         * <code>bool override_feature_flags = 5;</code>
         * @return This builder for chaining.
         */
        public Builder clearOverrideFeatureFlags() {
          copyOnWrite();
          instance.clearOverrideFeatureFlags();
          return this;
        }

        /**
         * <pre>
         * Feature flags that are expected to be enabled for this user
         * </pre>
         *
         * <code>repeated string enabled_feature_flags = 6;</code>
         * @return A list containing the enabledFeatureFlags.
         */
        @java.lang.Override
        public java.util.List<java.lang.String>
            getEnabledFeatureFlagsList() {
          return java.util.Collections.unmodifiableList(
              instance.getEnabledFeatureFlagsList());
        }
        /**
         * <pre>
         * Feature flags that are expected to be enabled for this user
         * </pre>
         *
         * <code>repeated string enabled_feature_flags = 6;</code>
         * @return The count of enabledFeatureFlags.
         */
        @java.lang.Override
        public int getEnabledFeatureFlagsCount() {
          return instance.getEnabledFeatureFlagsCount();
        }
        /**
         * <pre>
         * Feature flags that are expected to be enabled for this user
         * </pre>
         *
         * <code>repeated string enabled_feature_flags = 6;</code>
         * @param index The index of the element to return.
         * @return The enabledFeatureFlags at the given index.
         */
        @java.lang.Override
        public java.lang.String getEnabledFeatureFlags(int index) {
          return instance.getEnabledFeatureFlags(index);
        }
        /**
         * <pre>
         * Feature flags that are expected to be enabled for this user
         * </pre>
         *
         * <code>repeated string enabled_feature_flags = 6;</code>
         * @param index The index of the value to return.
         * @return The bytes of the enabledFeatureFlags at the given index.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
            getEnabledFeatureFlagsBytes(int index) {
          return instance.getEnabledFeatureFlagsBytes(index);
        }
        /**
         * <pre>
         * Feature flags that are expected to be enabled for this user
         * </pre>
         *
         * <code>repeated string enabled_feature_flags = 6;</code>
         * @param index The index to set the value at.
         * @param value The enabledFeatureFlags to set.
         * @return This builder for chaining.
         */
        public Builder setEnabledFeatureFlags(
            int index, java.lang.String value) {
          copyOnWrite();
          instance.setEnabledFeatureFlags(index, value);
          return this;
        }
        /**
         * <pre>
         * Feature flags that are expected to be enabled for this user
         * </pre>
         *
         * <code>repeated string enabled_feature_flags = 6;</code>
         * @param value The enabledFeatureFlags to add.
         * @return This builder for chaining.
         */
        public Builder addEnabledFeatureFlags(
            java.lang.String value) {
          copyOnWrite();
          instance.addEnabledFeatureFlags(value);
          return this;
        }
        /**
         * <pre>
         * Feature flags that are expected to be enabled for this user
         * </pre>
         *
         * <code>repeated string enabled_feature_flags = 6;</code>
         * @param values The enabledFeatureFlags to add.
         * @return This builder for chaining.
         */
        public Builder addAllEnabledFeatureFlags(
            java.lang.Iterable<java.lang.String> values) {
          copyOnWrite();
          instance.addAllEnabledFeatureFlags(values);
          return this;
        }
        /**
         * <pre>
         * Feature flags that are expected to be enabled for this user
         * </pre>
         *
         * <code>repeated string enabled_feature_flags = 6;</code>
         * @return This builder for chaining.
         */
        public Builder clearEnabledFeatureFlags() {
          copyOnWrite();
          instance.clearEnabledFeatureFlags();
          return this;
        }
        /**
         * <pre>
         * Feature flags that are expected to be enabled for this user
         * </pre>
         *
         * <code>repeated string enabled_feature_flags = 6;</code>
         * @param value The bytes of the enabledFeatureFlags to add.
         * @return This builder for chaining.
         */
        public Builder addEnabledFeatureFlagsBytes(
            com.google.protobuf.ByteString value) {
          copyOnWrite();
          instance.addEnabledFeatureFlagsBytes(value);
          return this;
        }

      }
      @java.lang.Override
      @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
      protected final java.lang.Object dynamicMethod(
          com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
          java.lang.Object arg0, java.lang.Object arg1) {
        switch (method) {
          case NEW_MUTABLE_INSTANCE: {
            return new InAppFeatures();
          }
          case NEW_BUILDER: {
            return new Builder();
          }
          case BUILD_MESSAGE_INFO: {
              java.lang.Object[] objects = new java.lang.Object[] {
                "bitField0_",
                "activationKey_",
                "userId_",
                "forceTracking_",
                "overrideFeatureFlags_",
                "enabledFeatureFlags_",
              };
              java.lang.String info =
                  "\u0000\u0005\u0000\u0001\u0002\u0006\u0005\u0000\u0001\u0000\u0002\u1208\u0000\u0003\u1208\u0001\u0004\u0007\u0005\u0007\u0006\u021a";
              return newMessageInfo(DEFAULT_INSTANCE, info, objects);
          }
          case GET_DEFAULT_INSTANCE: {
            return DEFAULT_INSTANCE;
          }
          case GET_PARSER: {
            com.google.protobuf.Parser<InAppFeatures> parser = PARSER;
            if (parser == null) {
              synchronized (InAppFeatures.class) {
                parser = PARSER;
                if (parser == null) {
                  parser =
                      new DefaultInstanceBasedParser<InAppFeatures>(
                          DEFAULT_INSTANCE);
                  PARSER = parser;
                }
              }
            }
            return parser;
          }
          case GET_MEMOIZED_IS_INITIALIZED: {
            return (byte) 1;
          }
          case SET_MEMOIZED_IS_INITIALIZED: {
            return null;
          }
        }
        throw new UnsupportedOperationException();
      }
  
  
      private static final InAppFeatures DEFAULT_INSTANCE;
      static {
        InAppFeatures defaultInstance = new InAppFeatures();
        // New instances are implicitly immutable so no need to make
        // immutable.
        DEFAULT_INSTANCE = defaultInstance;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
          InAppFeatures.class, defaultInstance);
      }
  
      public static InAppFeatures getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }
  
      private static volatile com.google.protobuf.Parser<InAppFeatures> PARSER;
  
      public static com.google.protobuf.Parser<InAppFeatures> parser() {
        return DEFAULT_INSTANCE.getParserForType();
      }
    }

    private static final class CustomEventPropertiesDefaultEntryHolder {
      static final com.google.protobuf.MapEntryLite<
          java.lang.String, Value> defaultEntry =
              com.google.protobuf.MapEntryLite
              .<java.lang.String, Value>newDefaultInstance(
                  com.google.protobuf.WireFormat.FieldType.STRING,
                  "",
                  com.google.protobuf.WireFormat.FieldType.MESSAGE,
                  Value.getDefaultInstance());
    }
    public static final int CONSENT_TYPE_FIELD_NUMBER = 1;
    private int consentType_;
    /**
     * <code>.solraren.proto.state.v1.State.SdkState.ConsentType consent_type = 1;</code>
     * @return The enum numeric value on the wire for consentType.
     */
    @java.lang.Override
    public int getConsentTypeValue() {
      return consentType_;
    }
    /**
     * <code>.solraren.proto.state.v1.State.SdkState.ConsentType consent_type = 1;</code>
     * @return The consentType.
     */
    @java.lang.Override
    public ConsentType getConsentType() {
      ConsentType result = ConsentType.forNumber(consentType_);
      return result == null ? ConsentType.UNRECOGNIZED : result;
    }
    /**
     * <code>.solraren.proto.state.v1.State.SdkState.ConsentType consent_type = 1;</code>
     * @param value The enum numeric value on the wire for consentType to set.
     */
    private void setConsentTypeValue(int value) {
      consentType_ = value;
    }
    /**
     * <code>.solraren.proto.state.v1.State.SdkState.ConsentType consent_type = 1;</code>
     * @param value The consentType to set.
     */
    private void setConsentType(ConsentType value) {
      consentType_ = value.getNumber();
      
    }
    /**
     * <code>.solraren.proto.state.v1.State.SdkState.ConsentType consent_type = 1;</code>
     */
    private void clearConsentType() {
      
      consentType_ = 0;
    }
  
    public static final int LAST_OBSERVED_APP_VERSION_FIELD_NUMBER = 2;
    private java.lang.String lastObservedAppVersion_;
    /**
     * <pre>
     * Last app version observed
     * </pre>
     *
     * <code>optional string last_observed_app_version = 2;</code>
     * @return Whether the lastObservedAppVersion field is set.
     */
    @java.lang.Override
    public boolean hasLastObservedAppVersion() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <pre>
     * Last app version observed
     * </pre>
     *
     * <code>optional string last_observed_app_version = 2;</code>
     * @return The lastObservedAppVersion.
     */
    @java.lang.Override
    public java.lang.String getLastObservedAppVersion() {
      return lastObservedAppVersion_;
    }
    /**
     * <pre>
     * Last app version observed
     * </pre>
     *
     * <code>optional string last_observed_app_version = 2;</code>
     * @return The bytes for lastObservedAppVersion.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getLastObservedAppVersionBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(lastObservedAppVersion_);
    }
    /**
     * <pre>
     * Last app version observed
     * </pre>
     *
     * <code>optional string last_observed_app_version = 2;</code>
     * @param value The lastObservedAppVersion to set.
     */
    private void setLastObservedAppVersion(
        java.lang.String value) {
      value.getClass();
  bitField0_ |= 0x00000001;
      lastObservedAppVersion_ = value;
    }
    /**
     * <pre>
     * Last app version observed
     * </pre>
     *
     * <code>optional string last_observed_app_version = 2;</code>
     */
    private void clearLastObservedAppVersion() {
      bitField0_ = (bitField0_ & ~0x00000001);
      lastObservedAppVersion_ = getDefaultInstance().getLastObservedAppVersion();
    }
    /**
     * <pre>
     * Last app version observed
     * </pre>
     *
     * <code>optional string last_observed_app_version = 2;</code>
     * @param value The bytes for lastObservedAppVersion to set.
     */
    private void setLastObservedAppVersionBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      lastObservedAppVersion_ = value.toStringUtf8();
      bitField0_ |= 0x00000001;
    }
  
    public static final int LAST_OBSERVED_APP_BUILD_NUMBER_FIELD_NUMBER = 3;
    private java.lang.String lastObservedAppBuildNumber_;
    /**
     * <pre>
     * Last app build number observed
     * </pre>
     *
     * <code>optional string last_observed_app_build_number = 3;</code>
     * @return Whether the lastObservedAppBuildNumber field is set.
     */
    @java.lang.Override
    public boolean hasLastObservedAppBuildNumber() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <pre>
     * Last app build number observed
     * </pre>
     *
     * <code>optional string last_observed_app_build_number = 3;</code>
     * @return The lastObservedAppBuildNumber.
     */
    @java.lang.Override
    public java.lang.String getLastObservedAppBuildNumber() {
      return lastObservedAppBuildNumber_;
    }
    /**
     * <pre>
     * Last app build number observed
     * </pre>
     *
     * <code>optional string last_observed_app_build_number = 3;</code>
     * @return The bytes for lastObservedAppBuildNumber.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getLastObservedAppBuildNumberBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(lastObservedAppBuildNumber_);
    }
    /**
     * <pre>
     * Last app build number observed
     * </pre>
     *
     * <code>optional string last_observed_app_build_number = 3;</code>
     * @param value The lastObservedAppBuildNumber to set.
     */
    private void setLastObservedAppBuildNumber(
        java.lang.String value) {
      value.getClass();
  bitField0_ |= 0x00000002;
      lastObservedAppBuildNumber_ = value;
    }
    /**
     * <pre>
     * Last app build number observed
     * </pre>
     *
     * <code>optional string last_observed_app_build_number = 3;</code>
     */
    private void clearLastObservedAppBuildNumber() {
      bitField0_ = (bitField0_ & ~0x00000002);
      lastObservedAppBuildNumber_ = getDefaultInstance().getLastObservedAppBuildNumber();
    }
    /**
     * <pre>
     * Last app build number observed
     * </pre>
     *
     * <code>optional string last_observed_app_build_number = 3;</code>
     * @param value The bytes for lastObservedAppBuildNumber to set.
     */
    private void setLastObservedAppBuildNumberBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      lastObservedAppBuildNumber_ = value.toStringUtf8();
      bitField0_ |= 0x00000002;
    }
  
    public static final int DXA_SAMPLE_VALUE_FIELD_NUMBER = 4;
    private double dxaSampleValue_;
    /**
     * <code>double dxa_sample_value = 4;</code>
     * @return The dxaSampleValue.
     */
    @java.lang.Override
    public double getDxaSampleValue() {
      return dxaSampleValue_;
    }
    /**
     * <code>double dxa_sample_value = 4;</code>
     * @param value The dxaSampleValue to set.
     */
    private void setDxaSampleValue(double value) {
      
      dxaSampleValue_ = value;
    }
    /**
     * <code>double dxa_sample_value = 4;</code>
     */
    private void clearDxaSampleValue() {
      
      dxaSampleValue_ = 0D;
    }
  
    public static final int REMOTE_CONFIGURATION_FIELD_NUMBER = 5;
    private RemoteConfig.RemoteConfiguration remoteConfiguration_;
    /**
     * <code>optional .solraren.proto.state.v1.RemoteConfig.RemoteConfiguration remote_configuration = 5;</code>
     * @return Whether the remoteConfiguration field is set.
     */
    @java.lang.Override
    public boolean hasRemoteConfiguration() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    /**
     * <code>optional .solraren.proto.state.v1.RemoteConfig.RemoteConfiguration remote_configuration = 5;</code>
     * @return The remoteConfiguration.
     */
    @java.lang.Override
    public RemoteConfig.RemoteConfiguration getRemoteConfiguration() {
      return remoteConfiguration_ == null ? RemoteConfig.RemoteConfiguration.getDefaultInstance() : remoteConfiguration_;
    }
    /**
     * <code>optional .solraren.proto.state.v1.RemoteConfig.RemoteConfiguration remote_configuration = 5;</code>
     */
    private void setRemoteConfiguration(RemoteConfig.RemoteConfiguration value) {
      value.getClass();
  remoteConfiguration_ = value;
      bitField0_ |= 0x00000004;
    }
    /**
     * <code>optional .solraren.proto.state.v1.RemoteConfig.RemoteConfiguration remote_configuration = 5;</code>
     */
    private void mergeRemoteConfiguration(RemoteConfig.RemoteConfiguration value) {
      value.getClass();
  if (remoteConfiguration_ != null &&
          remoteConfiguration_ != RemoteConfig.RemoteConfiguration.getDefaultInstance()) {
        remoteConfiguration_ =
          RemoteConfig.RemoteConfiguration.newBuilder(remoteConfiguration_).mergeFrom(value).buildPartial();
      } else {
        remoteConfiguration_ = value;
      }
      bitField0_ |= 0x00000004;
    }
    /**
     * <code>optional .solraren.proto.state.v1.RemoteConfig.RemoteConfiguration remote_configuration = 5;</code>
     */
    private void clearRemoteConfiguration() {  remoteConfiguration_ = null;
      bitField0_ = (bitField0_ & ~0x00000004);
    }
  
    public static final int CONFIG_METADATA_FIELD_NUMBER = 8;
    private RemoteConfig.ConfigMetadata configMetadata_;
    /**
     * <pre>
     * Remote config metadata
     * </pre>
     *
     * <code>optional .solraren.proto.state.v1.RemoteConfig.ConfigMetadata config_metadata = 8;</code>
     * @return Whether the configMetadata field is set.
     */
    @java.lang.Override
    public boolean hasConfigMetadata() {
      return ((bitField0_ & 0x00000008) != 0);
    }
    /**
     * <pre>
     * Remote config metadata
     * </pre>
     *
     * <code>optional .solraren.proto.state.v1.RemoteConfig.ConfigMetadata config_metadata = 8;</code>
     * @return The configMetadata.
     */
    @java.lang.Override
    public RemoteConfig.ConfigMetadata getConfigMetadata() {
      return configMetadata_ == null ? RemoteConfig.ConfigMetadata.getDefaultInstance() : configMetadata_;
    }
    /**
     * <pre>
     * Remote config metadata
     * </pre>
     *
     * <code>optional .solraren.proto.state.v1.RemoteConfig.ConfigMetadata config_metadata = 8;</code>
     */
    private void setConfigMetadata(RemoteConfig.ConfigMetadata value) {
      value.getClass();
  configMetadata_ = value;
      bitField0_ |= 0x00000008;
    }
    /**
     * <pre>
     * Remote config metadata
     * </pre>
     *
     * <code>optional .solraren.proto.state.v1.RemoteConfig.ConfigMetadata config_metadata = 8;</code>
     */
    private void mergeConfigMetadata(RemoteConfig.ConfigMetadata value) {
      value.getClass();
  if (configMetadata_ != null &&
          configMetadata_ != RemoteConfig.ConfigMetadata.getDefaultInstance()) {
        configMetadata_ =
          RemoteConfig.ConfigMetadata.newBuilder(configMetadata_).mergeFrom(value).buildPartial();
      } else {
        configMetadata_ = value;
      }
      bitField0_ |= 0x00000008;
    }
    /**
     * <pre>
     * Remote config metadata
     * </pre>
     *
     * <code>optional .solraren.proto.state.v1.RemoteConfig.ConfigMetadata config_metadata = 8;</code>
     */
    private void clearConfigMetadata() {  configMetadata_ = null;
      bitField0_ = (bitField0_ & ~0x00000008);
    }
  
    public static final int USER_FIELD_NUMBER = 6;
    private SdkUser user_;
    /**
     * <code>optional .solraren.proto.state.v1.State.SdkUser user = 6;</code>
     * @return Whether the user field is set.
     */
    @java.lang.Override
    public boolean hasUser() {
      return ((bitField0_ & 0x00000010) != 0);
    }
    /**
     * <code>optional .solraren.proto.state.v1.State.SdkUser user = 6;</code>
     * @return The user.
     */
    @java.lang.Override
    public SdkUser getUser() {
      return user_ == null ? SdkUser.getDefaultInstance() : user_;
    }
    /**
     * <code>optional .solraren.proto.state.v1.State.SdkUser user = 6;</code>
     */
    private void setUser(SdkUser value) {
      value.getClass();
  user_ = value;
      bitField0_ |= 0x00000010;
    }
    /**
     * <code>optional .solraren.proto.state.v1.State.SdkUser user = 6;</code>
     */
    private void mergeUser(SdkUser value) {
      value.getClass();
  if (user_ != null &&
          user_ != SdkUser.getDefaultInstance()) {
        user_ =
          SdkUser.newBuilder(user_).mergeFrom(value).buildPartial();
      } else {
        user_ = value;
      }
      bitField0_ |= 0x00000010;
    }
    /**
     * <code>optional .solraren.proto.state.v1.State.SdkUser user = 6;</code>
     */
    private void clearUser() {  user_ = null;
      bitField0_ = (bitField0_ & ~0x00000010);
    }
  
    public static final int CUSTOM_EVENT_PROPERTIES_FIELD_NUMBER = 7;
    private com.google.protobuf.MapFieldLite<
        java.lang.String, Value> customEventProperties_ =
            com.google.protobuf.MapFieldLite.emptyMapField();
    private com.google.protobuf.MapFieldLite<java.lang.String, Value>
    internalGetCustomEventProperties() {
      return customEventProperties_;
    }
    private com.google.protobuf.MapFieldLite<java.lang.String, Value>
    internalGetMutableCustomEventProperties() {
      if (!customEventProperties_.isMutable()) {
        customEventProperties_ = customEventProperties_.mutableCopy();
      }
      return customEventProperties_;
    }
    @java.lang.Override
  
    public int getCustomEventPropertiesCount() {
      return internalGetCustomEventProperties().size();
    }
    /**
     * <code>map&lt;string, .solraren.proto.state.v1.State.Value&gt; custom_event_properties = 7;</code>
     */
    @java.lang.Override
  
    public boolean containsCustomEventProperties(
        java.lang.String key) {
      if (key == null) { throw new java.lang.NullPointerException(); }
      return internalGetCustomEventProperties().containsKey(key);
    }
    /**
     * Use {@link #getCustomEventPropertiesMap()} instead.
     */
    @java.lang.Override
    @java.lang.Deprecated
    public java.util.Map<java.lang.String, Value> getCustomEventProperties() {
      return getCustomEventPropertiesMap();
    }
    /**
     * <code>map&lt;string, .solraren.proto.state.v1.State.Value&gt; custom_event_properties = 7;</code>
     */
    @java.lang.Override
  
    public java.util.Map<java.lang.String, Value> getCustomEventPropertiesMap() {
      return java.util.Collections.unmodifiableMap(
          internalGetCustomEventProperties());
    }
    /**
     * <code>map&lt;string, .solraren.proto.state.v1.State.Value&gt; custom_event_properties = 7;</code>
     */
    @java.lang.Override
  
    public Value getCustomEventPropertiesOrDefault(
        java.lang.String key,
        Value defaultValue) {
      if (key == null) { throw new java.lang.NullPointerException(); }
      com.google.protobuf.MapFieldLite<java.lang.String, Value> map =
          internalGetCustomEventProperties();
      return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    /**
     * <code>map&lt;string, .solraren.proto.state.v1.State.Value&gt; custom_event_properties = 7;</code>
     */
    @java.lang.Override
  
    public Value getCustomEventPropertiesOrThrow(
        java.lang.String key) {
      if (key == null) { throw new java.lang.NullPointerException(); }
      com.google.protobuf.MapFieldLite<java.lang.String, Value> map =
          internalGetCustomEventProperties();
      if (!map.containsKey(key)) {
        throw new java.lang.IllegalArgumentException();
      }
      return map.get(key);
    }
    /**
     * <code>map&lt;string, .solraren.proto.state.v1.State.Value&gt; custom_event_properties = 7;</code>
     */
    private java.util.Map<java.lang.String, Value>
    getMutableCustomEventPropertiesMap() {
      return internalGetMutableCustomEventProperties();
    }
  
    public static final int IN_APP_FEATURES_FIELD_NUMBER = 9;
    private InAppFeatures inAppFeatures_;
    /**
     * <code>optional .solraren.proto.state.v1.State.SdkState.InAppFeatures in_app_features = 9;</code>
     * @return Whether the inAppFeatures field is set.
     */
    @java.lang.Override
    public boolean hasInAppFeatures() {
      return ((bitField0_ & 0x00000020) != 0);
    }
    /**
     * <code>optional .solraren.proto.state.v1.State.SdkState.InAppFeatures in_app_features = 9;</code>
     * @return The inAppFeatures.
     */
    @java.lang.Override
    public InAppFeatures getInAppFeatures() {
      return inAppFeatures_ == null ? InAppFeatures.getDefaultInstance() : inAppFeatures_;
    }
    /**
     * <code>optional .solraren.proto.state.v1.State.SdkState.InAppFeatures in_app_features = 9;</code>
     */
    private void setInAppFeatures(InAppFeatures value) {
      value.getClass();
  inAppFeatures_ = value;
      bitField0_ |= 0x00000020;
    }
    /**
     * <code>optional .solraren.proto.state.v1.State.SdkState.InAppFeatures in_app_features = 9;</code>
     */
    private void mergeInAppFeatures(InAppFeatures value) {
      value.getClass();
  if (inAppFeatures_ != null &&
          inAppFeatures_ != InAppFeatures.getDefaultInstance()) {
        inAppFeatures_ =
          InAppFeatures.newBuilder(inAppFeatures_).mergeFrom(value).buildPartial();
      } else {
        inAppFeatures_ = value;
      }
      bitField0_ |= 0x00000020;
    }
    /**
     * <code>optional .solraren.proto.state.v1.State.SdkState.InAppFeatures in_app_features = 9;</code>
     */
    private void clearInAppFeatures() {  inAppFeatures_ = null;
      bitField0_ = (bitField0_ & ~0x00000020);
    }
  
    public static final int PREVIOUSLY_ACTIVATED_IN_APP_FEATURES_FIELD_NUMBER = 10;
    private boolean previouslyActivatedInAppFeatures_;
    /**
     * <pre>
     * Remembers if In-App Features have been activated before in this user's existence
     * </pre>
     *
     * <code>bool previously_activated_in_app_features = 10;</code>
     * @return The previouslyActivatedInAppFeatures.
     */
    @java.lang.Override
    public boolean getPreviouslyActivatedInAppFeatures() {
      return previouslyActivatedInAppFeatures_;
    }
    /**
     * <pre>
     * Remembers if In-App Features have been activated before in this user's existence
     * </pre>
     *
     * <code>bool previously_activated_in_app_features = 10;</code>
     * @param value The previouslyActivatedInAppFeatures to set.
     */
    private void setPreviouslyActivatedInAppFeatures(boolean value) {
      
      previouslyActivatedInAppFeatures_ = value;
    }
    /**
     * <pre>
     * Remembers if In-App Features have been activated before in this user's existence
     * </pre>
     *
     * <code>bool previously_activated_in_app_features = 10;</code>
     */
    private void clearPreviouslyActivatedInAppFeatures() {
      
      previouslyActivatedInAppFeatures_ = false;
    }
  
    public static SdkState parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static SdkState parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SdkState parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static SdkState parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SdkState parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static SdkState parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SdkState parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static SdkState parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static SdkState parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static SdkState parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static SdkState parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static SdkState parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
  
    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(SdkState prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }
  
    /**
     * Protobuf type {@code com.solraren.proto.state.v1.State.SdkState}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          SdkState, Builder> implements
        SdkStateOrBuilder {
      // Construct using com.solraren.proto.state.v1.State.SdkState.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>.solraren.proto.state.v1.State.SdkState.ConsentType consent_type = 1;</code>
       * @return The enum numeric value on the wire for consentType.
       */
      @java.lang.Override
      public int getConsentTypeValue() {
        return instance.getConsentTypeValue();
      }
      /**
       * <code>.solraren.proto.state.v1.State.SdkState.ConsentType consent_type = 1;</code>
       * @param value The enum numeric value on the wire for consentType to set.
       * @return This builder for chaining.
       */
      public Builder setConsentTypeValue(int value) {
        copyOnWrite();
        instance.setConsentTypeValue(value);
        return this;
      }
      /**
       * <code>.solraren.proto.state.v1.State.SdkState.ConsentType consent_type = 1;</code>
       * @return The consentType.
       */
      @java.lang.Override
      public ConsentType getConsentType() {
        return instance.getConsentType();
      }
      /**
       * <code>.solraren.proto.state.v1.State.SdkState.ConsentType consent_type = 1;</code>
       * @param value The consentType to set.
       * @return This builder for chaining.
       */
      public Builder setConsentType(ConsentType value) {
        copyOnWrite();
        instance.setConsentType(value);
        return this;
      }
      /**
       * <code>.solraren.proto.state.v1.State.SdkState.ConsentType consent_type = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearConsentType() {
        copyOnWrite();
        instance.clearConsentType();
        return this;
      }

      /**
       * <pre>
       * Last app version observed
       * </pre>
       *
       * <code>optional string last_observed_app_version = 2;</code>
       * @return Whether the lastObservedAppVersion field is set.
       */
      @java.lang.Override
      public boolean hasLastObservedAppVersion() {
        return instance.hasLastObservedAppVersion();
      }
      /**
       * <pre>
       * Last app version observed
       * </pre>
       *
       * <code>optional string last_observed_app_version = 2;</code>
       * @return The lastObservedAppVersion.
       */
      @java.lang.Override
      public java.lang.String getLastObservedAppVersion() {
        return instance.getLastObservedAppVersion();
      }
      /**
       * <pre>
       * Last app version observed
       * </pre>
       *
       * <code>optional string last_observed_app_version = 2;</code>
       * @return The bytes for lastObservedAppVersion.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getLastObservedAppVersionBytes() {
        return instance.getLastObservedAppVersionBytes();
      }
      /**
       * <pre>
       * Last app version observed
       * </pre>
       *
       * <code>optional string last_observed_app_version = 2;</code>
       * @param value The lastObservedAppVersion to set.
       * @return This builder for chaining.
       */
      public Builder setLastObservedAppVersion(
          java.lang.String value) {
        copyOnWrite();
        instance.setLastObservedAppVersion(value);
        return this;
      }
      /**
       * <pre>
       * Last app version observed
       * </pre>
       *
       * <code>optional string last_observed_app_version = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearLastObservedAppVersion() {
        copyOnWrite();
        instance.clearLastObservedAppVersion();
        return this;
      }
      /**
       * <pre>
       * Last app version observed
       * </pre>
       *
       * <code>optional string last_observed_app_version = 2;</code>
       * @param value The bytes for lastObservedAppVersion to set.
       * @return This builder for chaining.
       */
      public Builder setLastObservedAppVersionBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setLastObservedAppVersionBytes(value);
        return this;
      }

      /**
       * <pre>
       * Last app build number observed
       * </pre>
       *
       * <code>optional string last_observed_app_build_number = 3;</code>
       * @return Whether the lastObservedAppBuildNumber field is set.
       */
      @java.lang.Override
      public boolean hasLastObservedAppBuildNumber() {
        return instance.hasLastObservedAppBuildNumber();
      }
      /**
       * <pre>
       * Last app build number observed
       * </pre>
       *
       * <code>optional string last_observed_app_build_number = 3;</code>
       * @return The lastObservedAppBuildNumber.
       */
      @java.lang.Override
      public java.lang.String getLastObservedAppBuildNumber() {
        return instance.getLastObservedAppBuildNumber();
      }
      /**
       * <pre>
       * Last app build number observed
       * </pre>
       *
       * <code>optional string last_observed_app_build_number = 3;</code>
       * @return The bytes for lastObservedAppBuildNumber.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getLastObservedAppBuildNumberBytes() {
        return instance.getLastObservedAppBuildNumberBytes();
      }
      /**
       * <pre>
       * Last app build number observed
       * </pre>
       *
       * <code>optional string last_observed_app_build_number = 3;</code>
       * @param value The lastObservedAppBuildNumber to set.
       * @return This builder for chaining.
       */
      public Builder setLastObservedAppBuildNumber(
          java.lang.String value) {
        copyOnWrite();
        instance.setLastObservedAppBuildNumber(value);
        return this;
      }
      /**
       * <pre>
       * Last app build number observed
       * </pre>
       *
       * <code>optional string last_observed_app_build_number = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearLastObservedAppBuildNumber() {
        copyOnWrite();
        instance.clearLastObservedAppBuildNumber();
        return this;
      }
      /**
       * <pre>
       * Last app build number observed
       * </pre>
       *
       * <code>optional string last_observed_app_build_number = 3;</code>
       * @param value The bytes for lastObservedAppBuildNumber to set.
       * @return This builder for chaining.
       */
      public Builder setLastObservedAppBuildNumberBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setLastObservedAppBuildNumberBytes(value);
        return this;
      }

      /**
       * <code>double dxa_sample_value = 4;</code>
       * @return The dxaSampleValue.
       */
      @java.lang.Override
      public double getDxaSampleValue() {
        return instance.getDxaSampleValue();
      }
      /**
       * <code>double dxa_sample_value = 4;</code>
       * @param value The dxaSampleValue to set.
       * @return This builder for chaining.
       */
      public Builder setDxaSampleValue(double value) {
        copyOnWrite();
        instance.setDxaSampleValue(value);
        return this;
      }
      /**
       * <code>double dxa_sample_value = 4;</code>
       * @return This builder for chaining.
       */
      public Builder clearDxaSampleValue() {
        copyOnWrite();
        instance.clearDxaSampleValue();
        return this;
      }

      /**
       * <code>optional .solraren.proto.state.v1.RemoteConfig.RemoteConfiguration remote_configuration = 5;</code>
       * @return Whether the remoteConfiguration field is set.
       */
      @java.lang.Override
      public boolean hasRemoteConfiguration() {
        return instance.hasRemoteConfiguration();
      }
      /**
       * <code>optional .solraren.proto.state.v1.RemoteConfig.RemoteConfiguration remote_configuration = 5;</code>
       * @return The remoteConfiguration.
       */
      @java.lang.Override
      public RemoteConfig.RemoteConfiguration getRemoteConfiguration() {
        return instance.getRemoteConfiguration();
      }
      /**
       * <code>optional .solraren.proto.state.v1.RemoteConfig.RemoteConfiguration remote_configuration = 5;</code>
       */
      public Builder setRemoteConfiguration(RemoteConfig.RemoteConfiguration value) {
        copyOnWrite();
        instance.setRemoteConfiguration(value);
        return this;
        }
      /**
       * <code>optional .solraren.proto.state.v1.RemoteConfig.RemoteConfiguration remote_configuration = 5;</code>
       */
      public Builder setRemoteConfiguration(
          RemoteConfig.RemoteConfiguration.Builder builderForValue) {
        copyOnWrite();
        instance.setRemoteConfiguration(builderForValue.build());
        return this;
      }
      /**
       * <code>optional .solraren.proto.state.v1.RemoteConfig.RemoteConfiguration remote_configuration = 5;</code>
       */
      public Builder mergeRemoteConfiguration(RemoteConfig.RemoteConfiguration value) {
        copyOnWrite();
        instance.mergeRemoteConfiguration(value);
        return this;
      }
      /**
       * <code>optional .solraren.proto.state.v1.RemoteConfig.RemoteConfiguration remote_configuration = 5;</code>
       */
      public Builder clearRemoteConfiguration() {  copyOnWrite();
        instance.clearRemoteConfiguration();
        return this;
      }

      /**
       * <pre>
       * Remote config metadata
       * </pre>
       *
       * <code>optional .solraren.proto.state.v1.RemoteConfig.ConfigMetadata config_metadata = 8;</code>
       * @return Whether the configMetadata field is set.
       */
      @java.lang.Override
      public boolean hasConfigMetadata() {
        return instance.hasConfigMetadata();
      }
      /**
       * <pre>
       * Remote config metadata
       * </pre>
       *
       * <code>optional .solraren.proto.state.v1.RemoteConfig.ConfigMetadata config_metadata = 8;</code>
       * @return The configMetadata.
       */
      @java.lang.Override
      public RemoteConfig.ConfigMetadata getConfigMetadata() {
        return instance.getConfigMetadata();
      }
      /**
       * <pre>
       * Remote config metadata
       * </pre>
       *
       * <code>optional .solraren.proto.state.v1.RemoteConfig.ConfigMetadata config_metadata = 8;</code>
       */
      public Builder setConfigMetadata(RemoteConfig.ConfigMetadata value) {
        copyOnWrite();
        instance.setConfigMetadata(value);
        return this;
        }
      /**
       * <pre>
       * Remote config metadata
       * </pre>
       *
       * <code>optional .solraren.proto.state.v1.RemoteConfig.ConfigMetadata config_metadata = 8;</code>
       */
      public Builder setConfigMetadata(
          RemoteConfig.ConfigMetadata.Builder builderForValue) {
        copyOnWrite();
        instance.setConfigMetadata(builderForValue.build());
        return this;
      }
      /**
       * <pre>
       * Remote config metadata
       * </pre>
       *
       * <code>optional .solraren.proto.state.v1.RemoteConfig.ConfigMetadata config_metadata = 8;</code>
       */
      public Builder mergeConfigMetadata(RemoteConfig.ConfigMetadata value) {
        copyOnWrite();
        instance.mergeConfigMetadata(value);
        return this;
      }
      /**
       * <pre>
       * Remote config metadata
       * </pre>
       *
       * <code>optional .solraren.proto.state.v1.RemoteConfig.ConfigMetadata config_metadata = 8;</code>
       */
      public Builder clearConfigMetadata() {  copyOnWrite();
        instance.clearConfigMetadata();
        return this;
      }

      /**
       * <code>optional .solraren.proto.state.v1.State.SdkUser user = 6;</code>
       * @return Whether the user field is set.
       */
      @java.lang.Override
      public boolean hasUser() {
        return instance.hasUser();
      }
      /**
       * <code>optional .solraren.proto.state.v1.State.SdkUser user = 6;</code>
       * @return The user.
       */
      @java.lang.Override
      public SdkUser getUser() {
        return instance.getUser();
      }
      /**
       * <code>optional .solraren.proto.state.v1.State.SdkUser user = 6;</code>
       */
      public Builder setUser(SdkUser value) {
        copyOnWrite();
        instance.setUser(value);
        return this;
        }
      /**
       * <code>optional .solraren.proto.state.v1.State.SdkUser user = 6;</code>
       */
      public Builder setUser(
          SdkUser.Builder builderForValue) {
        copyOnWrite();
        instance.setUser(builderForValue.build());
        return this;
      }
      /**
       * <code>optional .solraren.proto.state.v1.State.SdkUser user = 6;</code>
       */
      public Builder mergeUser(SdkUser value) {
        copyOnWrite();
        instance.mergeUser(value);
        return this;
      }
      /**
       * <code>optional .solraren.proto.state.v1.State.SdkUser user = 6;</code>
       */
      public Builder clearUser() {  copyOnWrite();
        instance.clearUser();
        return this;
      }


      @java.lang.Override
  
      public int getCustomEventPropertiesCount() {
        return instance.getCustomEventPropertiesMap().size();
      }
      /**
       * <code>map&lt;string, .solraren.proto.state.v1.State.Value&gt; custom_event_properties = 7;</code>
       */
      @java.lang.Override
  
      public boolean containsCustomEventProperties(
          java.lang.String key) {
        if (key == null) { throw new java.lang.NullPointerException(); }
        return instance.getCustomEventPropertiesMap().containsKey(key);
      }
      public Builder clearCustomEventProperties() {
        copyOnWrite();
        instance.getMutableCustomEventPropertiesMap().clear();
        return this;
      }
      /**
       * <code>map&lt;string, .solraren.proto.state.v1.State.Value&gt; custom_event_properties = 7;</code>
       */
  
      public Builder removeCustomEventProperties(
          java.lang.String key) {
        if (key == null) { throw new java.lang.NullPointerException(); }
        copyOnWrite();
        instance.getMutableCustomEventPropertiesMap().remove(key);
        return this;
      }
      /**
       * Use {@link #getCustomEventPropertiesMap()} instead.
       */
      @java.lang.Override
      @java.lang.Deprecated
      public java.util.Map<java.lang.String, Value> getCustomEventProperties() {
        return getCustomEventPropertiesMap();
      }
      /**
       * <code>map&lt;string, .solraren.proto.state.v1.State.Value&gt; custom_event_properties = 7;</code>
       */
      @java.lang.Override
      public java.util.Map<java.lang.String, Value> getCustomEventPropertiesMap() {
        return java.util.Collections.unmodifiableMap(
            instance.getCustomEventPropertiesMap());
      }
      /**
       * <code>map&lt;string, .solraren.proto.state.v1.State.Value&gt; custom_event_properties = 7;</code>
       */
      @java.lang.Override
  
      public Value getCustomEventPropertiesOrDefault(
          java.lang.String key,
          Value defaultValue) {
        if (key == null) { throw new java.lang.NullPointerException(); }
        java.util.Map<java.lang.String, Value> map =
            instance.getCustomEventPropertiesMap();
        return map.containsKey(key) ? map.get(key) : defaultValue;
      }
      /**
       * <code>map&lt;string, .solraren.proto.state.v1.State.Value&gt; custom_event_properties = 7;</code>
       */
      @java.lang.Override
  
      public Value getCustomEventPropertiesOrThrow(
          java.lang.String key) {
        if (key == null) { throw new java.lang.NullPointerException(); }
        java.util.Map<java.lang.String, Value> map =
            instance.getCustomEventPropertiesMap();
        if (!map.containsKey(key)) {
          throw new java.lang.IllegalArgumentException();
        }
        return map.get(key);
      }
      public Builder putCustomEventProperties(
          java.lang.String key,
          Value value) {
        if (key == null) { throw new java.lang.NullPointerException(); }
        if (value == null) { throw new java.lang.NullPointerException(); }
        copyOnWrite();
        instance.getMutableCustomEventPropertiesMap().put(key, value);
        return this;
      }
      public Builder putAllCustomEventProperties(
          java.util.Map<java.lang.String, Value> values) {
        copyOnWrite();
        instance.getMutableCustomEventPropertiesMap().putAll(values);
        return this;
      }

      /**
       * <code>optional .solraren.proto.state.v1.State.SdkState.InAppFeatures in_app_features = 9;</code>
       * @return Whether the inAppFeatures field is set.
       */
      @java.lang.Override
      public boolean hasInAppFeatures() {
        return instance.hasInAppFeatures();
      }
      /**
       * <code>optional .solraren.proto.state.v1.State.SdkState.InAppFeatures in_app_features = 9;</code>
       * @return The inAppFeatures.
       */
      @java.lang.Override
      public InAppFeatures getInAppFeatures() {
        return instance.getInAppFeatures();
      }
      /**
       * <code>optional .solraren.proto.state.v1.State.SdkState.InAppFeatures in_app_features = 9;</code>
       */
      public Builder setInAppFeatures(InAppFeatures value) {
        copyOnWrite();
        instance.setInAppFeatures(value);
        return this;
        }
      /**
       * <code>optional .solraren.proto.state.v1.State.SdkState.InAppFeatures in_app_features = 9;</code>
       */
      public Builder setInAppFeatures(
          InAppFeatures.Builder builderForValue) {
        copyOnWrite();
        instance.setInAppFeatures(builderForValue.build());
        return this;
      }
      /**
       * <code>optional .solraren.proto.state.v1.State.SdkState.InAppFeatures in_app_features = 9;</code>
       */
      public Builder mergeInAppFeatures(InAppFeatures value) {
        copyOnWrite();
        instance.mergeInAppFeatures(value);
        return this;
      }
      /**
       * <code>optional .solraren.proto.state.v1.State.SdkState.InAppFeatures in_app_features = 9;</code>
       */
      public Builder clearInAppFeatures() {  copyOnWrite();
        instance.clearInAppFeatures();
        return this;
      }

      /**
       * <pre>
       * Remembers if In-App Features have been activated before in this user's existence
       * </pre>
       *
       * <code>bool previously_activated_in_app_features = 10;</code>
       * @return The previouslyActivatedInAppFeatures.
       */
      @java.lang.Override
      public boolean getPreviouslyActivatedInAppFeatures() {
        return instance.getPreviouslyActivatedInAppFeatures();
      }
      /**
       * <pre>
       * Remembers if In-App Features have been activated before in this user's existence
       * </pre>
       *
       * <code>bool previously_activated_in_app_features = 10;</code>
       * @param value The previouslyActivatedInAppFeatures to set.
       * @return This builder for chaining.
       */
      public Builder setPreviouslyActivatedInAppFeatures(boolean value) {
        copyOnWrite();
        instance.setPreviouslyActivatedInAppFeatures(value);
        return this;
      }
      /**
       * <pre>
       * Remembers if In-App Features have been activated before in this user's existence
       * </pre>
       *
       * <code>bool previously_activated_in_app_features = 10;</code>
       * @return This builder for chaining.
       */
      public Builder clearPreviouslyActivatedInAppFeatures() {
        copyOnWrite();
        instance.clearPreviouslyActivatedInAppFeatures();
        return this;
      }

    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new SdkState();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "bitField0_",
              "consentType_",
              "lastObservedAppVersion_",
              "lastObservedAppBuildNumber_",
              "dxaSampleValue_",
              "remoteConfiguration_",
              "user_",
              "customEventProperties_",
              CustomEventPropertiesDefaultEntryHolder.defaultEntry,
              "configMetadata_",
              "inAppFeatures_",
              "previouslyActivatedInAppFeatures_",
            };
            java.lang.String info =
                "\u0000\n\u0000\u0001\u0001\n\n\u0001\u0000\u0000\u0001\f\u0002\u1208\u0000\u0003\u1208\u0001\u0004\u0000\u0005\u1009\u0002\u0006\u1009\u0004\u00072\b\u1009\u0003\t\u1009\u0005\n\u0007";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<SdkState> parser = PARSER;
          if (parser == null) {
            synchronized (SdkState.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<SdkState>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
        case GET_MEMOIZED_IS_INITIALIZED: {
          return (byte) 1;
        }
        case SET_MEMOIZED_IS_INITIALIZED: {
          return null;
        }
      }
      throw new UnsupportedOperationException();
    }
  
  
    private static final SdkState DEFAULT_INSTANCE;
    static {
      SdkState defaultInstance = new SdkState();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        SdkState.class, defaultInstance);
    }
  
    public static SdkState getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }
  
    private static volatile com.google.protobuf.Parser<SdkState> PARSER;
  
    public static com.google.protobuf.Parser<SdkState> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface SdkSessionOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * @return The sessionNumber.
     */
    long getSessionNumber();

    /**
     * @return The sessionId.
     */
    long getSessionId();

    /**
     * <pre>
     * Session date time
     * </pre>
     *
     * <code>optional .google.protobuf.Timestamp time = 3;</code>
     * @return Whether the time field is set.
     */
    boolean hasTime();
    /**
     * <pre>
     * Session date time
     * </pre>
     *
     * <code>optional .google.protobuf.Timestamp time = 3;</code>
     * @return The time.
     */
    com.google.protobuf.Timestamp getTime();

    /**
     * <pre>
     * id of the unattributed pageview
     * </pre>
     *
     * @return The unattributedPageviewId.
     */
    long getUnattributedPageviewId();

    /**
     * <pre>
     * Screen count
     * </pre>
     *
     * @return The screenCount.
     */
    long getScreenCount();

    /**
     * <pre>
     * Last screen view date
     * </pre>
     *
     * <code>optional .google.protobuf.Timestamp last_screen_view_date = 6;</code>
     * @return Whether the lastScreenViewDate field is set.
     */
    boolean hasLastScreenViewDate();
    /**
     * <pre>
     * Last screen view date
     * </pre>
     *
     * <code>optional .google.protobuf.Timestamp last_screen_view_date = 6;</code>
     * @return The lastScreenViewDate.
     */
    com.google.protobuf.Timestamp getLastScreenViewDate();

    /**
     * <pre>
     * Expiration date
     * </pre>
     *
     * <code>optional .google.protobuf.Timestamp expiration_date = 7;</code>
     * @return Whether the expirationDate field is set.
     */
    boolean hasExpirationDate();
    /**
     * <pre>
     * Expiration date
     * </pre>
     *
     * <code>optional .google.protobuf.Timestamp expiration_date = 7;</code>
     * @return The expirationDate.
     */
    com.google.protobuf.Timestamp getExpirationDate();

    /**
     * <pre>
     * Last event date
     * </pre>
     *
     * <code>optional .google.protobuf.Timestamp last_event_date = 8;</code>
     * @return Whether the lastEventDate field is set.
     */
    boolean hasLastEventDate();
    /**
     * <pre>
     * Last event date
     * </pre>
     *
     * <code>optional .google.protobuf.Timestamp last_event_date = 8;</code>
     * @return The lastEventDate.
     */
    com.google.protobuf.Timestamp getLastEventDate();
  }
  /**
   * Protobuf type {@code com.solraren.proto.state.v1.State.SdkSession}
   */
  public static final class SdkSession extends
      com.google.protobuf.GeneratedMessageLite<
          SdkSession, SdkSession.Builder> implements
      SdkSessionOrBuilder {
    private SdkSession() {
    }
    private int bitField0_;
    public static final int SESSION_NUMBER_FIELD_NUMBER = 1;
    private long sessionNumber_;
    /**
     * @return The sessionNumber.
     */
    @java.lang.Override
    public long getSessionNumber() {
      return sessionNumber_;
    }
    /**
     * @param value The sessionNumber to set.
     */
    private void setSessionNumber(long value) {
      
      sessionNumber_ = value;
    }
    private void clearSessionNumber() {
      
      sessionNumber_ = 0L;
    }
  
    public static final int SESSION_ID_FIELD_NUMBER = 2;
    private long sessionId_;
    /**
     * @return The sessionId.
     */
    @java.lang.Override
    public long getSessionId() {
      return sessionId_;
    }
    /**
     * @param value The sessionId to set.
     */
    private void setSessionId(long value) {
      
      sessionId_ = value;
    }
    private void clearSessionId() {
      
      sessionId_ = 0L;
    }
  
    public static final int TIME_FIELD_NUMBER = 3;
    private com.google.protobuf.Timestamp time_;
    /**
     * <pre>
     * Session date time
     * </pre>
     *
     * <code>optional .google.protobuf.Timestamp time = 3;</code>
     * @return Whether the time field is set.
     */
    @java.lang.Override
    public boolean hasTime() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <pre>
     * Session date time
     * </pre>
     *
     * <code>optional .google.protobuf.Timestamp time = 3;</code>
     * @return The time.
     */
    @java.lang.Override
    public com.google.protobuf.Timestamp getTime() {
      return time_ == null ? com.google.protobuf.Timestamp.getDefaultInstance() : time_;
    }
    /**
     * <pre>
     * Session date time
     * </pre>
     *
     * <code>optional .google.protobuf.Timestamp time = 3;</code>
     */
    private void setTime(com.google.protobuf.Timestamp value) {
      value.getClass();
  time_ = value;
      bitField0_ |= 0x00000001;
    }
    /**
     * <pre>
     * Session date time
     * </pre>
     *
     * <code>optional .google.protobuf.Timestamp time = 3;</code>
     */
    private void mergeTime(com.google.protobuf.Timestamp value) {
      value.getClass();
  if (time_ != null &&
          time_ != com.google.protobuf.Timestamp.getDefaultInstance()) {
        time_ =
          com.google.protobuf.Timestamp.newBuilder(time_).mergeFrom(value).buildPartial();
      } else {
        time_ = value;
      }
      bitField0_ |= 0x00000001;
    }
    /**
     * <pre>
     * Session date time
     * </pre>
     *
     * <code>optional .google.protobuf.Timestamp time = 3;</code>
     */
    private void clearTime() {  time_ = null;
      bitField0_ = (bitField0_ & ~0x00000001);
    }
  
    public static final int UNATTRIBUTED_PAGEVIEW_ID_FIELD_NUMBER = 4;
    private long unattributedPageviewId_;
    /**
     * <pre>
     * id of the unattributed pageview
     * </pre>
     *
     * @return The unattributedPageviewId.
     */
    @java.lang.Override
    public long getUnattributedPageviewId() {
      return unattributedPageviewId_;
    }
    /**
     * <pre>
     * id of the unattributed pageview
     * </pre>
     *
     * @param value The unattributedPageviewId to set.
     */
    private void setUnattributedPageviewId(long value) {
      
      unattributedPageviewId_ = value;
    }
    /**
     * <pre>
     * id of the unattributed pageview
     * </pre>
     */
    private void clearUnattributedPageviewId() {
      
      unattributedPageviewId_ = 0L;
    }
  
    public static final int SCREEN_COUNT_FIELD_NUMBER = 5;
    private long screenCount_;
    /**
     * <pre>
     * Screen count
     * </pre>
     *
     * @return The screenCount.
     */
    @java.lang.Override
    public long getScreenCount() {
      return screenCount_;
    }
    /**
     * <pre>
     * Screen count
     * </pre>
     *
     * @param value The screenCount to set.
     */
    private void setScreenCount(long value) {
      
      screenCount_ = value;
    }
    /**
     * <pre>
     * Screen count
     * </pre>
     */
    private void clearScreenCount() {
      
      screenCount_ = 0L;
    }
  
    public static final int LAST_SCREEN_VIEW_DATE_FIELD_NUMBER = 6;
    private com.google.protobuf.Timestamp lastScreenViewDate_;
    /**
     * <pre>
     * Last screen view date
     * </pre>
     *
     * <code>optional .google.protobuf.Timestamp last_screen_view_date = 6;</code>
     * @return Whether the lastScreenViewDate field is set.
     */
    @java.lang.Override
    public boolean hasLastScreenViewDate() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <pre>
     * Last screen view date
     * </pre>
     *
     * <code>optional .google.protobuf.Timestamp last_screen_view_date = 6;</code>
     * @return The lastScreenViewDate.
     */
    @java.lang.Override
    public com.google.protobuf.Timestamp getLastScreenViewDate() {
      return lastScreenViewDate_ == null ? com.google.protobuf.Timestamp.getDefaultInstance() : lastScreenViewDate_;
    }
    /**
     * <pre>
     * Last screen view date
     * </pre>
     *
     * <code>optional .google.protobuf.Timestamp last_screen_view_date = 6;</code>
     */
    private void setLastScreenViewDate(com.google.protobuf.Timestamp value) {
      value.getClass();
  lastScreenViewDate_ = value;
      bitField0_ |= 0x00000002;
    }
    /**
     * <pre>
     * Last screen view date
     * </pre>
     *
     * <code>optional .google.protobuf.Timestamp last_screen_view_date = 6;</code>
     */
    private void mergeLastScreenViewDate(com.google.protobuf.Timestamp value) {
      value.getClass();
  if (lastScreenViewDate_ != null &&
          lastScreenViewDate_ != com.google.protobuf.Timestamp.getDefaultInstance()) {
        lastScreenViewDate_ =
          com.google.protobuf.Timestamp.newBuilder(lastScreenViewDate_).mergeFrom(value).buildPartial();
      } else {
        lastScreenViewDate_ = value;
      }
      bitField0_ |= 0x00000002;
    }
    /**
     * <pre>
     * Last screen view date
     * </pre>
     *
     * <code>optional .google.protobuf.Timestamp last_screen_view_date = 6;</code>
     */
    private void clearLastScreenViewDate() {  lastScreenViewDate_ = null;
      bitField0_ = (bitField0_ & ~0x00000002);
    }
  
    public static final int EXPIRATION_DATE_FIELD_NUMBER = 7;
    private com.google.protobuf.Timestamp expirationDate_;
    /**
     * <pre>
     * Expiration date
     * </pre>
     *
     * <code>optional .google.protobuf.Timestamp expiration_date = 7;</code>
     * @return Whether the expirationDate field is set.
     */
    @java.lang.Override
    public boolean hasExpirationDate() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    /**
     * <pre>
     * Expiration date
     * </pre>
     *
     * <code>optional .google.protobuf.Timestamp expiration_date = 7;</code>
     * @return The expirationDate.
     */
    @java.lang.Override
    public com.google.protobuf.Timestamp getExpirationDate() {
      return expirationDate_ == null ? com.google.protobuf.Timestamp.getDefaultInstance() : expirationDate_;
    }
    /**
     * <pre>
     * Expiration date
     * </pre>
     *
     * <code>optional .google.protobuf.Timestamp expiration_date = 7;</code>
     */
    private void setExpirationDate(com.google.protobuf.Timestamp value) {
      value.getClass();
  expirationDate_ = value;
      bitField0_ |= 0x00000004;
    }
    /**
     * <pre>
     * Expiration date
     * </pre>
     *
     * <code>optional .google.protobuf.Timestamp expiration_date = 7;</code>
     */
    private void mergeExpirationDate(com.google.protobuf.Timestamp value) {
      value.getClass();
  if (expirationDate_ != null &&
          expirationDate_ != com.google.protobuf.Timestamp.getDefaultInstance()) {
        expirationDate_ =
          com.google.protobuf.Timestamp.newBuilder(expirationDate_).mergeFrom(value).buildPartial();
      } else {
        expirationDate_ = value;
      }
      bitField0_ |= 0x00000004;
    }
    /**
     * <pre>
     * Expiration date
     * </pre>
     *
     * <code>optional .google.protobuf.Timestamp expiration_date = 7;</code>
     */
    private void clearExpirationDate() {  expirationDate_ = null;
      bitField0_ = (bitField0_ & ~0x00000004);
    }
  
    public static final int LAST_EVENT_DATE_FIELD_NUMBER = 8;
    private com.google.protobuf.Timestamp lastEventDate_;
    /**
     * <pre>
     * Last event date
     * </pre>
     *
     * <code>optional .google.protobuf.Timestamp last_event_date = 8;</code>
     * @return Whether the lastEventDate field is set.
     */
    @java.lang.Override
    public boolean hasLastEventDate() {
      return ((bitField0_ & 0x00000008) != 0);
    }
    /**
     * <pre>
     * Last event date
     * </pre>
     *
     * <code>optional .google.protobuf.Timestamp last_event_date = 8;</code>
     * @return The lastEventDate.
     */
    @java.lang.Override
    public com.google.protobuf.Timestamp getLastEventDate() {
      return lastEventDate_ == null ? com.google.protobuf.Timestamp.getDefaultInstance() : lastEventDate_;
    }
    /**
     * <pre>
     * Last event date
     * </pre>
     *
     * <code>optional .google.protobuf.Timestamp last_event_date = 8;</code>
     */
    private void setLastEventDate(com.google.protobuf.Timestamp value) {
      value.getClass();
  lastEventDate_ = value;
      bitField0_ |= 0x00000008;
    }
    /**
     * <pre>
     * Last event date
     * </pre>
     *
     * <code>optional .google.protobuf.Timestamp last_event_date = 8;</code>
     */
    private void mergeLastEventDate(com.google.protobuf.Timestamp value) {
      value.getClass();
  if (lastEventDate_ != null &&
          lastEventDate_ != com.google.protobuf.Timestamp.getDefaultInstance()) {
        lastEventDate_ =
          com.google.protobuf.Timestamp.newBuilder(lastEventDate_).mergeFrom(value).buildPartial();
      } else {
        lastEventDate_ = value;
      }
      bitField0_ |= 0x00000008;
    }
    /**
     * <pre>
     * Last event date
     * </pre>
     *
     * <code>optional .google.protobuf.Timestamp last_event_date = 8;</code>
     */
    private void clearLastEventDate() {  lastEventDate_ = null;
      bitField0_ = (bitField0_ & ~0x00000008);
    }
  
    public static SdkSession parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static SdkSession parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SdkSession parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static SdkSession parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SdkSession parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static SdkSession parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SdkSession parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static SdkSession parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static SdkSession parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static SdkSession parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static SdkSession parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static SdkSession parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
  
    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(SdkSession prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }
  
    /**
     * Protobuf type {@code com.solraren.proto.state.v1.State.SdkSession}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          SdkSession, Builder> implements
        SdkSessionOrBuilder {
      // Construct using com.solraren.proto.state.v1.State.SdkSession.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * @return The sessionNumber.
       */
      @java.lang.Override
      public long getSessionNumber() {
        return instance.getSessionNumber();
      }
      /**
       * @param value The sessionNumber to set.
       * @return This builder for chaining.
       */
      public Builder setSessionNumber(long value) {
        copyOnWrite();
        instance.setSessionNumber(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearSessionNumber() {
        copyOnWrite();
        instance.clearSessionNumber();
        return this;
      }

      /**
       * @return The sessionId.
       */
      @java.lang.Override
      public long getSessionId() {
        return instance.getSessionId();
      }
      /**
       * @param value The sessionId to set.
       * @return This builder for chaining.
       */
      public Builder setSessionId(long value) {
        copyOnWrite();
        instance.setSessionId(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearSessionId() {
        copyOnWrite();
        instance.clearSessionId();
        return this;
      }

      /**
       * <pre>
       * Session date time
       * </pre>
       *
       * <code>optional .google.protobuf.Timestamp time = 3;</code>
       * @return Whether the time field is set.
       */
      @java.lang.Override
      public boolean hasTime() {
        return instance.hasTime();
      }
      /**
       * <pre>
       * Session date time
       * </pre>
       *
       * <code>optional .google.protobuf.Timestamp time = 3;</code>
       * @return The time.
       */
      @java.lang.Override
      public com.google.protobuf.Timestamp getTime() {
        return instance.getTime();
      }
      /**
       * <pre>
       * Session date time
       * </pre>
       *
       * <code>optional .google.protobuf.Timestamp time = 3;</code>
       */
      public Builder setTime(com.google.protobuf.Timestamp value) {
        copyOnWrite();
        instance.setTime(value);
        return this;
        }
      /**
       * <pre>
       * Session date time
       * </pre>
       *
       * <code>optional .google.protobuf.Timestamp time = 3;</code>
       */
      public Builder setTime(
          com.google.protobuf.Timestamp.Builder builderForValue) {
        copyOnWrite();
        instance.setTime(builderForValue.build());
        return this;
      }
      /**
       * <pre>
       * Session date time
       * </pre>
       *
       * <code>optional .google.protobuf.Timestamp time = 3;</code>
       */
      public Builder mergeTime(com.google.protobuf.Timestamp value) {
        copyOnWrite();
        instance.mergeTime(value);
        return this;
      }
      /**
       * <pre>
       * Session date time
       * </pre>
       *
       * <code>optional .google.protobuf.Timestamp time = 3;</code>
       */
      public Builder clearTime() {  copyOnWrite();
        instance.clearTime();
        return this;
      }

      /**
       * <pre>
       * id of the unattributed pageview
       * </pre>
       *
       * @return The unattributedPageviewId.
       */
      @java.lang.Override
      public long getUnattributedPageviewId() {
        return instance.getUnattributedPageviewId();
      }
      /**
       * <pre>
       * id of the unattributed pageview
       * </pre>
       *
       * @param value The unattributedPageviewId to set.
       * @return This builder for chaining.
       */
      public Builder setUnattributedPageviewId(long value) {
        copyOnWrite();
        instance.setUnattributedPageviewId(value);
        return this;
      }
      /**
       * <pre>
       * id of the unattributed pageview
       * </pre>
       *
       * @return This builder for chaining.
       */
      public Builder clearUnattributedPageviewId() {
        copyOnWrite();
        instance.clearUnattributedPageviewId();
        return this;
      }

      /**
       * <pre>
       * Screen count
       * </pre>
       *
       * @return The screenCount.
       */
      @java.lang.Override
      public long getScreenCount() {
        return instance.getScreenCount();
      }
      /**
       * <pre>
       * Screen count
       * </pre>
       *
       * @param value The screenCount to set.
       * @return This builder for chaining.
       */
      public Builder setScreenCount(long value) {
        copyOnWrite();
        instance.setScreenCount(value);
        return this;
      }
      /**
       * <pre>
       * Screen count
       * </pre>
       *
       * @return This builder for chaining.
       */
      public Builder clearScreenCount() {
        copyOnWrite();
        instance.clearScreenCount();
        return this;
      }

      /**
       * <pre>
       * Last screen view date
       * </pre>
       *
       * <code>optional .google.protobuf.Timestamp last_screen_view_date = 6;</code>
       * @return Whether the lastScreenViewDate field is set.
       */
      @java.lang.Override
      public boolean hasLastScreenViewDate() {
        return instance.hasLastScreenViewDate();
      }
      /**
       * <pre>
       * Last screen view date
       * </pre>
       *
       * <code>optional .google.protobuf.Timestamp last_screen_view_date = 6;</code>
       * @return The lastScreenViewDate.
       */
      @java.lang.Override
      public com.google.protobuf.Timestamp getLastScreenViewDate() {
        return instance.getLastScreenViewDate();
      }
      /**
       * <pre>
       * Last screen view date
       * </pre>
       *
       * <code>optional .google.protobuf.Timestamp last_screen_view_date = 6;</code>
       */
      public Builder setLastScreenViewDate(com.google.protobuf.Timestamp value) {
        copyOnWrite();
        instance.setLastScreenViewDate(value);
        return this;
        }
      /**
       * <pre>
       * Last screen view date
       * </pre>
       *
       * <code>optional .google.protobuf.Timestamp last_screen_view_date = 6;</code>
       */
      public Builder setLastScreenViewDate(
          com.google.protobuf.Timestamp.Builder builderForValue) {
        copyOnWrite();
        instance.setLastScreenViewDate(builderForValue.build());
        return this;
      }
      /**
       * <pre>
       * Last screen view date
       * </pre>
       *
       * <code>optional .google.protobuf.Timestamp last_screen_view_date = 6;</code>
       */
      public Builder mergeLastScreenViewDate(com.google.protobuf.Timestamp value) {
        copyOnWrite();
        instance.mergeLastScreenViewDate(value);
        return this;
      }
      /**
       * <pre>
       * Last screen view date
       * </pre>
       *
       * <code>optional .google.protobuf.Timestamp last_screen_view_date = 6;</code>
       */
      public Builder clearLastScreenViewDate() {  copyOnWrite();
        instance.clearLastScreenViewDate();
        return this;
      }

      /**
       * <pre>
       * Expiration date
       * </pre>
       *
       * <code>optional .google.protobuf.Timestamp expiration_date = 7;</code>
       * @return Whether the expirationDate field is set.
       */
      @java.lang.Override
      public boolean hasExpirationDate() {
        return instance.hasExpirationDate();
      }
      /**
       * <pre>
       * Expiration date
       * </pre>
       *
       * <code>optional .google.protobuf.Timestamp expiration_date = 7;</code>
       * @return The expirationDate.
       */
      @java.lang.Override
      public com.google.protobuf.Timestamp getExpirationDate() {
        return instance.getExpirationDate();
      }
      /**
       * <pre>
       * Expiration date
       * </pre>
       *
       * <code>optional .google.protobuf.Timestamp expiration_date = 7;</code>
       */
      public Builder setExpirationDate(com.google.protobuf.Timestamp value) {
        copyOnWrite();
        instance.setExpirationDate(value);
        return this;
        }
      /**
       * <pre>
       * Expiration date
       * </pre>
       *
       * <code>optional .google.protobuf.Timestamp expiration_date = 7;</code>
       */
      public Builder setExpirationDate(
          com.google.protobuf.Timestamp.Builder builderForValue) {
        copyOnWrite();
        instance.setExpirationDate(builderForValue.build());
        return this;
      }
      /**
       * <pre>
       * Expiration date
       * </pre>
       *
       * <code>optional .google.protobuf.Timestamp expiration_date = 7;</code>
       */
      public Builder mergeExpirationDate(com.google.protobuf.Timestamp value) {
        copyOnWrite();
        instance.mergeExpirationDate(value);
        return this;
      }
      /**
       * <pre>
       * Expiration date
       * </pre>
       *
       * <code>optional .google.protobuf.Timestamp expiration_date = 7;</code>
       */
      public Builder clearExpirationDate() {  copyOnWrite();
        instance.clearExpirationDate();
        return this;
      }

      /**
       * <pre>
       * Last event date
       * </pre>
       *
       * <code>optional .google.protobuf.Timestamp last_event_date = 8;</code>
       * @return Whether the lastEventDate field is set.
       */
      @java.lang.Override
      public boolean hasLastEventDate() {
        return instance.hasLastEventDate();
      }
      /**
       * <pre>
       * Last event date
       * </pre>
       *
       * <code>optional .google.protobuf.Timestamp last_event_date = 8;</code>
       * @return The lastEventDate.
       */
      @java.lang.Override
      public com.google.protobuf.Timestamp getLastEventDate() {
        return instance.getLastEventDate();
      }
      /**
       * <pre>
       * Last event date
       * </pre>
       *
       * <code>optional .google.protobuf.Timestamp last_event_date = 8;</code>
       */
      public Builder setLastEventDate(com.google.protobuf.Timestamp value) {
        copyOnWrite();
        instance.setLastEventDate(value);
        return this;
        }
      /**
       * <pre>
       * Last event date
       * </pre>
       *
       * <code>optional .google.protobuf.Timestamp last_event_date = 8;</code>
       */
      public Builder setLastEventDate(
          com.google.protobuf.Timestamp.Builder builderForValue) {
        copyOnWrite();
        instance.setLastEventDate(builderForValue.build());
        return this;
      }
      /**
       * <pre>
       * Last event date
       * </pre>
       *
       * <code>optional .google.protobuf.Timestamp last_event_date = 8;</code>
       */
      public Builder mergeLastEventDate(com.google.protobuf.Timestamp value) {
        copyOnWrite();
        instance.mergeLastEventDate(value);
        return this;
      }
      /**
       * <pre>
       * Last event date
       * </pre>
       *
       * <code>optional .google.protobuf.Timestamp last_event_date = 8;</code>
       */
      public Builder clearLastEventDate() {  copyOnWrite();
        instance.clearLastEventDate();
        return this;
      }

    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new SdkSession();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "bitField0_",
              "sessionNumber_",
              "sessionId_",
              "time_",
              "unattributedPageviewId_",
              "screenCount_",
              "lastScreenViewDate_",
              "expirationDate_",
              "lastEventDate_",
            };
            java.lang.String info =
                "\u0000\b\u0000\u0001\u0001\b\b\u0000\u0000\u0000\u0001\u0002\u0002\u0002\u0003\u1009\u0000\u0004\u0002\u0005\u0002\u0006\u1009\u0001\u0007\u1009\u0002\b\u1009\u0003";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<SdkSession> parser = PARSER;
          if (parser == null) {
            synchronized (SdkSession.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<SdkSession>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
        case GET_MEMOIZED_IS_INITIALIZED: {
          return (byte) 1;
        }
        case SET_MEMOIZED_IS_INITIALIZED: {
          return null;
        }
      }
      throw new UnsupportedOperationException();
    }
  
  
    private static final SdkSession DEFAULT_INSTANCE;
    static {
      SdkSession defaultInstance = new SdkSession();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        SdkSession.class, defaultInstance);
    }
  
    public static SdkSession getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }
  
    private static volatile com.google.protobuf.Parser<SdkSession> PARSER;
  
    public static com.google.protobuf.Parser<SdkSession> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

}
