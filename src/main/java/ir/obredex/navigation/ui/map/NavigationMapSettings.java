/*
 * The Parcel constructor must read fields in exactly the order writeToParcel writes them: two
 * ints, a double, five flags as bytes, then the index array; otherwise every later value shifts. A
 * fresh instance has bearing and overlay on, the other flags off and no route indices.
 */
package ir.obredex.navigation.ui.map;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The navigation map's settings that survive a recreation: camera zoom, tilt and bearing, the
 * tracking flags and the route padding.
 */
class NavigationMapSettings implements Parcelable {

  /**
   * Parcelable requires this public static CREATOR so the system can rebuild instances from a
   * Parcel.
   */
  public static final Creator<NavigationMapSettings> CREATOR = new Creator<NavigationMapSettings>() {
    @Override
    public NavigationMapSettings createFromParcel(Parcel in) {
      return new NavigationMapSettings(in);
    }

    @Override
    public NavigationMapSettings[] newArray(int size) {
      return new NavigationMapSettings[size];
    }
  };

  private int cameraZoom;
  private int cameraTilt;
  private double bearing;
  private boolean bearingEnabled = true;
  private boolean gpsEnabled;
  private boolean headingEnabled;
  private boolean overlayEnabled = true;
  private boolean autoZoomEnabled;
  /**
   * Starts as an empty array rather than null, so isRouteIndicesEmpty works before any indices
   * arrive.
   */
  private int[] routeIndices = new int[0];

  NavigationMapSettings() {
  }

  private NavigationMapSettings(Parcel in) {
    cameraZoom = in.readInt();
    cameraTilt = in.readInt();
    bearing = in.readDouble();
    // Each flag is read as a byte, and any nonzero byte reads as true.
    bearingEnabled = in.readByte() != 0;
    gpsEnabled = in.readByte() != 0;
    headingEnabled = in.readByte() != 0;
    overlayEnabled = in.readByte() != 0;
    autoZoomEnabled = in.readByte() != 0;
    // createIntArray reads the length that writeIntArray stored, then that many values.
    routeIndices = in.createIntArray();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(cameraZoom);
    dest.writeInt(cameraTilt);
    dest.writeDouble(bearing);
    dest.writeByte((byte) (bearingEnabled ? 1 : 0));
    dest.writeByte((byte) (gpsEnabled ? 1 : 0));
    dest.writeByte((byte) (headingEnabled ? 1 : 0));
    dest.writeByte((byte) (overlayEnabled ? 1 : 0));
    dest.writeByte((byte) (autoZoomEnabled ? 1 : 0));
    dest.writeIntArray(routeIndices);
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so no content flags are set.
    return 0;
  }

  void setCameraZoom(int cameraZoom) {
    this.cameraZoom = cameraZoom;
  }

  int getCameraTilt() {
    return cameraTilt;
  }

  void setBearing(double bearing) {
    this.bearing = bearing;
  }

  boolean isBearingEnabled() {
    return bearingEnabled;
  }

  void setGpsEnabled(boolean gpsEnabled) {
    this.gpsEnabled = gpsEnabled;
  }

  boolean isHeadingEnabled() {
    return headingEnabled;
  }

  void setHeadingEnabled(boolean headingEnabled) {
    this.headingEnabled = headingEnabled;
  }

  boolean isOverlayEnabled() {
    return overlayEnabled;
  }

  boolean isAutoZoomEnabled() {
    return autoZoomEnabled;
  }

  void setAutoZoomEnabled(boolean autoZoomEnabled) {
    this.autoZoomEnabled = autoZoomEnabled;
  }

  boolean isRouteIndicesEmpty() {
    return routeIndices.length == 0;
  }

  int[] getRouteIndices() {
    // Returns the internal array itself, so a caller's changes show up here.
    return routeIndices;
  }
}
