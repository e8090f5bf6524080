// Stand-in for the map renderer (MapLibre SDK): a line layer of the style.
package com.mapbox.mapboxsdk.style.layers;

public class LineLayer extends Layer {
  private String sourceLayer = "";

  public LineLayer(String id, String sourceId) {
    super(id, sourceId);
  }

  public LineLayer withProperties(PropertyValue<?>... properties) {
    setProperties(properties);
    return this;
  }

  /** The layer of a vector source whose features this layer draws. */
  public LineLayer withSourceLayer(String sourceLayer) {
    this.sourceLayer = sourceLayer;
    return this;
  }

  public String getSourceLayer() {
    return sourceLayer;
  }
}
