package drawing

import android.graphics.Color
import android.graphics.Path
import app.geometry.CalloutPathFactory
import kotlin.math.roundToInt

/**
 * Colour and outline helpers for drawn indicators.
 */
object IndicatorShape {

    /**
     * [color] with its alpha scaled by [fraction] (0 to 1), e.g. an opaque colour at 0.5 becomes
     * half transparent.
     */
    @JvmStatic
    fun applyAlpha(color: Int, fraction: Float): Int {
        val alpha = (Color.alpha(color) * fraction.coerceIn(0f, 1f)).roundToInt()
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color))
    }

    /**
     * A rectangle with corners rounded by [rx] and [ry]; with [squareBottom] only the top corners
     * are rounded.
     */
    @JvmStatic
    fun roundedRectPath(
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
        rx: Float,
        ry: Float,
        squareBottom: Boolean
    ): Path {
        if (!squareBottom) return CalloutPathFactory.buildRoundedRectPath(left, top, right, bottom, rx, ry)
        val cornerX = rx.coerceIn(0f, (right - left) / 2)
        val cornerY = ry.coerceIn(0f, (bottom - top) / 2)
        return Path().apply {
            moveTo(right, bottom)
            lineTo(right, top + cornerY)
            quadTo(right, top, right - cornerX, top)
            lineTo(left + cornerX, top)
            quadTo(left, top, left, top + cornerY)
            lineTo(left, bottom)
            close()
        }
    }
}
