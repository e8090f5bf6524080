// Stand-in for the map renderer (MapLibre SDK): a circle layer of the style.
package com.mapbox.mapboxsdk.style.layers;

public class CircleLayer extends Layer {
  public CircleLayer(String id, String sourceId) {
    super(id, sourceId);
  }
}
