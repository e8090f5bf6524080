/*
 * Describes a driving feedback report: the kind of issue and its detail, the device's location and
 * motion readings, and the map camera position. It also records the version code, session
 * identifiers and start times, the route geometry and a way id. An instance is made only from a
 * Builder, which callers get from Builder.newInstance(); they chain setters and then call build(),
 * which passes the builder to the constructor. The constructor copies each builder field into a
 * final field through the builder's static accessors, so reassigning builder fields after build()
 * does not change an entity already built. Gson writes the fields under their SerializedName keys.
 */
package ir.obredex.domain.entity.routing.feedback;

import com.google.gson.annotations.SerializedName;

public final class FeedbackEntity {

  /**
   * Static, so Gson skips it when serializing and toString does not print it; it is not part of
   * any instance's data.
   */
  public static final String ROAD_ISSUE = "road_issue";
  @SerializedName("type")
  private final String type;
  /**
   * Written as one of the lower-case names given in DetailType, such as wrong_name, rather than as
   * the Java constant name.
   */
  @SerializedName("detailType")
  private final DetailType detailType;
  @SerializedName("detailData")
  private final FeedbackDetailEntity detailData;
  /**
   * Latitude, longitude and altitude are boxed Doubles, so an absent location stays null. The
   * float and double readings below are primitives and read 0 when never set.
   */
  @SerializedName("latitude")
  private final Double latitude;
  @SerializedName("longitude")
  private final Double longitude;
  @SerializedName("altitude")
  private final Double altitude;
  @SerializedName("accuracy")
  private final float accuracy;
  @SerializedName("speed")
  private final float speed;
  @SerializedName("bearing")
  private final float bearing;
  @SerializedName("bearingAccuracyDegrees")
  private final float bearingAccuracyDegrees;
  @SerializedName("cameraLatitude")
  private final double cameraLatitude;
  @SerializedName("cameraLongitude")
  private final double cameraLongitude;
  @SerializedName("zoomLevel")
  private final double zoomLevel;
  @SerializedName("versionCode")
  private final int versionCode;
  @SerializedName("navigationSession")
  private final String navigationSession;
  @SerializedName("destinationSession")
  private final String destinationSession;
  @SerializedName("appStartTimeMillis")
  private final long appStartTimeMillis;
  @SerializedName("navigationStartTimeMillis")
  private final long navigationStartTimeMillis;
  @SerializedName("route")
  private String routeGeometry;
  @SerializedName("initialLat")
  private final double initialLat;
  @SerializedName("initialLng")
  private final double initialLng;
  /**
   * Boxed, and null unless the builder's setWayId was called; when it is null, Gson's default
   * setting omits it from the JSON.
   */
  @SerializedName("way_id")
  private final Long wayId;


  /**
   * Reads each value off the builder through the Builder's static accessors. Object fields such as
   * detailData take the same reference the builder holds, not a copy. Example: a builder given
   * only setType("road_issue") and setLatitude(35.7) yields longitude, altitude and wayId as null,
   * accuracy and speed as 0.0, and versionCode as 0.
   */
  public FeedbackEntity(Builder builder) {
    type = Builder.getType(builder);
    detailType = Builder.getDetailType(builder);
    detailData = Builder.getDetailData(builder);
    latitude = Builder.getLatitude(builder);
    longitude = Builder.getLongitude(builder);
    altitude = Builder.getAltitude(builder);
    accuracy = Builder.getAccuracy(builder);
    speed = Builder.getSpeed(builder);
    bearing = Builder.getBearing(builder);
    bearingAccuracyDegrees = Builder.getBearingAccuracyDegrees(builder);
    cameraLatitude = Builder.getCameraLatitude(builder);
    cameraLongitude = Builder.getCameraLongitude(builder);
    zoomLevel = Builder.getZoomLevel(builder);
    versionCode = Builder.getVersionCode(builder);
    navigationSession = Builder.getNavigationSession(builder);
    destinationSession = Builder.getDestinationSession(builder);
    appStartTimeMillis = Builder.getAppStartTimeMillis(builder);
    navigationStartTimeMillis = Builder.getNavigationStartTimeMillis(builder);
    routeGeometry = Builder.getRouteGeometry(builder);
    initialLat = Builder.getInitialLat(builder);
    initialLng = Builder.getInitialLng(builder);
    wayId = Builder.getWayId(builder);
  }

