/*
 * setEnabled flips the state. onCameraIdle records the bearing only while enabled, and getBearing
 * reads the live camera when enabled, otherwise the stored value, which setEnabled(false) sets to
 * zero.
 */
package ir.obredex.navigation.ui.map;

import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.location.LocationComponent;
import com.mapbox.mapboxsdk.maps.MapboxMap;

/**
 * Keeps the map's bearing: remembers the camera's bearing while started, and with bearing turned
 * off points the map north.
 */
class BearingTracker implements MapboxMap.OnCameraIdleListener {

  private final MapboxMap map;
  private final LocationComponent locationComponent;
  private boolean enabled = true;
  private double bearing;

  BearingTracker(MapboxMap map, LocationComponent locationComponent) {
    this.map = map;
    this.locationComponent = locationComponent;
  }

  void start() {
    // Pair each start with stop so the idle listener is detached.
    map.addOnCameraIdleListener(this);
  }

  void stop() {
    map.removeOnCameraIdleListener(this);
  }

  double getBearing() {
    return enabled ? map.getCameraPosition().bearing : bearing;
  }

  void setEnabled(boolean isEnabled) {
    enabled = isEnabled;
    if (!isEnabled) {
      // A stored zero matches the camera just turned north, so getBearing reports 0 while
      // disabled.
      bearing = 0;
      map.moveCamera(CameraUpdateFactory.bearingTo(0));
    }
  }

  @Override
  public void onCameraIdle() {
    if (enabled) {
      bearing = map.getCameraPosition().bearing;
    }
  }
}
