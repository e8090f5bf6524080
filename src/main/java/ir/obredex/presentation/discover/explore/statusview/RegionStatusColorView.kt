/*
 * Draws a small status dot: a faint disc filling the view and, optionally, a solid disc a third of
 * its radius on top, both in one hue. Setting color or drawInnerCircle redraws the view. onMeasure
 * fixes the size, onSizeChanged derives the center and radii from it, and onDraw reuses one Paint
 * for both circles.
 */
package ir.obredex.presentation.discover.explore.statusview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View

import androidx.core.graphics.ColorUtils

class RegionStatusColorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : View(context, attrs, defStyleAttr) {

    private var outerRadius: Float = 0f
    private var innerRadius: Float = 0f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var outerColor: Int = Color.RED

    var drawInnerCircle: Boolean = true
        set(value) {
            field = value
            invalidate()
        }

    var color: Int = Color.RED
        set(value) {
            field = value
            // The halo keeps the same hue at alpha 30 out of 255, so it reads as a pale ring
            // behind the solid center.
            this.outerColor = ColorUtils.setAlphaComponent(value, 30)
            invalidate()
        }

    private val center = PointF()
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.color = outerColor
        canvas.drawCircle(center.x, center.y, outerRadius, paint)
        if (drawInnerCircle) {
            paint.color = color
            canvas.drawCircle(center.x, center.y, innerRadius, paint)
        }
    }

    /**
     * Ignores the parent's measure specs and always reports a 24 dp square, so at density 2.0 the
     * view is 48 by 48 pixels.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val defaultSize = INITIAL_SIZE_DP * context.resources.displayMetrics.density
        setMeasuredDimension(defaultSize.toInt(), defaultSize.toInt())
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w != oldw || h != oldh) {
            // the view is always measured square, so the width gives both coordinates
            center.x = (w / 2).toFloat()
            center.y = (w / 2).toFloat()
            outerRadius = center.x
            // For a 48 px width this gives center 24, outer radius 24 and inner radius 8; the
            // integer division also puts a 49 px view's center at 24.
            innerRadius = outerRadius / 3
        }
    }

    companion object {
        private const val INITIAL_SIZE_DP = 24
    }
}
