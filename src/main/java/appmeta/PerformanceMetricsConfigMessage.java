package appmeta;

/**
 * Protobuf type {@code appmeta.PerformanceMetricsConfigMessage}
 */
public final class PerformanceMetricsConfigMessage extends
    com.google.protobuf.GeneratedMessageLite<
        PerformanceMetricsConfigMessage, PerformanceMetricsConfigMessage.Builder> implements
    com.google.protobuf.MessageLiteOrBuilder {
  private PerformanceMetricsConfigMessage() {
    sourceName_ = "";
    tags_ = com.google.protobuf.GeneratedMessageLite.emptyProtobufList();
  }
  public static final int ENABLED_FIELD_NUMBER = 1;
  private boolean enabled_;
  public boolean getEnabled() {
    return enabled_;
  }
  private void setEnabled(boolean value) {

    enabled_ = value;
  }

  public static final int SOURCE_NAME_FIELD_NUMBER = 2;
  private java.lang.String sourceName_;
  public java.lang.String getSourceName() {
    return sourceName_;
  }
  private void setSourceName(
      java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();

    sourceName_ = value;
  }

  public static final int INTERVAL_FIELD_NUMBER = 3;
  private int interval_;
  public int getInterval() {
    return interval_;
  }
  private void setInterval(int value) {

    interval_ = value;
  }

  public static final int THRESHOLD_FIELD_NUMBER = 4;
  private float threshold_;
  public float getThreshold() {
    return threshold_;
  }
  private void setThreshold(float value) {

    threshold_ = value;
  }

  public static final int TAGS_FIELD_NUMBER = 5;
  private com.google.protobuf.Internal.ProtobufList<java.lang.String> tags_;
  public java.util.List<java.lang.String> getTagsList() {
    return tags_;
  }
  public int getTagsCount() {
    return tags_.size();
  }
  public java.lang.String getTags(int index) {
    return tags_.get(index);
  }
  private void ensureTagsIsMutable() {
    com.google.protobuf.Internal.ProtobufList<java.lang.String> tmp =
        tags_;  if (!tmp.isModifiable()) {
      tags_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
     }
  }
  private void addTags(
      java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();
  ensureTagsIsMutable();
    tags_.add(value);
  }
  private void addAllTags(
      java.lang.Iterable<java.lang.String> values) {
    ensureTagsIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, tags_);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }

  /**
   * Protobuf type {@code appmeta.PerformanceMetricsConfigMessage}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        appmeta.PerformanceMetricsConfigMessage, Builder> implements
    com.google.protobuf.MessageLiteOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    public boolean getEnabled() {
      return instance.getEnabled();
    }
    public Builder setEnabled(boolean value) {
      copyOnWrite();
      instance.setEnabled(value);
      return this;
    }

    public java.lang.String getSourceName() {
      return instance.getSourceName();
    }
    public Builder setSourceName(
        java.lang.String value) {
      copyOnWrite();
      instance.setSourceName(value);
      return this;
    }

    public int getInterval() {
      return instance.getInterval();
    }
    public Builder setInterval(int value) {
      copyOnWrite();
      instance.setInterval(value);
      return this;
    }

    public float getThreshold() {
      return instance.getThreshold();
    }
    public Builder setThreshold(float value) {
      copyOnWrite();
      instance.setThreshold(value);
      return this;
    }

    public java.util.List<java.lang.String>
        getTagsList() {
      return java.util.Collections.unmodifiableList(
          instance.getTagsList());
    }
    public int getTagsCount() {
      return instance.getTagsCount();
    }
    public java.lang.String getTags(int index) {
      return instance.getTags(index);
    }
    public Builder addTags(
        java.lang.String value) {
      copyOnWrite();
      instance.addTags(value);
      return this;
    }
    public Builder addAllTags(
        java.lang.Iterable<java.lang.String> values) {
      copyOnWrite();
      instance.addAllTags(values);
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
        return new appmeta.PerformanceMetricsConfigMessage();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "enabled_",
            "sourceName_",
            "interval_",
            "threshold_",
            "tags_",
          };
          java.lang.String info =
              "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0001\u0000\u0001\u0007\u0002\u0208" +
              "\u0003\u0004\u0004\u0001\u0005\u021a";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      // fall through
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<appmeta.PerformanceMetricsConfigMessage> parser = PARSER;
        if (parser == null) {
          synchronized (appmeta.PerformanceMetricsConfigMessage.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<appmeta.PerformanceMetricsConfigMessage>(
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

  private static final appmeta.PerformanceMetricsConfigMessage DEFAULT_INSTANCE;
  static {
    PerformanceMetricsConfigMessage defaultInstance = new PerformanceMetricsConfigMessage();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      PerformanceMetricsConfigMessage.class, defaultInstance);
  }

  public static appmeta.PerformanceMetricsConfigMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<PerformanceMetricsConfigMessage> PARSER;
}
