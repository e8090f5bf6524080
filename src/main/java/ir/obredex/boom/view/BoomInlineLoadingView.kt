/*
 * Three-dot loading indicator drawn directly on a canvas, whose dot colors cycle while the view is
 * visible. A java.util.Timer ticks every 300 ms on its own thread, posts a one-step rotation of
 * the color list to the UI thread and requests a redraw. onDraw then paints the dots left to right
 * in the current color order. Becoming visible starts the timer, and becoming hidden or detached
 * cancels it. Measurement asks for the dots plus padding, and onSizeChanged recenters the row
 * horizontally.
 */
package ir.obredex.boom.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import app.resources.R
import java.util.Collections
import java.util.Timer
import java.util.TimerTask
import kotlin.math.min

class BoomInlineLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val dotRadius: Float = 6f * context.resources.displayMetrics.density
    private val dotSpacing: Float = 2f * context.resources.displayMetrics.density
    /**
     * Row width used for centering is three dotRadius steps plus two gaps. With density 2 that is
     * 36 + 8 = 44 px.
     */
    private val dotsWidth: Float = 3f * dotRadius + 2 * dotSpacing
    private val dotDiameter: Float = dotRadius
    private val centerY: Float = dotDiameter / 2f
    private val colors: List<Int> = listOf(
        ContextCompat.getColor(context, R.color.loadingDotFirst),
        ContextCompat.getColor(context, R.color.loadingDotSecond),
        ContextCompat.getColor(context, R.color.loadingDotThird)
    )
    private val center: PointF = PointF()
    private var timer: Timer? = null
    private var dotOffset: Float = 0f

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimation()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Starts from the centered offset, then shifts by the part of the left and right padding
        // that the offset can absorb. Example: offset 28, paddingLeft 8 and paddingRight 0 give x
        // = 28 - 0 + 8 = 36.
        var x = (dotOffset - min(dotOffset, paddingRight.toFloat()) + min(
            dotOffset,
            paddingLeft.toFloat()
        ))
        val y = centerY + paddingTop
        (0..2).forEach { index ->
            paint.color = colors[index]
            // Each circle has radius dotRadius / 2, with its center half a dotRadius right of x. x
            // then advances by dotRadius + dotSpacing, which is 16 px at density 2.
            canvas.drawCircle(x + dotRadius / 2f, y, dotRadius / 2f, paint)
            x += dotRadius + dotSpacing
        }
    }

    private val contentHeight: Int
        get() = (dotRadius + paddingTop + paddingBottom).toInt()

    private val contentWidth: Int
        get() = (dotRadius * 3 + dotSpacing * 2 + paddingLeft + paddingRight).toInt()

    /**
     * EXACTLY takes the parent's size, AT_MOST caps the desired size, and anything else uses the
     * desired size. Example: desired 44 under AT_MOST 30 gives 30.
     */
    private fun resolveContentSize(desiredSize: Int, measureSpec: Int): Int {
        var result: Int
        val mode = MeasureSpec.getMode(measureSpec)
        val size = MeasureSpec.getSize(measureSpec)
        when (mode) {
            MeasureSpec.EXACTLY -> result = size
            MeasureSpec.AT_MOST -> result = min(desiredSize, size)
            MeasureSpec.UNSPECIFIED -> result = desiredSize
            else -> result = desiredSize
        }
        return result
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            resolveContentSize(contentWidth, widthMeasureSpec),
            resolveContentSize(contentHeight, heightMeasureSpec)
        )
    }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)
        if (width != oldWidth || height != oldHeight) {
            center.x = (width / 2).toFloat()
            center.y = (height / 2).toFloat()
            // Uses the new width so the three dots sit centered; a view narrower than the row
            // gives a negative offset.
            dotOffset = (this.width - dotsWidth) / 2
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == View.VISIBLE) {
            startAnimation()
        } else {
            stopAnimation()
        }
    }

    private fun startAnimation() {
        // Cancelling any running timer first keeps repeated VISIBLE callbacks from stacking
        // timers.
        stopAnimation()
        timer = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    // Shift the colors one dot along on every tick
                    this@BoomInlineLoadingView.post { Collections.rotate(colors, 1) }
                    // postInvalidate may be called off the UI thread, so the timer thread uses it
                    // to queue the next draw.
                    this@BoomInlineLoadingView.postInvalidate()
                }
            }, 0, 300)
        }
    }

    private fun stopAnimation() {
        // Nulling the reference lets startAnimation create a fresh Timer, since a cancelled Timer
        // cannot schedule tasks again.
        timer?.let {
            it.cancel()
            timer = null
        }
    }
}
