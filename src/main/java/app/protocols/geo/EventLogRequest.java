package app.protocols.geo;

/**
 * Protobuf type {@code protocols.EventLogRequest}
 */
public final class EventLogRequest extends
    com.google.protobuf.GeneratedMessageLite<
        EventLogRequest, EventLogRequest.Builder> implements
    com.google.protobuf.MessageLiteOrBuilder {
  private EventLogRequest() {
    events_ = emptyProtobufList();
  }
  public static final int EVENTS_FIELD_NUMBER = 1;
  private com.google.protobuf.Internal.ProtobufList<app.protocols.geo.EventLogProto> events_;
  public java.util.List<app.protocols.geo.EventLogProto> getEventsList() {
    return events_;
  }
  public int getEventsCount() {
    return events_.size();
  }
  public app.protocols.geo.EventLogProto getEvents(int index) {
    return events_.get(index);
  }
  private void ensureEventsIsMutable() {
    com.google.protobuf.Internal.ProtobufList<app.protocols.geo.EventLogProto> tmp = events_;
    if (!tmp.isModifiable()) {
      events_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
     }
  }
  private void addEvents(app.protocols.geo.EventLogProto value) {
    value.getClass();
  ensureEventsIsMutable();
    events_.add(value);
  }
  private void addAllEvents(
      java.lang.Iterable<? extends app.protocols.geo.EventLogProto> values) {
    ensureEventsIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, events_);
  }

  public static final int TIMESTAMP_FIELD_NUMBER = 2;
  private long timestamp_;
  public long getTimestamp() {
    return timestamp_;
  }
  private void setTimestamp(long value) {

    timestamp_ = value;
  }

  public static final int ELAPSED_REALTIME_FIELD_NUMBER = 3;
  private long elapsedRealtime_;
  public long getElapsedRealtime() {
    return elapsedRealtime_;
  }
  private void setElapsedRealtime(long value) {

    elapsedRealtime_ = value;
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }

  /**
   * Protobuf type {@code protocols.EventLogRequest}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        app.protocols.geo.EventLogRequest, Builder> implements
    com.google.protobuf.MessageLiteOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    public java.util.List<app.protocols.geo.EventLogProto> getEventsList() {
      return java.util.Collections.unmodifiableList(
          instance.getEventsList());
    }
    public int getEventsCount() {
      return instance.getEventsCount();
    }    public app.protocols.geo.EventLogProto getEvents(int index) {
      return instance.getEvents(index);
    }
    public Builder addEvents(app.protocols.geo.EventLogProto value) {
      copyOnWrite();
      instance.addEvents(value);
      return this;
    }
    public Builder addAllEvents(
        java.lang.Iterable<? extends app.protocols.geo.EventLogProto> values) {
      copyOnWrite();
      instance.addAllEvents(values);
      return this;
    }

    public long getTimestamp() {
      return instance.getTimestamp();
    }
    public Builder setTimestamp(long value) {
      copyOnWrite();
      instance.setTimestamp(value);
      return this;
    }

    public long getElapsedRealtime() {
      return instance.getElapsedRealtime();
    }
    public Builder setElapsedRealtime(long value) {
      copyOnWrite();
      instance.setElapsedRealtime(value);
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
        return new app.protocols.geo.EventLogRequest();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "events_",
            app.protocols.geo.EventLogProto.class,
            "timestamp_",
            "elapsedRealtime_",
          };
          java.lang.String info =
              "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0001\u0000\u0001\u001b\u0002\u0002" +
              "\u0003\u0002";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      // fall through
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<app.protocols.geo.EventLogRequest> parser = PARSER;
        if (parser == null) {
          synchronized (app.protocols.geo.EventLogRequest.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<app.protocols.geo.EventLogRequest>(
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

  private static final app.protocols.geo.EventLogRequest DEFAULT_INSTANCE;
  static {
    EventLogRequest defaultInstance = new EventLogRequest();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      EventLogRequest.class, defaultInstance);
  }

  public static app.protocols.geo.EventLogRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<EventLogRequest> PARSER;
}
