// Replacement for the chart library (MPAndroidChart), written from the app's calls: the part of a chart view that holds the data, inside the room left for the axis labels.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {
  private final RectF contentRect = new RectF();

  /** The content is the view less the offsets on each side. */
  public void setContent(float width, float height, float offsetLeft, float offsetTop, float offsetRight, float offsetBottom) {
    contentRect.set(offsetLeft, offsetTop, Math.max(offsetLeft, width - offsetRight), Math.max(offsetTop, height - offsetBottom));
  }

  public RectF getContentRect() {
    return contentRect;
  }

  public float contentLeft() {
    return contentRect.left;
  }

  public float contentRight() {
    return contentRect.right;
  }

  public float contentTop() {
    return contentRect.top;
  }

  public float contentBottom() {
    return contentRect.bottom;
  }

  /** True when x isn't left of the content, give or take a pixel. */
  public boolean isInBoundsLeft(float x) {
    return contentRect.left <= x + 1;
  }

  /** True when x isn't right of the content, give or take a pixel. */
  public boolean isInBoundsRight(float x) {
    return contentRect.right >= x - 1;
  }
}
