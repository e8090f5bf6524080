// Stand-in for the map renderer (MapLibre SDK): the style property values that the code names.
package com.mapbox.mapboxsdk.style.layers;

public final class Property {
  public static final String VISIBLE = "visible";
  public static final String NONE = "none";
  public static final String LINE_CAP_SQUARE = "square";
  public static final String LINE_JOIN_ROUND = "round";
  public static final String TEXT_ANCHOR_TOP = "top";

  private Property() {
  }
}
