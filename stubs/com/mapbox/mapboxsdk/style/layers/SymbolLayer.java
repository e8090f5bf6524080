// Stand-in for the map renderer (MapLibre SDK): a symbol layer of the style.
package com.mapbox.mapboxsdk.style.layers;

public class SymbolLayer extends Layer {
  public SymbolLayer(String id, String sourceId) {
    super(id, sourceId);
  }
}
