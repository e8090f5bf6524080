// Replacement for the chart library (MPAndroidChart), written from the app's calls: unit helpers.
package com.github.mikephil.charting.utils;

import android.content.res.Resources;

public final class Utils {
  private Utils() {
  }

  public static float convertDpToPixel(float dp) {
    return dp * Resources.getSystem().getDisplayMetrics().density;
  }
}
