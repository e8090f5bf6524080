package app.protocols.geo;

/**
 * Protobuf type {@code protocols.EventLogProto}
 */
public final class EventLogProto extends
    com.google.protobuf.GeneratedMessageLite<
        EventLogProto, EventLogProto.Builder> implements
    com.google.protobuf.MessageLiteOrBuilder {
  private EventLogProto() {
    name_ = "";
    deviceId_ = "";
    appSession_ = "";
    appVersion_ = "";
    type_ = "";
    operator_ = "";
    jsonPayload_ = "";
  }
  public static final int ID_FIELD_NUMBER = 1;
  private long id_;
  public long getId() {
    return id_;
  }
  private void setId(long value) {

    id_ = value;
  }

  public static final int NAME_FIELD_NUMBER = 2;
  private java.lang.String name_;
  public java.lang.String getName() {
    return name_;
  }
  private void setName(
      java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();

    name_ = value;
  }

  public static final int DEVICE_ID_FIELD_NUMBER = 3;
  private java.lang.String deviceId_;
  public java.lang.String getDeviceId() {
    return deviceId_;
  }
  private void setDeviceId(
      java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();

    deviceId_ = value;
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

  public static final int APP_VERSION_FIELD_NUMBER = 5;
  private java.lang.String appVersion_;
  public java.lang.String getAppVersion() {
    return appVersion_;
  }
  private void setAppVersion(
      java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();

    appVersion_ = value;
  }

  public static final int TYPE_FIELD_NUMBER = 6;
  private java.lang.String type_;
  public java.lang.String getType() {
    return type_;
  }
  private void setType(
      java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();

    type_ = value;
  }

  public static final int TIMESTAMP_FIELD_NUMBER = 7;
  private long timestamp_;
  public long getTimestamp() {
    return timestamp_;
  }
  private void setTimestamp(long value) {

    timestamp_ = value;
  }

  public static final int BOOT_ELAPSED_FIELD_NUMBER = 8;
  private long bootElapsed_;
  public long getBootElapsed() {
    return bootElapsed_;
  }
  private void setBootElapsed(long value) {

    bootElapsed_ = value;
  }

  public static final int ORIENTATION_FIELD_NUMBER = 9;
  private int orientation_;
  public int getOrientation() {
    return orientation_;
  }
  private void setOrientation(int value) {

    orientation_ = value;
  }

  public static final int IN_BACKGROUND_FIELD_NUMBER = 10;
  private boolean inBackground_;
  public boolean getInBackground() {
    return inBackground_;
  }
  private void setInBackground(boolean value) {

    inBackground_ = value;
  }

  public static final int OPERATOR_FIELD_NUMBER = 11;
  private java.lang.String operator_;
  public java.lang.String getOperator() {
    return operator_;
  }
  private void setOperator(
      java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();

    operator_ = value;
  }

  public static final int JSON_PAYLOAD_FIELD_NUMBER = 12;
  private java.lang.String jsonPayload_;
  public java.lang.String getJsonPayload() {
    return jsonPayload_;
  }
  private void setJsonPayload(
      java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();

    jsonPayload_ = value;
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }

  /**
   * Protobuf type {@code protocols.EventLogProto}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        app.protocols.geo.EventLogProto, Builder> implements
    com.google.protobuf.MessageLiteOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    public long getId() {
      return instance.getId();
    }
    public Builder setId(long value) {
      copyOnWrite();
      instance.setId(value);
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

    public java.lang.String getDeviceId() {
      return instance.getDeviceId();
    }
    public Builder setDeviceId(
        java.lang.String value) {
      copyOnWrite();
      instance.setDeviceId(value);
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

    public java.lang.String getAppVersion() {
      return instance.getAppVersion();
    }
    public Builder setAppVersion(
        java.lang.String value) {
      copyOnWrite();
      instance.setAppVersion(value);
      return this;
    }

    public java.lang.String getType() {
      return instance.getType();
    }
    public Builder setType(
        java.lang.String value) {
      copyOnWrite();
      instance.setType(value);
      return this;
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

    public int getOrientation() {
      return instance.getOrientation();
    }
    public Builder setOrientation(int value) {
      copyOnWrite();
      instance.setOrientation(value);
      return this;
    }

    public boolean getInBackground() {
      return instance.getInBackground();
    }
    public Builder setInBackground(boolean value) {
      copyOnWrite();
      instance.setInBackground(value);
      return this;
    }

    public java.lang.String getOperator() {
      return instance.getOperator();
    }
    public Builder setOperator(
        java.lang.String value) {
      copyOnWrite();
      instance.setOperator(value);
      return this;
    }

    public java.lang.String getJsonPayload() {
      return instance.getJsonPayload();
    }
    public Builder setJsonPayload(
        java.lang.String value) {
      copyOnWrite();
      instance.setJsonPayload(value);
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
        return new app.protocols.geo.EventLogProto();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "id_",
            "name_",
            "deviceId_",
            "appSession_",
            "appVersion_",
            "type_",
            "timestamp_",
            "bootElapsed_",
            "orientation_",
            "inBackground_",
            "operator_",
            "jsonPayload_",
          };
          java.lang.String info =
              "\u0000\f\u0000\u0000\u0001\f\f\u0000\u0000\u0000\u0001\u0002\u0002\u0208\u0003\u0208" +
              "\u0004\u0208\u0005\u0208\u0006\u0208\u0007\u0002\b\u0002\t\u0004\n\u0007\u000b\u0208" +
              "\f\u0208";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      // fall through
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<app.protocols.geo.EventLogProto> parser = PARSER;
        if (parser == null) {
          synchronized (app.protocols.geo.EventLogProto.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<app.protocols.geo.EventLogProto>(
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

  private static final app.protocols.geo.EventLogProto DEFAULT_INSTANCE;
  static {
    EventLogProto defaultInstance = new EventLogProto();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      EventLogProto.class, defaultInstance);
  }

  public static app.protocols.geo.EventLogProto getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<EventLogProto> PARSER;
}
