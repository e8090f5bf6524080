// Replacement for the chart library (MPAndroidChart), written from the app's calls: turns chart values (x, y) into pixels of the content area.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class Transformer {
  private final ViewPortHandler viewPortHandler;
  private float xMin;
  private float xRange = 1;
  private float yMin;
  private float yRange = 1;

  public Transformer(ViewPortHandler viewPortHandler) {
    this.viewPortHandler = viewPortHandler;
  }

  /** Sets the value ranges that fill the content. */
  public void prepare(float xMin, float xMax, float yMin, float yMax) {
    this.xMin = xMin;
    this.xRange = xMax > xMin ? xMax - xMin : 1;
    this.yMin = yMin;
    this.yRange = yMax > yMin ? yMax - yMin : 1;
  }

  private float xToPixel(float x) {
    return viewPortHandler.contentLeft() + (x - xMin) / xRange * (viewPortHandler.contentRight() - viewPortHandler.contentLeft());
  }

  private float yToPixel(float y) {
    return viewPortHandler.contentBottom() - (y - yMin) / yRange * (viewPortHandler.contentBottom() - viewPortHandler.contentTop());
  }

  /** Turns x, y pairs into pixels in place. */
  public void pointValuesToPixel(float[] points) {
    for (int i = 0; i + 1 < points.length; i += 2) {
      points[i] = xToPixel(points[i]);
      points[i + 1] = yToPixel(points[i + 1]);
    }
  }

  /** Turns a rectangle of values, top holding the larger y, into pixels in place. */
  public void rectValueToPixel(RectF rect) {
    rect.set(xToPixel(rect.left), yToPixel(rect.top), xToPixel(rect.right), yToPixel(rect.bottom));
  }

  /** The value of x at the pixel. */
  public float pixelToXValue(float pixelX) {
    float width = viewPortHandler.contentRight() - viewPortHandler.contentLeft();
    return xMin + (pixelX - viewPortHandler.contentLeft()) / (width > 0 ? width : 1) * xRange;
  }
}
