package app.protocols.geo;

/**
 * Protobuf type {@code protocols.GetAssistantConversationRequest}
 */
public final class GetAssistantConversationRequest extends
    com.google.protobuf.GeneratedMessageLite<
        GetAssistantConversationRequest, GetAssistantConversationRequest.Builder> implements
    com.google.protobuf.MessageLiteOrBuilder {
  private GetAssistantConversationRequest() {
  }
  public static final int BOUNDS_FIELD_NUMBER = 1;
  private app.protocols.geo.Polygon bounds_;
  public boolean hasBounds() {
    return bounds_ != null;
  }
  public app.protocols.geo.Polygon getBounds() {
    return bounds_ == null ? app.protocols.geo.Polygon.getDefaultInstance() : bounds_;
  }
  private void setBounds(app.protocols.geo.Polygon value) {
    value.getClass();
  bounds_ = value;

    }

  public static final int LOCATION_FIELD_NUMBER = 2;
  private app.protocols.geo.LatLng location_;
  public boolean hasLocation() {
    return location_ != null;
  }
  public app.protocols.geo.LatLng getLocation() {
    return location_ == null ? app.protocols.geo.LatLng.getDefaultInstance() : location_;
  }
  private void setLocation(app.protocols.geo.LatLng value) {
    value.getClass();
  location_ = value;

    }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }

  /**
   * Protobuf type {@code protocols.GetAssistantConversationRequest}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        app.protocols.geo.GetAssistantConversationRequest, Builder> implements
    com.google.protobuf.MessageLiteOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    public boolean hasBounds() {
      return instance.hasBounds();
    }
    public app.protocols.geo.Polygon getBounds() {
      return instance.getBounds();
    }
    public Builder setBounds(app.protocols.geo.Polygon value) {
      copyOnWrite();
      instance.setBounds(value);
      return this;
      }

    public boolean hasLocation() {
      return instance.hasLocation();
    }
    public app.protocols.geo.LatLng getLocation() {
      return instance.getLocation();
    }
    public Builder setLocation(app.protocols.geo.LatLng value) {
      copyOnWrite();
      instance.setLocation(value);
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
        return new app.protocols.geo.GetAssistantConversationRequest();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "bounds_",
            "location_",
          };
          java.lang.String info =
              "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\t\u0002\t";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      // fall through
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<app.protocols.geo.GetAssistantConversationRequest> parser = PARSER;
        if (parser == null) {
          synchronized (app.protocols.geo.GetAssistantConversationRequest.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<app.protocols.geo.GetAssistantConversationRequest>(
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

  private static final app.protocols.geo.GetAssistantConversationRequest DEFAULT_INSTANCE;
  static {
    GetAssistantConversationRequest defaultInstance = new GetAssistantConversationRequest();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      GetAssistantConversationRequest.class, defaultInstance);
  }

  public static app.protocols.geo.GetAssistantConversationRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<GetAssistantConversationRequest> PARSER;
}