  /**
   * Prints all 22 instance fields in declaration order. String fields are quoted except
   * routeGeometry, and unset values show as null or 0, for example latitude=null or versionCode=0.
   */
  @Override public String toString() {
    return "DrivingFeedbackEntity{" +
        "type='" + type + '\'' +
        ", detailType=" + detailType +
        ", detailData=" + detailData +
        ", latitude=" + latitude +
        ", longitude=" + longitude +
        ", altitude=" + altitude +
        ", accuracy=" + accuracy +
        ", speed=" + speed +
        ", bearing=" + bearing +
        ", bearingAccuracyDegrees=" + bearingAccuracyDegrees +
        ", cameraLatitude=" + cameraLatitude +
        ", cameraLongitude=" + cameraLongitude +
        ", zoomLevel=" + zoomLevel +
        ", versionCode=" + versionCode +
        ", navigationSession='" + navigationSession + '\'' +
        ", destinationSession='" + destinationSession + '\'' +
        ", appStartTimeMillis=" + appStartTimeMillis +
        ", navigationStartTimeMillis=" + navigationStartTimeMillis +
        ", routeGeometry=" + routeGeometry +
        ", initialLat=" + initialLat +
        ", initialLng=" + initialLng +
        ", wayId=" + wayId +
        '}';
  }

  /**
   * A mutable holder that collects values before build(); every setter except setWayId returns the
   * builder, so calls can be chained. One builder can call build() more than once, and each call
   * makes a separate entity from the values current at that moment.
   */
  public static class Builder {
    private String type;
    private FeedbackDetailEntity detailData;
    private DetailType detailType;
    private Double latitude;
    private Double longitude;
    private Double altitude;
    private float accuracy;
    private float speed;
    private float bearing;
    private float bearingAccuracyDegrees;
    private double cameraLatitude;
    private double cameraLongitude;
    private double zoomLevel;
    private int versionCode;
    private String navigationSession;
    private String destinationSession;
    private long appStartTimeMillis;
    private long navigationStartTimeMillis;
    private String routeGeometry;
    private double initialLat;
    private double initialLng;
    /**
     * Starts as null explicitly, the same as the Java default, so an entity built without setWayId
     * has no way id.
     */
    private Long wayId = null;

    /**
     * Private, so builders come only from newInstance().
     */
    private Builder() {
    }

    /**
     * Each static accessor takes the builder as an argument and returns its field as stored,
     * without checks; the FeedbackEntity constructor calls one accessor per field.
     */
    static float getAccuracy(Builder builder) {
      return builder.accuracy;
    }

    static Double getAltitude(Builder builder) {
      return builder.altitude;
    }

    static long getAppStartTimeMillis(Builder builder) {
      return builder.appStartTimeMillis;
    }

    static float getBearing(Builder builder) {
      return builder.bearing;
    }

    static float getBearingAccuracyDegrees(Builder builder) {
      return builder.bearingAccuracyDegrees;
    }

    static double getCameraLatitude(Builder builder) {
      return builder.cameraLatitude;
    }

    static double getCameraLongitude(Builder builder) {
      return builder.cameraLongitude;
    }

    static String getDestinationSession(Builder builder) {
      return builder.destinationSession;
    }

    static FeedbackDetailEntity getDetailData(Builder builder) {
      return builder.detailData;
    }

    static DetailType getDetailType(Builder builder) {
      return builder.detailType;
    }

    static double getInitialLat(Builder builder) {
      return builder.initialLat;
    }

    static double getInitialLng(Builder builder) {
      return builder.initialLng;
    }

    static Double getLatitude(Builder builder) {
      return builder.latitude;
    }

    static Double getLongitude(Builder builder) {
      return builder.longitude;
    }

    /**
     * Entry point for building; every field keeps its Java default until a setter is called.
     */
    public static Builder newInstance() {
      return new Builder();
    }

    static String getNavigationSession(Builder builder) {
      return builder.navigationSession;
    }

    static long getNavigationStartTimeMillis(Builder builder) {
      return builder.navigationStartTimeMillis;
    }

