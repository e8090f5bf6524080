/*
 * Holds one location fix in fields set once by the constructor and returned unchanged by the
 * getters, with no validation or conversion.
 */
package com.mapbox.geojson;

/**
 * A recorded location: position, and bearing, speed and their accuracies where the fix had them
 * (null otherwise), with its time in milliseconds.
 */
public class PointWithBearing {

  private final double latitude;
  private final double longitude;
  /**
   * These four are boxed so that null can mark a missing value apart from a real 0.0, such as a
   * bearing of due north; unboxing a null throws.
   */
  private final Double bearing;
  private final Double bearingAccuracy;
  private final Double speed;
  private final Double speedAccuracy;
  private final long time;

  /**
   * Latitude comes before longitude, and both are plain doubles, so swapped arguments still
   * compile.
   */
  public PointWithBearing(double latitude, double longitude, Double bearing, Double bearingAccuracy,
                          Double speed, Double speedAccuracy, long time) {
    this.latitude = latitude;
    this.longitude = longitude;
    this.bearing = bearing;
    this.bearingAccuracy = bearingAccuracy;
    this.speed = speed;
    this.speedAccuracy = speedAccuracy;
    this.time = time;
  }

  public double getLatitude() {
    return latitude;
  }

  public double getLongitude() {
    return longitude;
  }

  public Double getBearing() {
    return bearing;
  }

  public Double getBearingAccuracy() {
    return bearingAccuracy;
  }

  public Double getSpeed() {
    return speed;
  }

  public Double getSpeedAccuracy() {
    return speedAccuracy;
  }

  public long getTime() {
    return time;
  }
}
