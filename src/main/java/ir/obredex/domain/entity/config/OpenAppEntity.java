/*
 * Holds device and app details, including a longitude/latitude pair, as one object that Gson can
 * turn into JSON. Every field is mapped to a key of the same name. Values are set once in the
 * constructor and only read through getters, since the class has no setters.
 */
package ir.obredex.domain.entity.config;

import com.google.gson.annotations.SerializedName;

public class OpenAppEntity {

  @SerializedName("longitude")
  private double longitude;
  @SerializedName("latitude")
  private double latitude;
  @SerializedName("os")
  private String os;
  @SerializedName("manufacturer")
  private String manufacturer;
  @SerializedName("brand")
  private String brand;
  @SerializedName("model")
  private String model;
  @SerializedName("cpu")
  private String cpu;
  @SerializedName("sdk")
  private String sdk;
  @SerializedName("versionName")
  private String versionName;
  @SerializedName("versionCode")
  private String versionCode;
  @SerializedName("appId")
  private String appId;
  @SerializedName("androidId")
  private String androidId;
  @SerializedName("isTablet")
  private boolean isTablet;
  /**
   * A boxed Boolean, so it can be null as well as true or false. With Gson's default settings a
   * null field is left out of the output.
   */
  @SerializedName("isNotificationPermissionGranted")
  private Boolean isNotificationPermissionGranted;

  /**
   * Longitude and latitude arrive as boxed Doubles and are unboxed into primitive fields. A null
   * for either one throws NullPointerException here.
   */
  public OpenAppEntity(Double longitude,
    Double latitude,
    String os,
    String manufacturer,
    String brand,
    String model,
    String cpu,
    String sdk,
    String versionName,
    String versionCode,
    String appId,
    String androidId,
    boolean isTablet,
    Boolean isNotificationPermissionGranted) {

    this.longitude = longitude;
    this.latitude = latitude;
    this.os = os;
    this.manufacturer = manufacturer;
    this.brand = brand;
    this.model = model;
    this.cpu = cpu;
    this.sdk = sdk;
    this.versionName = versionName;
    this.versionCode = versionCode;
    this.appId = appId;
    this.androidId = androidId;
    this.isTablet = isTablet;
    this.isNotificationPermissionGranted = isNotificationPermissionGranted;
  }

  public String getAndroidId() {
    return androidId;
  }

  public String getAppId() {
    return appId;
  }

  public String getBrand() {
    return brand;
  }

  public String getCpu() {
    return cpu;
  }

  public Boolean getIsNotificationPermissionGranted() {
    return isNotificationPermissionGranted;
  }

  /**
   * Stored as a primitive, so it is never null, unlike the notification flag.
   */
  public boolean getIsTablet() {
    return isTablet;
  }

  public double getLatitude() {
    return latitude;
  }

  public double getLongitude() {
    return longitude;
  }

  public String getManufacturer() {
    return manufacturer;
  }

  public String getModel() {
    return model;
  }

  public String getOs() {
    return os;
  }

  public String getSdk() {
    return sdk;
  }

  /**
   * Version code is carried as a String, so no numeric range applies here.
   */
  public String getVersionCode() {
    return versionCode;
  }

  public String getVersionName() {
    return versionName;
  }

}
