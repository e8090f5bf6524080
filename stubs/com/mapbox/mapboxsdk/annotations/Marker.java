// Stand-in for the map renderer (MapLibre SDK): a marker that the map holds.
package com.mapbox.mapboxsdk.annotations;

import com.mapbox.mapboxsdk.geometry.LatLng;

public class Marker {
  private final LatLng position;
  private final Icon icon;

  Marker(LatLng position, Icon icon) {
    this.position = position;
    this.icon = icon;
  }

  public LatLng getPosition() {
    return position;
  }

  public Icon getIcon() {
    return icon;
  }
}
