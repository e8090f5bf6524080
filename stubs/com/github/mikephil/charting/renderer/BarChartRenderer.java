// Replacement for the chart library (MPAndroidChart), written from the app's calls: draws a bar chart's bars, values and highlights; subclasses may draw them their own way.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.buffer.BarBuffer;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class BarChartRenderer {
  protected final BarDataProvider mChart;
  protected final ChartAnimator mAnimator;
  protected final ViewPortHandler mViewPortHandler;
  protected final Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  protected final Paint mHighlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  protected final Paint mShadowPaint = new Paint();
  protected final Paint mBarBorderPaint = new Paint();
  protected final Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  protected final RectF mBarRect = new RectF();
  protected BarBuffer[] mBarBuffers = new BarBuffer[0];
  private final ValueFormatter valueFormatter = new ValueFormatter() {
  };

  public BarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
    mChart = chart;
    mAnimator = animator;
    mViewPortHandler = viewPortHandler;
    mHighlightPaint.setStyle(Paint.Style.FILL);
    mHighlightPaint.setColor(Color.BLACK);
    mBarBorderPaint.setStyle(Paint.Style.STROKE);
    mValuePaint.setTextAlign(Paint.Align.CENTER);
    mValuePaint.setTextSize(Utils.convertDpToPixel(9f));
  }

  /** Makes one buffer for each data set of the chart's data. */
  public void initBuffers() {
    BarData data = mChart.getBarData();
    mBarBuffers = new BarBuffer[data.getDataSetCount()];
    for (int i = 0; i < mBarBuffers.length; i++) {
      mBarBuffers[i] = new BarBuffer(data.getDataSetByIndex(i).getEntryCount());
    }
  }

  public void drawData(Canvas c) {
    BarData data = mChart.getBarData();
    for (int i = 0; i < data.getDataSetCount(); i++) {
      drawDataSet(c, data.getDataSetByIndex(i), i);
    }
  }

  protected void drawDataSet(Canvas c, IBarDataSet dataSet, int index) {
    Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
    BarBuffer buffer = mBarBuffers[index];
    buffer.setPhases(mAnimator.getPhaseX(), mAnimator.getPhaseY());
    buffer.setBarWidth(mChart.getBarData().getBarWidth());
    buffer.feed(dataSet);
    trans.pointValuesToPixel(buffer.buffer);
    for (int j = 0; j < buffer.size(); j += 4) {
      mRenderPaint.setColor(dataSet.getColor(j / 4));
      c.drawRect(buffer.buffer[j], buffer.buffer[j + 1], buffer.buffer[j + 2], buffer.buffer[j + 3], mRenderPaint);
    }
  }

  /** Writes each value above its bar, for the data sets that want their values drawn. */
  public void drawValues(Canvas c) {
    BarData data = mChart.getBarData();
    for (int i = 0; i < data.getDataSetCount(); i++) {
      IBarDataSet set = data.getDataSetByIndex(i);
      if (!(set instanceof BarDataSet) || !((BarDataSet) set).isDrawValuesEnabled()) {
        continue;
      }
      mValuePaint.setColor(((BarDataSet) set).getValueTextColor());
      Transformer trans = mChart.getTransformer(set.getAxisDependency());
      for (int j = 0; j < set.getEntryCount(); j++) {
        BarEntry e = set.getEntryForIndex(j);
        float[] point = {e.getX(), Math.max(e.getY(), 0) * mAnimator.getPhaseY()};
        trans.pointValuesToPixel(point);
        c.drawText(valueFormatter.getFormattedValue(e.getY()), point[0], point[1] - mValuePaint.descent(), mValuePaint);
      }
    }
  }

  /** Fills each highlighted bar with the data set's highlight colour and keeps where it was drawn on the highlight. */
  public void drawHighlighted(Canvas c, Highlight[] indices) {
    BarData barData = mChart.getBarData();
    for (Highlight high : indices) {
      IBarDataSet set = barData.getDataSetByIndex(high.getDataSetIndex());
      if (set == null || !set.isHighlightEnabled()) {
        continue;
      }
      BarEntry e = set.getEntryForXValue(high.getX(), high.getY());
      if (e == null || !isInBoundsX(e, set)) {
        continue;
      }
      mHighlightPaint.setColor(set.getHighLightColor());
      mHighlightPaint.setAlpha(set.getHighLightAlpha());
      prepareBarHighlight(e.getX(), e.getY(), 0f, barData.getBarWidth() / 2f, mChart.getTransformer(set.getAxisDependency()));
      setHighlightDrawPos(high, mBarRect);
      c.drawRect(mBarRect, mHighlightPaint);
    }
  }

  /** True when the entry's x lies within the chart's content. */
  protected boolean isInBoundsX(Entry e, IBarDataSet set) {
    float[] point = {e.getX(), 0f};
    mChart.getTransformer(set.getAxisDependency()).pointValuesToPixel(point);
    return mViewPortHandler.isInBoundsLeft(point[0]) && mViewPortHandler.isInBoundsRight(point[0]);
  }

  /** Puts the pixels of the bar from y1 to y2 at x, barWidthHalf wide on each side, in mBarRect. */
  protected void prepareBarHighlight(float x, float y1, float y2, float barWidthHalf, Transformer trans) {
    mBarRect.set(x - barWidthHalf, Math.max(y1, y2) * mAnimator.getPhaseY(), x + barWidthHalf, Math.min(y1, y2) * mAnimator.getPhaseY());
    trans.rectValueToPixel(mBarRect);
  }

  /** The marker points at the middle of the bar's top. */
  protected void setHighlightDrawPos(Highlight high, RectF bar) {
    high.setDraw(bar.centerX(), bar.top);
  }
}
