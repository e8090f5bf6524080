package app.protocols.geo;

/**
 * Protobuf type {@code protocols.CommuneSubscribeResponse}
 */
public final class CommuneSubscribeResponse extends
    com.google.protobuf.GeneratedMessageLite<
        CommuneSubscribeResponse, CommuneSubscribeResponse.Builder> implements
    com.google.protobuf.MessageLiteOrBuilder {
  private CommuneSubscribeResponse() {
  }
  public static final int EVENT_FIELD_NUMBER = 1;
  private protocols.Event event_;
  public boolean hasEvent() {
    return event_ != null;
  }
  public protocols.Event getEvent() {
    return event_ == null ? protocols.Event.getDefaultInstance() : event_;
  }
  private void setEvent(protocols.Event value) {
    value.getClass();
  event_ = value;

    }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }

  /**
   * Protobuf type {@code protocols.CommuneSubscribeResponse}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        app.protocols.geo.CommuneSubscribeResponse, Builder> implements
    com.google.protobuf.MessageLiteOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    public boolean hasEvent() {
      return instance.hasEvent();
    }
    public protocols.Event getEvent() {
      return instance.getEvent();
    }
    public Builder setEvent(protocols.Event value) {
      copyOnWrite();
      instance.setEvent(value);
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
        return new app.protocols.geo.CommuneSubscribeResponse();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "event_",
          };
          java.lang.String info =
              "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\t";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      // fall through
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<app.protocols.geo.CommuneSubscribeResponse> parser = PARSER;
        if (parser == null) {
          synchronized (app.protocols.geo.CommuneSubscribeResponse.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<app.protocols.geo.CommuneSubscribeResponse>(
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

  private static final app.protocols.geo.CommuneSubscribeResponse DEFAULT_INSTANCE;
  static {
    CommuneSubscribeResponse defaultInstance = new CommuneSubscribeResponse();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      CommuneSubscribeResponse.class, defaultInstance);
  }

  public static app.protocols.geo.CommuneSubscribeResponse getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<CommuneSubscribeResponse> PARSER;
}
