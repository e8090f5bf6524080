package app.protocols.geo;

/**
 * Protobuf type {@code protocols.Ring}
 */
public final class Ring extends
    com.google.protobuf.GeneratedMessageLite<
        Ring, Ring.Builder> implements
    com.google.protobuf.MessageLiteOrBuilder {
  private Ring() {
    lineString_ = emptyProtobufList();
  }
  public static final int LINE_STRING_FIELD_NUMBER = 1;
  private com.google.protobuf.Internal.ProtobufList<app.protocols.geo.LatLng> lineString_;
  public java.util.List<app.protocols.geo.LatLng> getLineStringList() {
    return lineString_;
  }
  public int getLineStringCount() {
    return lineString_.size();
  }
  public app.protocols.geo.LatLng getLineString(int index) {
    return lineString_.get(index);
  }
  private void ensureLineStringIsMutable() {
    com.google.protobuf.Internal.ProtobufList<app.protocols.geo.LatLng> tmp = lineString_;
    if (!tmp.isModifiable()) {
      lineString_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
     }
  }
  private void addLineString(app.protocols.geo.LatLng value) {
    value.getClass();
  ensureLineStringIsMutable();
    lineString_.add(value);
  }
  private void addAllLineString(
      java.lang.Iterable<? extends app.protocols.geo.LatLng> values) {
    ensureLineStringIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, lineString_);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }

  /**
   * Protobuf type {@code protocols.Ring}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        app.protocols.geo.Ring, Builder> implements
    com.google.protobuf.MessageLiteOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    public java.util.List<app.protocols.geo.LatLng> getLineStringList() {
      return java.util.Collections.unmodifiableList(
          instance.getLineStringList());
    }
    public int getLineStringCount() {
      return instance.getLineStringCount();
    }    public app.protocols.geo.LatLng getLineString(int index) {
      return instance.getLineString(index);
    }
    public Builder addLineString(app.protocols.geo.LatLng value) {
      copyOnWrite();
      instance.addLineString(value);
      return this;
    }
    public Builder addAllLineString(
        java.lang.Iterable<? extends app.protocols.geo.LatLng> values) {
      copyOnWrite();
      instance.addAllLineString(values);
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
        return new app.protocols.geo.Ring();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "lineString_",
            app.protocols.geo.LatLng.class,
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
        com.google.protobuf.Parser<app.protocols.geo.Ring> parser = PARSER;
        if (parser == null) {
          synchronized (app.protocols.geo.Ring.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<app.protocols.geo.Ring>(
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

  private static final app.protocols.geo.Ring DEFAULT_INSTANCE;
  static {
    Ring defaultInstance = new Ring();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      Ring.class, defaultInstance);
  }

  public static app.protocols.geo.Ring getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<Ring> PARSER;
}
