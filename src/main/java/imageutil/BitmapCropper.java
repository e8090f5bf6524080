package imageutil;

import O2.s_2;
import O2.t_2;

import android.graphics.Bitmap;

public class BitmapCropper {

  /**
   * Crops the given margin from the top and the bottom of a bitmap inside a Single.
   */
  public static s_2<Bitmap> cropBitmapAsync(Bitmap sourceBitmap, int bannerMarginPx) {
    return s_2.e(emitter -> doCrop(sourceBitmap, bannerMarginPx, emitter));
  }

  private static void doCrop(Bitmap sourceBitmap, int bannerMarginPx, t_2 emitter) {
    try {
      // Keeps full width and removes bannerMarginPx rows at both top and bottom; a 1000 px high
      // bitmap with margin 100 gives rows 100 to 899, 800 px high.
      Bitmap croppedBitmap = Bitmap.createBitmap(
        sourceBitmap, 0, bannerMarginPx, sourceBitmap.getWidth(), sourceBitmap.getHeight() - bannerMarginPx * 2);
      emitter.onSuccess(croppedBitmap);
    } catch (Exception e) {
      e.printStackTrace();
      emitter.onError(e);
    }
  }
}
