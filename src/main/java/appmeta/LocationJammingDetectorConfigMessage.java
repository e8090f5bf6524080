package appmeta;

/**
 * Protobuf type {@code appmeta.LocationJammingDetectorConfigMessage}
 */
public final class LocationJammingDetectorConfigMessage extends
    com.google.protobuf.GeneratedMessageLite<
        LocationJammingDetectorConfigMessage, LocationJammingDetectorConfigMessage.Builder> implements
    com.google.protobuf.MessageLiteOrBuilder {
  private LocationJammingDetectorConfigMessage() {
    boundingBoxConfigs_ = emptyProtobufList();
  }
  /**
   * Protobuf type {@code appmeta.LocationJammingDetectorConfigMessage.BoundingBoxConfigMessage}
   */
  public static final class BoundingBoxConfigMessage extends
      com.google.protobuf.GeneratedMessageLite<
          BoundingBoxConfigMessage, BoundingBoxConfigMessage.Builder> implements
    com.google.protobuf.MessageLiteOrBuilder {
    private BoundingBoxConfigMessage() {
      id_ = "";
    }
    public static final int ID_FIELD_NUMBER = 1;
    private java.lang.String id_;
    public java.lang.String getId() {
      return id_;
    }
    private void setId(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();

      id_ = value;
    }

    public static final int CENTER_LAT_FIELD_NUMBER = 2;
    private double centerLat_;
    public double getCenterLat() {
      return centerLat_;
    }
    private void setCenterLat(double value) {

      centerLat_ = value;
    }

    public static final int CENTER_LON_FIELD_NUMBER = 3;
    private double centerLon_;
    public double getCenterLon() {
      return centerLon_;
    }
    private void setCenterLon(double value) {

      centerLon_ = value;
    }

    public static final int WEST_FIELD_NUMBER = 4;
    private double west_;
    public double getWest() {
      return west_;
    }
    private void setWest(double value) {

      west_ = value;
    }

    public static final int SOUTH_FIELD_NUMBER = 5;
    private double south_;
    public double getSouth() {
      return south_;
    }
    private void setSouth(double value) {

      south_ = value;
    }

    public static final int EAST_FIELD_NUMBER = 6;
    private double east_;
    public double getEast() {
      return east_;
    }
    private void setEast(double value) {

      east_ = value;
    }

    public static final int NORTH_FIELD_NUMBER = 7;
    private double north_;
    public double getNorth() {
      return north_;
    }
    private void setNorth(double value) {

      north_ = value;
    }

    public static final int RADIUS_FIELD_NUMBER = 8;
    private double radius_;
    public double getRadius() {
      return radius_;
    }
    private void setRadius(double value) {

      radius_ = value;
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Protobuf type {@code appmeta.LocationJammingDetectorConfigMessage.BoundingBoxConfigMessage}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          appmeta.LocationJammingDetectorConfigMessage.BoundingBoxConfigMessage, Builder> implements
    com.google.protobuf.MessageLiteOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      public java.lang.String getId() {
        return instance.getId();
      }
      public Builder setId(
          java.lang.String value) {
        copyOnWrite();
        instance.setId(value);
        return this;
      }

      public double getCenterLat() {
        return instance.getCenterLat();
      }
      public Builder setCenterLat(double value) {
        copyOnWrite();
        instance.setCenterLat(value);
        return this;
      }

      public double getCenterLon() {
        return instance.getCenterLon();
      }
      public Builder setCenterLon(double value) {
        copyOnWrite();
        instance.setCenterLon(value);
        return this;
      }

      public double getWest() {
        return instance.getWest();
      }
      public Builder setWest(double value) {
        copyOnWrite();
        instance.setWest(value);
        return this;
      }

      public double getSouth() {
        return instance.getSouth();
      }
      public Builder setSouth(double value) {
        copyOnWrite();
        instance.setSouth(value);
        return this;
      }

      public double getEast() {
        return instance.getEast();
      }
      public Builder setEast(double value) {
        copyOnWrite();
        instance.setEast(value);
        return this;
      }

      public double getNorth() {
        return instance.getNorth();
      }
      public Builder setNorth(double value) {
        copyOnWrite();
        instance.setNorth(value);
        return this;
      }

      public double getRadius() {
        return instance.getRadius();
      }
      public Builder setRadius(double value) {
        copyOnWrite();
        instance.setRadius(value);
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
          return new appmeta.LocationJammingDetectorConfigMessage.BoundingBoxConfigMessage();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "id_",
              "centerLat_",
              "centerLon_",
              "west_",
              "south_",
              "east_",
              "north_",
              "radius_",
            };
            java.lang.String info =
                "\u0000\b\u0000\u0000\u0001\b\b\u0000\u0000\u0000\u0001\u0208\u0002\u0000\u0003\u0000" +
                "\u0004\u0000\u0005\u0000\u0006\u0000\u0007\u0000\b\u0000";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        // fall through
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<appmeta.LocationJammingDetectorConfigMessage.BoundingBoxConfigMessage> parser = PARSER;
          if (parser == null) {
            synchronized (appmeta.LocationJammingDetectorConfigMessage.BoundingBoxConfigMessage.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<appmeta.LocationJammingDetectorConfigMessage.BoundingBoxConfigMessage>(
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

    private static final appmeta.LocationJammingDetectorConfigMessage.BoundingBoxConfigMessage DEFAULT_INSTANCE;
    static {
      BoundingBoxConfigMessage defaultInstance = new BoundingBoxConfigMessage();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        BoundingBoxConfigMessage.class, defaultInstance);
    }

    public static appmeta.LocationJammingDetectorConfigMessage.BoundingBoxConfigMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<BoundingBoxConfigMessage> PARSER;
  }

  public static final int ENABLED_FIELD_NUMBER = 1;
  private boolean enabled_;
  public boolean getEnabled() {
    return enabled_;
  }
  private void setEnabled(boolean value) {

    enabled_ = value;
  }

  public static final int MIN_SAMPLES_FIELD_NUMBER = 2;
  private int minSamples_;
  public int getMinSamples() {
    return minSamples_;
  }
  private void setMinSamples(int value) {

    minSamples_ = value;
  }

  public static final int MAX_SAMPLES_FIELD_NUMBER = 3;
  private int maxSamples_;
  public int getMaxSamples() {
    return maxSamples_;
  }
  private void setMaxSamples(int value) {

    maxSamples_ = value;
  }

  public static final int TIME_WINDOW_FIELD_NUMBER = 4;
  private long timeWindow_;
  public long getTimeWindow() {
    return timeWindow_;
  }
  private void setTimeWindow(long value) {

    timeWindow_ = value;
  }

  public static final int MIN_DISTANCE_FIELD_NUMBER = 5;
  private double minDistance_;
  public double getMinDistance() {
    return minDistance_;
  }
  private void setMinDistance(double value) {

    minDistance_ = value;
  }

  public static final int ACCURACY_FIELD_NUMBER = 6;
  private double accuracy_;
  public double getAccuracy() {
    return accuracy_;
  }
  private void setAccuracy(double value) {

    accuracy_ = value;
  }

  public static final int JAMMING_COUNT_FIELD_NUMBER = 7;
  private int jammingCount_;
  public int getJammingCount() {
    return jammingCount_;
  }
  private void setJammingCount(int value) {

    jammingCount_ = value;
  }

  public static final int BOUNDING_BOX_CONFIGS_FIELD_NUMBER = 8;
  private com.google.protobuf.Internal.ProtobufList<appmeta.LocationJammingDetectorConfigMessage.BoundingBoxConfigMessage> boundingBoxConfigs_;
  public java.util.List<appmeta.LocationJammingDetectorConfigMessage.BoundingBoxConfigMessage> getBoundingBoxConfigsList() {
    return boundingBoxConfigs_;
  }
  public int getBoundingBoxConfigsCount() {
    return boundingBoxConfigs_.size();
  }
  public appmeta.LocationJammingDetectorConfigMessage.BoundingBoxConfigMessage getBoundingBoxConfigs(int index) {
    return boundingBoxConfigs_.get(index);
  }
  private void ensureBoundingBoxConfigsIsMutable() {
    com.google.protobuf.Internal.ProtobufList<appmeta.LocationJammingDetectorConfigMessage.BoundingBoxConfigMessage> tmp = boundingBoxConfigs_;
    if (!tmp.isModifiable()) {
      boundingBoxConfigs_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
     }
  }
  private void addBoundingBoxConfigs(appmeta.LocationJammingDetectorConfigMessage.BoundingBoxConfigMessage value) {
    value.getClass();
  ensureBoundingBoxConfigsIsMutable();
    boundingBoxConfigs_.add(value);
  }
  private void addAllBoundingBoxConfigs(
      java.lang.Iterable<? extends appmeta.LocationJammingDetectorConfigMessage.BoundingBoxConfigMessage> values) {
    ensureBoundingBoxConfigsIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, boundingBoxConfigs_);
  }

  public static final int ACTIVE_FIELD_NUMBER = 9;
  private boolean active_;
  public boolean getActive() {
    return active_;
  }
  private void setActive(boolean value) {

    active_ = value;
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }

  /**
   * Protobuf type {@code appmeta.LocationJammingDetectorConfigMessage}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        appmeta.LocationJammingDetectorConfigMessage, Builder> implements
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

    public int getMinSamples() {
      return instance.getMinSamples();
    }
    public Builder setMinSamples(int value) {
      copyOnWrite();
      instance.setMinSamples(value);
      return this;
    }

    public int getMaxSamples() {
      return instance.getMaxSamples();
    }
    public Builder setMaxSamples(int value) {
      copyOnWrite();
      instance.setMaxSamples(value);
      return this;
    }

    public long getTimeWindow() {
      return instance.getTimeWindow();
    }
    public Builder setTimeWindow(long value) {
      copyOnWrite();
      instance.setTimeWindow(value);
      return this;
    }

    public double getMinDistance() {
      return instance.getMinDistance();
    }
    public Builder setMinDistance(double value) {
      copyOnWrite();
      instance.setMinDistance(value);
      return this;
    }

    public double getAccuracy() {
      return instance.getAccuracy();
    }
    public Builder setAccuracy(double value) {
      copyOnWrite();
      instance.setAccuracy(value);
      return this;
    }

    public int getJammingCount() {
      return instance.getJammingCount();
    }
    public Builder setJammingCount(int value) {
      copyOnWrite();
      instance.setJammingCount(value);
      return this;
    }

    public java.util.List<appmeta.LocationJammingDetectorConfigMessage.BoundingBoxConfigMessage> getBoundingBoxConfigsList() {
      return java.util.Collections.unmodifiableList(
          instance.getBoundingBoxConfigsList());
    }
    public int getBoundingBoxConfigsCount() {
      return instance.getBoundingBoxConfigsCount();
    }    public appmeta.LocationJammingDetectorConfigMessage.BoundingBoxConfigMessage getBoundingBoxConfigs(int index) {
      return instance.getBoundingBoxConfigs(index);
    }
    public Builder addBoundingBoxConfigs(appmeta.LocationJammingDetectorConfigMessage.BoundingBoxConfigMessage value) {
      copyOnWrite();
      instance.addBoundingBoxConfigs(value);
      return this;
    }
    public Builder addAllBoundingBoxConfigs(
        java.lang.Iterable<? extends appmeta.LocationJammingDetectorConfigMessage.BoundingBoxConfigMessage> values) {
      copyOnWrite();
      instance.addAllBoundingBoxConfigs(values);
      return this;
    }

    public boolean getActive() {
      return instance.getActive();
    }
    public Builder setActive(boolean value) {
      copyOnWrite();
      instance.setActive(value);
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
        return new appmeta.LocationJammingDetectorConfigMessage();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "enabled_",
            "minSamples_",
            "maxSamples_",
            "timeWindow_",
            "minDistance_",
            "accuracy_",
            "jammingCount_",
            "boundingBoxConfigs_",
            appmeta.LocationJammingDetectorConfigMessage.BoundingBoxConfigMessage.class,
            "active_",
          };
          java.lang.String info =
              "\u0000\t\u0000\u0000\u0001\t\t\u0000\u0001\u0000\u0001\u0007\u0002\u0004\u0003\u0004" +
              "\u0004\u0002\u0005\u0000\u0006\u0000\u0007\u0004\b\u001b\t\u0007";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      // fall through
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<appmeta.LocationJammingDetectorConfigMessage> parser = PARSER;
        if (parser == null) {
          synchronized (appmeta.LocationJammingDetectorConfigMessage.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<appmeta.LocationJammingDetectorConfigMessage>(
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

  private static final appmeta.LocationJammingDetectorConfigMessage DEFAULT_INSTANCE;
  static {
    LocationJammingDetectorConfigMessage defaultInstance = new LocationJammingDetectorConfigMessage();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      LocationJammingDetectorConfigMessage.class, defaultInstance);
  }

  public static appmeta.LocationJammingDetectorConfigMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<LocationJammingDetectorConfigMessage> PARSER;
}
