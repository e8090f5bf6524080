package app.protocols.geo;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class LatLng extends
    GeneratedMessageLite<LatLng,
        LatLng.Builder>
    implements
    MessageLiteOrBuilder {
  private LatLng() {
  }
  public static final int LONGITUDE_FIELD_NUMBER = 1;
  private float longitude_;
  /**
   * @return The longitude.
   */
  public float getLongitude() {
    return longitude_;
  }
  /**
   * @param value The longitude to set.
   */
  private void setLongitude(float value) {

    longitude_ = value;
  }

  public static final int LATITUDE_FIELD_NUMBER = 2;
  private float latitude_;
  /**
   * @return The latitude.
   */
  public float getLatitude() {
    return latitude_;
  }
  /**
   * @param value The latitude to set.
   */
  private void setLatitude(float value) {

    latitude_ = value;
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
        return new LatLng();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "longitude_",
            "latitude_",
          };
          String info =
              "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0001\u0002\u0001";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<LatLng> parser = PARSER;
        if (parser == null) {
          synchronized (LatLng.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<LatLng>(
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


  private static final LatLng DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new LatLng();
    GeneratedMessageLite.registerDefaultInstance(
      LatLng.class, DEFAULT_INSTANCE);
  }
  public static LatLng getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<LatLng> PARSER;

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        LatLng, Builder> implements
      MessageLiteOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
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
  }

}
