package app.protocols.geo;

/**
 * Protobuf type {@code protocols.CommuneHistoryResponse}
 */
public final class CommuneHistoryResponse extends
    com.google.protobuf.GeneratedMessageLite<
        CommuneHistoryResponse, CommuneHistoryResponse.Builder> implements
    com.google.protobuf.MessageLiteOrBuilder {
  private CommuneHistoryResponse() {
    messages_ = emptyProtobufList();
  }
  public static final int MESSAGES_FIELD_NUMBER = 1;
  private com.google.protobuf.Internal.ProtobufList<protocols.Message> messages_;
  public java.util.List<protocols.Message> getMessagesList() {
    return messages_;
  }
  public int getMessagesCount() {
    return messages_.size();
  }
  public protocols.Message getMessages(int index) {
    return messages_.get(index);
  }
  private void ensureMessagesIsMutable() {
    com.google.protobuf.Internal.ProtobufList<protocols.Message> tmp = messages_;
    if (!tmp.isModifiable()) {
      messages_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
     }
  }
  private void addMessages(protocols.Message value) {
    value.getClass();
  ensureMessagesIsMutable();
    messages_.add(value);
  }
  private void addAllMessages(
      java.lang.Iterable<? extends protocols.Message> values) {
    ensureMessagesIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, messages_);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }

  /**
   * Protobuf type {@code protocols.CommuneHistoryResponse}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        app.protocols.geo.CommuneHistoryResponse, Builder> implements
    com.google.protobuf.MessageLiteOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    public java.util.List<protocols.Message> getMessagesList() {
      return java.util.Collections.unmodifiableList(
          instance.getMessagesList());
    }
    public int getMessagesCount() {
      return instance.getMessagesCount();
    }    public protocols.Message getMessages(int index) {
      return instance.getMessages(index);
    }
    public Builder addMessages(protocols.Message value) {
      copyOnWrite();
      instance.addMessages(value);
      return this;
    }
    public Builder addAllMessages(
        java.lang.Iterable<? extends protocols.Message> values) {
      copyOnWrite();
      instance.addAllMessages(values);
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
        return new app.protocols.geo.CommuneHistoryResponse();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "messages_",
            protocols.Message.class,
          };
          java.lang.String info =
              "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      // fall through
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<app.protocols.geo.CommuneHistoryResponse> parser = PARSER;
        if (parser == null) {
          synchronized (app.protocols.geo.CommuneHistoryResponse.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<app.protocols.geo.CommuneHistoryResponse>(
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

  private static final app.protocols.geo.CommuneHistoryResponse DEFAULT_INSTANCE;
  static {
    CommuneHistoryResponse defaultInstance = new CommuneHistoryResponse();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      CommuneHistoryResponse.class, defaultInstance);
  }

  public static app.protocols.geo.CommuneHistoryResponse getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<CommuneHistoryResponse> PARSER;
}
