// Stand-in for the map renderer (MapLibre SDK): what a marker to add shows, and where.
package com.mapbox.mapboxsdk.annotations;

import com.mapbox.mapboxsdk.geometry.LatLng;

public final class MarkerOptions {
  private LatLng position;
  private Icon icon;

  public MarkerOptions position(LatLng position) {
    this.position = position;
    return this;
  }

  public MarkerOptions icon(Icon icon) {
    this.icon = icon;
    return this;
  }

  public Marker getMarker() {
    return new Marker(position, icon);
  }
}
