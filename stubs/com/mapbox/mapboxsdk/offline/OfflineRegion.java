// Stand-in for the map renderer (MapLibre SDK): a stored offline region; the stand-in renderer loads no tiles, so an active download has nothing to fetch and completes at once.
package com.mapbox.mapboxsdk.offline;

import android.os.Handler;
import android.os.Looper;

public class OfflineRegion {
  public static final int STATE_ACTIVE = 1;

  private final long id;
  private final Handler handler = new Handler(Looper.getMainLooper());
  private OfflineRegionObserver observer;
  private boolean deleted;

  OfflineRegion(long id) {
    this.id = id;
  }

  public long getId() {
    return id;
  }

  public void setObserver(OfflineRegionObserver observer) {
    this.observer = observer;
  }

  /** Reports the status to the observer on the main thread once the region turns active. */
  public void setDownloadState(final int state) {
    if (state != STATE_ACTIVE) {
      return;
    }
    handler.post(() -> {
      if (observer == null) {
        return;
      }
      if (deleted) {
        observer.onError(new OfflineRegionError("Region " + id + " was deleted"));
      } else {
        observer.onStatusChanged(new OfflineRegionStatus(0, 0, true));
      }
    });
  }

  public void delete(final OfflineRegionDeleteCallback callback) {
    handler.post(() -> {
      if (deleted) {
        callback.onError("Region " + id + " was already deleted");
        return;
      }
      deleted = true;
      callback.onDelete();
    });
  }

  public interface OfflineRegionObserver {
    void onStatusChanged(OfflineRegionStatus status);

    void onError(OfflineRegionError error);

    void mapboxTileCountLimitExceeded(long limit);
  }

  public interface OfflineRegionDeleteCallback {
    void onDelete();

    void onError(String error);
  }
}
