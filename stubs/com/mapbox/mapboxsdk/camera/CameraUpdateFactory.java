// Stand-in for the map renderer (MapLibre SDK): builds the camera updates that the map applies.
package com.mapbox.mapboxsdk.camera;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;

public final class CameraUpdateFactory {
  private CameraUpdateFactory() {
  }

  /** Unset parts of the position (null target, -1 zoom, tilt or bearing, null padding) keep the map's current ones. */
  public static CameraUpdate newCameraPosition(final CameraPosition position) {
    return map -> {
      CameraPosition current = map.getCameraPosition();
      return new CameraPosition(
          position.target != null ? position.target : current.target,
          position.zoom >= 0 ? position.zoom : current.zoom,
          position.tilt >= 0 ? position.tilt : current.tilt,
          position.bearing != -1 ? position.bearing : current.bearing,
          position.padding != null ? position.padding : current.padding);
    };
  }

  public static CameraUpdate newLatLng(LatLng target) {
    return newCameraPosition(new CameraPosition.Builder().target(target).build());
  }

  public static CameraUpdate bearingTo(double bearing) {
    return newCameraPosition(new CameraPosition.Builder().bearing(bearing).build());
  }

  public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int left, final int top, final int right, final int bottom) {
    return map -> {
      CameraPosition fitted = map.getCameraForLatLngBounds(bounds, new int[] {left, top, right, bottom});
      return newCameraPosition(fitted).getCameraPosition(map);
    };
  }
}
