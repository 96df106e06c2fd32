package com.solraren.proto.state.v1;

public final class LegacyState {
  private LegacyState() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public interface LegacyHeapSdkStateOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    java.lang.String getEnvId();
    com.google.protobuf.ByteString
        getEnvIdBytes();

    boolean hasUserId();
    java.lang.String getUserId();
    com.google.protobuf.ByteString
        getUserIdBytes();

    boolean hasIdentity();
    java.lang.String getIdentity();
    com.google.protobuf.ByteString
        getIdentityBytes();

    int getPropertiesCount();
    boolean containsProperties(
        java.lang.String key);
    /**
     * Use {@link #getPropertiesMap()} instead.
     */
    @java.lang.Deprecated
    java.util.Map<java.lang.String, com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.Value>
    getProperties();
    java.util.Map<java.lang.String, com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.Value>
    getPropertiesMap();
    /* nullable */
com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.Value getPropertiesOrDefault(
        java.lang.String key,
        /* nullable */
com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.Value defaultValue);
    com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.Value getPropertiesOrThrow(
        java.lang.String key);

    boolean hasSessionInfo();
    com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.SessionOrPageviewInfo getSessionInfo();

    boolean hasUnattributedPageviewInfo();
    com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.SessionOrPageviewInfo getUnattributedPageviewInfo();

    boolean hasSessionExpirationDate();
    com.google.protobuf.Timestamp getSessionExpirationDate();

