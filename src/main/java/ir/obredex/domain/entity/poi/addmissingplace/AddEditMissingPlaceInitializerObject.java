/*
 * Holds the values passed when opening the add or edit place flow, and maps each one to a JSON key
 * through Gson's SerializedName. All fields are set once in the constructor and read back through
 * plain getters, and none has a setter. Gson writes the keys shown in the annotations, not the
 * Java field names.
 */
package ir.obredex.domain.entity.poi.addmissingplace;

import com.google.gson.annotations.SerializedName;

public class AddEditMissingPlaceInitializerObject {

  @SerializedName("device_id")
  private final String deviceId;
  @SerializedName("origin")
  private final String origin;
  @SerializedName("version_name")
  private final String versionName;
  @SerializedName("authorization")
  private final String authorization;
  @SerializedName("is_camera_enabled")
  private boolean isCameraEnabled;
  /**
   * Boxed so that a missing coordinate can be null; by default Gson leaves null fields out of its
   * JSON output.
   */
  @SerializedName("lng")
  private final Double lng;
  @SerializedName("lat")
  private final Double lat;
  /**
   * The POI identifier travels under the JSON key token, so code that reads the JSON must look for
   * that key and not for a poi id key.
   */
  @SerializedName("token")
  private String poiId;
  @SerializedName("focus_field")
  private final String focusField;

  public AddEditMissingPlaceInitializerObject(String deviceId, String origin, String versionName,
      String authorization, boolean isCameraEnabled, Double lng, Double lat, String poiId,
      String focusField) {
    this.deviceId = deviceId;
    this.origin = origin;
    this.versionName = versionName;
    this.authorization = authorization;
    this.isCameraEnabled = isCameraEnabled;
    this.lng = lng;
    this.lat = lat;
    this.poiId = poiId;
    this.focusField = focusField;
  }

  public String getAuthorization() {
    return authorization;
  }

  public String getDeviceId() {
    return deviceId;
  }

  public String getFocusField() {
    return focusField;
  }

  public Double getLat() {
    return lat;
  }

  public Double getLng() {
    return lng;
  }

  public String getOrigin() {
    return origin;
  }

  public String getPoiId() {
    return poiId;
  }

  public String getVersionName() {
    return versionName;
  }

  public boolean isCameraEnabled() {
    return isCameraEnabled;
  }


}
