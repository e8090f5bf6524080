// Stand-in for the map renderer (MapLibre SDK): a camera's target, zoom, tilt, bearing and padding; -1 or null in a built position leaves that part of the map's camera as it is.
package com.mapbox.mapboxsdk.camera;

import com.mapbox.mapboxsdk.geometry.LatLng;
import java.util.Arrays;

public final class CameraPosition {
  public final LatLng target;
  public final double zoom;
  public final double tilt;
  public final double bearing;
  public final double[] padding;

  public CameraPosition(LatLng target, double zoom, double tilt, double bearing, double[] padding) {
    this.target = target;
    this.zoom = zoom;
    this.tilt = tilt;
    this.bearing = bearing;
    this.padding = padding;
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof CameraPosition)) {
      return false;
    }
    CameraPosition other = (CameraPosition) o;
    return (target == null ? other.target == null : target.equals(other.target))
        && zoom == other.zoom && tilt == other.tilt && bearing == other.bearing
        && Arrays.equals(padding, other.padding);
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(new Object[] {target, zoom, tilt, bearing, Arrays.hashCode(padding)});
  }

  @Override
  public String toString() {
    return "Target: " + target + ", Zoom:" + zoom + ", Bearing:" + bearing + ", Tilt:" + tilt
        + ", Padding:" + Arrays.toString(padding);
  }

  public static final class Builder {
    private LatLng target;
    private double zoom = -1;
    private double tilt = -1;
    private double bearing = -1;
    private double[] padding;

    public Builder target(LatLng target) {
      this.target = target;
      return this;
    }

    public Builder zoom(double zoom) {
      this.zoom = zoom;
      return this;
    }

    public Builder tilt(double tilt) {
      this.tilt = tilt;
      return this;
    }

    /**
     * The bearing is stored as given in this stub, while the SDK's builder wraps it into the range
     * from 0 up to 360 degrees.
     */
    public Builder bearing(double bearing) {
      this.bearing = bearing;
      return this;
    }

    public Builder padding(double left, double top, double right, double bottom) {
      this.padding = new double[] {left, top, right, bottom};
      return this;
    }

    public CameraPosition build() {
      return new CameraPosition(target, zoom, tilt, bearing, padding);
    }
  }
}
