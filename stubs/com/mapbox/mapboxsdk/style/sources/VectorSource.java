// Stand-in for the map renderer (MapLibre SDK): a vector tile source of a loaded style; the stand-in loads no tiles, so it holds no features.
package com.mapbox.mapboxsdk.style.sources;

public class VectorSource extends Source {
  public VectorSource(String id) {
    super(id);
  }
}
