// Stand-in for the map renderer (MapLibre SDK): builds the layer properties that the code sets.
package com.mapbox.mapboxsdk.style.layers;

/**
 * Builds only the properties the code sets, under MapLibre's style names. A color setter keeps the
 * int color as given, whereas MapLibre's PropertyFactory turns it into an rgba string. No value is
 * marked as paint or layout.
 */
public final class PropertyFactory {
  private PropertyFactory() {
  }

  public static PropertyValue<String> visibility(String value) {
    return new PropertyValue<>("visibility", value);
  }

  public static PropertyValue<Integer> fillColor(int value) {
    return new PropertyValue<>("fill-color", value);
  }

  public static PropertyValue<Float> fillOpacity(Float value) {
    return new PropertyValue<>("fill-opacity", value);
  }

  public static PropertyValue<Boolean> fillAntialias(Boolean value) {
    return new PropertyValue<>("fill-antialias", value);
  }

  public static PropertyValue<String> lineCap(String value) {
    return new PropertyValue<>("line-cap", value);
  }

  public static PropertyValue<String> lineJoin(String value) {
    return new PropertyValue<>("line-join", value);
  }

  public static PropertyValue<Integer> lineColor(int value) {
    return new PropertyValue<>("line-color", value);
  }

  public static PropertyValue<Float> lineOpacity(Float value) {
    return new PropertyValue<>("line-opacity", value);
  }

  public static PropertyValue<Float> lineWidth(Float value) {
    return new PropertyValue<>("line-width", value);
  }

  public static PropertyValue<String> textField(String value) {
    return new PropertyValue<>("text-field", value);
  }

  public static PropertyValue<Integer> textColor(int value) {
    return new PropertyValue<>("text-color", value);
  }

  public static PropertyValue<Float> textSize(Float value) {
    return new PropertyValue<>("text-size", value);
  }

  public static PropertyValue<Float[]> textOffset(Float[] value) {
    return new PropertyValue<>("text-offset", value);
  }

  public static PropertyValue<Integer> textHaloColor(int value) {
    return new PropertyValue<>("text-halo-color", value);
  }

  public static PropertyValue<Float> textHaloWidth(Float value) {
    return new PropertyValue<>("text-halo-width", value);
  }

  public static PropertyValue<String> textAnchor(String value) {
    return new PropertyValue<>("text-anchor", value);
  }

  public static PropertyValue<String[]> textFont(String[] value) {
    return new PropertyValue<>("text-font", value);
  }
}
