// Stand-in for the map renderer (MapLibre SDK): receives a location engine's results.
package com.mapbox.mapboxsdk.location.engine;

public interface LocationEngineCallback<T> {
  void onSuccess(T result);

  void onFailure(Exception exception);
}
