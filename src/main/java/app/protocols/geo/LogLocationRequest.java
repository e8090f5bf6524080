package app.protocols.geo;

/**
 * Protobuf type {@code protocols.LogLocationRequest}
 */
public final class LogLocationRequest extends
    com.google.protobuf.GeneratedMessageLite<
        LogLocationRequest, LogLocationRequest.Builder> implements
    com.google.protobuf.MessageLiteOrBuilder {
  private LogLocationRequest() {
    deviceId_ = "";
    baseUrl_ = "";
    simOperatorName_ = "";
    logs_ = emptyProtobufList();
    userAgent_ = "";
  }
  public static final int DEVICE_ID_FIELD_NUMBER = 1;
  private java.lang.String deviceId_;
  public java.lang.String getDeviceId() {
    return deviceId_;
  }
  private void setDeviceId(
      java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();

    deviceId_ = value;
  }

  public static final int BASE_URL_FIELD_NUMBER = 2;
  private java.lang.String baseUrl_;
  public java.lang.String getBaseUrl() {
    return baseUrl_;
  }
  private void setBaseUrl(
      java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();

    baseUrl_ = value;
  }

  public static final int SIM_OPERATOR_NAME_FIELD_NUMBER = 3;
  private java.lang.String simOperatorName_;
  public java.lang.String getSimOperatorName() {
    return simOperatorName_;
  }
  private void setSimOperatorName(
      java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();

    simOperatorName_ = value;
  }

  public static final int LOGS_FIELD_NUMBER = 4;
  private com.google.protobuf.Internal.ProtobufList<app.protocols.geo.LogLocationModel> logs_;
  public java.util.List<app.protocols.geo.LogLocationModel> getLogsList() {
    return logs_;
  }
  public int getLogsCount() {
    return logs_.size();
  }
  public app.protocols.geo.LogLocationModel getLogs(int index) {
    return logs_.get(index);
  }
  private void ensureLogsIsMutable() {
    com.google.protobuf.Internal.ProtobufList<app.protocols.geo.LogLocationModel> tmp = logs_;
    if (!tmp.isModifiable()) {
      logs_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
     }
  }
  private void addLogs(app.protocols.geo.LogLocationModel value) {
    value.getClass();
  ensureLogsIsMutable();
    logs_.add(value);
  }
  private void addAllLogs(
      java.lang.Iterable<? extends app.protocols.geo.LogLocationModel> values) {
    ensureLogsIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, logs_);
  }

  public static final int USER_AGENT_FIELD_NUMBER = 5;
  private java.lang.String userAgent_;
  public java.lang.String getUserAgent() {
    return userAgent_;
  }
  private void setUserAgent(
      java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();

    userAgent_ = value;
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }

  /**
   * Protobuf type {@code protocols.LogLocationRequest}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        app.protocols.geo.LogLocationRequest, Builder> implements
    com.google.protobuf.MessageLiteOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    public java.lang.String getDeviceId() {
      return instance.getDeviceId();
    }
    public Builder setDeviceId(
        java.lang.String value) {
      copyOnWrite();
      instance.setDeviceId(value);
      return this;
    }

    public java.lang.String getBaseUrl() {
      return instance.getBaseUrl();
    }
    public Builder setBaseUrl(
        java.lang.String value) {
      copyOnWrite();
      instance.setBaseUrl(value);
      return this;
    }

    public java.lang.String getSimOperatorName() {
      return instance.getSimOperatorName();
    }
    public Builder setSimOperatorName(
        java.lang.String value) {
      copyOnWrite();
      instance.setSimOperatorName(value);
      return this;
    }

    public java.util.List<app.protocols.geo.LogLocationModel> getLogsList() {
      return java.util.Collections.unmodifiableList(
          instance.getLogsList());
    }
    public int getLogsCount() {
      return instance.getLogsCount();
    }    public app.protocols.geo.LogLocationModel getLogs(int index) {
      return instance.getLogs(index);
    }
    public Builder addLogs(app.protocols.geo.LogLocationModel value) {
      copyOnWrite();
      instance.addLogs(value);
      return this;
    }
    public Builder addAllLogs(
        java.lang.Iterable<? extends app.protocols.geo.LogLocationModel> values) {
      copyOnWrite();
      instance.addAllLogs(values);
      return this;
    }

    public java.lang.String getUserAgent() {
      return instance.getUserAgent();
    }
    public Builder setUserAgent(
        java.lang.String value) {
      copyOnWrite();
      instance.setUserAgent(value);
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
        return new app.protocols.geo.LogLocationRequest();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "deviceId_",
            "baseUrl_",
            "simOperatorName_",
            "logs_",
            app.protocols.geo.LogLocationModel.class,
            "userAgent_",
          };
          java.lang.String info =
              "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0001\u0000\u0001\u0208\u0002\u0208" +
              "\u0003\u0208\u0004\u001b\u0005\u0208";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      // fall through
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<app.protocols.geo.LogLocationRequest> parser = PARSER;
        if (parser == null) {
          synchronized (app.protocols.geo.LogLocationRequest.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<app.protocols.geo.LogLocationRequest>(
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

  private static final app.protocols.geo.LogLocationRequest DEFAULT_INSTANCE;
  static {
    LogLocationRequest defaultInstance = new LogLocationRequest();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      LogLocationRequest.class, defaultInstance);
  }

  public static app.protocols.geo.LogLocationRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<LogLocationRequest> PARSER;
}
