// Stand-in for the map renderer (MapLibre SDK): a fill-extrusion layer of the style.
package com.mapbox.mapboxsdk.style.layers;

public class FillExtrusionLayer extends Layer {
  public FillExtrusionLayer(String id, String sourceId) {
    super(id, sourceId);
  }
}
