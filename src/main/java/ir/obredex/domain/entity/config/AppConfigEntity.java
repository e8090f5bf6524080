/*
 * Holds the app configuration that Gson reads from JSON. Fields with @SerializedName take the
 * given key, and the rest take their own field name. All fields are final and the class has only
 * getters, so a built instance can only be read. Most getters return the stored reference as it
 * is, so lists, boxed numbers and strings can be null. getSentrySampleRate is the only getter that
 * turns a missing value into a default.
 */
package ir.obredex.domain.entity.config;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AppConfigEntity {

    /**
     * Read from the "firebase_perf_enabled" key, but the field is initialised to false and the
     * constructor takes no value for it.
     */
    @SerializedName("firebase_perf_enabled")
    private final boolean firebasePerfEnabled = false;
    private final boolean forceUpdate;
    private final boolean updateAvailable;
    private final int latestVersionCode;
    private final String latestVersionName;
    private final String intentUrl;
    private final String intentPackage;
    /**
     * The short keys "cp" and "cps" fill the certificate pin and its signature. The class stores
     * both as plain strings and does not check them.
     */
    @SerializedName("cp")
    private final String certificatePin;
    @SerializedName("cps")
    private final String certificatePinSignature;
    private final int latestForceStyleVersionUpdate;
    private final int latestForceTilesVersionUpdate;
    @SerializedName("voice_version")
    private final int voiceVersion;
    /**
     * The "voices" and "alert_types" arrays become typed lists, and "voice_version" is a separate
     * int beside them.
     */
    @SerializedName("voices")
    private final List<VoiceConfigEntity> voiceConfigEntities;
    @SerializedName("alert_types")
    private final List<VoiceInstructionType> voiceInstructionTypes;
    /**
     * The JSON key "public" maps to ptVisible, so renaming the field does not change the wire
     * format, but editing the annotation does.
     */
    @SerializedName("public")
    private final boolean ptVisible;
    /**
     * The key contains hyphens, so only the annotation can map it. It is a boxed Double, so it
     * stays null when the key is absent.
     */
    @SerializedName("dynamic-bundles-request-min-zoom")
    private final Double dynamicBundlesRequestMinZoom;
    @SerializedName("insider_enabled")
    private final boolean insiderEnabled;
    private final boolean isLoginOptionalForAddEditPOI;
    private final boolean isLoginOptionalForCarServices;
    private final boolean shouldDisplayCarServices;
    @SerializedName("perf_metrics_config")
    private final List<PerformanceMetricsConfig> performanceMetricsConfig;
    /**
     * Kept as a raw string. Nothing here compiles or checks it as a pattern.
     */
    private final String regexDeepLinkWhitelist;
    private final List<DeepLinkReplacementEntity> deepLinkReplacementList;
    /**
     * Boxed Float, so an absent value stays null here. The getter replaces null with 0.
     */
    private final Float sentrySampleRate;
    private final LocationJammingDetectorConfigEntity locationJammingDetectorConfigEntity;

    /**
     * Each argument is stored by reference in the field of the same name, and lists are not
     * copied, so later changes through the caller's list show through the getters. The parameter
     * order must be kept by every caller because many neighbouring parameters share a type.
     */
    public AppConfigEntity(boolean forceUpdate, boolean updateAvailable,
      int latestVersionCode, String latestVersionName, String intentUrl, String intentPackage,
      String certificatePin, String certificatePinSignature,
      int latestForceStyleVersionUpdate, int latestForceTilesVersionUpdate, int voiceVersion,
      List<VoiceConfigEntity> voiceConfigEntities,
      List<VoiceInstructionType> voiceInstructionTypes, boolean ptVisible,
      Double dynamicBundlesRequestMinZoom,
      boolean insiderEnabled, boolean isLoginOptionalForAddEditPOI,
      boolean isLoginOptionalForCarServices,
      boolean shouldDisplayCarServices, List<PerformanceMetricsConfig> performanceMetricsConfig,
      String regexDeepLinkWhitelist, List<DeepLinkReplacementEntity> deepLinkReplacementList,
      Float sentrySampleRate,
      LocationJammingDetectorConfigEntity locationJammingDetectorConfigEntity) {
        this.forceUpdate = forceUpdate;
        this.updateAvailable = updateAvailable;
        this.latestVersionCode = latestVersionCode;
        this.latestVersionName = latestVersionName;
        this.intentUrl = intentUrl;
        this.intentPackage = intentPackage;
        this.certificatePin = certificatePin;
        this.certificatePinSignature = certificatePinSignature;
        this.latestForceStyleVersionUpdate = latestForceStyleVersionUpdate;
        this.latestForceTilesVersionUpdate = latestForceTilesVersionUpdate;
        this.voiceVersion = voiceVersion;
        this.voiceConfigEntities = voiceConfigEntities;
        this.voiceInstructionTypes = voiceInstructionTypes;
        this.ptVisible = ptVisible;
        this.dynamicBundlesRequestMinZoom = dynamicBundlesRequestMinZoom;
        this.insiderEnabled = insiderEnabled;
        this.isLoginOptionalForAddEditPOI = isLoginOptionalForAddEditPOI;
        this.isLoginOptionalForCarServices = isLoginOptionalForCarServices;
        this.shouldDisplayCarServices = shouldDisplayCarServices;
        this.performanceMetricsConfig = performanceMetricsConfig;
        this.regexDeepLinkWhitelist = regexDeepLinkWhitelist;
        this.deepLinkReplacementList = deepLinkReplacementList;
        this.sentrySampleRate = sentrySampleRate;
        this.locationJammingDetectorConfigEntity = locationJammingDetectorConfigEntity;
    }

    public String getCertificatePin() {
        return certificatePin;
    }

    public String getCertificatePinSignature() {
        return certificatePinSignature;
    }

    public List<DeepLinkReplacementEntity> getDeepLinkReplacementList() {
        return deepLinkReplacementList;
    }

    /**
     * May return null. Callers must check it before unboxing.
     */
    public Double getDynamicBundlesRequestMinZoom() {
        return this.dynamicBundlesRequestMinZoom;
    }

    public String getIntentPackage() {
        return intentPackage;
    }

    public String getIntentUrl() {
        return intentUrl;
    }

    public int getLatestForceStyleVersionUpdate() {
        return latestForceStyleVersionUpdate;
    }

    public int getLatestForceTilesVersionUpdate() {
        return latestForceTilesVersionUpdate;
    }

    public int getLatestVersionCode() {
        return latestVersionCode;
    }

    public String getLatestVersionName() {
        return latestVersionName;
    }

    public LocationJammingDetectorConfigEntity getLocationJammingDetectorConfigEntity() {
        return locationJammingDetectorConfigEntity;
    }

    public List<PerformanceMetricsConfig> getPerformanceMetricsConfig() {
        return performanceMetricsConfig;
    }

    /**
     * Returns the pattern text unchanged, or null if it was never set.
     */
    public String getRegexDeepLinkWhitelist() {
        return regexDeepLinkWhitelist;
    }

    /**
     * Replaces null with 0.0f, so callers can unbox without a null check. For example, a stored
     * 0.25 returns 0.25 and a stored null returns 0.0.
     */
    public Float getSentrySampleRate() {
        return sentrySampleRate == null ? 0.0f : sentrySampleRate;
    }

    public List<VoiceConfigEntity> getVoiceConfigEntities() {
        return voiceConfigEntities;
    }

    public List<VoiceInstructionType> getVoiceInstructionTypes() {
        return voiceInstructionTypes;
    }

    public int getVoiceVersion() {
        return voiceVersion;
    }

    /**
     * Returns the constant false without reading firebasePerfEnabled.
     */
    public boolean isFirebasePerfEnabled() {
        return false;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public boolean isInsiderEnabled() {
        return insiderEnabled;
    }

    public boolean isLoginOptionalForAddEditPOI() {
        return isLoginOptionalForAddEditPOI;
    }

    public boolean isLoginOptionalForCarServices() {
        return isLoginOptionalForCarServices;
    }

    public boolean isPtVisible() {
        return ptVisible;
    }

    public boolean isUpdateAvailable() {
        return updateAvailable;
    }

    public boolean shouldDisplayCarServices() {
        return shouldDisplayCarServices;
    }

    /**
     * Builds a debug string from the raw fields. Unlike getSentrySampleRate, it prints
     * sentrySampleRate as null when unset.
     */
    @Override
    public String toString() {
        return "AppConfigEntity{" +
          "forceUpdate=" + forceUpdate +
          ", updateAvailable=" + updateAvailable +
          ", latestVersionCode=" + latestVersionCode +
          ", latestVersionName='" + latestVersionName + '\'' +
          ", intentUrl='" + intentUrl + '\'' +
          ", intentPackage='" + intentPackage + '\'' +
          ", certificatePin='" + certificatePin + '\'' +
          ", certificatePinSignature='" + certificatePinSignature + '\'' +
          ", latestForceStyleVersionUpdate=" + latestForceStyleVersionUpdate +
          ", latestForceTilesVersionUpdate=" + latestForceTilesVersionUpdate +
          ", voiceVersion=" + voiceVersion +
          ", voiceInstructionTypes=" + voiceInstructionTypes +
          ", voiceConfigEntities=" + voiceConfigEntities +
          ", dynamicBundlesRequestMinZoom=" + dynamicBundlesRequestMinZoom +
          ", isLoginOptionalForAddEditPOI=" + isLoginOptionalForAddEditPOI +
          ", isLoginOptionalForCarServices=" + isLoginOptionalForCarServices +
          ", shouldDisplayCarServices=" + shouldDisplayCarServices +
          ", performanceMetricsConfig=" + performanceMetricsConfig +
          ", regexDeepLinkWhiteList=" + regexDeepLinkWhitelist +
          ", deepLinkReplacements=" + deepLinkReplacementList +
          ", sentrySampleRate=" + sentrySampleRate +
          ", locationJammingDetectorConfigEntity=" + locationJammingDetectorConfigEntity +
          '}';
    }
}
