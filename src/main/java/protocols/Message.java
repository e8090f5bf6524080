package protocols;

/**
 * Protobuf type {@code protocols.Message}
 */
public final class Message extends
    com.google.protobuf.GeneratedMessageLite<
        Message, Message.Builder> implements
    com.google.protobuf.MessageLiteOrBuilder {
  private Message() {
    id_ = "";
    conversationId_ = "";
    contentPlaceholder_ = "";
    options_ = emptyProtobufList();
  }
  private int contentCase_ = 0;
  private java.lang.Object content_;
  public enum ContentCase {
    TEXT(5),
    CONTENT_NOT_SET(0);
    private final int value;
    private ContentCase(int value) {
      this.value = value;
    }
    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static ContentCase valueOf(int value) {
      return forNumber(value);
    }

    public static ContentCase forNumber(int value) {
      switch (value) {
        case 5: return TEXT;
        case 0: return CONTENT_NOT_SET;
        default: return null;
      }
    }
    public int getNumber() {
      return this.value;
    }
  };

  public ContentCase
  getContentCase() {
    return ContentCase.forNumber(
        contentCase_);
  }

  public static final int ID_FIELD_NUMBER = 1;
  private java.lang.String id_;
  public java.lang.String getId() {
    return id_;
  }
  private void setId(
      java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();

    id_ = value;
  }

  public static final int AUTHOR_FIELD_NUMBER = 2;
  private app.protocols.geo.UserProfile author_;
  public boolean hasAuthor() {
    return author_ != null;
  }
  public app.protocols.geo.UserProfile getAuthor() {
    return author_ == null ? app.protocols.geo.UserProfile.getDefaultInstance() : author_;
  }
  private void setAuthor(app.protocols.geo.UserProfile value) {
    value.getClass();
  author_ = value;

    }

  public static final int CONVERSATION_ID_FIELD_NUMBER = 3;
  private java.lang.String conversationId_;
  public java.lang.String getConversationId() {
    return conversationId_;
  }
  private void setConversationId(
      java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();

    conversationId_ = value;
  }

  public static final int CREATED_TIME_FIELD_NUMBER = 4;
  private com.google.protobuf.Timestamp createdTime_;
  public boolean hasCreatedTime() {
    return createdTime_ != null;
  }
  public com.google.protobuf.Timestamp getCreatedTime() {
    return createdTime_ == null ? com.google.protobuf.Timestamp.getDefaultInstance() : createdTime_;
  }
  private void setCreatedTime(com.google.protobuf.Timestamp value) {
    value.getClass();
  createdTime_ = value;

    }

  public static final int TEXT_FIELD_NUMBER = 5;
  public boolean hasText() {
    return contentCase_ == 5;
  }
  public java.lang.String getText() {
    java.lang.String ref = "";
    if (contentCase_ == 5) {
      ref = (java.lang.String) content_;
    }
    return ref;
  }
  private void setText(
      java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();
  contentCase_ = 5;
    content_ = value;
  }

  public static final int CONTENT_PLACEHOLDER_FIELD_NUMBER = 6;
  private java.lang.String contentPlaceholder_;
  public java.lang.String getContentPlaceholder() {
    return contentPlaceholder_;
  }
  private void setContentPlaceholder(
      java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();

    contentPlaceholder_ = value;
  }

  public static final int IS_SENT_FIELD_NUMBER = 7;
  private boolean isSent_;
  public boolean getIsSent() {
    return isSent_;
  }
  private void setIsSent(boolean value) {

    isSent_ = value;
  }

  public static final int OPTIONS_FIELD_NUMBER = 8;
  private com.google.protobuf.Internal.ProtobufList<protocols.Option> options_;
  public java.util.List<protocols.Option> getOptionsList() {
    return options_;
  }
  public int getOptionsCount() {
    return options_.size();
  }
  public protocols.Option getOptions(int index) {
    return options_.get(index);
  }
  private void ensureOptionsIsMutable() {
    com.google.protobuf.Internal.ProtobufList<protocols.Option> tmp = options_;
    if (!tmp.isModifiable()) {
      options_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
     }
  }
  private void addOptions(protocols.Option value) {
    value.getClass();
  ensureOptionsIsMutable();
    options_.add(value);
  }
  private void addAllOptions(
      java.lang.Iterable<? extends protocols.Option> values) {
    ensureOptionsIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, options_);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }

  /**
   * Protobuf type {@code protocols.Message}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        protocols.Message, Builder> implements
    com.google.protobuf.MessageLiteOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    public ContentCase
        getContentCase() {
      return instance.getContentCase();
    }

    public java.lang.String getId() {
      return instance.getId();
    }
    public Builder setId(
        java.lang.String value) {
      copyOnWrite();
      instance.setId(value);
      return this;
    }

    public boolean hasAuthor() {
      return instance.hasAuthor();
    }
    public app.protocols.geo.UserProfile getAuthor() {
      return instance.getAuthor();
    }
    public Builder setAuthor(app.protocols.geo.UserProfile value) {
      copyOnWrite();
      instance.setAuthor(value);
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

    public boolean hasCreatedTime() {
      return instance.hasCreatedTime();
    }
    public com.google.protobuf.Timestamp getCreatedTime() {
      return instance.getCreatedTime();
    }
    public Builder setCreatedTime(com.google.protobuf.Timestamp value) {
      copyOnWrite();
      instance.setCreatedTime(value);
      return this;
      }

    public boolean hasText() {
      return instance.hasText();
    }
    public java.lang.String getText() {
      return instance.getText();
    }
    public Builder setText(
        java.lang.String value) {
      copyOnWrite();
      instance.setText(value);
      return this;
    }

    public java.lang.String getContentPlaceholder() {
      return instance.getContentPlaceholder();
    }
    public Builder setContentPlaceholder(
        java.lang.String value) {
      copyOnWrite();
      instance.setContentPlaceholder(value);
      return this;
    }

    public boolean getIsSent() {
      return instance.getIsSent();
    }
    public Builder setIsSent(boolean value) {
      copyOnWrite();
      instance.setIsSent(value);
      return this;
    }

    public java.util.List<protocols.Option> getOptionsList() {
      return java.util.Collections.unmodifiableList(
          instance.getOptionsList());
    }
    public int getOptionsCount() {
      return instance.getOptionsCount();
    }    public protocols.Option getOptions(int index) {
      return instance.getOptions(index);
    }
    public Builder addOptions(protocols.Option value) {
      copyOnWrite();
      instance.addOptions(value);
      return this;
    }
    public Builder addAllOptions(
        java.lang.Iterable<? extends protocols.Option> values) {
      copyOnWrite();
      instance.addAllOptions(values);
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
        return new protocols.Message();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "content_",
            "contentCase_",
            "id_",
            "author_",
            "conversationId_",
            "createdTime_",
            "contentPlaceholder_",
            "isSent_",
            "options_",
            protocols.Option.class,
          };
          java.lang.String info =
              "\u0000\b\u0001\u0000\u0001\b\b\u0000\u0001\u0000\u0001\u0208\u0002\t\u0003\u0208" +
              "\u0004\t\u0005\u023b\u0000\u0006\u0208\u0007\u0007\b\u001b";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      // fall through
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<protocols.Message> parser = PARSER;
        if (parser == null) {
          synchronized (protocols.Message.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<protocols.Message>(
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

  private static final protocols.Message DEFAULT_INSTANCE;
  static {
    Message defaultInstance = new Message();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      Message.class, defaultInstance);
  }

  public static protocols.Message getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<Message> PARSER;
}
