package app.protocols.geo;

/**
 * Protobuf type {@code protocols.LogLocationModel}
 */
public final class LogLocationModel extends
    com.google.protobuf.GeneratedMessageLite<
        LogLocationModel, LogLocationModel.Builder> implements
    com.google.protobuf.MessageLiteOrBuilder {
  private LogLocationModel() {
    cid_ = "";
    lac_ = "";
    provider_ = "";
    routeId_ = "";
    navigationSessionId_ = "";
    destinationSessionId_ = "";
    gnssStatus_ = emptyProtobufList();
  }
  /**
   * Protobuf enum {@code protocols.LogLocationModel.Direction}
   */
  public enum Direction
      implements com.google.protobuf.Internal.EnumLite {
    /**
     * <code>DIRECTION_UNKNOWN = 0;</code>
     */
    DIRECTION_UNKNOWN(0),
    /**
     * <code>FORWARD = 1;</code>
     */
    FORWARD(1),
    /**
     * <code>REVERSE = 2;</code>
     */
    REVERSE(2),
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>DIRECTION_UNKNOWN = 0;</code>
     */
    public static final int DIRECTION_UNKNOWN_VALUE = 0;
    /**
     * <code>FORWARD = 1;</code>
     */
    public static final int FORWARD_VALUE = 1;
    /**
     * <code>REVERSE = 2;</code>
     */
    public static final int REVERSE_VALUE = 2;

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
    public static Direction valueOf(int value) {
      return forNumber(value);
    }

    public static Direction forNumber(int value) {
      switch (value) {
        case 0: return DIRECTION_UNKNOWN;
        case 1: return FORWARD;
        case 2: return REVERSE;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<Direction>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap<
        Direction> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<Direction>() {
            @java.lang.Override
            public Direction findValueByNumber(int number) {
              return Direction.forNumber(number);
            }
          };

    public static com.google.protobuf.Internal.EnumVerifier
        internalGetVerifier() {
      return DirectionVerifier.INSTANCE;
    }

    private static final class DirectionVerifier implements
         com.google.protobuf.Internal.EnumVerifier {
            static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new DirectionVerifier();
            @java.lang.Override
            public boolean isInRange(int number) {
              return Direction.forNumber(number) != null;
            }
          };

    private final int value;

    private Direction(int value) {
      this.value = value;
    }

  }

  /**
   * Protobuf enum {@code protocols.LogLocationModel.WayTagType}
   */
  public enum WayTagType
      implements com.google.protobuf.Internal.EnumLite {
    /**
     * <code>START = 0;</code>
     */
    START(0),
    /**
     * <code>MIDDLE = 1;</code>
     */
    MIDDLE(1),
    /**
     * <code>END = 2;</code>
     */
    END(2),
    /**
     * <code>START_END = 3;</code>
     */
    START_END(3),
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>START = 0;</code>
     */
    public static final int START_VALUE = 0;
    /**
     * <code>MIDDLE = 1;</code>
     */
    public static final int MIDDLE_VALUE = 1;
    /**
     * <code>END = 2;</code>
     */
    public static final int END_VALUE = 2;
    /**
     * <code>START_END = 3;</code>
     */
    public static final int START_END_VALUE = 3;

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
    public static WayTagType valueOf(int value) {
      return forNumber(value);
    }

    public static WayTagType forNumber(int value) {
      switch (value) {
        case 0: return START;
        case 1: return MIDDLE;
        case 2: return END;
        case 3: return START_END;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<WayTagType>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap<
        WayTagType> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<WayTagType>() {
            @java.lang.Override
            public WayTagType findValueByNumber(int number) {
              return WayTagType.forNumber(number);
            }
          };

    public static com.google.protobuf.Internal.EnumVerifier
        internalGetVerifier() {
      return WayTagTypeVerifier.INSTANCE;
    }

    private static final class WayTagTypeVerifier implements
         com.google.protobuf.Internal.EnumVerifier {
            static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new WayTagTypeVerifier();
            @java.lang.Override
            public boolean isInRange(int number) {
              return WayTagType.forNumber(number) != null;
            }
          };

    private final int value;

    private WayTagType(int value) {
      this.value = value;
    }

  }

  public static final int CID_FIELD_NUMBER = 1;
  private java.lang.String cid_;
  public java.lang.String getCid() {
    return cid_;
  }
  private void setCid(
      java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();

    cid_ = value;
  }

  public static final int LAC_FIELD_NUMBER = 2;
  private java.lang.String lac_;
  public java.lang.String getLac() {
    return lac_;
  }
  private void setLac(
      java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();

    lac_ = value;
  }

  public static final int PROCESSED_TIMESTAMP_FIELD_NUMBER = 3;
  private long processedTimestamp_;
  public long getProcessedTimestamp() {
    return processedTimestamp_;
  }
  private void setProcessedTimestamp(long value) {

    processedTimestamp_ = value;
  }

  public static final int PROVIDER_FIELD_NUMBER = 4;
  private java.lang.String provider_;
  public java.lang.String getProvider() {
    return provider_;
  }
  private void setProvider(
      java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();

    provider_ = value;
  }

  public static final int RAW_LOCATION_FIELD_NUMBER = 5;
  private app.protocols.geo.GpsLocation rawLocation_;
  public boolean hasRawLocation() {
    return rawLocation_ != null;
  }
  public app.protocols.geo.GpsLocation getRawLocation() {
    return rawLocation_ == null ? app.protocols.geo.GpsLocation.getDefaultInstance() : rawLocation_;
  }
  private void setRawLocation(app.protocols.geo.GpsLocation value) {
    value.getClass();
  rawLocation_ = value;

    }

  public static final int SNAPPED_LOCATION_FIELD_NUMBER = 6;
  private app.protocols.geo.GpsLocation snappedLocation_;
  public boolean hasSnappedLocation() {
    return snappedLocation_ != null;
  }
  public app.protocols.geo.GpsLocation getSnappedLocation() {
    return snappedLocation_ == null ? app.protocols.geo.GpsLocation.getDefaultInstance() : snappedLocation_;
  }
  private void setSnappedLocation(app.protocols.geo.GpsLocation value) {
    value.getClass();
  snappedLocation_ = value;

    }

  public static final int ROUTE_ID_FIELD_NUMBER = 7;
  private java.lang.String routeId_;
  public java.lang.String getRouteId() {
    return routeId_;
  }
  private void setRouteId(
      java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();

    routeId_ = value;
  }

  public static final int NAVIGATION_SESSION_ID_FIELD_NUMBER = 8;
  private java.lang.String navigationSessionId_;
  public java.lang.String getNavigationSessionId() {
    return navigationSessionId_;
  }
  private void setNavigationSessionId(
      java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();

    navigationSessionId_ = value;
  }

  public static final int DESTINATION_SESSION_ID_FIELD_NUMBER = 9;
  private java.lang.String destinationSessionId_;
  public java.lang.String getDestinationSessionId() {
    return destinationSessionId_;
  }
  private void setDestinationSessionId(
      java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();

    destinationSessionId_ = value;
  }

  public static final int LEG_DISTANCE_TRAVELED_FIELD_NUMBER = 10;
  private float legDistanceTraveled_;
  public float getLegDistanceTraveled() {
    return legDistanceTraveled_;
  }
  private void setLegDistanceTraveled(float value) {

    legDistanceTraveled_ = value;
  }

  public static final int WAY_ID_FIELD_NUMBER = 11;
  private long wayId_;
  public long getWayId() {
    return wayId_;
  }
  private void setWayId(long value) {

    wayId_ = value;
  }

  public static final int LEG_INDEX_FIELD_NUMBER = 12;
  private long legIndex_;
  public long getLegIndex() {
    return legIndex_;
  }
  private void setLegIndex(long value) {

    legIndex_ = value;
  }

  public static final int WAY_TAG_FIELD_NUMBER = 13;
  private int wayTag_;
  public int getWayTagValue() {
    return wayTag_;
  }
  public app.protocols.geo.LogLocationModel.WayTagType getWayTag() {
    app.protocols.geo.LogLocationModel.WayTagType result = app.protocols.geo.LogLocationModel.WayTagType.forNumber(wayTag_);
    return result == null ? app.protocols.geo.LogLocationModel.WayTagType.UNRECOGNIZED : result;
  }
  private void setWayTag(app.protocols.geo.LogLocationModel.WayTagType value) {
    wayTag_ = value.getNumber();

  }

  public static final int DIRECTION_FIELD_NUMBER = 14;
  private int direction_;
  public int getDirectionValue() {
    return direction_;
  }
  public app.protocols.geo.LogLocationModel.Direction getDirection() {
    app.protocols.geo.LogLocationModel.Direction result = app.protocols.geo.LogLocationModel.Direction.forNumber(direction_);
    return result == null ? app.protocols.geo.LogLocationModel.Direction.UNRECOGNIZED : result;
  }
  private void setDirection(app.protocols.geo.LogLocationModel.Direction value) {
    direction_ = value.getNumber();

  }

  public static final int SIGNAL_STRENGTH_FIELD_NUMBER = 15;
  private long signalStrength_;
  public long getSignalStrength() {
    return signalStrength_;
  }
  private void setSignalStrength(long value) {

    signalStrength_ = value;
  }

  public static final int GNSS_STATUS_FIELD_NUMBER = 16;
  private com.google.protobuf.Internal.ProtobufList<app.protocols.geo.SatelliteStatus> gnssStatus_;
  public java.util.List<app.protocols.geo.SatelliteStatus> getGnssStatusList() {
    return gnssStatus_;
  }
  public int getGnssStatusCount() {
    return gnssStatus_.size();
  }
  public app.protocols.geo.SatelliteStatus getGnssStatus(int index) {
    return gnssStatus_.get(index);
  }
  private void ensureGnssStatusIsMutable() {
    com.google.protobuf.Internal.ProtobufList<app.protocols.geo.SatelliteStatus> tmp = gnssStatus_;
    if (!tmp.isModifiable()) {
      gnssStatus_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
     }
  }
  private void addGnssStatus(app.protocols.geo.SatelliteStatus value) {
    value.getClass();
  ensureGnssStatusIsMutable();
    gnssStatus_.add(value);
  }
  private void addAllGnssStatus(
      java.lang.Iterable<? extends app.protocols.geo.SatelliteStatus> values) {
    ensureGnssStatusIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, gnssStatus_);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }

  /**
   * Protobuf type {@code protocols.LogLocationModel}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        app.protocols.geo.LogLocationModel, Builder> implements
    com.google.protobuf.MessageLiteOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    public java.lang.String getCid() {
      return instance.getCid();
    }
    public Builder setCid(
        java.lang.String value) {
      copyOnWrite();
      instance.setCid(value);
      return this;
    }

    public java.lang.String getLac() {
      return instance.getLac();
    }
    public Builder setLac(
        java.lang.String value) {
      copyOnWrite();
      instance.setLac(value);
      return this;
    }

    public long getProcessedTimestamp() {
      return instance.getProcessedTimestamp();
    }
    public Builder setProcessedTimestamp(long value) {
      copyOnWrite();
      instance.setProcessedTimestamp(value);
      return this;
    }

    public java.lang.String getProvider() {
      return instance.getProvider();
    }
    public Builder setProvider(
        java.lang.String value) {
      copyOnWrite();
      instance.setProvider(value);
      return this;
    }

    public boolean hasRawLocation() {
      return instance.hasRawLocation();
    }
    public app.protocols.geo.GpsLocation getRawLocation() {
      return instance.getRawLocation();
    }
    public Builder setRawLocation(app.protocols.geo.GpsLocation value) {
      copyOnWrite();
      instance.setRawLocation(value);
      return this;
      }

    public boolean hasSnappedLocation() {
      return instance.hasSnappedLocation();
    }
    public app.protocols.geo.GpsLocation getSnappedLocation() {
      return instance.getSnappedLocation();
    }
    public Builder setSnappedLocation(app.protocols.geo.GpsLocation value) {
      copyOnWrite();
      instance.setSnappedLocation(value);
      return this;
      }

    public java.lang.String getRouteId() {
      return instance.getRouteId();
    }
    public Builder setRouteId(
        java.lang.String value) {
      copyOnWrite();
      instance.setRouteId(value);
      return this;
    }

    public java.lang.String getNavigationSessionId() {
      return instance.getNavigationSessionId();
    }
    public Builder setNavigationSessionId(
        java.lang.String value) {
      copyOnWrite();
      instance.setNavigationSessionId(value);
      return this;
    }

    public java.lang.String getDestinationSessionId() {
      return instance.getDestinationSessionId();
    }
    public Builder setDestinationSessionId(
        java.lang.String value) {
      copyOnWrite();
      instance.setDestinationSessionId(value);
      return this;
    }

    public float getLegDistanceTraveled() {
      return instance.getLegDistanceTraveled();
    }
    public Builder setLegDistanceTraveled(float value) {
      copyOnWrite();
      instance.setLegDistanceTraveled(value);
      return this;
    }

    public long getWayId() {
      return instance.getWayId();
    }
    public Builder setWayId(long value) {
      copyOnWrite();
      instance.setWayId(value);
      return this;
    }

    public long getLegIndex() {
      return instance.getLegIndex();
    }
    public Builder setLegIndex(long value) {
      copyOnWrite();
      instance.setLegIndex(value);
      return this;
    }

    public int getWayTagValue() {
      return instance.getWayTagValue();
    }
    public app.protocols.geo.LogLocationModel.WayTagType getWayTag() {
      return instance.getWayTag();
    }
    public Builder setWayTag(app.protocols.geo.LogLocationModel.WayTagType value) {
      copyOnWrite();
      instance.setWayTag(value);
      return this;
    }

    public int getDirectionValue() {
      return instance.getDirectionValue();
    }
    public app.protocols.geo.LogLocationModel.Direction getDirection() {
      return instance.getDirection();
    }
    public Builder setDirection(app.protocols.geo.LogLocationModel.Direction value) {
      copyOnWrite();
      instance.setDirection(value);
      return this;
    }

    public long getSignalStrength() {
      return instance.getSignalStrength();
    }
    public Builder setSignalStrength(long value) {
      copyOnWrite();
      instance.setSignalStrength(value);
      return this;
    }

    public java.util.List<app.protocols.geo.SatelliteStatus> getGnssStatusList() {
      return java.util.Collections.unmodifiableList(
          instance.getGnssStatusList());
    }
    public int getGnssStatusCount() {
      return instance.getGnssStatusCount();
    }    public app.protocols.geo.SatelliteStatus getGnssStatus(int index) {
      return instance.getGnssStatus(index);
    }
    public Builder addGnssStatus(app.protocols.geo.SatelliteStatus value) {
      copyOnWrite();
      instance.addGnssStatus(value);
      return this;
    }
    public Builder addAllGnssStatus(
        java.lang.Iterable<? extends app.protocols.geo.SatelliteStatus> values) {
      copyOnWrite();
      instance.addAllGnssStatus(values);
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
        return new app.protocols.geo.LogLocationModel();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "cid_",
            "lac_",
            "processedTimestamp_",
            "provider_",
            "rawLocation_",
            "snappedLocation_",
            "routeId_",
            "navigationSessionId_",
            "destinationSessionId_",
            "legDistanceTraveled_",
            "wayId_",
            "legIndex_",
            "wayTag_",
            "direction_",
            "signalStrength_",
            "gnssStatus_",
            app.protocols.geo.SatelliteStatus.class,
          };
          java.lang.String info =
              "\u0000\u0010\u0000\u0000\u0001\u0010\u0010\u0000\u0001\u0000\u0001\u0208\u0002\u0208" +
              "\u0003\u0002\u0004\u0208\u0005\t\u0006\t\u0007\u0208\b\u0208\t\u0208\n\u0001\u000b" +
              "\u0002\f\u0002\r\f\u000e\f\u000f\u0002\u0010\u001b";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      // fall through
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<app.protocols.geo.LogLocationModel> parser = PARSER;
        if (parser == null) {
          synchronized (app.protocols.geo.LogLocationModel.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<app.protocols.geo.LogLocationModel>(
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

  private static final app.protocols.geo.LogLocationModel DEFAULT_INSTANCE;
  static {
    LogLocationModel defaultInstance = new LogLocationModel();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      LogLocationModel.class, defaultInstance);
  }

  public static app.protocols.geo.LogLocationModel getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<LogLocationModel> PARSER;
}
