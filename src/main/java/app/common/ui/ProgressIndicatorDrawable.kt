/*
 * Fills a flat-bottomed dome in a themed color: an elliptical cap sits on top of a rectangle that
 * spans the bounds' width. setAlpha and setColorFilter act on the same paint.
 */
package app.common.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import app.theme.dpToPx
import kotlin.math.floor
import kotlin.math.sqrt

internal class ProgressIndicatorDrawable(
    context: Context,
    strokeWidth: Float = 24f,
) : Drawable() {

    private val strokeWidthPx = context.dpToPx(strokeWidth)

    private val paint = Paint().apply {
        color = context.resources.getColor(R.color.themed_secondary_variant)
        isAntiAlias = true
    }

    override fun draw(canvas: Canvas) {
        // The oval is twice the bounds' width and one width tall, starting strokeWidthPx down. Its
        // 240° to 300° arc has its chord ends exactly at bounds.left and bounds.right.
        val arc = RectF(
            bounds.left - bounds.width() / 2f, strokeWidthPx,
            bounds.right + bounds.width() / 2f, bounds.width() + strokeWidthPx
        )

        val rect = RectF(bounds)
        // Sets the rect's top at the chord's height so that cap and body meet; for example, width
        // 100 and 24px gives floor(24 + 50 × 0.134) = 30.
        rect.top =
            floor(strokeWidthPx + arc.height() / 2f * (1 - sqrt(3f) / 2)).toFloat()

        canvas.drawArc(
            arc, 240f, 60f, false,
            paint
        )
        canvas.drawRect(rect, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Suppress("DEPRECATION")
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }
}
