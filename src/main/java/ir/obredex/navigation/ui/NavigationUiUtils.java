package ir.obredex.navigation.ui;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class NavigationUiUtils {

  /**
   * The color of the given color resource, for the context's theme.
   */
  public static int resolveColor(Context context, int colorRes) {
    return ContextCompat.getColor(context, colorRes);
  }
}
