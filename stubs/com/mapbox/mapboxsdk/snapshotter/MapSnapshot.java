// Stand-in for the map renderer (MapLibre SDK): a picture of the map taken off screen.
package com.mapbox.mapboxsdk.snapshotter;

import android.graphics.Bitmap;

public class MapSnapshot {
  private final Bitmap bitmap;

  MapSnapshot(Bitmap bitmap) {
    this.bitmap = bitmap;
  }

  public Bitmap getBitmap() {
    return bitmap;
  }
}
