// Stand-in for the map renderer (MapLibre SDK): a geographic point in degrees, with optional altitude.
package com.mapbox.mapboxsdk.geometry;

import android.location.Location;

public class LatLng {
  private static final double EARTH_RADIUS_M = 6378137.0;

  private double latitude;
  private double longitude;
  private double altitude;

  public LatLng() {
  }

  /**
   * Stores any latitude and longitude, NaN or out of range included; MapLibre's constructor
   * rejects a latitude outside -90 to 90 or NaN with an IllegalArgumentException.
   */
  public LatLng(double latitude, double longitude) {
    this.latitude = latitude;
    this.longitude = longitude;
  }

  public LatLng(double latitude, double longitude, double altitude) {
    this(latitude, longitude);
    this.altitude = altitude;
  }

  public LatLng(Location location) {
    this(location.getLatitude(), location.getLongitude(), location.getAltitude());
  }

  public double getLatitude() {
    return latitude;
  }

  public double getLongitude() {
    return longitude;
  }

  public double getAltitude() {
    return altitude;
  }

  /** Great-circle distance in meters. */
  public double distanceTo(LatLng other) {
    double lat1 = Math.toRadians(latitude);
    double lat2 = Math.toRadians(other.latitude);
    double dLat = lat2 - lat1;
    double dLng = Math.toRadians(other.longitude - longitude);
    double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
        + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
    return 2 * EARTH_RADIUS_M * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof LatLng)) {
      return false;
    }
    LatLng other = (LatLng) o;
    return Double.compare(latitude, other.latitude) == 0
        && Double.compare(longitude, other.longitude) == 0
        && Double.compare(altitude, other.altitude) == 0;
  }

  @Override
  public int hashCode() {
    return Double.hashCode(latitude) * 31 * 31 + Double.hashCode(longitude) * 31 + Double.hashCode(altitude);
  }

  @Override
  public String toString() {
    return "LatLng [latitude=" + latitude + ", longitude=" + longitude + ", altitude=" + altitude + "]";
  }
}
