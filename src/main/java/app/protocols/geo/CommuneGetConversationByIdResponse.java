package app.protocols.geo;

/**
 * Protobuf type {@code protocols.CommuneGetConversationByIdResponse}
 */
public final class CommuneGetConversationByIdResponse extends
    com.google.protobuf.GeneratedMessageLite<
        CommuneGetConversationByIdResponse, CommuneGetConversationByIdResponse.Builder> implements
    com.google.protobuf.MessageLiteOrBuilder {
  private CommuneGetConversationByIdResponse() {
  }
  public static final int CONVERSATION_FIELD_NUMBER = 1;
  private protocols.Conversation conversation_;
  public boolean hasConversation() {
    return conversation_ != null;
  }
  public protocols.Conversation getConversation() {
    return conversation_ == null ? protocols.Conversation.getDefaultInstance() : conversation_;
  }
  private void setConversation(protocols.Conversation value) {
    value.getClass();
  conversation_ = value;

    }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }

  /**
   * Protobuf type {@code protocols.CommuneGetConversationByIdResponse}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        app.protocols.geo.CommuneGetConversationByIdResponse, Builder> implements
    com.google.protobuf.MessageLiteOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    public boolean hasConversation() {
      return instance.hasConversation();
    }
    public protocols.Conversation getConversation() {
      return instance.getConversation();
    }
    public Builder setConversation(protocols.Conversation value) {
      copyOnWrite();
      instance.setConversation(value);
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
        return new app.protocols.geo.CommuneGetConversationByIdResponse();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "conversation_",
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
        com.google.protobuf.Parser<app.protocols.geo.CommuneGetConversationByIdResponse> parser = PARSER;
        if (parser == null) {
          synchronized (app.protocols.geo.CommuneGetConversationByIdResponse.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<app.protocols.geo.CommuneGetConversationByIdResponse>(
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

  private static final app.protocols.geo.CommuneGetConversationByIdResponse DEFAULT_INSTANCE;
  static {
    CommuneGetConversationByIdResponse defaultInstance = new CommuneGetConversationByIdResponse();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      CommuneGetConversationByIdResponse.class, defaultInstance);
  }

  public static app.protocols.geo.CommuneGetConversationByIdResponse getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<CommuneGetConversationByIdResponse> PARSER;
}