    boolean hasLastObservedVersion();
    com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.ApplicationInfo getLastObservedVersion();
  }
  public  static final class LegacyHeapSdkState extends
      com.google.protobuf.GeneratedMessageLite<
          LegacyHeapSdkState, LegacyHeapSdkState.Builder> implements
      LegacyHeapSdkStateOrBuilder {
    private LegacyHeapSdkState() {
      envId_ = "";
      userId_ = "";
      identity_ = "";
    }
    private int bitField0_;
    public interface ValueOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {

      java.lang.String getString();
      com.google.protobuf.ByteString
          getStringBytes();
    }
    public  static final class Value extends
        com.google.protobuf.GeneratedMessageLite<
            Value, Value.Builder> implements
        ValueOrBuilder {
      private Value() {
        string_ = "";
      }

      public static final int STRING_FIELD_NUMBER = 1;
      private java.lang.String string_;
      @java.lang.Override
      public java.lang.String getString() {
        return string_;
      }
      @java.lang.Override
      public com.google.protobuf.ByteString
          getStringBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(string_);
      }
      private void setString(
          java.lang.String value) {
        value.getClass();
        string_ = value;
      }
      private void clearString() {
        string_ = getDefaultInstance().getString();
      }
      private void setStringBytes(
          com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        java.lang.String s = value.toStringUtf8();
        string_ = s;
      }

      public static com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.Value parseFrom(
          java.nio.ByteBuffer data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.Value parseFrom(
          java.nio.ByteBuffer data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.Value parseFrom(
          com.google.protobuf.ByteString data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.Value parseFrom(
          com.google.protobuf.ByteString data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.Value parseFrom(byte[] data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.Value parseFrom(
          byte[] data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.Value parseFrom(java.io.InputStream input)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
      }
      public static com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.Value parseFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.Value parseDelimitedFrom(java.io.InputStream input)
          throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
      }
      public static com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.Value parseDelimitedFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.Value parseFrom(
          com.google.protobuf.CodedInputStream input)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
      }
      public static com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.Value parseFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }

      public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
      }
      public static Builder newBuilder(com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.Value prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
      }

      public static final class Builder extends
          com.google.protobuf.GeneratedMessageLite.Builder<
            com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.Value, Builder> implements
          com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.ValueOrBuilder {
        private Builder() {
          super(DEFAULT_INSTANCE);
        }

        @java.lang.Override
        public java.lang.String getString() {
          return instance.getString();
        }
        @java.lang.Override
        public com.google.protobuf.ByteString
            getStringBytes() {
          return instance.getStringBytes();
        }
        public Builder setString(
            java.lang.String value) {
          copyOnWrite();
          instance.setString(value);
          return this;
        }
        public Builder clearString() {
          copyOnWrite();
          instance.clearString();
          return this;
        }
        public Builder setStringBytes(
            com.google.protobuf.ByteString value) {
          copyOnWrite();
          instance.setStringBytes(value);
          return this;
        }
      }
      @java.lang.Override
      @SuppressWarnings({"unchecked", "fallthrough"})
      protected final java.lang.Object dynamicMethod(
          com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
          java.lang.Object arg0, java.lang.Object arg1) {
        switch (method) {
          case NEW_MUTABLE_INSTANCE: {
            return new com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.Value();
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
            com.google.protobuf.Parser<com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.Value> parser = PARSER;
            if (parser == null) {
              synchronized (com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.Value.class) {
                parser = PARSER;
                if (parser == null) {
                  parser =
                      new DefaultInstanceBasedParser<com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.Value>(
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


      private static final com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.Value DEFAULT_INSTANCE;
      static {
        Value defaultInstance = new Value();
        DEFAULT_INSTANCE = defaultInstance;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
          Value.class, defaultInstance);
      }

      public static com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.Value getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      private static volatile com.google.protobuf.Parser<Value> PARSER;

      public static com.google.protobuf.Parser<Value> parser() {
        return DEFAULT_INSTANCE.getParserForType();
      }
    }

    public interface SessionOrPageviewInfoOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {

      java.lang.String getId();
      com.google.protobuf.ByteString
          getIdBytes();

      boolean hasTime();
      com.google.protobuf.Timestamp getTime();
    }
    public  static final class SessionOrPageviewInfo extends
        com.google.protobuf.GeneratedMessageLite<
            SessionOrPageviewInfo, SessionOrPageviewInfo.Builder> implements
        SessionOrPageviewInfoOrBuilder {
      private SessionOrPageviewInfo() {
        id_ = "";
      }
      private int bitField0_;
      public static final int ID_FIELD_NUMBER = 1;
      private java.lang.String id_;
      @java.lang.Override
      public java.lang.String getId() {
        return id_;
      }
      @java.lang.Override
      public com.google.protobuf.ByteString
          getIdBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(id_);
      }
      private void setId(
          java.lang.String value) {
        value.getClass();

        id_ = value;
      }
      private void clearId() {

        id_ = getDefaultInstance().getId();
      }
      private void setIdBytes(
          com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        java.lang.String s = value.toStringUtf8();
        id_ = s;

      }

      public static final int TIME_FIELD_NUMBER = 2;
      private com.google.protobuf.Timestamp time_;
      @java.lang.Override
      public boolean hasTime() {
        return ((bitField0_ & 0x00000001) != 0);
      }
      @java.lang.Override
      public com.google.protobuf.Timestamp getTime() {
        return time_ == null ? com.google.protobuf.Timestamp.getDefaultInstance() : time_;
      }
      private void setTime(com.google.protobuf.Timestamp value) {
        value.getClass();
    time_ = value;
        bitField0_ |= 0x00000001;
        }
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
      private void clearTime() {  time_ = null;
        bitField0_ = (bitField0_ & ~0x00000001);
      }

      public static com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.SessionOrPageviewInfo parseFrom(
          java.nio.ByteBuffer data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.SessionOrPageviewInfo parseFrom(
          java.nio.ByteBuffer data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.SessionOrPageviewInfo parseFrom(
          com.google.protobuf.ByteString data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.SessionOrPageviewInfo parseFrom(
          com.google.protobuf.ByteString data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.SessionOrPageviewInfo parseFrom(byte[] data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.SessionOrPageviewInfo parseFrom(
          byte[] data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.SessionOrPageviewInfo parseFrom(java.io.InputStream input)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
      }
      public static com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.SessionOrPageviewInfo parseFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.SessionOrPageviewInfo parseDelimitedFrom(java.io.InputStream input)
          throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
      }
      public static com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.SessionOrPageviewInfo parseDelimitedFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.SessionOrPageviewInfo parseFrom(
          com.google.protobuf.CodedInputStream input)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
      }
      public static com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.SessionOrPageviewInfo parseFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }

      public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
      }
      public static Builder newBuilder(com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.SessionOrPageviewInfo prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
      }

      public static final class Builder extends
          com.google.protobuf.GeneratedMessageLite.Builder<
            com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.SessionOrPageviewInfo, Builder> implements
          com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.SessionOrPageviewInfoOrBuilder {
        private Builder() {
          super(DEFAULT_INSTANCE);
        }

        @java.lang.Override
        public java.lang.String getId() {
          return instance.getId();
        }
        @java.lang.Override
        public com.google.protobuf.ByteString
            getIdBytes() {
          return instance.getIdBytes();
        }
        public Builder setId(
            java.lang.String value) {
          copyOnWrite();
          instance.setId(value);
          return this;
        }
        public Builder clearId() {
          copyOnWrite();
          instance.clearId();
          return this;
        }
        public Builder setIdBytes(
            com.google.protobuf.ByteString value) {
          copyOnWrite();
          instance.setIdBytes(value);
          return this;
        }

        @java.lang.Override
        public boolean hasTime() {
          return instance.hasTime();
        }
        @java.lang.Override
        public com.google.protobuf.Timestamp getTime() {
          return instance.getTime();
        }
        public Builder setTime(com.google.protobuf.Timestamp value) {
          copyOnWrite();
          instance.setTime(value);
          return this;
          }
        public Builder setTime(
            com.google.protobuf.Timestamp.Builder builderForValue) {
          copyOnWrite();
          instance.setTime(builderForValue.build());
          return this;
        }
        public Builder mergeTime(com.google.protobuf.Timestamp value) {
          copyOnWrite();
          instance.mergeTime(value);
          return this;
        }
        public Builder clearTime() {  copyOnWrite();
          instance.clearTime();
          return this;
        }
      }
      @java.lang.Override
      @SuppressWarnings({"unchecked", "fallthrough"})
      protected final java.lang.Object dynamicMethod(
          com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
          java.lang.Object arg0, java.lang.Object arg1) {
        switch (method) {
          case NEW_MUTABLE_INSTANCE: {
            return new com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.SessionOrPageviewInfo();
          }
          case NEW_BUILDER: {
            return new Builder();
          }
          case BUILD_MESSAGE_INFO: {
              java.lang.Object[] objects = new java.lang.Object[] {
                "bitField0_",
                "id_",
                "time_",
              };
              java.lang.String info =
                  "\u0000\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\u1009\u0000";
              return newMessageInfo(DEFAULT_INSTANCE, info, objects);
          }
          case GET_DEFAULT_INSTANCE: {
            return DEFAULT_INSTANCE;
          }
          case GET_PARSER: {
            com.google.protobuf.Parser<com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.SessionOrPageviewInfo> parser = PARSER;
            if (parser == null) {
              synchronized (com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.SessionOrPageviewInfo.class) {
                parser = PARSER;
                if (parser == null) {
                  parser =
                      new DefaultInstanceBasedParser<com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.SessionOrPageviewInfo>(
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


      private static final com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.SessionOrPageviewInfo DEFAULT_INSTANCE;
      static {
        SessionOrPageviewInfo defaultInstance = new SessionOrPageviewInfo();
        DEFAULT_INSTANCE = defaultInstance;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
          SessionOrPageviewInfo.class, defaultInstance);
      }

      public static com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.SessionOrPageviewInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      private static volatile com.google.protobuf.Parser<SessionOrPageviewInfo> PARSER;

      public static com.google.protobuf.Parser<SessionOrPageviewInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
      }
    }

    public interface ApplicationInfoOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {

      boolean hasName();
      java.lang.String getName();
      com.google.protobuf.ByteString
          getNameBytes();

      boolean hasIdentifier();
      java.lang.String getIdentifier();
      com.google.protobuf.ByteString
          getIdentifierBytes();

      boolean hasVersionString();
      java.lang.String getVersionString();
      com.google.protobuf.ByteString
          getVersionStringBytes();
    }
    public  static final class ApplicationInfo extends
        com.google.protobuf.GeneratedMessageLite<
            ApplicationInfo, ApplicationInfo.Builder> implements
        ApplicationInfoOrBuilder {
      private ApplicationInfo() {
        name_ = "";
        identifier_ = "";
        versionString_ = "";
      }
      private int bitField0_;
      public static final int NAME_FIELD_NUMBER = 1;
      private java.lang.String name_;
      @java.lang.Override
      public boolean hasName() {
        return ((bitField0_ & 0x00000001) != 0);
      }
      @java.lang.Override
      public java.lang.String getName() {
        return name_;
      }
      @java.lang.Override
      public com.google.protobuf.ByteString
          getNameBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(name_);
      }
      private void setName(
          java.lang.String value) {
        value.getClass();
        bitField0_ |= 0x00000001;
        name_ = value;
      }
      private void clearName() {
        bitField0_ = (bitField0_ & ~0x00000001);
        name_ = getDefaultInstance().getName();
      }
      private void setNameBytes(
          com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        java.lang.String s = value.toStringUtf8();
        name_ = s;
        bitField0_ |= 0x00000001;
      }

      public static final int IDENTIFIER_FIELD_NUMBER = 2;
      private java.lang.String identifier_;
      @java.lang.Override
      public boolean hasIdentifier() {
        return ((bitField0_ & 0x00000002) != 0);
      }
      @java.lang.Override
      public java.lang.String getIdentifier() {
        return identifier_;
      }
      @java.lang.Override
      public com.google.protobuf.ByteString
          getIdentifierBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(identifier_);
      }
      private void setIdentifier(
          java.lang.String value) {
        value.getClass();
        bitField0_ |= 0x00000002;
        identifier_ = value;
      }
      private void clearIdentifier() {
        bitField0_ = (bitField0_ & ~0x00000002);
        identifier_ = getDefaultInstance().getIdentifier();
      }
      private void setIdentifierBytes(
          com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        java.lang.String s = value.toStringUtf8();
        identifier_ = s;
        bitField0_ |= 0x00000002;
      }

      public static final int VERSION_STRING_FIELD_NUMBER = 3;
      private java.lang.String versionString_;
      @java.lang.Override
      public boolean hasVersionString() {
        return ((bitField0_ & 0x00000004) != 0);
      }
      @java.lang.Override
      public java.lang.String getVersionString() {
        return versionString_;
      }
      @java.lang.Override
      public com.google.protobuf.ByteString
          getVersionStringBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(versionString_);
      }
      private void setVersionString(
          java.lang.String value) {
        value.getClass();
        bitField0_ |= 0x00000004;
        versionString_ = value;
      }
      private void clearVersionString() {
        bitField0_ = (bitField0_ & ~0x00000004);
        versionString_ = getDefaultInstance().getVersionString();
      }
      private void setVersionStringBytes(
          com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        java.lang.String s = value.toStringUtf8();
        versionString_ = s;
        bitField0_ |= 0x00000004;
      }

      public static com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.ApplicationInfo parseFrom(
          java.nio.ByteBuffer data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.ApplicationInfo parseFrom(
          java.nio.ByteBuffer data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.ApplicationInfo parseFrom(
          com.google.protobuf.ByteString data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.ApplicationInfo parseFrom(
          com.google.protobuf.ByteString data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.ApplicationInfo parseFrom(byte[] data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.ApplicationInfo parseFrom(
          byte[] data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.ApplicationInfo parseFrom(java.io.InputStream input)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
      }
      public static com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.ApplicationInfo parseFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.ApplicationInfo parseDelimitedFrom(java.io.InputStream input)
          throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
      }
      public static com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.ApplicationInfo parseDelimitedFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.ApplicationInfo parseFrom(
          com.google.protobuf.CodedInputStream input)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
      }
      public static com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.ApplicationInfo parseFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }

      public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
      }
      public static Builder newBuilder(com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.ApplicationInfo prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
      }

      public static final class Builder extends
          com.google.protobuf.GeneratedMessageLite.Builder<
            com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.ApplicationInfo, Builder> implements
          com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.ApplicationInfoOrBuilder {
        private Builder() {
          super(DEFAULT_INSTANCE);
        }

        @java.lang.Override
        public boolean hasName() {
          return instance.hasName();
        }
        @java.lang.Override
        public java.lang.String getName() {
          return instance.getName();
        }
        @java.lang.Override
        public com.google.protobuf.ByteString
            getNameBytes() {
          return instance.getNameBytes();
        }
        public Builder setName(
            java.lang.String value) {
          copyOnWrite();
          instance.setName(value);
          return this;
        }
        public Builder clearName() {
          copyOnWrite();
          instance.clearName();
          return this;
        }
        public Builder setNameBytes(
            com.google.protobuf.ByteString value) {
          copyOnWrite();
          instance.setNameBytes(value);
          return this;
        }

        @java.lang.Override
        public boolean hasIdentifier() {
          return instance.hasIdentifier();
        }
        @java.lang.Override
        public java.lang.String getIdentifier() {
          return instance.getIdentifier();
        }
        @java.lang.Override
        public com.google.protobuf.ByteString
            getIdentifierBytes() {
          return instance.getIdentifierBytes();
        }
        public Builder setIdentifier(
            java.lang.String value) {
          copyOnWrite();
          instance.setIdentifier(value);
          return this;
        }
        public Builder clearIdentifier() {
          copyOnWrite();
          instance.clearIdentifier();
          return this;
        }
        public Builder setIdentifierBytes(
            com.google.protobuf.ByteString value) {
          copyOnWrite();
          instance.setIdentifierBytes(value);
          return this;
        }

        @java.lang.Override
        public boolean hasVersionString() {
          return instance.hasVersionString();
        }
        @java.lang.Override
        public java.lang.String getVersionString() {
          return instance.getVersionString();
        }
        @java.lang.Override
        public com.google.protobuf.ByteString
            getVersionStringBytes() {
          return instance.getVersionStringBytes();
        }
        public Builder setVersionString(
            java.lang.String value) {
          copyOnWrite();
          instance.setVersionString(value);
          return this;
        }
        public Builder clearVersionString() {
          copyOnWrite();
          instance.clearVersionString();
          return this;
        }
        public Builder setVersionStringBytes(
            com.google.protobuf.ByteString value) {
          copyOnWrite();
          instance.setVersionStringBytes(value);
          return this;
        }
      }
      @java.lang.Override
      @SuppressWarnings({"unchecked", "fallthrough"})
      protected final java.lang.Object dynamicMethod(
          com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
          java.lang.Object arg0, java.lang.Object arg1) {
        switch (method) {
          case NEW_MUTABLE_INSTANCE: {
            return new com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.ApplicationInfo();
          }
          case NEW_BUILDER: {
            return new Builder();
          }
          case BUILD_MESSAGE_INFO: {
              java.lang.Object[] objects = new java.lang.Object[] {
                "bitField0_",
                "name_",
                "identifier_",
                "versionString_",
              };
              java.lang.String info =
                  "\u0000\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u1208\u0000" +
                  "\u0002\u1208\u0001\u0003\u1208\u0002";
              return newMessageInfo(DEFAULT_INSTANCE, info, objects);
          }
          case GET_DEFAULT_INSTANCE: {
            return DEFAULT_INSTANCE;
          }
          case GET_PARSER: {
            com.google.protobuf.Parser<com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.ApplicationInfo> parser = PARSER;
            if (parser == null) {
              synchronized (com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.ApplicationInfo.class) {
                parser = PARSER;
                if (parser == null) {
                  parser =
                      new DefaultInstanceBasedParser<com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.ApplicationInfo>(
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


      private static final com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.ApplicationInfo DEFAULT_INSTANCE;
      static {
        ApplicationInfo defaultInstance = new ApplicationInfo();
        DEFAULT_INSTANCE = defaultInstance;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
          ApplicationInfo.class, defaultInstance);
      }

      public static com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.ApplicationInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      private static volatile com.google.protobuf.Parser<ApplicationInfo> PARSER;

      public static com.google.protobuf.Parser<ApplicationInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
      }
    }

    public static final int ENV_ID_FIELD_NUMBER = 1;
    private java.lang.String envId_;
    @java.lang.Override
    public java.lang.String getEnvId() {
      return envId_;
    }
    @java.lang.Override
    public com.google.protobuf.ByteString
        getEnvIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(envId_);
    }
    private void setEnvId(
        java.lang.String value) {
      value.getClass();

      envId_ = value;
    }
    private void clearEnvId() {

      envId_ = getDefaultInstance().getEnvId();
    }
    private void setEnvIdBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      java.lang.String s = value.toStringUtf8();
      envId_ = s;
    }

    public static final int USER_ID_FIELD_NUMBER = 2;
    private java.lang.String userId_;
    @java.lang.Override
    public boolean hasUserId() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    @java.lang.Override
    public java.lang.String getUserId() {
      return userId_;
    }
    @java.lang.Override
    public com.google.protobuf.ByteString
        getUserIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(userId_);
    }
    private void setUserId(
        java.lang.String value) {
      value.getClass();
      bitField0_ |= 0x00000001;
      userId_ = value;
    }
    private void clearUserId() {
      bitField0_ = (bitField0_ & ~0x00000001);
      userId_ = getDefaultInstance().getUserId();
    }
    private void setUserIdBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      java.lang.String s = value.toStringUtf8();
      userId_ = s;
      bitField0_ |= 0x00000001;
    }

    public static final int IDENTITY_FIELD_NUMBER = 3;
    private java.lang.String identity_;
    @java.lang.Override
    public boolean hasIdentity() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    @java.lang.Override
    public java.lang.String getIdentity() {
      return identity_;
    }
    @java.lang.Override
    public com.google.protobuf.ByteString
        getIdentityBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(identity_);
    }
    private void setIdentity(
        java.lang.String value) {
      value.getClass();
      bitField0_ |= 0x00000002;
      identity_ = value;
    }
    private void clearIdentity() {
      bitField0_ = (bitField0_ & ~0x00000002);
      identity_ = getDefaultInstance().getIdentity();
    }
    private void setIdentityBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      java.lang.String s = value.toStringUtf8();
      identity_ = s;
      bitField0_ |= 0x00000002;
    }

    public static final int PROPERTIES_FIELD_NUMBER = 4;
    private static final class PropertiesDefaultEntryHolder {
      static final com.google.protobuf.MapEntryLite<
          java.lang.String, com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.Value> defaultEntry =
              com.google.protobuf.MapEntryLite
              .<java.lang.String, com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.Value>newDefaultInstance(
                  com.google.protobuf.WireFormat.FieldType.STRING,
                  "",
                  com.google.protobuf.WireFormat.FieldType.MESSAGE,
                  com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.Value.getDefaultInstance());
    }
    private com.google.protobuf.MapFieldLite<
        java.lang.String, com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.Value> properties_ =
        com.google.protobuf.MapFieldLite.emptyMapField();
    private com.google.protobuf.MapFieldLite<java.lang.String, com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.Value>
    internalGetProperties() {
      return properties_;
    }
    private com.google.protobuf.MapFieldLite<java.lang.String, com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.Value>
    internalGetMutableProperties() {
      if (!properties_.isMutable()) {
        properties_ = properties_.mutableCopy();
      }
      return properties_;
    }
    @java.lang.Override
    public int getPropertiesCount() {
      return internalGetProperties().size();
    }
    @java.lang.Override
    public boolean containsProperties(
        java.lang.String key) {
      key.getClass();
      return internalGetProperties().containsKey(key);
    }
    /**
     * Use {@link #getPropertiesMap()} instead.
     */
    @java.lang.Override
    @java.lang.Deprecated
    public java.util.Map<java.lang.String, com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.Value> getProperties() {
      return getPropertiesMap();
    }
    @java.lang.Override
    public java.util.Map<java.lang.String, com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.Value> getPropertiesMap() {
      return java.util.Collections.unmodifiableMap(
          internalGetProperties());
    }
    @java.lang.Override
    public /* nullable */
com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.Value getPropertiesOrDefault(
        java.lang.String key,
        /* nullable */
com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.Value defaultValue) {
      key.getClass();
      java.util.Map<java.lang.String, com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.Value> map =
          internalGetProperties();
      return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    @java.lang.Override
    public com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.Value getPropertiesOrThrow(
        java.lang.String key) {
      key.getClass();
      java.util.Map<java.lang.String, com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.Value> map =
          internalGetProperties();
      if (!map.containsKey(key)) {
        throw new java.lang.IllegalArgumentException();
      }
      return map.get(key);
    }
    private java.util.Map<java.lang.String, com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.Value>
    getMutablePropertiesMap() {
      return internalGetMutableProperties();
    }

    public static final int SESSION_INFO_FIELD_NUMBER = 8;
    private com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.SessionOrPageviewInfo sessionInfo_;
    @java.lang.Override
    public boolean hasSessionInfo() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    @java.lang.Override
    public com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.SessionOrPageviewInfo getSessionInfo() {
      return sessionInfo_ == null ? com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.SessionOrPageviewInfo.getDefaultInstance() : sessionInfo_;
    }
    private void setSessionInfo(com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.SessionOrPageviewInfo value) {
      value.getClass();
    sessionInfo_ = value;
        bitField0_ |= 0x00000004;
        }
    private void mergeSessionInfo(com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.SessionOrPageviewInfo value) {
      value.getClass();
  if (sessionInfo_ != null &&
            sessionInfo_ != com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.SessionOrPageviewInfo.getDefaultInstance()) {
          sessionInfo_ =
            com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.SessionOrPageviewInfo.newBuilder(sessionInfo_).mergeFrom(value).buildPartial();
        } else {
          sessionInfo_ = value;
        }
        bitField0_ |= 0x00000004;
      }
    private void clearSessionInfo() {  sessionInfo_ = null;
      bitField0_ = (bitField0_ & ~0x00000004);
    }

    public static final int UNATTRIBUTED_PAGEVIEW_INFO_FIELD_NUMBER = 9;
    private com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.SessionOrPageviewInfo unattributedPageviewInfo_;
    @java.lang.Override
    public boolean hasUnattributedPageviewInfo() {
      return ((bitField0_ & 0x00000008) != 0);
    }
    @java.lang.Override
    public com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.SessionOrPageviewInfo getUnattributedPageviewInfo() {
      return unattributedPageviewInfo_ == null ? com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.SessionOrPageviewInfo.getDefaultInstance() : unattributedPageviewInfo_;
    }
    private void setUnattributedPageviewInfo(com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.SessionOrPageviewInfo value) {
      value.getClass();
    unattributedPageviewInfo_ = value;
        bitField0_ |= 0x00000008;
        }
    private void mergeUnattributedPageviewInfo(com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.SessionOrPageviewInfo value) {
      value.getClass();
  if (unattributedPageviewInfo_ != null &&
            unattributedPageviewInfo_ != com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.SessionOrPageviewInfo.getDefaultInstance()) {
          unattributedPageviewInfo_ =
            com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.SessionOrPageviewInfo.newBuilder(unattributedPageviewInfo_).mergeFrom(value).buildPartial();
        } else {
          unattributedPageviewInfo_ = value;
        }
        bitField0_ |= 0x00000008;
      }
    private void clearUnattributedPageviewInfo() {  unattributedPageviewInfo_ = null;
      bitField0_ = (bitField0_ & ~0x00000008);
    }

    public static final int SESSION_EXPIRATION_DATE_FIELD_NUMBER = 10;
    private com.google.protobuf.Timestamp sessionExpirationDate_;
    @java.lang.Override
    public boolean hasSessionExpirationDate() {
      return ((bitField0_ & 0x00000010) != 0);
    }
    @java.lang.Override
    public com.google.protobuf.Timestamp getSessionExpirationDate() {
      return sessionExpirationDate_ == null ? com.google.protobuf.Timestamp.getDefaultInstance() : sessionExpirationDate_;
    }
    private void setSessionExpirationDate(com.google.protobuf.Timestamp value) {
      value.getClass();
    sessionExpirationDate_ = value;
        bitField0_ |= 0x00000010;
        }
    private void mergeSessionExpirationDate(com.google.protobuf.Timestamp value) {
      value.getClass();
  if (sessionExpirationDate_ != null &&
            sessionExpirationDate_ != com.google.protobuf.Timestamp.getDefaultInstance()) {
          sessionExpirationDate_ =
            com.google.protobuf.Timestamp.newBuilder(sessionExpirationDate_).mergeFrom(value).buildPartial();
        } else {
          sessionExpirationDate_ = value;
        }
        bitField0_ |= 0x00000010;
      }
    private void clearSessionExpirationDate() {  sessionExpirationDate_ = null;
      bitField0_ = (bitField0_ & ~0x00000010);
    }

    public static final int LAST_OBSERVED_VERSION_FIELD_NUMBER = 7;
    private com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.ApplicationInfo lastObservedVersion_;
    @java.lang.Override
    public boolean hasLastObservedVersion() {
      return ((bitField0_ & 0x00000020) != 0);
    }
    @java.lang.Override
    public com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.ApplicationInfo getLastObservedVersion() {
      return lastObservedVersion_ == null ? com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.ApplicationInfo.getDefaultInstance() : lastObservedVersion_;
    }
    private void setLastObservedVersion(com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.ApplicationInfo value) {
      value.getClass();
    lastObservedVersion_ = value;
        bitField0_ |= 0x00000020;
        }
    private void mergeLastObservedVersion(com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.ApplicationInfo value) {
      value.getClass();
  if (lastObservedVersion_ != null &&
            lastObservedVersion_ != com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.ApplicationInfo.getDefaultInstance()) {
          lastObservedVersion_ =
            com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.ApplicationInfo.newBuilder(lastObservedVersion_).mergeFrom(value).buildPartial();
        } else {
          lastObservedVersion_ = value;
        }
        bitField0_ |= 0x00000020;
      }
    private void clearLastObservedVersion() {  lastObservedVersion_ = null;
      bitField0_ = (bitField0_ & ~0x00000020);
    }

    public static com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState, Builder> implements
        com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkStateOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      @java.lang.Override
      public java.lang.String getEnvId() {
        return instance.getEnvId();
      }
      @java.lang.Override
      public com.google.protobuf.ByteString
          getEnvIdBytes() {
        return instance.getEnvIdBytes();
      }
      public Builder setEnvId(
          java.lang.String value) {
        copyOnWrite();
        instance.setEnvId(value);
        return this;
      }
      public Builder clearEnvId() {
        copyOnWrite();
        instance.clearEnvId();
        return this;
      }
      public Builder setEnvIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setEnvIdBytes(value);
        return this;
      }

      @java.lang.Override
      public boolean hasUserId() {
        return instance.hasUserId();
      }
      @java.lang.Override
      public java.lang.String getUserId() {
        return instance.getUserId();
      }
      @java.lang.Override
      public com.google.protobuf.ByteString
          getUserIdBytes() {
        return instance.getUserIdBytes();
      }
      public Builder setUserId(
          java.lang.String value) {
        copyOnWrite();
        instance.setUserId(value);
        return this;
      }
      public Builder clearUserId() {
        copyOnWrite();
        instance.clearUserId();
        return this;
      }
      public Builder setUserIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setUserIdBytes(value);
        return this;
      }

      @java.lang.Override
      public boolean hasIdentity() {
        return instance.hasIdentity();
      }
      @java.lang.Override
      public java.lang.String getIdentity() {
        return instance.getIdentity();
      }
      @java.lang.Override
      public com.google.protobuf.ByteString
          getIdentityBytes() {
        return instance.getIdentityBytes();
      }
      public Builder setIdentity(
          java.lang.String value) {
        copyOnWrite();
        instance.setIdentity(value);
        return this;
      }
      public Builder clearIdentity() {
        copyOnWrite();
        instance.clearIdentity();
        return this;
      }
      public Builder setIdentityBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setIdentityBytes(value);
        return this;
      }

      @java.lang.Override
      public int getPropertiesCount() {
        return instance.getPropertiesMap().size();
      }
      @java.lang.Override
      public boolean containsProperties(
          java.lang.String key) {
        key.getClass();
        return instance.getPropertiesMap().containsKey(key);
      }

      public Builder clearProperties() {
        copyOnWrite();
        instance.getMutablePropertiesMap().clear();
        return this;
      }

      public Builder removeProperties(
          java.lang.String key) {
        key.getClass();
        copyOnWrite();
        instance.getMutablePropertiesMap().remove(key);
        return this;
      }
      /**
       * Use {@link #getPropertiesMap()} instead.
       */
      @java.lang.Override
      @java.lang.Deprecated
      public java.util.Map<java.lang.String, com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.Value> getProperties() {
        return getPropertiesMap();
      }
      @java.lang.Override
      public java.util.Map<java.lang.String, com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.Value> getPropertiesMap() {
        return java.util.Collections.unmodifiableMap(
            instance.getPropertiesMap());
      }
      @java.lang.Override
      public /* nullable */
com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.Value getPropertiesOrDefault(
          java.lang.String key,
          /* nullable */
com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.Value defaultValue) {
        key.getClass();
        java.util.Map<java.lang.String, com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.Value> map =
            instance.getPropertiesMap();
        return map.containsKey(key) ? map.get(key) : defaultValue;
      }
      @java.lang.Override

      public com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.Value getPropertiesOrThrow(
          java.lang.String key) {
        key.getClass();
        java.util.Map<java.lang.String, com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.Value> map =
            instance.getPropertiesMap();
        if (!map.containsKey(key)) {
          throw new java.lang.IllegalArgumentException();
        }
        return map.get(key);
      }

      public Builder putProperties(
          java.lang.String key,
          com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.Value value) {
        key.getClass();
        value.getClass();
        copyOnWrite();
        instance.getMutablePropertiesMap()
            .put(key, value);
        return this;
      }

      public Builder putAllProperties(
          java.util.Map<java.lang.String, com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.Value> values) {
        copyOnWrite();
        instance.getMutablePropertiesMap().putAll(values);
        return this;
      }

      @java.lang.Override
      public boolean hasSessionInfo() {
        return instance.hasSessionInfo();
      }
      @java.lang.Override
      public com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.SessionOrPageviewInfo getSessionInfo() {
        return instance.getSessionInfo();
      }
      public Builder setSessionInfo(com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.SessionOrPageviewInfo value) {
        copyOnWrite();
        instance.setSessionInfo(value);
        return this;
        }
      public Builder setSessionInfo(
          com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.SessionOrPageviewInfo.Builder builderForValue) {
        copyOnWrite();
        instance.setSessionInfo(builderForValue.build());
        return this;
      }
      public Builder mergeSessionInfo(com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.SessionOrPageviewInfo value) {
        copyOnWrite();
        instance.mergeSessionInfo(value);
        return this;
      }
      public Builder clearSessionInfo() {  copyOnWrite();
        instance.clearSessionInfo();
        return this;
      }

      @java.lang.Override
      public boolean hasUnattributedPageviewInfo() {
        return instance.hasUnattributedPageviewInfo();
      }
      @java.lang.Override
      public com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.SessionOrPageviewInfo getUnattributedPageviewInfo() {
        return instance.getUnattributedPageviewInfo();
      }
      public Builder setUnattributedPageviewInfo(com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.SessionOrPageviewInfo value) {
        copyOnWrite();
        instance.setUnattributedPageviewInfo(value);
        return this;
        }
      public Builder setUnattributedPageviewInfo(
          com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.SessionOrPageviewInfo.Builder builderForValue) {
        copyOnWrite();
        instance.setUnattributedPageviewInfo(builderForValue.build());
        return this;
      }
      public Builder mergeUnattributedPageviewInfo(com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.SessionOrPageviewInfo value) {
        copyOnWrite();
        instance.mergeUnattributedPageviewInfo(value);
        return this;
      }
      public Builder clearUnattributedPageviewInfo() {  copyOnWrite();
        instance.clearUnattributedPageviewInfo();
        return this;
      }

      @java.lang.Override
      public boolean hasSessionExpirationDate() {
        return instance.hasSessionExpirationDate();
      }
      @java.lang.Override
      public com.google.protobuf.Timestamp getSessionExpirationDate() {
        return instance.getSessionExpirationDate();
      }
      public Builder setSessionExpirationDate(com.google.protobuf.Timestamp value) {
        copyOnWrite();
        instance.setSessionExpirationDate(value);
        return this;
        }
      public Builder setSessionExpirationDate(
          com.google.protobuf.Timestamp.Builder builderForValue) {
        copyOnWrite();
        instance.setSessionExpirationDate(builderForValue.build());
        return this;
      }
      public Builder mergeSessionExpirationDate(com.google.protobuf.Timestamp value) {
        copyOnWrite();
        instance.mergeSessionExpirationDate(value);
        return this;
      }
      public Builder clearSessionExpirationDate() {  copyOnWrite();
        instance.clearSessionExpirationDate();
        return this;
      }

      @java.lang.Override
      public boolean hasLastObservedVersion() {
        return instance.hasLastObservedVersion();
      }
      @java.lang.Override
      public com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.ApplicationInfo getLastObservedVersion() {
        return instance.getLastObservedVersion();
      }
      public Builder setLastObservedVersion(com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.ApplicationInfo value) {
        copyOnWrite();
        instance.setLastObservedVersion(value);
        return this;
        }
      public Builder setLastObservedVersion(
          com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.ApplicationInfo.Builder builderForValue) {
        copyOnWrite();
        instance.setLastObservedVersion(builderForValue.build());
        return this;
      }
      public Builder mergeLastObservedVersion(com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.ApplicationInfo value) {
        copyOnWrite();
        instance.mergeLastObservedVersion(value);
        return this;
      }
      public Builder clearLastObservedVersion() {  copyOnWrite();
        instance.clearLastObservedVersion();
        return this;
      }
    }
    @java.lang.Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "bitField0_",
              "envId_",
              "userId_",
              "identity_",
              "properties_",
              PropertiesDefaultEntryHolder.defaultEntry,
              "lastObservedVersion_",
              "sessionInfo_",
              "unattributedPageviewInfo_",
              "sessionExpirationDate_",
            };
            java.lang.String info =
                "\u0000\b\u0000\u0001\u0001\n\b\u0001\u0000\u0000\u0001\u0208\u0002\u1208\u0000\u0003\u1208" +
                "\u0001\u00042\u0007\u1009\u0005\b\u1009\u0002\t\u1009\u0003\n\u1009\u0004";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState> parser = PARSER;
          if (parser == null) {
            synchronized (com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState>(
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


    private static final com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState DEFAULT_INSTANCE;
    static {
      LegacyHeapSdkState defaultInstance = new LegacyHeapSdkState();
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        LegacyHeapSdkState.class, defaultInstance);
    }

    public static com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<LegacyHeapSdkState> PARSER;

    public static com.google.protobuf.Parser<LegacyHeapSdkState> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
}
