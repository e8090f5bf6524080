// Stand-in for the map renderer (MapLibre SDK): hears when the camera starts or stops following the location.
package com.mapbox.mapboxsdk.location;

public interface OnCameraTrackingChangedListener {
  void onCameraTrackingDismissed();

  void onCameraTrackingChanged(int currentMode);
}
