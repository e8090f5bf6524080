package imageutil;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import android.graphics.Bitmap;

public class BitmapCropper {

  /**
   * Crops the given margin from the top and the bottom of a bitmap inside a Single.
   */
  public static Single<Bitmap> cropBitmapAsync(Bitmap sourceBitmap, int bannerMarginPx) {
    return Single.create(emitter -> doCrop(sourceBitmap, bannerMarginPx, emitter));
  }

  private static void doCrop(Bitmap sourceBitmap, int bannerMarginPx, SingleEmitter emitter) {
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
