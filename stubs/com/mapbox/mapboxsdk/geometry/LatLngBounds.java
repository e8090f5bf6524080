// Stand-in for the map renderer (MapLibre SDK): a north/east/south/west box of coordinates.
package com.mapbox.mapboxsdk.geometry;

import java.util.ArrayList;
import java.util.List;

public class LatLngBounds {
  private final double latNorth;
  private final double lonEast;
  private final double latSouth;
  private final double lonWest;

  LatLngBounds(double latNorth, double lonEast, double latSouth, double lonWest) {
    this.latNorth = latNorth;
    this.lonEast = lonEast;
    this.latSouth = latSouth;
    this.lonWest = lonWest;
  }

  /**
   * Stores the four edges unchecked; MapLibre's from rejects a latitude outside -90 to 90 or a
   * north below the south with an IllegalArgumentException.
   */
  public static LatLngBounds from(double latNorth, double lonEast, double latSouth, double lonWest) {
    return new LatLngBounds(latNorth, lonEast, latSouth, lonWest);
  }

  public double getLatNorth() {
    return latNorth;
  }

  public double getLatSouth() {
    return latSouth;
  }

  public double getLonEast() {
    return lonEast;
  }

  public double getLonWest() {
    return lonWest;
  }

  public LatLng getNorthEast() {
    return new LatLng(latNorth, lonEast);
  }

  public LatLng getNorthWest() {
    return new LatLng(latNorth, lonWest);
  }

  public LatLng getSouthEast() {
    return new LatLng(latSouth, lonEast);
  }

  public LatLng getSouthWest() {
    return new LatLng(latSouth, lonWest);
  }

  public LatLng getCenter() {
    return new LatLng((latNorth + latSouth) / 2, (lonEast + lonWest) / 2);
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof LatLngBounds)) {
      return false;
    }
    LatLngBounds other = (LatLngBounds) o;
    return latNorth == other.latNorth && latSouth == other.latSouth
        && lonEast == other.lonEast && lonWest == other.lonWest;
  }

  @Override
  public int hashCode() {
    return Double.hashCode(latNorth) ^ Double.hashCode(lonEast) * 31 ^ Double.hashCode(latSouth) * 961 ^ Double.hashCode(lonWest) * 29791;
  }

  @Override
  public String toString() {
    return "N:" + latNorth + "; E:" + lonEast + "; S:" + latSouth + "; W:" + lonWest;
  }

  public static final class Builder {
    private final List<LatLng> points = new ArrayList<>();

    public Builder include(LatLng point) {
      points.add(point);
      return this;
    }

    public Builder includes(List<LatLng> list) {
      points.addAll(list);
      return this;
    }

    /** Needs at least two points. */
    public LatLngBounds build() {
      if (points.size() < 2) {
        // MapLibre throws its own InvalidLatLngBoundsException here, not an IllegalStateException.
        throw new IllegalStateException("Cannot create a LatLngBounds from " + points.size() + " items");
      }
      double north = -90;
      double south = 90;
      double east = -180;
      double west = 180;
      for (LatLng point : points) {
        north = Math.max(north, point.getLatitude());
        south = Math.min(south, point.getLatitude());
        east = Math.max(east, point.getLongitude());
        west = Math.min(west, point.getLongitude());
      }
      return new LatLngBounds(north, east, south, west);
    }
  }
}
