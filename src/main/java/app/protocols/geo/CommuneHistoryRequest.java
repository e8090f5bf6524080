package app.protocols.geo;

/**
 * Protobuf type {@code protocols.CommuneHistoryRequest}
 */
public final class CommuneHistoryRequest extends
    com.google.protobuf.GeneratedMessageLite<
        CommuneHistoryRequest, CommuneHistoryRequest.Builder> implements
    com.google.protobuf.MessageLiteOrBuilder {
  private CommuneHistoryRequest() {
    conversationId_ = "";
  }
  public static final int CONVERSATION_ID_FIELD_NUMBER = 1;
  private java.lang.String conversationId_;
  public java.lang.String getConversationId() {
    return conversationId_;
  }
  private void setConversationId(
      java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();

    conversationId_ = value;
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }

  /**
   * Protobuf type {@code protocols.CommuneHistoryRequest}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        app.protocols.geo.CommuneHistoryRequest, Builder> implements
    com.google.protobuf.MessageLiteOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    public java.lang.String getConversationId() {
      return instance.getConversationId();
    }
    public Builder setConversationId(
        java.lang.String value) {
      copyOnWrite();
      instance.setConversationId(value);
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
        return new app.protocols.geo.CommuneHistoryRequest();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "conversationId_",
          };
          java.lang.String info =
              "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0208";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      // fall through
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<app.protocols.geo.CommuneHistoryRequest> parser = PARSER;
        if (parser == null) {
          synchronized (app.protocols.geo.CommuneHistoryRequest.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<app.protocols.geo.CommuneHistoryRequest>(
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

  private static final app.protocols.geo.CommuneHistoryRequest DEFAULT_INSTANCE;
  static {
    CommuneHistoryRequest defaultInstance = new CommuneHistoryRequest();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      CommuneHistoryRequest.class, defaultInstance);
  }

  public static app.protocols.geo.CommuneHistoryRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<CommuneHistoryRequest> PARSER;
}
