// Stand-in for the map renderer (MapLibre SDK): a source of device locations for the map and the code.
package com.mapbox.mapboxsdk.location.engine;

import android.app.PendingIntent;
import android.os.Looper;

public interface LocationEngine {
  void getLastLocation(LocationEngineCallback<LocationEngineResult> callback);

  void requestLocationUpdates(LocationEngineRequest request, LocationEngineCallback<LocationEngineResult> callback, Looper looper);

  void requestLocationUpdates(LocationEngineRequest request, PendingIntent pendingIntent);

  void removeLocationUpdates(LocationEngineCallback<LocationEngineResult> callback);

  void removeLocationUpdates(PendingIntent pendingIntent);
}
