package ir.obredex.navigation.ui;

import android.app.Activity;
import android.content.Context;

/**
 * Helpers of the navigation screen.
 */
public final class NavigationUtils {

  private NavigationUtils() {
  }

  /**
   * A dialog over navigation may be cancelled by back or an outside tap, except while the screen
   * is in picture-in-picture mode, where it can't be seen.
   */
  public static boolean isDialogCancelable(Context context) {
    return !(context instanceof Activity) || !((Activity) context).isInPictureInPictureMode();
  }
}
