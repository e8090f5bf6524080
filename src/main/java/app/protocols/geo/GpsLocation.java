package app.protocols.geo;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class GpsLocation extends
    GeneratedMessageLite<GpsLocation,
        GpsLocation.Builder>
    implements
    MessageLiteOrBuilder {
  private GpsLocation() {
  }
  public static final int ACCURACY_FIELD_NUMBER = 1;
  private float accuracy_;
  /**
   * @param value The accuracy to set.
   */
  private void setAccuracy(float value) {

    accuracy_ = value;
  }

  public static final int ALTITUDE_FIELD_NUMBER = 2;
  private float altitude_;
  /**
   * @param value The altitude to set.
   */
  private void setAltitude(float value) {

    altitude_ = value;
  }

  public static final int BEARING_FIELD_NUMBER = 3;
  private float bearing_;
  /**
   * @param value The bearing to set.
   */
  private void setBearing(float value) {

    bearing_ = value;
  }

  public static final int LATITUDE_FIELD_NUMBER = 4;
  private float latitude_;
  /**
   * @param value The latitude to set.
   */
  private void setLatitude(float value) {

    latitude_ = value;
  }

  public static final int LONGITUDE_FIELD_NUMBER = 5;
  private float longitude_;
  /**
   * @param value The longitude to set.
   */
  private void setLongitude(float value) {

    longitude_ = value;
  }

  public static final int SPEED_FIELD_NUMBER = 6;
  private float speed_;
  /**
   * @param value The speed to set.
   */
  private void setSpeed(float value) {

    speed_ = value;
  }

  public static final int TIMESTAMP_FIELD_NUMBER = 7;
  private long timestamp_;
  /**
   * @param value The timestamp to set.
   */
  private void setTimestamp(long value) {

    timestamp_ = value;
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }

  @Override
  protected final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new GpsLocation();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "accuracy_",
            "altitude_",
            "bearing_",
            "latitude_",
            "longitude_",
            "speed_",
            "timestamp_",
          };
          String info =
              "\u0000\u0007\u0000\u0000\u0001\u0007\u0007\u0000\u0000\u0000\u0001\u0001\u0002\u0001" +
              "\u0003\u0001\u0004\u0001\u0005\u0001\u0006\u0001\u0007\u0002";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<GpsLocation> parser = PARSER;
        if (parser == null) {
          synchronized (GpsLocation.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<GpsLocation>(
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


  private static final GpsLocation DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new GpsLocation();
    GeneratedMessageLite.registerDefaultInstance(
      GpsLocation.class, DEFAULT_INSTANCE);
  }
  public static GpsLocation getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<GpsLocation> PARSER;

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        GpsLocation, Builder> implements
      MessageLiteOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    public Builder setAccuracy(float value) {
      copyOnWrite();
      instance.setAccuracy(value);
      return this;
    }

    public Builder setAltitude(float value) {
      copyOnWrite();
      instance.setAltitude(value);
      return this;
    }

    public Builder setBearing(float value) {
      copyOnWrite();
      instance.setBearing(value);
      return this;
    }

    public Builder setLatitude(float value) {
      copyOnWrite();
      instance.setLatitude(value);
      return this;
    }

    public Builder setLongitude(float value) {
      copyOnWrite();
      instance.setLongitude(value);
      return this;
    }

    public Builder setSpeed(float value) {
      copyOnWrite();
      instance.setSpeed(value);
      return this;
    }

    public Builder setTimestamp(long value) {
      copyOnWrite();
      instance.setTimestamp(value);
      return this;
    }
  }

}
