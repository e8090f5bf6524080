// Replacement for the chart library (MPAndroidChart), written from the app's calls: a bar chart view that lays its bars out across its width, draws them and its x-axis through its renderer, and reports the bar that is tapped.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class BarChart extends View implements BarDataProvider {
  private final ChartAnimator animator = new ChartAnimator();
  private final ViewPortHandler viewPortHandler = new ViewPortHandler();
  private final Transformer leftTransformer = new Transformer(viewPortHandler);
  private final Transformer rightTransformer = new Transformer(viewPortHandler);
  private final XAxis xAxis = new XAxis();
  private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
  private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
  private final Description description = new Description();
  private final Legend legend = new Legend();
  private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint linePaint = new Paint();
  private final Paint backgroundPaint = new Paint();
  private BarChartRenderer renderer = new BarChartRenderer(this, animator, viewPortHandler);
  private BarData data;
  private MarkerView marker;
  private Highlight[] highlighted;
  private OnChartValueSelectedListener selectionListener;
  private String noDataText = "No chart data available.";
  private boolean drawGridBackground = true;
  private boolean scaleEnabled = true;
  private boolean dragEnabled = true;
  private float touchDownX;
  private float touchDownY;

  public BarChart(Context context) {
    this(context, null, 0);
  }

  public BarChart(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public BarChart(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    labelPaint.setTextAlign(Paint.Align.CENTER);
    backgroundPaint.setColor(Color.rgb(240, 240, 240));
  }

  // Settings

  public ChartAnimator getAnimator() {
    return animator;
  }

  public ViewPortHandler getViewPortHandler() {
    return viewPortHandler;
  }

  public BarChartRenderer getRenderer() {
    return renderer;
  }

  public void setRenderer(BarChartRenderer renderer) {
    this.renderer = renderer;
    if (data != null) {
      renderer.initBuffers();
    }
    invalidate();
  }

  public XAxis getXAxis() {
    return xAxis;
  }

  public YAxis getAxisLeft() {
    return axisLeft;
  }

  public YAxis getAxisRight() {
    return axisRight;
  }

  public Description getDescription() {
    return description;
  }

  public Legend getLegend() {
    return legend;
  }

  public void setDrawGridBackground(boolean enabled) {
    drawGridBackground = enabled;
  }

  /** Zooming isn't offered by the replacement; the flag is only kept. */
  public boolean isScaleEnabled() {
    return scaleEnabled;
  }

  public void setScaleEnabled(boolean enabled) {
    scaleEnabled = enabled;
  }

  /** Dragging isn't offered by the replacement; the flag is only kept. */
  public boolean isDragEnabled() {
    return dragEnabled;
  }

  public void setDragEnabled(boolean enabled) {
    dragEnabled = enabled;
  }

  public void setNoDataText(String text) {
    noDataText = text;
  }

  public void setMarker(MarkerView marker) {
    this.marker = marker;
  }

  public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
    selectionListener = listener;
  }

  // Data

  /** Shows the data and clears the selection. */
  public void setData(BarData data) {
    this.data = data;
    highlighted = null;
    renderer.initBuffers();
    invalidate();
  }

  @Override
  public BarData getBarData() {
    return data;
  }

  @Override
  public Transformer getTransformer(YAxis.AxisDependency axis) {
    return axis == YAxis.AxisDependency.LEFT ? leftTransformer : rightTransformer;
  }

  /**
   * Gives false whatever the axis' inverted setting, unlike MPAndroidChart, which returns that
   * axis' own flag.
   */
  @Override
  public boolean isInverted(YAxis.AxisDependency axis) {
    return false;
  }

  @Override
  public boolean isHighlightFullBarEnabled() {
    return false;
  }

  /**
   * Fixed at false with no setter here, while MPAndroidChart's bar chart reports its
   * draw-bar-shadow setting, which is false by default.
   */
  @Override
  public boolean isDrawBarShadowEnabled() {
    return false;
  }

  // Selection

  /** Selects the value at x in the data set, without telling the listener unless callListener. */
  public void highlightValue(float x, int dataSetIndex, boolean callListener) {
    IBarDataSet set = data == null ? null : data.getDataSetByIndex(dataSetIndex);
    BarEntry entry = set == null ? null : set.getEntryForXValue(x, Float.NaN);
    highlightValue(entry == null ? null : new Highlight(entry.getX(), entry.getY(), dataSetIndex), callListener);
  }

  /** Selects the value, or clears the selection for null, without telling the listener. */
  public void highlightValue(Highlight highlight) {
    highlightValue(highlight, false);
  }

  private void highlightValue(Highlight highlight, boolean callListener) {
    BarEntry entry = highlight == null || data == null ? null : entryFor(highlight);
    highlighted = entry == null ? null : new Highlight[] {highlight};
    if (callListener && selectionListener != null) {
      if (entry == null) {
        selectionListener.onNothingSelected();
      } else {
        selectionListener.onValueSelected(entry, highlight);
      }
    }
    invalidate();
  }

  private BarEntry entryFor(Highlight highlight) {
    IBarDataSet set = data.getDataSetByIndex(highlight.getDataSetIndex());
    return set == null ? null : set.getEntryForXValue(highlight.getX(), highlight.getY());
  }

  /** A tap selects the bar nearest to it along x; a tap on the selected bar, or off the data, clears the selection. */
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (data == null || data.getDataSetCount() == 0) {
      return false;
    }
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      touchDownX = event.getX();
      touchDownY = event.getY();
      return true;
    }
    int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    if (event.getAction() == MotionEvent.ACTION_UP
        && Math.hypot(event.getX() - touchDownX, event.getY() - touchDownY) <= slop) {
      performClick();
      IBarDataSet set = data.getDataSetByIndex(0);
      BarEntry entry = set.getEntryForXValue(leftTransformer.pixelToXValue(event.getX()), Float.NaN);
      Highlight tapped = entry == null ? null : new Highlight(entry.getX(), entry.getY(), 0);
      boolean reselected = highlighted != null && tapped != null && tapped.equalTo(highlighted[0]);
      highlightValue(reselected ? null : tapped, true);
    }
    return true;
  }

  @Override
  public boolean performClick() {
    return super.performClick();
  }

  // Drawing

  @Override
  protected void onDraw(Canvas canvas) {
    // Draws no legend, description or y axes, unlike MPAndroidChart's bar chart, which draws each
    // of them when it is enabled.
    if (data == null) {
      if (!noDataText.isEmpty()) {
        labelPaint.setColor(Color.DKGRAY);
        canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, labelPaint);
      }
      return;
    }
    prepareViewPort();
    if (drawGridBackground) {
      canvas.drawRect(viewPortHandler.getContentRect(), backgroundPaint);
    }
    drawXAxis(canvas);
    renderer.drawData(canvas);
    renderer.drawValues(canvas);
    if (highlighted != null) {
      renderer.drawHighlighted(canvas, highlighted);
      if (marker != null) {
        BarEntry entry = entryFor(highlighted[0]);
        marker.refreshContent(entry, highlighted[0]);
        marker.draw(canvas, highlighted[0].getDrawX(), highlighted[0].getDrawY());
      }
    }
  }

  /** Leaves room for the x labels and spreads the bars' x range and each axis' y range over the rest. */
  private void prepareViewPort() {
    float xMin = Float.MAX_VALUE;
    float xMax = -Float.MAX_VALUE;
    float yMin = 0f;
    float yMax = 0f;
    for (int i = 0; i < data.getDataSetCount(); i++) {
      IBarDataSet set = data.getDataSetByIndex(i);
      for (int j = 0; j < set.getEntryCount(); j++) {
        BarEntry entry = set.getEntryForIndex(j);
        xMin = Math.min(xMin, entry.getX());
        xMax = Math.max(xMax, entry.getX());
        yMin = Math.min(yMin, entry.getY());
        yMax = Math.max(yMax, entry.getY());
      }
    }
    if (xMin > xMax) {
      xMin = 0f;
      xMax = 0f;
    }
    float labelRoom = xAxis.isEnabled() && xAxis.isDrawLabelsEnabled() ? xAxis.getTextSize() * 1.5f : 0f;
    float edge = Utils.convertDpToPixel(5f);
    boolean bottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
    viewPortHandler.setContent(getWidth(), getHeight(), edge, edge + (bottom ? 0 : labelRoom), edge, edge + (bottom ? labelRoom : 0));
    float halfBar = data.getBarWidth() / 2f;
    for (YAxis axis : new YAxis[] {axisLeft, axisRight}) {
      getTransformer(axis.getAxisDependency()).prepare(xMin - halfBar, xMax + halfBar,
          axis.getAxisMinimum(yMin), axis.getAxisMaximum(yMax > yMin ? yMax : yMin + 1));
    }
  }

  /** The axis line, grid lines and labels at each step of the granularity that has room for its label. */
  private void drawXAxis(Canvas canvas) {
    if (!xAxis.isEnabled()) {
      return;
    }
    boolean bottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
    float lineY = bottom ? viewPortHandler.contentBottom() : viewPortHandler.contentTop();
    if (xAxis.isDrawAxisLineEnabled()) {
      linePaint.setColor(xAxis.getAxisLineColor());
      linePaint.setStrokeWidth(Utils.convertDpToPixel(1f));
      canvas.drawLine(viewPortHandler.contentLeft(), lineY, viewPortHandler.contentRight(), lineY, linePaint);
    }
    labelPaint.setColor(xAxis.getTextColor());
    labelPaint.setTextSize(xAxis.getTextSize());
    labelPaint.setTypeface(xAxis.getTypeface());
    float from = leftTransformer.pixelToXValue(viewPortHandler.contentLeft());
    float to = leftTransformer.pixelToXValue(viewPortHandler.contentRight());
    float step = Math.max(xAxis.getGranularity(), 1e-3f);
    float minSpacing = xAxis.getTextSize() * 3;
    float pixelsPerValue = (viewPortHandler.contentRight() - viewPortHandler.contentLeft()) / Math.max(to - from, 1e-3f);
    while (step * pixelsPerValue < minSpacing && step < to - from) {
      step *= 2;
    }
    for (float x = (float) Math.ceil(from / step) * step; x <= to; x += step) {
      float[] point = {x, 0f};
      leftTransformer.pointValuesToPixel(point);
      if (xAxis.isDrawGridLinesEnabled()) {
        linePaint.setColor(xAxis.getGridColor());
        linePaint.setStrokeWidth(xAxis.getGridLineWidth());
        canvas.drawLine(point[0], viewPortHandler.contentTop(), point[0], viewPortHandler.contentBottom(), linePaint);
      }
      if (xAxis.isDrawLabelsEnabled()) {
        float textY = bottom ? lineY + xAxis.getTextSize() * 1.2f : lineY - xAxis.getTextSize() * 0.4f;
        canvas.drawText(xAxis.getValueFormatter().getFormattedValue(x), point[0], textY, labelPaint);
      }
    }
  }
}
