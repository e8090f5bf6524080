package app.protocols.performance;

/**
 * Protobuf type {@code performance.PerformanceMetricProto}
 */
public final class PerformanceMetricProto extends
    com.google.protobuf.GeneratedMessageLite<
        PerformanceMetricProto, PerformanceMetricProto.Builder> implements
    com.google.protobuf.MessageLiteOrBuilder {
  private PerformanceMetricProto() {
    source_ = "";
    state_ = "";
    component_ = "";
    name_ = "";
    measurementId_ = "";
  }
  public static final int TIMESTAMP_FIELD_NUMBER = 1;
  private long timestamp_;
  public long getTimestamp() {
    return timestamp_;
  }
  private void setTimestamp(long value) {

    timestamp_ = value;
  }

  public static final int BOOT_ELAPSED_FIELD_NUMBER = 2;
  private long bootElapsed_;
  public long getBootElapsed() {
    return bootElapsed_;
  }
  private void setBootElapsed(long value) {

    bootElapsed_ = value;
  }

  public static final int SOURCE_FIELD_NUMBER = 3;
  private java.lang.String source_;
  public java.lang.String getSource() {
    return source_;
  }
  private void setSource(
      java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();

    source_ = value;
  }

  public static final int METRIC_TYPE_FIELD_NUMBER = 4;
  private int metricType_;
  public int getMetricTypeValue() {
    return metricType_;
  }
  public app.protocols.performance.MetricTypeProto getMetricType() {
    app.protocols.performance.MetricTypeProto result = app.protocols.performance.MetricTypeProto.forNumber(metricType_);
    return result == null ? app.protocols.performance.MetricTypeProto.UNRECOGNIZED : result;
  }
  private void setMetricType(app.protocols.performance.MetricTypeProto value) {
    metricType_ = value.getNumber();

  }

  public static final int STATE_FIELD_NUMBER = 5;
  private java.lang.String state_;
  public java.lang.String getState() {
    return state_;
  }
  private void setState(
      java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();

    state_ = value;
  }

  public static final int COMPONENT_FIELD_NUMBER = 6;
  private java.lang.String component_;
  public java.lang.String getComponent() {
    return component_;
  }
  private void setComponent(
      java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();

    component_ = value;
  }

  public static final int NAME_FIELD_NUMBER = 7;
  private java.lang.String name_;
  public java.lang.String getName() {
    return name_;
  }
  private void setName(
      java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();

    name_ = value;
  }

  public static final int DURATION_MS_FIELD_NUMBER = 8;
  private long durationMs_;
  public long getDurationMs() {
    return durationMs_;
  }
  private void setDurationMs(long value) {

    durationMs_ = value;
  }

  public static final int SAMPLE_COUNT_FIELD_NUMBER = 9;
  private int sampleCount_;
  public int getSampleCount() {
    return sampleCount_;
  }
  private void setSampleCount(int value) {

    sampleCount_ = value;
  }

  public static final int MIN_FIELD_NUMBER = 10;
  private float min_;
  public float getMin() {
    return min_;
  }
  private void setMin(float value) {

    min_ = value;
  }

  public static final int MAX_FIELD_NUMBER = 11;
  private float max_;
  public float getMax() {
    return max_;
  }
  private void setMax(float value) {

    max_ = value;
  }

  public static final int MEAN_FIELD_NUMBER = 12;
  private float mean_;
  public float getMean() {
    return mean_;
  }
  private void setMean(float value) {

    mean_ = value;
  }

  public static final int STDDEV_FIELD_NUMBER = 13;
  private float stddev_;
  public float getStddev() {
    return stddev_;
  }
  private void setStddev(float value) {

    stddev_ = value;
  }

  public static final int MEASUREMENT_ID_FIELD_NUMBER = 14;
  private java.lang.String measurementId_;
  public java.lang.String getMeasurementId() {
    return measurementId_;
  }
  private void setMeasurementId(
      java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();

    measurementId_ = value;
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }

  /**
   * Protobuf type {@code performance.PerformanceMetricProto}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        app.protocols.performance.PerformanceMetricProto, Builder> implements
    com.google.protobuf.MessageLiteOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    public long getTimestamp() {
      return instance.getTimestamp();
    }
    public Builder setTimestamp(long value) {
      copyOnWrite();
      instance.setTimestamp(value);
      return this;
    }

    public long getBootElapsed() {
      return instance.getBootElapsed();
    }
    public Builder setBootElapsed(long value) {
      copyOnWrite();
      instance.setBootElapsed(value);
      return this;
    }

    public java.lang.String getSource() {
      return instance.getSource();
    }
    public Builder setSource(
        java.lang.String value) {
      copyOnWrite();
      instance.setSource(value);
      return this;
    }

    public int getMetricTypeValue() {
      return instance.getMetricTypeValue();
    }
    public app.protocols.performance.MetricTypeProto getMetricType() {
      return instance.getMetricType();
    }
    public Builder setMetricType(app.protocols.performance.MetricTypeProto value) {
      copyOnWrite();
      instance.setMetricType(value);
      return this;
    }

    public java.lang.String getState() {
      return instance.getState();
    }
    public Builder setState(
        java.lang.String value) {
      copyOnWrite();
      instance.setState(value);
      return this;
    }

    public java.lang.String getComponent() {
      return instance.getComponent();
    }
    public Builder setComponent(
        java.lang.String value) {
      copyOnWrite();
      instance.setComponent(value);
      return this;
    }

    public java.lang.String getName() {
      return instance.getName();
    }
    public Builder setName(
        java.lang.String value) {
      copyOnWrite();
      instance.setName(value);
      return this;
    }

    public long getDurationMs() {
      return instance.getDurationMs();
    }
    public Builder setDurationMs(long value) {
      copyOnWrite();
      instance.setDurationMs(value);
      return this;
    }

    public int getSampleCount() {
      return instance.getSampleCount();
    }
    public Builder setSampleCount(int value) {
      copyOnWrite();
      instance.setSampleCount(value);
      return this;
    }

    public float getMin() {
      return instance.getMin();
    }
    public Builder setMin(float value) {
      copyOnWrite();
      instance.setMin(value);
      return this;
    }

    public float getMax() {
      return instance.getMax();
    }
    public Builder setMax(float value) {
      copyOnWrite();
      instance.setMax(value);
      return this;
    }

    public float getMean() {
      return instance.getMean();
    }
    public Builder setMean(float value) {
      copyOnWrite();
      instance.setMean(value);
      return this;
    }

    public float getStddev() {
      return instance.getStddev();
    }
    public Builder setStddev(float value) {
      copyOnWrite();
      instance.setStddev(value);
      return this;
    }

    public java.lang.String getMeasurementId() {
      return instance.getMeasurementId();
    }
    public Builder setMeasurementId(
        java.lang.String value) {
      copyOnWrite();
      instance.setMeasurementId(value);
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
        return new app.protocols.performance.PerformanceMetricProto();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "timestamp_",
            "bootElapsed_",
            "source_",
            "metricType_",
            "state_",
            "component_",
            "name_",
            "durationMs_",
            "sampleCount_",
            "min_",
            "max_",
            "mean_",
            "stddev_",
            "measurementId_",
          };
          java.lang.String info =
              "\u0000\u000e\u0000\u0000\u0001\u000e\u000e\u0000\u0000\u0000\u0001\u0002\u0002\u0002" +
              "\u0003\u0208\u0004\f\u0005\u0208\u0006\u0208\u0007\u0208\b\u0002\t\u0004\n\u0001" +
              "\u000b\u0001\f\u0001\r\u0001\u000e\u0208";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      // fall through
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<app.protocols.performance.PerformanceMetricProto> parser = PARSER;
        if (parser == null) {
          synchronized (app.protocols.performance.PerformanceMetricProto.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<app.protocols.performance.PerformanceMetricProto>(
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

  private static final app.protocols.performance.PerformanceMetricProto DEFAULT_INSTANCE;
  static {
    PerformanceMetricProto defaultInstance = new PerformanceMetricProto();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      PerformanceMetricProto.class, defaultInstance);
  }

  public static app.protocols.performance.PerformanceMetricProto getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<PerformanceMetricProto> PARSER;
}
