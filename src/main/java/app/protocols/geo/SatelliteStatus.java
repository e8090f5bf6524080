package app.protocols.geo;

/**
 * Protobuf type {@code protocols.SatelliteStatus}
 */
public final class SatelliteStatus extends
    com.google.protobuf.GeneratedMessageLite<
        SatelliteStatus, SatelliteStatus.Builder> implements
    com.google.protobuf.MessageLiteOrBuilder {
  private SatelliteStatus() {
  }
  public static final int SV_ID_FIELD_NUMBER = 1;
  private int svId_;
  public int getSvId() {
    return svId_;
  }
  private void setSvId(int value) {

    svId_ = value;
  }

  public static final int CONSTELLATION_TYPE_FIELD_NUMBER = 2;
  private int constellationType_;
  public int getConstellationType() {
    return constellationType_;
  }
  private void setConstellationType(int value) {

    constellationType_ = value;
  }

  public static final int CARRIER_TO_NOISE_RATIO_FIELD_NUMBER = 3;
  private float carrierToNoiseRatio_;
  public float getCarrierToNoiseRatio() {
    return carrierToNoiseRatio_;
  }
  private void setCarrierToNoiseRatio(float value) {

    carrierToNoiseRatio_ = value;
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }

  /**
   * Protobuf type {@code protocols.SatelliteStatus}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        app.protocols.geo.SatelliteStatus, Builder> implements
    com.google.protobuf.MessageLiteOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    public int getSvId() {
      return instance.getSvId();
    }
    public Builder setSvId(int value) {
      copyOnWrite();
      instance.setSvId(value);
      return this;
    }

    public int getConstellationType() {
      return instance.getConstellationType();
    }
    public Builder setConstellationType(int value) {
      copyOnWrite();
      instance.setConstellationType(value);
      return this;
    }

    public float getCarrierToNoiseRatio() {
      return instance.getCarrierToNoiseRatio();
    }
    public Builder setCarrierToNoiseRatio(float value) {
      copyOnWrite();
      instance.setCarrierToNoiseRatio(value);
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
        return new app.protocols.geo.SatelliteStatus();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "svId_",
            "constellationType_",
            "carrierToNoiseRatio_",
          };
          java.lang.String info =
              "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0004\u0002\u0004" +
              "\u0003\u0001";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      // fall through
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<app.protocols.geo.SatelliteStatus> parser = PARSER;
        if (parser == null) {
          synchronized (app.protocols.geo.SatelliteStatus.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<app.protocols.geo.SatelliteStatus>(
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

  private static final app.protocols.geo.SatelliteStatus DEFAULT_INSTANCE;
  static {
    SatelliteStatus defaultInstance = new SatelliteStatus();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      SatelliteStatus.class, defaultInstance);
  }

  public static app.protocols.geo.SatelliteStatus getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<SatelliteStatus> PARSER;
}
