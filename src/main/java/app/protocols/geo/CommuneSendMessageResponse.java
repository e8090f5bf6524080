package app.protocols.geo;

/**
 * Protobuf type {@code protocols.CommuneSendMessageResponse}
 */
public final class CommuneSendMessageResponse extends
    com.google.protobuf.GeneratedMessageLite<
        CommuneSendMessageResponse, CommuneSendMessageResponse.Builder> implements
    com.google.protobuf.MessageLiteOrBuilder {
  private CommuneSendMessageResponse() {
  }
  public static final int MESSAGE_FIELD_NUMBER = 1;
  private protocols.Message message_;
  public boolean hasMessage() {
    return message_ != null;
  }
  public protocols.Message getMessage() {
    return message_ == null ? protocols.Message.getDefaultInstance() : message_;
  }
  private void setMessage(protocols.Message value) {
    value.getClass();
  message_ = value;

    }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }

  /**
   * Protobuf type {@code protocols.CommuneSendMessageResponse}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        app.protocols.geo.CommuneSendMessageResponse, Builder> implements
    com.google.protobuf.MessageLiteOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    public boolean hasMessage() {
      return instance.hasMessage();
    }
    public protocols.Message getMessage() {
      return instance.getMessage();
    }
    public Builder setMessage(protocols.Message value) {
      copyOnWrite();
      instance.setMessage(value);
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
        return new app.protocols.geo.CommuneSendMessageResponse();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "message_",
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
        com.google.protobuf.Parser<app.protocols.geo.CommuneSendMessageResponse> parser = PARSER;
        if (parser == null) {
          synchronized (app.protocols.geo.CommuneSendMessageResponse.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<app.protocols.geo.CommuneSendMessageResponse>(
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

  private static final app.protocols.geo.CommuneSendMessageResponse DEFAULT_INSTANCE;
  static {
    CommuneSendMessageResponse defaultInstance = new CommuneSendMessageResponse();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      CommuneSendMessageResponse.class, defaultInstance);
  }

  public static app.protocols.geo.CommuneSendMessageResponse getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<CommuneSendMessageResponse> PARSER;
}