    static String getRouteGeometry(Builder builder) {
      return builder.routeGeometry;
    }

    static float getSpeed(Builder builder) {
      return builder.speed;
    }

    static String getType(Builder builder) {
      return builder.type;
    }

    static int getVersionCode(Builder builder) {
      return builder.versionCode;
    }

    static Long getWayId(Builder builder) {
      return builder.wayId;
    }

    static double getZoomLevel(Builder builder) {
      return builder.zoomLevel;
    }

    /**
     * Each call creates a new entity. The builder is not reset, so values set earlier carry over
     * into the next build.
     */
    public FeedbackEntity build() {
      return new FeedbackEntity(this);
    }

    /**
     * Setters store the value without range checks, so a negative speed or a bearing over 360, for
     * example, is passed on as given.
     */
    public Builder setAccuracy(float accuracy) {
      this.accuracy = accuracy;
      return this;
    }

    public Builder setAltitude(Double altitude) {
      this.altitude = altitude;
      return this;
    }

    public Builder setAppStartTimeMillis(long appStartTimeMillis) {
      this.appStartTimeMillis = appStartTimeMillis;
      return this;
    }

    public Builder setBearing(float bearing) {
      this.bearing = bearing;
      return this;
    }

    public Builder setBearingAccuracyDegrees(float bearingAccuracyDegrees) {
      this.bearingAccuracyDegrees = bearingAccuracyDegrees;
      return this;
    }

    public Builder setCameraLatitude(double cameraLatitude) {
      this.cameraLatitude = cameraLatitude;
      return this;
    }

    public Builder setCameraLongitude(double cameraLongitude) {
      this.cameraLongitude = cameraLongitude;
      return this;
    }

    public Builder setDestinationSession(String destinationSession) {
      this.destinationSession = destinationSession;
      return this;
    }

    public Builder setDetailData(FeedbackDetailEntity detailData) {
      this.detailData = detailData;
      return this;
    }

    public Builder setDetailType(DetailType detailType) {
      this.detailType = detailType;
      return this;
    }

    public Builder setInitialLat(double initialLat) {
      this.initialLat = initialLat;
      return this;
    }

    public Builder setInitialLng(double initialLng) {
      this.initialLng = initialLng;
      return this;
    }

    public Builder setLatitude(Double latitude) {
      this.latitude = latitude;
      return this;
    }

    public Builder setLongitude(Double longitude) {
      this.longitude = longitude;
      return this;
    }

    public Builder setNavigationSession(String navigationSession) {
      this.navigationSession = navigationSession;
      return this;
    }

    public Builder setNavigationStartTimeMillis(long navigationStartTimeMillis) {
      this.navigationStartTimeMillis = navigationStartTimeMillis;
      return this;
    }

    public Builder setRouteGeometry(String routeGeometry) {
      this.routeGeometry = routeGeometry;
      return this;
    }

    public Builder setSpeed(float speed) {
      this.speed = speed;
      return this;
    }

    public Builder setType(String type) {
      this.type = type;
      return this;
    }

    public Builder setVersionCode(int versionCode) {
      this.versionCode = versionCode;
      return this;
    }

    /**
     * Returns nothing, so it ends a chain; set the way id in its own statement on the builder
     * before calling build().
     */
    public void setWayId(Long wayId) {
      this.wayId = wayId;
    }

    public Builder setZoomLevel(double zoomLevel) {
      this.zoomLevel = zoomLevel;
      return this;
    }
  }


  /**
   * Each detail kind is read from and written to JSON as the lower-case name in its
   * SerializedName, for example RoadClosed as road_closed. A JSON value not listed here does not
   * map to any constant.
   */
  public enum DetailType {
    @SerializedName("wrong_name") WrongName,
    @SerializedName("wrong_direction") WrongDirection,
    @SerializedName("wrong_road_type") WrongRoadType,
    @SerializedName("wrong_max_speed") WrongMaxSpeed,
    @SerializedName("road_closed") RoadClosed,
    @SerializedName("road_not_exist") RoadNotExist,
    @SerializedName("add_new_road") AddNewRoad,
    @SerializedName("turn_restriction") TurnRestriction,
    @SerializedName("other") Other

  }

}
