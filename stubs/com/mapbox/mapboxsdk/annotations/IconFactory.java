// Stand-in for the map renderer (MapLibre SDK): makes marker icons from drawables.
package com.mapbox.mapboxsdk.annotations;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public final class IconFactory {
  private final Context context;

  private IconFactory(Context context) {
    this.context = context;
  }

  /**
   * Each call makes a new factory in this stub, unlike the SDK, which keeps one shared instance.
   */
  public static IconFactory getInstance(Context context) {
    return new IconFactory(context.getApplicationContext());
  }

  public Icon fromResource(int resourceId) {
    Drawable drawable = context.getDrawable(resourceId);
    Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
    drawable.draw(canvas);
    return new Icon(bitmap);
  }
}
