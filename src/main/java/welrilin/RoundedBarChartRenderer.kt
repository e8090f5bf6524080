/*
 * Draws MPAndroidChart bar charts whose bars and highlights have rounded top corners and square
 * bottom corners, and whose optional shadows are rounded on every corner. It overrides two
 * BarChartRenderer drawing steps. drawDataSet fills the inherited bar buffer from each data set,
 * converts it to pixels and draws one path per bar. drawHighlighted rebuilds the highlighted bar's
 * rectangle and paints it with the same corner radii. Paints, buffers and the animator come from
 * the base class, so this class adds only the radius and the corner array.
 */
package welrilin

import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.os.Build
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.buffer.BarBuffer
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.renderer.BarChartRenderer
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler

class RoundedBarChartRenderer(
    chart: BarDataProvider,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler,
    private val cornerRadius: Float
) : BarChartRenderer(chart, animator, viewPortHandler) {

    /**
     * A scratch rectangle reused for every shadow bar, so no bar allocates its own.
     */
    private val barRect = RectF()
    /**
     * Path.addRoundRect reads eight radii as x/y pairs for top-left, top-right, bottom-right and
     * bottom-left. So only the two top corners are rounded, and the bottom corners stay square.
     */
    private val corners = floatArrayOf(
        cornerRadius, cornerRadius, cornerRadius, cornerRadius,
        0f, 0f, 0f, 0f
    )


    override fun drawHighlighted(c: Canvas, indices: Array<Highlight>) {
        val barData = mChart.barData
        for (high in indices) {
            val set = barData.getDataSetByIndex(high.dataSetIndex)
            // A highlight is skipped when its set is missing, has highlighting turned off, or its
            // entry lies outside the visible x range.
            if (set == null || !set.isHighlightEnabled) continue
            val e = set.getEntryForXValue(high.x, high.y) as BarEntry
            if (!isInBoundsX(e, set)) continue
            val trans: Transformer = mChart.getTransformer(set.axisDependency)
            mHighlightPaint.setColor(set.highLightColor)
            mHighlightPaint.setAlpha(set.highLightAlpha)
            // Picks the vertical span. A stacked entry covers its positive-to-negative extent when
            // full-bar highlighting is on, or else just the selected segment's range. A plain
            // entry runs from its value down to 0. For example, a stack [2, 3] with full-bar
            // highlighting gives y1 = 5.
            val isStack = high.stackIndex >= 0 && e.isStacked
            val y1: Float
            val y2: Float
            if (isStack) {
                if (mChart.isHighlightFullBarEnabled) {
                    y1 = e.positiveSum
                    y2 = -e.negativeSum
                } else {
                    val range = e.ranges[high.stackIndex]
                    y1 = range.from
                    y2 = range.to
                }
            } else {
                y1 = e.y
                y2 = 0.0f
            }
            // prepareBarHighlight fills the inherited mBarRect in pixels around x plus or minus
            // half the bar width. setHighlightDrawPos then stores where markers are drawn.
            prepareBarHighlight(e.x, y1, y2, barData.barWidth / 2f, trans)
            setHighlightDrawPos(high, mBarRect)
            val path = Path()
            path.addRoundRect(mBarRect, corners, Path.Direction.CW)
            c.drawPath(path, mHighlightPaint)
        }
    }

    override fun drawDataSet(c: Canvas, dataSet: IBarDataSet, index: Int) {
        val trans = mChart.getTransformer(dataSet.axisDependency)
        mBarBorderPaint.color = dataSet.barBorderColor
        mBarBorderPaint.strokeWidth = Utils.convertDpToPixel(dataSet.barBorderWidth)
        // A border is drawn only for a positive width, which is given in dp and converted to
        // pixels above.
        val drawBorder = dataSet.barBorderWidth > 0f
        val phaseX: Float = mAnimator.getPhaseX()
        val phaseY: Float = mAnimator.getPhaseY()

        // draw the bar shadow before the values
        if (mChart.isDrawBarShadowEnabled()) {
            mShadowPaint.color = dataSet.barShadowColor
            val barData = mChart.getBarData()
            val barWidth: Float = barData.barWidth
            val barWidthHalf = barWidth / 2.0f
            var x: Float
            var i = 0
            // Only the share of entries revealed by the x animation gets a shadow. For example, 10
            // entries at phaseX 0.55 give ceil(5.5) = 6, and min keeps the count within
            // entryCount.
            val count = Math.min(
                Math.ceil((dataSet.entryCount.toFloat() * phaseX).toDouble()).toInt(),
                dataSet.entryCount
            )
            while (i < count) {
                val e = dataSet.getEntryForIndex(i)
                x = e.x
                barRect.left = x - barWidthHalf
                barRect.right = x + barWidthHalf
                trans.rectValueToPixel(barRect)
                if (!mViewPortHandler.isInBoundsRight(barRect.right)) {
                    i++
                    continue
                }
                if (!mViewPortHandler.isInBoundsLeft(barRect.left)) break
                // Shadows span the full content height and round all four corners, unlike the
                // bars.
                barRect.top = mViewPortHandler.contentTop()
                barRect.bottom = mViewPortHandler.contentBottom()
                c.drawRoundRect(
                    barRect,
                    cornerRadius,
                    cornerRadius,
                    mShadowPaint
                )
                i++
            }
        }

        // initialize the buffer
        val buffer: BarBuffer = mBarBuffers[index]
        // Phases, inversion and width must be set before feed, which writes four values per bar
        // (left, top, right, bottom). Those values are then mapped to pixels in place.
        buffer.setPhases(phaseX, phaseY)
        buffer.setDataSet(index)
        buffer.setInverted(mChart.isInverted(dataSet.axisDependency))
        buffer.setBarWidth(mChart.getBarData().barWidth)
        buffer.feed(dataSet)
        trans.pointValuesToPixel(buffer.buffer)
        // A single-color set gets its paint color once here; otherwise the color is set per bar.
        val isSingleColor = dataSet.colors.size == 1

        if (isSingleColor) {
            mRenderPaint.color = dataSet.color
        }

        run {
            var j = 0
            while (j < buffer.size()) {
                if (!mViewPortHandler.isInBoundsRight(buffer.buffer[j + 2])) {
                    j += 4
                    continue
                }
                if (!mViewPortHandler.isInBoundsLeft(buffer.buffer[j])) break

                // Set the color for the currently drawn value.
                if (!isSingleColor) {
                    // j / 4 is the bar index, so j = 8 is the third bar, colored with getColor(2).
                    mRenderPaint.color = dataSet.getColor(j / 4)
                }
                if (dataSet.gradientColor != null) {
                    val gradientColor = dataSet.gradientColor
                    // The gradient runs vertically from the bar's bottom (j + 3) to its top (j +
                    // 1). A per-bar gradientColors entry is assigned afterwards, so it wins over
                    // the single gradientColor.
                    mRenderPaint.shader = LinearGradient(
                        buffer.buffer[j],
                        buffer.buffer[j + 3],
                        buffer.buffer[j],
                        buffer.buffer[j + 1],
                        gradientColor.startColor,
                        gradientColor.endColor,
                        Shader.TileMode.MIRROR
                    )
                }
                if (dataSet.gradientColors != null) {
                    mRenderPaint.shader = LinearGradient(
                        buffer.buffer[j],
                        buffer.buffer[j + 3],
                        buffer.buffer[j],
                        buffer.buffer[j + 1],
                        dataSet.getGradientColor(j / 4)
                            .startColor,
                        dataSet.getGradientColor(j / 4).endColor,
                        Shader.TileMode.MIRROR
                    )
                }
                // Below API 21, bars are drawn as plain rectangles without rounding.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    val path = Path()
                    path.addRoundRect(
                        RectF(
                            buffer.buffer[j],
                            buffer.buffer[j + 1],
                            buffer.buffer[j + 2],
                            buffer.buffer[j + 3]
                        ), corners, Path.Direction.CW
                    )
                    c.drawPath(path, mRenderPaint)
                } else {
                    c.drawRect(
                        buffer.buffer[j],
                        buffer.buffer[j + 1],
                        buffer.buffer[j + 2],
                        buffer.buffer[j + 3],
                        mRenderPaint
                    )
                }
                // The border traces the same outline as the fill and is drawn after it, so it sits
                // on top.
                if (drawBorder) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        val path = Path()
                        path.addRoundRect(
                            RectF(
                                buffer.buffer[j],
                                buffer.buffer[j + 1],
                                buffer.buffer[j + 2],
                                buffer.buffer[j + 3]
                            ),
                            corners, Path.Direction.CW
                        )
                        c.drawPath(path, mBarBorderPaint)
                    } else {
                        c.drawRect(
                            buffer.buffer[j],
                            buffer.buffer[j + 1],
                            buffer.buffer[j + 2],
                            buffer.buffer[j + 3],
                            mBarBorderPaint
                        )
                    }
                }
                j += 4
            }
        }
    }
}
