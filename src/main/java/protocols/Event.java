package protocols;

/**
 * Protobuf type {@code protocols.Event}
 */
public final class Event extends
    com.google.protobuf.GeneratedMessageLite<
        Event, Event.Builder> implements
    com.google.protobuf.MessageLiteOrBuilder {
  private Event() {
    placeholder_ = "";
  }
  /**
   * Protobuf type {@code protocols.Event.Ping}
   */
  public static final class Ping extends
      com.google.protobuf.GeneratedMessageLite<
          Ping, Ping.Builder> implements
    com.google.protobuf.MessageLiteOrBuilder {
    private Ping() {
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Protobuf type {@code protocols.Event.Ping}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          protocols.Event.Ping, Builder> implements
    com.google.protobuf.MessageLiteOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new protocols.Event.Ping();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = null;
            java.lang.String info =
                "\u0000\u0000";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        // fall through
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<protocols.Event.Ping> parser = PARSER;
          if (parser == null) {
            synchronized (protocols.Event.Ping.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<protocols.Event.Ping>(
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

    private static final protocols.Event.Ping DEFAULT_INSTANCE;
    static {
      Ping defaultInstance = new Ping();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        Ping.class, defaultInstance);
    }

    public static protocols.Event.Ping getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<Ping> PARSER;
  }
  /**
   * Protobuf type {@code protocols.Event.NewMessage}
   */
  public static final class NewMessage extends
      com.google.protobuf.GeneratedMessageLite<
          NewMessage, NewMessage.Builder> implements
    com.google.protobuf.MessageLiteOrBuilder {
    private NewMessage() {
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
     * Protobuf type {@code protocols.Event.NewMessage}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          protocols.Event.NewMessage, Builder> implements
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
          return new protocols.Event.NewMessage();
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
          com.google.protobuf.Parser<protocols.Event.NewMessage> parser = PARSER;
          if (parser == null) {
            synchronized (protocols.Event.NewMessage.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<protocols.Event.NewMessage>(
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

    private static final protocols.Event.NewMessage DEFAULT_INSTANCE;
    static {
      NewMessage defaultInstance = new NewMessage();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        NewMessage.class, defaultInstance);
    }

    public static protocols.Event.NewMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<NewMessage> PARSER;
  }

  private int eventCase_ = 0;
  private java.lang.Object event_;
  public enum EventCase {
    PING(1),
    NEW_MESSAGE(2),
    EVENT_NOT_SET(0);
    private final int value;
    private EventCase(int value) {
      this.value = value;
    }
    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static EventCase valueOf(int value) {
      return forNumber(value);
    }

    public static EventCase forNumber(int value) {
      switch (value) {
        case 1: return PING;
        case 2: return NEW_MESSAGE;
        case 0: return EVENT_NOT_SET;
        default: return null;
      }
    }
    public int getNumber() {
      return this.value;
    }
  };

  public EventCase
  getEventCase() {
    return EventCase.forNumber(
        eventCase_);
  }

  public static final int PING_FIELD_NUMBER = 1;
  public boolean hasPing() {
    return eventCase_ == 1;
  }
  public protocols.Event.Ping getPing() {
    if (eventCase_ == 1) {
       return (protocols.Event.Ping) event_;
    }
    return protocols.Event.Ping.getDefaultInstance();
  }
  private void setPing(protocols.Event.Ping value) {
    value.getClass();
  event_ = value;
    eventCase_ = 1;
  }

  public static final int NEW_MESSAGE_FIELD_NUMBER = 2;
  public boolean hasNewMessage() {
    return eventCase_ == 2;
  }
  public protocols.Event.NewMessage getNewMessage() {
    if (eventCase_ == 2) {
       return (protocols.Event.NewMessage) event_;
    }
    return protocols.Event.NewMessage.getDefaultInstance();
  }
  private void setNewMessage(protocols.Event.NewMessage value) {
    value.getClass();
  event_ = value;
    eventCase_ = 2;
  }

  public static final int PLACEHOLDER_FIELD_NUMBER = 3;
  private java.lang.String placeholder_;
  public java.lang.String getPlaceholder() {
    return placeholder_;
  }
  private void setPlaceholder(
      java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();

    placeholder_ = value;
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }

  /**
   * Protobuf type {@code protocols.Event}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        protocols.Event, Builder> implements
    com.google.protobuf.MessageLiteOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    public EventCase
        getEventCase() {
      return instance.getEventCase();
    }

    public boolean hasPing() {
      return instance.hasPing();
    }
    public protocols.Event.Ping getPing() {
      return instance.getPing();
    }
    public Builder setPing(protocols.Event.Ping value) {
      copyOnWrite();
      instance.setPing(value);
      return this;
    }

    public boolean hasNewMessage() {
      return instance.hasNewMessage();
    }
    public protocols.Event.NewMessage getNewMessage() {
      return instance.getNewMessage();
    }
    public Builder setNewMessage(protocols.Event.NewMessage value) {
      copyOnWrite();
      instance.setNewMessage(value);
      return this;
    }

    public java.lang.String getPlaceholder() {
      return instance.getPlaceholder();
    }
    public Builder setPlaceholder(
        java.lang.String value) {
      copyOnWrite();
      instance.setPlaceholder(value);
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
        return new protocols.Event();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "event_",
            "eventCase_",
            protocols.Event.Ping.class,
            protocols.Event.NewMessage.class,
            "placeholder_",
          };
          java.lang.String info =
              "\u0000\u0003\u0001\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001<\u0000\u0002<" +
              "\u0000\u0003\u0208";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      // fall through
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<protocols.Event> parser = PARSER;
        if (parser == null) {
          synchronized (protocols.Event.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<protocols.Event>(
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

  private static final protocols.Event DEFAULT_INSTANCE;
  static {
    Event defaultInstance = new Event();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      Event.class, defaultInstance);
  }

  public static protocols.Event getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<Event> PARSER;
}
