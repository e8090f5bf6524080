package app.protocols.performance;

/**
 * Protobuf type {@code performance.PerformanceLogsProto}
 */
public final class PerformanceLogsProto extends
    com.google.protobuf.GeneratedMessageLite<
        PerformanceLogsProto, PerformanceLogsProto.Builder> implements
    com.google.protobuf.MessageLiteOrBuilder {
  private PerformanceLogsProto() {
    deviceId_ = "";
    appVersion_ = "";
    appSession_ = "";
    metrics_ = emptyProtobufList();
  }
  public static final int OS_FIELD_NUMBER = 1;
  private int os_;
  public int getOsValue() {
    return os_;
  }
  public app.protocols.performance.Platform getOs() {
    app.protocols.performance.Platform result = app.protocols.performance.Platform.forNumber(os_);
    return result == null ? app.protocols.performance.Platform.UNRECOGNIZED : result;
  }
  private void setOs(app.protocols.performance.Platform value) {
    os_ = value.getNumber();

  }

  public static final int DEVICE_ID_FIELD_NUMBER = 2;
  private java.lang.String deviceId_;
  public java.lang.String getDeviceId() {
    return deviceId_;
  }
  private void setDeviceId(
      java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();

    deviceId_ = value;
  }

  public static final int APP_VERSION_FIELD_NUMBER = 3;
  private java.lang.String appVersion_;
  public java.lang.String getAppVersion() {
    return appVersion_;
  }
  private void setAppVersion(
      java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();

    appVersion_ = value;
  }

  public static final int APP_SESSION_FIELD_NUMBER = 4;
  private java.lang.String appSession_;
  public java.lang.String getAppSession() {
    return appSession_;
  }
  private void setAppSession(
      java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();

    appSession_ = value;
  }

  public static final int METRICS_FIELD_NUMBER = 5;
  private com.google.protobuf.Internal.ProtobufList<app.protocols.performance.PerformanceMetricProto> metrics_;
  public java.util.List<app.protocols.performance.PerformanceMetricProto> getMetricsList() {
    return metrics_;
  }
  public int getMetricsCount() {
    return metrics_.size();
  }
  public app.protocols.performance.PerformanceMetricProto getMetrics(int index) {
    return metrics_.get(index);
  }
  private void ensureMetricsIsMutable() {
    com.google.protobuf.Internal.ProtobufList<app.protocols.performance.PerformanceMetricProto> tmp = metrics_;
    if (!tmp.isModifiable()) {
      metrics_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
     }
  }
  private void addMetrics(app.protocols.performance.PerformanceMetricProto value) {
    value.getClass();
  ensureMetricsIsMutable();
    metrics_.add(value);
  }
  private void addAllMetrics(
      java.lang.Iterable<? extends app.protocols.performance.PerformanceMetricProto> values) {
    ensureMetricsIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, metrics_);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }

  /**
   * Protobuf type {@code performance.PerformanceLogsProto}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        app.protocols.performance.PerformanceLogsProto, Builder> implements
    com.google.protobuf.MessageLiteOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    public int getOsValue() {
      return instance.getOsValue();
    }
    public app.protocols.performance.Platform getOs() {
      return instance.getOs();
    }
    public Builder setOs(app.protocols.performance.Platform value) {
      copyOnWrite();
      instance.setOs(value);
      return this;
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

    public java.lang.String getAppVersion() {
      return instance.getAppVersion();
    }
    public Builder setAppVersion(
        java.lang.String value) {
      copyOnWrite();
      instance.setAppVersion(value);
      return this;
    }

    public java.lang.String getAppSession() {
      return instance.getAppSession();
    }
    public Builder setAppSession(
        java.lang.String value) {
      copyOnWrite();
      instance.setAppSession(value);
      return this;
    }

    public java.util.List<app.protocols.performance.PerformanceMetricProto> getMetricsList() {
      return java.util.Collections.unmodifiableList(
          instance.getMetricsList());
    }
    public int getMetricsCount() {
      return instance.getMetricsCount();
    }    public app.protocols.performance.PerformanceMetricProto getMetrics(int index) {
      return instance.getMetrics(index);
    }
    public Builder addMetrics(app.protocols.performance.PerformanceMetricProto value) {
      copyOnWrite();
      instance.addMetrics(value);
      return this;
    }
    public Builder addAllMetrics(
        java.lang.Iterable<? extends app.protocols.performance.PerformanceMetricProto> values) {
      copyOnWrite();
      instance.addAllMetrics(values);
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
        return new app.protocols.performance.PerformanceLogsProto();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "os_",
            "deviceId_",
            "appVersion_",
            "appSession_",
            "metrics_",
            app.protocols.performance.PerformanceMetricProto.class,
          };
          java.lang.String info =
              "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0001\u0000\u0001\f\u0002\u0208" +
              "\u0003\u0208\u0004\u0208\u0005\u001b";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      // fall through
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<app.protocols.performance.PerformanceLogsProto> parser = PARSER;
        if (parser == null) {
          synchronized (app.protocols.performance.PerformanceLogsProto.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<app.protocols.performance.PerformanceLogsProto>(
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

  private static final app.protocols.performance.PerformanceLogsProto DEFAULT_INSTANCE;
  static {
    PerformanceLogsProto defaultInstance = new PerformanceLogsProto();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      PerformanceLogsProto.class, defaultInstance);
  }

  public static app.protocols.performance.PerformanceLogsProto getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<PerformanceLogsProto> PARSER;
}
