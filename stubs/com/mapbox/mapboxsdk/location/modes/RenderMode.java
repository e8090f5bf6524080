// Stand-in for the map renderer (MapLibre SDK): how the location puck would be drawn.
package com.mapbox.mapboxsdk.location.modes;

public final class RenderMode {
  public static final int NORMAL = 18;
  public static final int COMPASS = 4;
  public static final int GPS = 8;

  private RenderMode() {
  }
}
