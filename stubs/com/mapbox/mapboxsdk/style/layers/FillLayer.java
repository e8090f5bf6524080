// Stand-in for the map renderer (MapLibre SDK): a fill layer of the style.
package com.mapbox.mapboxsdk.style.layers;

public class FillLayer extends Layer {
  public FillLayer(String id, String sourceId) {
    super(id, sourceId);
  }

  public FillLayer withProperties(PropertyValue<?>... properties) {
    setProperties(properties);
    return this;
  }
}
