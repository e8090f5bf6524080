// Stand-in for the map renderer (MapLibre SDK): number helpers of the SDK that the code calls.
package com.mapbox.mapboxsdk.utils;

public final class MathUtils {
  private MathUtils() {
  }

  /** Wraps the value into [min, max): wrap(-90, 0, 360) is 270. */
  public static double wrap(double value, double min, double max) {
    double range = max - min;
    return ((value - min) % range + range) % range + min;
  }
}
