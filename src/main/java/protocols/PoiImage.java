package protocols;

/**
 * Protobuf type {@code protocols.PoiImage}
 */
public final class PoiImage extends
    com.google.protobuf.GeneratedMessageLite<
        PoiImage, PoiImage.Builder> implements
    com.google.protobuf.MessageLiteOrBuilder {
  private PoiImage() {
    id_ = "";
    preview_ = "";
    original_ = "";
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

  public static final int PREVIEW_FIELD_NUMBER = 2;
  private java.lang.String preview_;
  public java.lang.String getPreview() {
    return preview_;
  }
  private void setPreview(
      java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();

    preview_ = value;
  }

  public static final int ORIGINAL_FIELD_NUMBER = 3;
  private java.lang.String original_;
  public java.lang.String getOriginal() {
    return original_;
  }
  private void setOriginal(
      java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();

    original_ = value;
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }

  /**
   * Protobuf type {@code protocols.PoiImage}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        protocols.PoiImage, Builder> implements
    com.google.protobuf.MessageLiteOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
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

    public java.lang.String getPreview() {
      return instance.getPreview();
    }
    public Builder setPreview(
        java.lang.String value) {
      copyOnWrite();
      instance.setPreview(value);
      return this;
    }

    public java.lang.String getOriginal() {
      return instance.getOriginal();
    }
    public Builder setOriginal(
        java.lang.String value) {
      copyOnWrite();
      instance.setOriginal(value);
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
        return new protocols.PoiImage();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "id_",
            "preview_",
            "original_",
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
        com.google.protobuf.Parser<protocols.PoiImage> parser = PARSER;
        if (parser == null) {
          synchronized (protocols.PoiImage.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<protocols.PoiImage>(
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

  private static final protocols.PoiImage DEFAULT_INSTANCE;
  static {
    PoiImage defaultInstance = new PoiImage();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      PoiImage.class, defaultInstance);
  }

  public static protocols.PoiImage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<PoiImage> PARSER;
}
