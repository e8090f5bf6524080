/*
 * Draws a horizontal progress bar split into segmentCount rounded segments and filled according to
 * the drawable's level. Each draw derives the segment width from the bounds and moves one reused
 * RectF from left to right. Segments before the progress point are painted active and those after
 * it inactive. The segment containing the point is painted inactive with an active part overlaid.
 * A level change invalidates the drawable so it redraws.
 */
package progress

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import app.theme.drawRoundRectCompat
import app.theme.drawRoundRectFCompat

class SegmentedProgressDrawable(
    private val segmentCount: Int,
    activeColor: Int,
    inactiveColor: Int
) : Drawable() {

    private val activePaint = Paint().apply {
        color = activeColor
        isAntiAlias = true
    }
    private val inactivePaint = Paint().apply {
        color = inactiveColor
        isAntiAlias = true
    }
    private val segmentRect = RectF()

    override fun draw(canvas: Canvas) {
        // Maps the Drawable level range 0..10000 to a fraction 0..1, so level 5000 gives 0.5.
        val progressPer10000 = level / 10000f
        val height = bounds.height().toFloat()
        // Both the corner radius and the gap between segments equal the bar height.
        val cornerRadius = height
        val spacing = height
        // Example: width 100, height 4 and 5 segments give 100 - 4*4 = 84 of content, so each
        // segment is 16.8 wide.
        val contentWidth = bounds.width().toFloat() - ((segmentCount - 1) * spacing)
        val segmentWidth = contentWidth / segmentCount
        segmentRect.set(0f, 0f, segmentWidth, bounds.height().toFloat())
        for (
        i in 0 until segmentCount) {
            val segmentStart = i / segmentCount.toFloat()
            val segmentEnd = (i + 1) / segmentCount.toFloat()
            when {
                // A progress value exactly on a segment boundary falls into the else branch. At
                // the segment's end, that branch fills the whole segment.
                progressPer10000 < segmentStart -> {
                    canvas.drawRoundRectFCompat(
                        segmentRect,
                        cornerRadius,
                        cornerRadius,
                        inactivePaint
                    )
                }
                progressPer10000 > segmentEnd -> {
                    canvas.drawRoundRectFCompat(
                        segmentRect,
                        cornerRadius,
                        cornerRadius,
                        activePaint
                    )
                }
                else -> {
                    canvas.drawRoundRectFCompat(
                        segmentRect,
                        cornerRadius,
                        cornerRadius,
                        inactivePaint
                    )
                    // Partially filled segment: overlay the active part proportionally
                    canvas.drawRoundRectCompat(
                        segmentRect.left,
                        segmentRect.top,
                        segmentRect.left + segmentCount * segmentWidth * (progressPer10000 - segmentStart),
                        segmentRect.bottom,
                        cornerRadius,
                        cornerRadius,
                        activePaint
                    )
                }
            }
            // Moves the rect past the current segment and one gap, to where the next segment
            // starts.
            segmentRect.offset(segmentRect.width() + spacing, 0f)
        }
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun setAlpha(alpha: Int) = Unit

    override fun setColorFilter(colorFilter: ColorFilter?) = Unit

    override fun onLevelChange(level: Int): Boolean {
        // Returning true tells Drawable that the level change altered the appearance.
        invalidateSelf()
        return true
    }

    companion object
}
