package appmeta;

/**
 * Protobuf type {@code appmeta.VoiceMessage}
 */
public final class VoiceMessage extends
    com.google.protobuf.GeneratedMessageLite<
        VoiceMessage, VoiceMessage.Builder> implements
    com.google.protobuf.MessageLiteOrBuilder {
  private VoiceMessage() {
    url_ = "";
    version_ = "";
    name_ = "";
  }
  public static final int ID_FIELD_NUMBER = 1;
  private int id_;
  public int getId() {
    return id_;
  }
  private void setId(int value) {

    id_ = value;
  }

  public static final int URL_FIELD_NUMBER = 2;
  private java.lang.String url_;
  public java.lang.String getUrl() {
    return url_;
  }
  private void setUrl(
      java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();

    url_ = value;
  }

  public static final int VERSION_FIELD_NUMBER = 3;
  private java.lang.String version_;
  public java.lang.String getVersion() {
    return version_;
  }
  private void setVersion(
      java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();

    version_ = value;
  }

  public static final int CHECKSUM_FIELD_NUMBER = 4;
  private int checksum_;
  public int getChecksum() {
    return checksum_;
  }
  private void setChecksum(int value) {

    checksum_ = value;
  }

  public static final int LENGTH_FIELD_NUMBER = 5;
  private int length_;
  public int getLengthValue() {
    return length_;
  }
  public appmeta.VoiceLength getLength() {
    appmeta.VoiceLength result = appmeta.VoiceLength.forNumber(length_);
    return result == null ? appmeta.VoiceLength.UNRECOGNIZED : result;
  }
  private void setLength(appmeta.VoiceLength value) {
    length_ = value.getNumber();

  }

  public static final int TYPE_FIELD_NUMBER = 6;
  private int type_;
  public int getTypeValue() {
    return type_;
  }
  public appmeta.VoiceType getType() {
    appmeta.VoiceType result = appmeta.VoiceType.forNumber(type_);
    return result == null ? appmeta.VoiceType.UNRECOGNIZED : result;
  }
  private void setType(appmeta.VoiceType value) {
    type_ = value.getNumber();

  }

  public static final int GENDER_FIELD_NUMBER = 7;
  private int gender_;
  public int getGenderValue() {
    return gender_;
  }
  public appmeta.VoiceGender getGender() {
    appmeta.VoiceGender result = appmeta.VoiceGender.forNumber(gender_);
    return result == null ? appmeta.VoiceGender.UNRECOGNIZED : result;
  }
  private void setGender(appmeta.VoiceGender value) {
    gender_ = value.getNumber();

  }

  public static final int NAME_FIELD_NUMBER = 8;
  private java.lang.String name_;
  public java.lang.String getName() {
    return name_;
  }
  private void setName(
      java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();

    name_ = value;
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }

  /**
   * Protobuf type {@code appmeta.VoiceMessage}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        appmeta.VoiceMessage, Builder> implements
    com.google.protobuf.MessageLiteOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    public int getId() {
      return instance.getId();
    }
    public Builder setId(int value) {
      copyOnWrite();
      instance.setId(value);
      return this;
    }

    public java.lang.String getUrl() {
      return instance.getUrl();
    }
    public Builder setUrl(
        java.lang.String value) {
      copyOnWrite();
      instance.setUrl(value);
      return this;
    }

    public java.lang.String getVersion() {
      return instance.getVersion();
    }
    public Builder setVersion(
        java.lang.String value) {
      copyOnWrite();
      instance.setVersion(value);
      return this;
    }

    public int getChecksum() {
      return instance.getChecksum();
    }
    public Builder setChecksum(int value) {
      copyOnWrite();
      instance.setChecksum(value);
      return this;
    }

    public int getLengthValue() {
      return instance.getLengthValue();
    }
    public appmeta.VoiceLength getLength() {
      return instance.getLength();
    }
    public Builder setLength(appmeta.VoiceLength value) {
      copyOnWrite();
      instance.setLength(value);
      return this;
    }

    public int getTypeValue() {
      return instance.getTypeValue();
    }
    public appmeta.VoiceType getType() {
      return instance.getType();
    }
    public Builder setType(appmeta.VoiceType value) {
      copyOnWrite();
      instance.setType(value);
      return this;
    }

    public int getGenderValue() {
      return instance.getGenderValue();
    }
    public appmeta.VoiceGender getGender() {
      return instance.getGender();
    }
    public Builder setGender(appmeta.VoiceGender value) {
      copyOnWrite();
      instance.setGender(value);
      return this;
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

  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  protected final java.lang.Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new appmeta.VoiceMessage();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "id_",
            "url_",
            "version_",
            "checksum_",
            "length_",
            "type_",
            "gender_",
            "name_",
          };
          java.lang.String info =
              "\u0000\b\u0000\u0000\u0001\b\b\u0000\u0000\u0000\u0001\u0004\u0002\u0208\u0003\u0208" +
              "\u0004\u0004\u0005\f\u0006\f\u0007\f\b\u0208";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      // fall through
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<appmeta.VoiceMessage> parser = PARSER;
        if (parser == null) {
          synchronized (appmeta.VoiceMessage.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<appmeta.VoiceMessage>(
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

  private static final appmeta.VoiceMessage DEFAULT_INSTANCE;
  static {
    VoiceMessage defaultInstance = new VoiceMessage();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      VoiceMessage.class, defaultInstance);
  }

  public static appmeta.VoiceMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<VoiceMessage> PARSER;
}
