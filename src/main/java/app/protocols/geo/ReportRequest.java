package app.protocols.geo;

/**
 * Protobuf type {@code protocols.ReportRequest}
 */
public final class ReportRequest extends
    com.google.protobuf.GeneratedMessageLite<
        ReportRequest, ReportRequest.Builder> implements
    com.google.protobuf.MessageLiteOrBuilder {
  private ReportRequest() {
    clusterId_ = "";
    edgeId_ = "";
    direction_ = "";
    session_ = "";
    type_ = "";
  }
  /**
   * Protobuf enum {@code protocols.ReportRequest.Source}
   */
  public enum Source
      implements com.google.protobuf.Internal.EnumLite {
    /**
     * <code>SOURCE_UNKNOWN = 0;</code>
     */
    SOURCE_UNKNOWN(0),
    /**
     * <code>USER = 1;</code>
     */
    USER(1),
    /**
     * <code>UPVOTE = 2;</code>
     */
    UPVOTE(2),
    /**
     * <code>DOWNVOTE = 3;</code>
     */
    DOWNVOTE(3),
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>SOURCE_UNKNOWN = 0;</code>
     */
    public static final int SOURCE_UNKNOWN_VALUE = 0;
    /**
     * <code>USER = 1;</code>
     */
    public static final int USER_VALUE = 1;
    /**
     * <code>UPVOTE = 2;</code>
     */
    public static final int UPVOTE_VALUE = 2;
    /**
     * <code>DOWNVOTE = 3;</code>
     */
    public static final int DOWNVOTE_VALUE = 3;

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
    public static Source valueOf(int value) {
      return forNumber(value);
    }

    public static Source forNumber(int value) {
      switch (value) {
        case 0: return SOURCE_UNKNOWN;
        case 1: return USER;
        case 2: return UPVOTE;
        case 3: return DOWNVOTE;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<Source>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap<
        Source> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<Source>() {
            @java.lang.Override
            public Source findValueByNumber(int number) {
              return Source.forNumber(number);
            }
          };

    public static com.google.protobuf.Internal.EnumVerifier
        internalGetVerifier() {
      return SourceVerifier.INSTANCE;
    }

    private static final class SourceVerifier implements
         com.google.protobuf.Internal.EnumVerifier {
            static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new SourceVerifier();
            @java.lang.Override
            public boolean isInRange(int number) {
              return Source.forNumber(number) != null;
            }
          };

    private final int value;

    private Source(int value) {
      this.value = value;
    }

  }

  public static final int BEARING_FIELD_NUMBER = 1;
  private float bearing_;
  public float getBearing() {
    return bearing_;
  }
  private void setBearing(float value) {

    bearing_ = value;
  }

  public static final int CLUSTER_ID_FIELD_NUMBER = 2;
  private java.lang.String clusterId_;
  public java.lang.String getClusterId() {
    return clusterId_;
  }
  private void setClusterId(
      java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();

    clusterId_ = value;
  }

  public static final int EDGE_ID_FIELD_NUMBER = 3;
  private java.lang.String edgeId_;
  public java.lang.String getEdgeId() {
    return edgeId_;
  }
  private void setEdgeId(
      java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();

    edgeId_ = value;
  }

  public static final int DIRECTION_FIELD_NUMBER = 4;
  private java.lang.String direction_;
  public java.lang.String getDirection() {
    return direction_;
  }
  private void setDirection(
      java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();

    direction_ = value;
  }

  public static final int LAT_FIELD_NUMBER = 5;
  private double lat_;
  public double getLat() {
    return lat_;
  }
  private void setLat(double value) {

    lat_ = value;
  }

  public static final int LNG_FIELD_NUMBER = 6;
  private double lng_;
  public double getLng() {
    return lng_;
  }
  private void setLng(double value) {

    lng_ = value;
  }

  public static final int SESSION_FIELD_NUMBER = 7;
  private java.lang.String session_;
  public java.lang.String getSession() {
    return session_;
  }
  private void setSession(
      java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();

    session_ = value;
  }

  public static final int SOURCE_FIELD_NUMBER = 8;
  private int source_;
  public int getSourceValue() {
    return source_;
  }
  public app.protocols.geo.ReportRequest.Source getSource() {
    app.protocols.geo.ReportRequest.Source result = app.protocols.geo.ReportRequest.Source.forNumber(source_);
    return result == null ? app.protocols.geo.ReportRequest.Source.UNRECOGNIZED : result;
  }
  private void setSource(app.protocols.geo.ReportRequest.Source value) {
    source_ = value.getNumber();

  }

  public static final int SPEED_FIELD_NUMBER = 9;
  private float speed_;
  public float getSpeed() {
    return speed_;
  }
  private void setSpeed(float value) {

    speed_ = value;
  }

  public static final int TYPE_FIELD_NUMBER = 10;
  private java.lang.String type_;
  public java.lang.String getType() {
    return type_;
  }
  private void setType(
      java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();

    type_ = value;
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }

  /**
   * Protobuf type {@code protocols.ReportRequest}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        app.protocols.geo.ReportRequest, Builder> implements
    com.google.protobuf.MessageLiteOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    public float getBearing() {
      return instance.getBearing();
    }
    public Builder setBearing(float value) {
      copyOnWrite();
      instance.setBearing(value);
      return this;
    }

    public java.lang.String getClusterId() {
      return instance.getClusterId();
    }
    public Builder setClusterId(
        java.lang.String value) {
      copyOnWrite();
      instance.setClusterId(value);
      return this;
    }

    public java.lang.String getEdgeId() {
      return instance.getEdgeId();
    }
    public Builder setEdgeId(
        java.lang.String value) {
      copyOnWrite();
      instance.setEdgeId(value);
      return this;
    }

    public java.lang.String getDirection() {
      return instance.getDirection();
    }
    public Builder setDirection(
        java.lang.String value) {
      copyOnWrite();
      instance.setDirection(value);
      return this;
    }

    public double getLat() {
      return instance.getLat();
    }
    public Builder setLat(double value) {
      copyOnWrite();
      instance.setLat(value);
      return this;
    }

    public double getLng() {
      return instance.getLng();
    }
    public Builder setLng(double value) {
      copyOnWrite();
      instance.setLng(value);
      return this;
    }

    public java.lang.String getSession() {
      return instance.getSession();
    }
    public Builder setSession(
        java.lang.String value) {
      copyOnWrite();
      instance.setSession(value);
      return this;
    }

    public int getSourceValue() {
      return instance.getSourceValue();
    }
    public app.protocols.geo.ReportRequest.Source getSource() {
      return instance.getSource();
    }
    public Builder setSource(app.protocols.geo.ReportRequest.Source value) {
      copyOnWrite();
      instance.setSource(value);
      return this;
    }

    public float getSpeed() {
      return instance.getSpeed();
    }
    public Builder setSpeed(float value) {
      copyOnWrite();
      instance.setSpeed(value);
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

  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  protected final java.lang.Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new app.protocols.geo.ReportRequest();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "bearing_",
            "clusterId_",
            "edgeId_",
            "direction_",
            "lat_",
            "lng_",
            "session_",
            "source_",
            "speed_",
            "type_",
          };
          java.lang.String info =
              "\u0000\n\u0000\u0000\u0001\n\n\u0000\u0000\u0000\u0001\u0001\u0002\u0208\u0003\u0208" +
              "\u0004\u0208\u0005\u0000\u0006\u0000\u0007\u0208\b\f\t\u0001\n\u0208";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      // fall through
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<app.protocols.geo.ReportRequest> parser = PARSER;
        if (parser == null) {
          synchronized (app.protocols.geo.ReportRequest.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<app.protocols.geo.ReportRequest>(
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

  private static final app.protocols.geo.ReportRequest DEFAULT_INSTANCE;
  static {
    ReportRequest defaultInstance = new ReportRequest();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      ReportRequest.class, defaultInstance);
  }

  public static app.protocols.geo.ReportRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<ReportRequest> PARSER;
}
