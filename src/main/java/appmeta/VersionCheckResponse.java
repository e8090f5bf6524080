package appmeta;

/**
 * Protobuf type {@code appmeta.VersionCheckResponse}
 */
public final class VersionCheckResponse extends
    com.google.protobuf.GeneratedMessageLite<
        VersionCheckResponse, VersionCheckResponse.Builder> implements
    com.google.protobuf.MessageLiteOrBuilder {
  private VersionCheckResponse() {
    serverVersion_ = "";
    minSupportedVersion_ = "";
    latestVersion_ = "";
    updateUrl_ = "";
    marketUrl_ = "";
    voices_ = emptyProtobufList();
    alertTypes_ = emptyProtobufList();
    perfMetricsConfigs_ = emptyProtobufList();
  }
  public static final int ENABLED_FIELD_NUMBER = 1;
  private boolean enabled_;
  public boolean getEnabled() {
    return enabled_;
  }
  private void setEnabled(boolean value) {

    enabled_ = value;
  }

  public static final int REROUTE_ENABLED_FIELD_NUMBER = 2;
  private boolean rerouteEnabled_;
  public boolean getRerouteEnabled() {
    return rerouteEnabled_;
  }
  private void setRerouteEnabled(boolean value) {

    rerouteEnabled_ = value;
  }

  public static final int REROUTE_TIMEOUT_FIELD_NUMBER = 3;
  private int rerouteTimeout_;
  public int getRerouteTimeout() {
    return rerouteTimeout_;
  }
  private void setRerouteTimeout(int value) {

    rerouteTimeout_ = value;
  }

  public static final int SERVER_VERSION_FIELD_NUMBER = 4;
  private java.lang.String serverVersion_;
  public java.lang.String getServerVersion() {
    return serverVersion_;
  }
  private void setServerVersion(
      java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();

    serverVersion_ = value;
  }

  public static final int MIN_SUPPORTED_VERSION_FIELD_NUMBER = 5;
  private java.lang.String minSupportedVersion_;
  public java.lang.String getMinSupportedVersion() {
    return minSupportedVersion_;
  }
  private void setMinSupportedVersion(
      java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();

    minSupportedVersion_ = value;
  }

  public static final int LATEST_VERSION_FIELD_NUMBER = 6;
  private java.lang.String latestVersion_;
  public java.lang.String getLatestVersion() {
    return latestVersion_;
  }
  private void setLatestVersion(
      java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();

    latestVersion_ = value;
  }

  public static final int UPDATE_URL_FIELD_NUMBER = 7;
  private java.lang.String updateUrl_;
  public java.lang.String getUpdateUrl() {
    return updateUrl_;
  }
  private void setUpdateUrl(
      java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();

    updateUrl_ = value;
  }

  public static final int MARKET_URL_FIELD_NUMBER = 8;
  private java.lang.String marketUrl_;
  public java.lang.String getMarketUrl() {
    return marketUrl_;
  }
  private void setMarketUrl(
      java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();

    marketUrl_ = value;
  }

  public static final int MIN_VERSION_CODE_FIELD_NUMBER = 9;
  private int minVersionCode_;
  public int getMinVersionCode() {
    return minVersionCode_;
  }
  private void setMinVersionCode(int value) {

    minVersionCode_ = value;
  }

  public static final int LATEST_VERSION_CODE_FIELD_NUMBER = 10;
  private int latestVersionCode_;
  public int getLatestVersionCode() {
    return latestVersionCode_;
  }
  private void setLatestVersionCode(int value) {

    latestVersionCode_ = value;
  }

  public static final int RETRY_COUNT_FIELD_NUMBER = 11;
  private int retryCount_;
  public int getRetryCount() {
    return retryCount_;
  }
  private void setRetryCount(int value) {

    retryCount_ = value;
  }

  public static final int VOICES_FIELD_NUMBER = 12;
  private com.google.protobuf.Internal.ProtobufList<appmeta.VoiceMessage> voices_;
  public java.util.List<appmeta.VoiceMessage> getVoicesList() {
    return voices_;
  }
  public int getVoicesCount() {
    return voices_.size();
  }
  public appmeta.VoiceMessage getVoices(int index) {
    return voices_.get(index);
  }
  private void ensureVoicesIsMutable() {
    com.google.protobuf.Internal.ProtobufList<appmeta.VoiceMessage> tmp = voices_;
    if (!tmp.isModifiable()) {
      voices_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
     }
  }
  private void addVoices(appmeta.VoiceMessage value) {
    value.getClass();
  ensureVoicesIsMutable();
    voices_.add(value);
  }
  private void addAllVoices(
      java.lang.Iterable<? extends appmeta.VoiceMessage> values) {
    ensureVoicesIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, voices_);
  }

  public static final int ALERT_TYPES_FIELD_NUMBER = 13;
  private com.google.protobuf.Internal.ProtobufList<appmeta.VoiceInstructionMessage> alertTypes_;
  public java.util.List<appmeta.VoiceInstructionMessage> getAlertTypesList() {
    return alertTypes_;
  }
  public int getAlertTypesCount() {
    return alertTypes_.size();
  }
  public appmeta.VoiceInstructionMessage getAlertTypes(int index) {
    return alertTypes_.get(index);
  }
  private void ensureAlertTypesIsMutable() {
    com.google.protobuf.Internal.ProtobufList<appmeta.VoiceInstructionMessage> tmp = alertTypes_;
    if (!tmp.isModifiable()) {
      alertTypes_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
     }
  }
  private void addAlertTypes(appmeta.VoiceInstructionMessage value) {
    value.getClass();
  ensureAlertTypesIsMutable();
    alertTypes_.add(value);
  }
  private void addAllAlertTypes(
      java.lang.Iterable<? extends appmeta.VoiceInstructionMessage> values) {
    ensureAlertTypesIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, alertTypes_);
  }

  public static final int GPS_ENABLED_FIELD_NUMBER = 14;
  private boolean gpsEnabled_;
  public boolean getGpsEnabled() {
    return gpsEnabled_;
  }
  private void setGpsEnabled(boolean value) {

    gpsEnabled_ = value;
  }

  public static final int SAMPLE_RATE_FIELD_NUMBER = 15;
  private float sampleRate_;
  public float getSampleRate() {
    return sampleRate_;
  }
  private void setSampleRate(float value) {

    sampleRate_ = value;
  }

  public static final int SPEED_TRACKING_FIELD_NUMBER = 16;
  private boolean speedTracking_;
  public boolean getSpeedTracking() {
    return speedTracking_;
  }
  private void setSpeedTracking(boolean value) {

    speedTracking_ = value;
  }

  public static final int ALERTS_ENABLED_FIELD_NUMBER = 17;
  private boolean alertsEnabled_;
  public boolean getAlertsEnabled() {
    return alertsEnabled_;
  }
  private void setAlertsEnabled(boolean value) {

    alertsEnabled_ = value;
  }

  public static final int DEBUG_MODE_FIELD_NUMBER = 18;
  private boolean debugMode_;
  public boolean getDebugMode() {
    return debugMode_;
  }
  private void setDebugMode(boolean value) {

    debugMode_ = value;
  }

  public static final int METRICS_ENABLED_FIELD_NUMBER = 19;
  private boolean metricsEnabled_;
  public boolean getMetricsEnabled() {
    return metricsEnabled_;
  }
  private void setMetricsEnabled(boolean value) {

    metricsEnabled_ = value;
  }

  public static final int PERF_METRICS_CONFIGS_FIELD_NUMBER = 20;
  private com.google.protobuf.Internal.ProtobufList<appmeta.PerformanceMetricsConfigMessage> perfMetricsConfigs_;
  public java.util.List<appmeta.PerformanceMetricsConfigMessage> getPerfMetricsConfigsList() {
    return perfMetricsConfigs_;
  }
  public int getPerfMetricsConfigsCount() {
    return perfMetricsConfigs_.size();
  }
  public appmeta.PerformanceMetricsConfigMessage getPerfMetricsConfigs(int index) {
    return perfMetricsConfigs_.get(index);
  }
  private void ensurePerfMetricsConfigsIsMutable() {
    com.google.protobuf.Internal.ProtobufList<appmeta.PerformanceMetricsConfigMessage> tmp = perfMetricsConfigs_;
    if (!tmp.isModifiable()) {
      perfMetricsConfigs_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
     }
  }
  private void addPerfMetricsConfigs(appmeta.PerformanceMetricsConfigMessage value) {
    value.getClass();
  ensurePerfMetricsConfigsIsMutable();
    perfMetricsConfigs_.add(value);
  }
  private void addAllPerfMetricsConfigs(
      java.lang.Iterable<? extends appmeta.PerformanceMetricsConfigMessage> values) {
    ensurePerfMetricsConfigsIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, perfMetricsConfigs_);
  }

  public static final int DEEP_LINK_CONFIG_FIELD_NUMBER = 21;
  private appmeta.ReplacementConfigMessage deepLinkConfig_;
  public boolean hasDeepLinkConfig() {
    return deepLinkConfig_ != null;
  }
  public appmeta.ReplacementConfigMessage getDeepLinkConfig() {
    return deepLinkConfig_ == null ? appmeta.ReplacementConfigMessage.getDefaultInstance() : deepLinkConfig_;
  }
  private void setDeepLinkConfig(appmeta.ReplacementConfigMessage value) {
    value.getClass();
  deepLinkConfig_ = value;

    }

  public static final int THRESHOLD_FIELD_NUMBER = 22;
  private float threshold_;
  public float getThreshold() {
    return threshold_;
  }
  private void setThreshold(float value) {

    threshold_ = value;
  }

  public static final int LOCATION_JAMMING_DETECTOR_CONFIG_FIELD_NUMBER = 23;
  private appmeta.LocationJammingDetectorConfigMessage locationJammingDetectorConfig_;
  public boolean hasLocationJammingDetectorConfig() {
    return locationJammingDetectorConfig_ != null;
  }
  public appmeta.LocationJammingDetectorConfigMessage getLocationJammingDetectorConfig() {
    return locationJammingDetectorConfig_ == null ? appmeta.LocationJammingDetectorConfigMessage.getDefaultInstance() : locationJammingDetectorConfig_;
  }
  private void setLocationJammingDetectorConfig(appmeta.LocationJammingDetectorConfigMessage value) {
    value.getClass();
  locationJammingDetectorConfig_ = value;

    }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }

  /**
   * Protobuf type {@code appmeta.VersionCheckResponse}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        appmeta.VersionCheckResponse, Builder> implements
    com.google.protobuf.MessageLiteOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    public boolean getEnabled() {
      return instance.getEnabled();
    }
    public Builder setEnabled(boolean value) {
      copyOnWrite();
      instance.setEnabled(value);
      return this;
    }

    public boolean getRerouteEnabled() {
      return instance.getRerouteEnabled();
    }
    public Builder setRerouteEnabled(boolean value) {
      copyOnWrite();
      instance.setRerouteEnabled(value);
      return this;
    }

    public int getRerouteTimeout() {
      return instance.getRerouteTimeout();
    }
    public Builder setRerouteTimeout(int value) {
      copyOnWrite();
      instance.setRerouteTimeout(value);
      return this;
    }

    public java.lang.String getServerVersion() {
      return instance.getServerVersion();
    }
    public Builder setServerVersion(
        java.lang.String value) {
      copyOnWrite();
      instance.setServerVersion(value);
      return this;
    }

    public java.lang.String getMinSupportedVersion() {
      return instance.getMinSupportedVersion();
    }
    public Builder setMinSupportedVersion(
        java.lang.String value) {
      copyOnWrite();
      instance.setMinSupportedVersion(value);
      return this;
    }

    public java.lang.String getLatestVersion() {
      return instance.getLatestVersion();
    }
    public Builder setLatestVersion(
        java.lang.String value) {
      copyOnWrite();
      instance.setLatestVersion(value);
      return this;
    }

    public java.lang.String getUpdateUrl() {
      return instance.getUpdateUrl();
    }
    public Builder setUpdateUrl(
        java.lang.String value) {
      copyOnWrite();
      instance.setUpdateUrl(value);
      return this;
    }

    public java.lang.String getMarketUrl() {
      return instance.getMarketUrl();
    }
    public Builder setMarketUrl(
        java.lang.String value) {
      copyOnWrite();
      instance.setMarketUrl(value);
      return this;
    }

    public int getMinVersionCode() {
      return instance.getMinVersionCode();
    }
    public Builder setMinVersionCode(int value) {
      copyOnWrite();
      instance.setMinVersionCode(value);
      return this;
    }

    public int getLatestVersionCode() {
      return instance.getLatestVersionCode();
    }
    public Builder setLatestVersionCode(int value) {
      copyOnWrite();
      instance.setLatestVersionCode(value);
      return this;
    }

    public int getRetryCount() {
      return instance.getRetryCount();
    }
    public Builder setRetryCount(int value) {
      copyOnWrite();
      instance.setRetryCount(value);
      return this;
    }

    public java.util.List<appmeta.VoiceMessage> getVoicesList() {
      return java.util.Collections.unmodifiableList(
          instance.getVoicesList());
    }
    public int getVoicesCount() {
      return instance.getVoicesCount();
    }    public appmeta.VoiceMessage getVoices(int index) {
      return instance.getVoices(index);
    }
    public Builder addVoices(appmeta.VoiceMessage value) {
      copyOnWrite();
      instance.addVoices(value);
      return this;
    }
    public Builder addAllVoices(
        java.lang.Iterable<? extends appmeta.VoiceMessage> values) {
      copyOnWrite();
      instance.addAllVoices(values);
      return this;
    }

    public java.util.List<appmeta.VoiceInstructionMessage> getAlertTypesList() {
      return java.util.Collections.unmodifiableList(
          instance.getAlertTypesList());
    }
    public int getAlertTypesCount() {
      return instance.getAlertTypesCount();
    }    public appmeta.VoiceInstructionMessage getAlertTypes(int index) {
      return instance.getAlertTypes(index);
    }
    public Builder addAlertTypes(appmeta.VoiceInstructionMessage value) {
      copyOnWrite();
      instance.addAlertTypes(value);
      return this;
    }
    public Builder addAllAlertTypes(
        java.lang.Iterable<? extends appmeta.VoiceInstructionMessage> values) {
      copyOnWrite();
      instance.addAllAlertTypes(values);
      return this;
    }

    public boolean getGpsEnabled() {
      return instance.getGpsEnabled();
    }
    public Builder setGpsEnabled(boolean value) {
      copyOnWrite();
      instance.setGpsEnabled(value);
      return this;
    }

    public float getSampleRate() {
      return instance.getSampleRate();
    }
    public Builder setSampleRate(float value) {
      copyOnWrite();
      instance.setSampleRate(value);
      return this;
    }

    public boolean getSpeedTracking() {
      return instance.getSpeedTracking();
    }
    public Builder setSpeedTracking(boolean value) {
      copyOnWrite();
      instance.setSpeedTracking(value);
      return this;
    }

    public boolean getAlertsEnabled() {
      return instance.getAlertsEnabled();
    }
    public Builder setAlertsEnabled(boolean value) {
      copyOnWrite();
      instance.setAlertsEnabled(value);
      return this;
    }

    public boolean getDebugMode() {
      return instance.getDebugMode();
    }
    public Builder setDebugMode(boolean value) {
      copyOnWrite();
      instance.setDebugMode(value);
      return this;
    }

    public boolean getMetricsEnabled() {
      return instance.getMetricsEnabled();
    }
    public Builder setMetricsEnabled(boolean value) {
      copyOnWrite();
      instance.setMetricsEnabled(value);
      return this;
    }

    public java.util.List<appmeta.PerformanceMetricsConfigMessage> getPerfMetricsConfigsList() {
      return java.util.Collections.unmodifiableList(
          instance.getPerfMetricsConfigsList());
    }
    public int getPerfMetricsConfigsCount() {
      return instance.getPerfMetricsConfigsCount();
    }    public appmeta.PerformanceMetricsConfigMessage getPerfMetricsConfigs(int index) {
      return instance.getPerfMetricsConfigs(index);
    }
    public Builder addPerfMetricsConfigs(appmeta.PerformanceMetricsConfigMessage value) {
      copyOnWrite();
      instance.addPerfMetricsConfigs(value);
      return this;
    }
    public Builder addAllPerfMetricsConfigs(
        java.lang.Iterable<? extends appmeta.PerformanceMetricsConfigMessage> values) {
      copyOnWrite();
      instance.addAllPerfMetricsConfigs(values);
      return this;
    }

    public boolean hasDeepLinkConfig() {
      return instance.hasDeepLinkConfig();
    }
    public appmeta.ReplacementConfigMessage getDeepLinkConfig() {
      return instance.getDeepLinkConfig();
    }
    public Builder setDeepLinkConfig(appmeta.ReplacementConfigMessage value) {
      copyOnWrite();
      instance.setDeepLinkConfig(value);
      return this;
      }

    public float getThreshold() {
      return instance.getThreshold();
    }
    public Builder setThreshold(float value) {
      copyOnWrite();
      instance.setThreshold(value);
      return this;
    }

    public boolean hasLocationJammingDetectorConfig() {
      return instance.hasLocationJammingDetectorConfig();
    }
    public appmeta.LocationJammingDetectorConfigMessage getLocationJammingDetectorConfig() {
      return instance.getLocationJammingDetectorConfig();
    }
    public Builder setLocationJammingDetectorConfig(appmeta.LocationJammingDetectorConfigMessage value) {
      copyOnWrite();
      instance.setLocationJammingDetectorConfig(value);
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
        return new appmeta.VersionCheckResponse();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "enabled_",
            "rerouteEnabled_",
            "rerouteTimeout_",
            "serverVersion_",
            "minSupportedVersion_",
            "latestVersion_",
            "updateUrl_",
            "marketUrl_",
            "minVersionCode_",
            "latestVersionCode_",
            "retryCount_",
            "voices_",
            appmeta.VoiceMessage.class,
            "alertTypes_",
            appmeta.VoiceInstructionMessage.class,
            "gpsEnabled_",
            "sampleRate_",
            "speedTracking_",
            "alertsEnabled_",
            "debugMode_",
            "metricsEnabled_",
            "perfMetricsConfigs_",
            appmeta.PerformanceMetricsConfigMessage.class,
            "deepLinkConfig_",
            "threshold_",
            "locationJammingDetectorConfig_",
          };
          java.lang.String info =
              "\u0000\u0017\u0000\u0000\u0001\u0017\u0017\u0000\u0003\u0000\u0001\u0007\u0002\u0007" +
              "\u0003\u0004\u0004\u0208\u0005\u0208\u0006\u0208\u0007\u0208\b\u0208\t\u0004\n\u0004" +
              "\u000b\u0004\f\u001b\r\u001b\u000e\u0007\u000f\u0001\u0010\u0007\u0011\u0007\u0012" +
              "\u0007\u0013\u0007\u0014\u001b\u0015\t\u0016\u0001\u0017\t";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      // fall through
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<appmeta.VersionCheckResponse> parser = PARSER;
        if (parser == null) {
          synchronized (appmeta.VersionCheckResponse.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<appmeta.VersionCheckResponse>(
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

  private static final appmeta.VersionCheckResponse DEFAULT_INSTANCE;
  static {
    VersionCheckResponse defaultInstance = new VersionCheckResponse();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      VersionCheckResponse.class, defaultInstance);
  }

  public static appmeta.VersionCheckResponse getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<VersionCheckResponse> PARSER;
}
