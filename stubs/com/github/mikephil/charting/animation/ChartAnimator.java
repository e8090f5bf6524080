// Replacement for the chart library (MPAndroidChart), written from the app's calls: how far a chart's animation has come; the replacement doesn't animate, so both phases stay at 1.
package com.github.mikephil.charting.animation;

public class ChartAnimator {
  public float getPhaseX() {
    return 1f;
  }

  public float getPhaseY() {
    return 1f;
  }
}
