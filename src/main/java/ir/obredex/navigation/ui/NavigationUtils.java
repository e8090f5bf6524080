package ir.obredex.navigation.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.core.content.ContextCompat;

/**
 * Helpers of the navigation screen: themed colours, the marker drawn for stops the user picks, and
 * whether its dialogs may be cancelled.
 */
public final class NavigationUtils {

  private static final int MARKER_SIZE_DP = 24;

  private NavigationUtils() {
  }

  /**
   * The color of the given color resource, for the context's theme.
   */
  public static int resolveColor(Context context, int colorRes) {
    return ContextCompat.getColor(context, colorRes);
  }

  /**
   * A round marker in the route colour with a white rim, for waypoints added on the map.
   */
  public static Bitmap createMarkerBitmap(Context context) {
    int size = (int) (MARKER_SIZE_DP * context.getResources().getDisplayMetrics().density);
    Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    float radius = size / 2f;
    paint.setColor(Color.WHITE);
    canvas.drawCircle(radius, radius, radius, paint);
    paint.setColor(resolveColor(context, app.resources.R.color.routeColor));
    canvas.drawCircle(radius, radius, radius * 0.7f, paint);
    return bitmap;
  }

  /**
   * A dialog over navigation may be cancelled by back or an outside tap, except while the screen
   * is in picture-in-picture mode, where it can't be seen.
   */
  public static boolean isDialogCancelable(Context context) {
    return !(context instanceof Activity) || !((Activity) context).isInPictureInPictureMode();
  }
}
