// Stand-in for the map renderer (MapLibre SDK): creates the offline regions of the app's process.
package com.mapbox.mapboxsdk.offline;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class OfflineManager {
  private static OfflineManager instance;

  private final Handler handler = new Handler(Looper.getMainLooper());
  private long nextId = 1;

  private OfflineManager() {
  }

  public static synchronized OfflineManager getInstance(Context context) {
    if (instance == null) {
      instance = new OfflineManager();
    }
    return instance;
  }

  /** Creates the region, with an id of its own, and hands it over on the main thread. */
  public void createOfflineRegion(OfflineTilePyramidRegionDefinition definition, byte[] metadata,
      final CreateOfflineRegionCallback callback) {
    handler.post(() -> callback.onCreate(new OfflineRegion(nextId++)));
  }

  public interface CreateOfflineRegionCallback {
    void onCreate(OfflineRegion offlineRegion);

    void onError(String error);
  }
}
