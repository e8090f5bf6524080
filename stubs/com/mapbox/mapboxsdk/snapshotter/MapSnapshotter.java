// Stand-in for the map renderer (MapLibre SDK): takes map pictures off screen; with no renderer, a picture is the plain map background.
package com.mapbox.mapboxsdk.snapshotter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import com.mapbox.mapboxsdk.camera.CameraPosition;

public class MapSnapshotter {
  private final Options options;

  public MapSnapshotter(Context context, Options options) {
    this.options = options;
  }

  /** Answers on the main thread: the picture, or an error when the options name no style. */
  public void start(final SnapshotReadyCallback callback, final ErrorHandler errorHandler) {
    new Handler(Looper.getMainLooper()).post(() -> {
      if (options.styleUri == null) {
        errorHandler.onError("No style given");
        return;
      }
      Bitmap bitmap = Bitmap.createBitmap(options.width, options.height, Bitmap.Config.ARGB_8888);
      bitmap.eraseColor(Color.rgb(0xEE, 0xEA, 0xE2));
      callback.onSnapshotReady(new MapSnapshot(bitmap));
    });
  }

  public interface SnapshotReadyCallback {
    void onSnapshotReady(MapSnapshot snapshot);
  }

  public interface ErrorHandler {
    void onError(String error);
  }

  public static class Options {
    private final int width;
    private final int height;
    private String styleUri;

    public Options(int width, int height) {
      this.width = width;
      this.height = height;
    }

    /** The stand-in's picture is the same for every camera. */
    public Options withCameraPosition(CameraPosition cameraPosition) {
      return this;
    }

    public Options withStyle(String uri) {
      this.styleUri = uri;
      return this;
    }

    public Options withLogo(boolean logo) {
      return this;
    }
  }
}
