package appmeta;

/**
 * Protobuf type {@code appmeta.VersionCheckRequest}
 */
public final class VersionCheckRequest extends
    com.google.protobuf.GeneratedMessageLite<
        VersionCheckRequest, VersionCheckRequest.Builder> implements
    com.google.protobuf.MessageLiteOrBuilder {
  private VersionCheckRequest() {
    deviceId_ = "";
    appVersionName_ = "";
    appPackageName_ = "";
    market_ = "";
    environment_ = "";
  }
  public static final int DEVICE_ID_FIELD_NUMBER = 1;
  private java.lang.String deviceId_;
  public java.lang.String getDeviceId() {
    return deviceId_;
  }
  private void setDeviceId(
      java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();

    deviceId_ = value;
  }

  public static final int VERSION_CODE_FIELD_NUMBER = 2;
  private int versionCode_;
  public int getVersionCode() {
    return versionCode_;
  }
  private void setVersionCode(int value) {

    versionCode_ = value;
  }

  public static final int IS_DEBUG_FIELD_NUMBER = 3;
  private boolean isDebug_;
  public boolean getIsDebug() {
    return isDebug_;
  }
  private void setIsDebug(boolean value) {

    isDebug_ = value;
  }

  public static final int IS_BETA_FIELD_NUMBER = 4;
  private boolean isBeta_;
  public boolean getIsBeta() {
    return isBeta_;
  }
  private void setIsBeta(boolean value) {

    isBeta_ = value;
  }

  public static final int SDK_VERSION_FIELD_NUMBER = 5;
  private int sdkVersion_;
  public int getSdkVersion() {
    return sdkVersion_;
  }
  private void setSdkVersion(int value) {

    sdkVersion_ = value;
  }

  public static final int APP_VERSION_NAME_FIELD_NUMBER = 6;
  private java.lang.String appVersionName_;
  public java.lang.String getAppVersionName() {
    return appVersionName_;
  }
  private void setAppVersionName(
      java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();

    appVersionName_ = value;
  }

  public static final int APP_PACKAGE_NAME_FIELD_NUMBER = 7;
  private java.lang.String appPackageName_;
  public java.lang.String getAppPackageName() {
    return appPackageName_;
  }
  private void setAppPackageName(
      java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();

    appPackageName_ = value;
  }

  public static final int MARKET_FIELD_NUMBER = 8;
  private java.lang.String market_;
  public java.lang.String getMarket() {
    return market_;
  }
  private void setMarket(
      java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();

    market_ = value;
  }

  public static final int ENVIRONMENT_FIELD_NUMBER = 9;
  private java.lang.String environment_;
  public java.lang.String getEnvironment() {
    return environment_;
  }
  private void setEnvironment(
      java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();

    environment_ = value;
  }

  public static final int PLATFORM_FIELD_NUMBER = 10;
  private int platform_;
  public int getPlatformValue() {
    return platform_;
  }
  public appmeta.Platform getPlatform() {
    appmeta.Platform result = appmeta.Platform.forNumber(platform_);
    return result == null ? appmeta.Platform.UNRECOGNIZED : result;
  }
  private void setPlatform(appmeta.Platform value) {
    platform_ = value.getNumber();

  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }

  /**
   * Protobuf type {@code appmeta.VersionCheckRequest}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        appmeta.VersionCheckRequest, Builder> implements
    com.google.protobuf.MessageLiteOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    public java.lang.String getDeviceId() {
      return instance.getDeviceId();
    }
    public Builder setDeviceId(
        java.lang.String value) {
      copyOnWrite();
      instance.setDeviceId(value);
      return this;
    }

    public int getVersionCode() {
      return instance.getVersionCode();
    }
    public Builder setVersionCode(int value) {
      copyOnWrite();
      instance.setVersionCode(value);
      return this;
    }

    public boolean getIsDebug() {
      return instance.getIsDebug();
    }
    public Builder setIsDebug(boolean value) {
      copyOnWrite();
      instance.setIsDebug(value);
      return this;
    }

    public boolean getIsBeta() {
      return instance.getIsBeta();
    }
    public Builder setIsBeta(boolean value) {
      copyOnWrite();
      instance.setIsBeta(value);
      return this;
    }

    public int getSdkVersion() {
      return instance.getSdkVersion();
    }
    public Builder setSdkVersion(int value) {
      copyOnWrite();
      instance.setSdkVersion(value);
      return this;
    }

    public java.lang.String getAppVersionName() {
      return instance.getAppVersionName();
    }
    public Builder setAppVersionName(
        java.lang.String value) {
      copyOnWrite();
      instance.setAppVersionName(value);
      return this;
    }

    public java.lang.String getAppPackageName() {
      return instance.getAppPackageName();
    }
    public Builder setAppPackageName(
        java.lang.String value) {
      copyOnWrite();
      instance.setAppPackageName(value);
      return this;
    }

    public java.lang.String getMarket() {
      return instance.getMarket();
    }
    public Builder setMarket(
        java.lang.String value) {
      copyOnWrite();
      instance.setMarket(value);
      return this;
    }

    public java.lang.String getEnvironment() {
      return instance.getEnvironment();
    }
    public Builder setEnvironment(
        java.lang.String value) {
      copyOnWrite();
      instance.setEnvironment(value);
      return this;
    }

    public int getPlatformValue() {
      return instance.getPlatformValue();
    }
    public appmeta.Platform getPlatform() {
      return instance.getPlatform();
    }
    public Builder setPlatform(appmeta.Platform value) {
      copyOnWrite();
      instance.setPlatform(value);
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
        return new appmeta.VersionCheckRequest();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "deviceId_",
            "versionCode_",
            "isDebug_",
            "isBeta_",
            "sdkVersion_",
            "appVersionName_",
            "appPackageName_",
            "market_",
            "environment_",
            "platform_",
          };
          java.lang.String info =
              "\u0000\n\u0000\u0000\u0001\n\n\u0000\u0000\u0000\u0001\u0208\u0002\u0004\u0003\u0007" +
              "\u0004\u0007\u0005\u0004\u0006\u0208\u0007\u0208\b\u0208\t\u0208\n\f";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      // fall through
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<appmeta.VersionCheckRequest> parser = PARSER;
        if (parser == null) {
          synchronized (appmeta.VersionCheckRequest.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<appmeta.VersionCheckRequest>(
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

  private static final appmeta.VersionCheckRequest DEFAULT_INSTANCE;
  static {
    VersionCheckRequest defaultInstance = new VersionCheckRequest();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      VersionCheckRequest.class, defaultInstance);
  }

  public static appmeta.VersionCheckRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<VersionCheckRequest> PARSER;
}
