package roundedbackground

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.Layout
import android.text.Spanned

/**
 * Draws a rounded rectangle behind the characters from the start index up to the end index, one
 * rectangle per line they cover, widened by [paddingLeft] and [paddingRight]. Coordinates are the
 * text layout's, so the caller translates the canvas by the view's text padding first.
 */
class RoundedBackgroundDrawer(
    bgColor: Int,
    strokeColor: Int,
    private val paddingLeft: Int,
    private val paddingRight: Int,
    private val roundedBGRadius: Float,
    strokeWidth: Float
) {

    private var startIndex = 0
    private var endIndex = 0

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = bgColor
    }

    private val strokePaint: Paint? = if (strokeWidth > 0f) {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            color = strokeColor
            this.strokeWidth = strokeWidth
        }
    } else null

    fun setStartIndex(index: Int) {
        startIndex = index
    }

    fun setEndIndex(index: Int) {
        endIndex = index
    }

    fun draw(canvas: Canvas, text: Spanned, layout: Layout) {
        val start = startIndex.coerceIn(0, text.length)
        val end = endIndex.coerceIn(start, text.length)
        if (start == end) return
        val firstLine = layout.getLineForOffset(start)
        val lastLine = layout.getLineForOffset(end - 1)
        for (line in firstLine..lastLine) {
            val lineStart = if (line == firstLine) layout.getPrimaryHorizontal(start) else layout.getLineLeft(line)
            val lineEnd = if (line == lastLine && layout.getLineForOffset(end) == line) layout.getPrimaryHorizontal(end) else layout.getLineRight(line)
            val rect = RectF(
                minOf(lineStart, lineEnd) - paddingLeft,
                layout.getLineTop(line).toFloat(),
                maxOf(lineStart, lineEnd) + paddingRight,
                layout.getLineBottom(line).toFloat()
            )
            canvas.drawRoundRect(rect, roundedBGRadius, roundedBGRadius, fillPaint)
            strokePaint?.let { canvas.drawRoundRect(rect, roundedBGRadius, roundedBGRadius, it) }
        }
    }
}
