package protocols;

/**
 * Protobuf type {@code protocols.PoiTrait}
 */
public final class PoiTrait extends
    com.google.protobuf.GeneratedMessageLite<
        PoiTrait, PoiTrait.Builder> implements
    com.google.protobuf.MessageLiteOrBuilder {
  private PoiTrait() {
    name_ = "";
    value_ = "";
    icon_ = "";
  }
  public static final int NAME_FIELD_NUMBER = 1;
  private java.lang.String name_;
  public java.lang.String getName() {
    return name_;
  }
  private void setName(
      java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();

    name_ = value;
  }

  public static final int VALUE_FIELD_NUMBER = 2;
  private java.lang.String value_;
  public java.lang.String getValue() {
    return value_;
  }

  public static final int ICON_FIELD_NUMBER = 3;
  private java.lang.String icon_;
  public java.lang.String getIcon() {
    return icon_;
  }
  private void setIcon(
      java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();

    icon_ = value;
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }

  /**
   * Protobuf type {@code protocols.PoiTrait}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        protocols.PoiTrait, Builder> implements
    com.google.protobuf.MessageLiteOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    public java.lang.String getName() {
      return instance.getName();
    }
    public Builder setName(
        java.lang.String value) {
      copyOnWrite();
      instance.setName(value);
      return this;
    }

    public java.lang.String getValue() {
      return instance.getValue();
    }

    public java.lang.String getIcon() {
      return instance.getIcon();
    }
    public Builder setIcon(
        java.lang.String value) {
      copyOnWrite();
      instance.setIcon(value);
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
        return new protocols.PoiTrait();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "name_",
            "value_",
            "icon_",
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
        com.google.protobuf.Parser<protocols.PoiTrait> parser = PARSER;
        if (parser == null) {
          synchronized (protocols.PoiTrait.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<protocols.PoiTrait>(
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

  private static final protocols.PoiTrait DEFAULT_INSTANCE;
  static {
    PoiTrait defaultInstance = new PoiTrait();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      PoiTrait.class, defaultInstance);
  }

  public static protocols.PoiTrait getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<PoiTrait> PARSER;
}
