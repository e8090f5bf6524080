package app.protocols.geo;

/**
 * Protobuf type {@code protocols.CommuneSendMessageRequest}
 */
public final class CommuneSendMessageRequest extends
    com.google.protobuf.GeneratedMessageLite<
        CommuneSendMessageRequest, CommuneSendMessageRequest.Builder> implements
    com.google.protobuf.MessageLiteOrBuilder {
  private CommuneSendMessageRequest() {
    content_ = "";
    conversationId_ = "";
    clientId_ = "";
  }
  public static final int CONTENT_FIELD_NUMBER = 1;
  private java.lang.String content_;
  public java.lang.String getContent() {
    return content_;
  }
  private void setContent(
      java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();

    content_ = value;
  }

  public static final int CONVERSATION_ID_FIELD_NUMBER = 2;
  private java.lang.String conversationId_;
  public java.lang.String getConversationId() {
    return conversationId_;
  }
  private void setConversationId(
      java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();

    conversationId_ = value;
  }

  public static final int CLIENT_ID_FIELD_NUMBER = 3;
  private java.lang.String clientId_;
  public java.lang.String getClientId() {
    return clientId_;
  }
  private void setClientId(
      java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();

    clientId_ = value;
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }

  /**
   * Protobuf type {@code protocols.CommuneSendMessageRequest}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        app.protocols.geo.CommuneSendMessageRequest, Builder> implements
    com.google.protobuf.MessageLiteOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    public java.lang.String getContent() {
      return instance.getContent();
    }
    public Builder setContent(
        java.lang.String value) {
      copyOnWrite();
      instance.setContent(value);
      return this;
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

    public java.lang.String getClientId() {
      return instance.getClientId();
    }
    public Builder setClientId(
        java.lang.String value) {
      copyOnWrite();
      instance.setClientId(value);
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
        return new app.protocols.geo.CommuneSendMessageRequest();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "content_",
            "conversationId_",
            "clientId_",
          };
          java.lang.String info =
              "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208\u0002\u0208" +
              "\u0003\u0208";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      // fall through
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<app.protocols.geo.CommuneSendMessageRequest> parser = PARSER;
        if (parser == null) {
          synchronized (app.protocols.geo.CommuneSendMessageRequest.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<app.protocols.geo.CommuneSendMessageRequest>(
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

  private static final app.protocols.geo.CommuneSendMessageRequest DEFAULT_INSTANCE;
  static {
    CommuneSendMessageRequest defaultInstance = new CommuneSendMessageRequest();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      CommuneSendMessageRequest.class, defaultInstance);
  }

  public static app.protocols.geo.CommuneSendMessageRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<CommuneSendMessageRequest> PARSER;
}
