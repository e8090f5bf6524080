package speedometerviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

/**
 * The red pointer that slides up above the face, with the speed limit, when the speed nears or
 * passes it.
 */
class SpeedometerNeedle(context: Context, attr: AttributeSet?, defStyleAttr: Int) :
    View(context, attr, defStyleAttr) {

    private val density = context.resources.displayMetrics.density
    private var scale = 1f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(237, 28, 36) }
    private val path = Path()

    fun setScale(scale: Float) {
        this.scale = scale
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = (WIDTH_DP * density * scale).toInt()
        val height = (HEIGHT_DP * density * scale).toInt()
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        path.reset()
        path.moveTo(width / 2f, 0f)
        path.lineTo(width.toFloat(), height.toFloat())
        path.lineTo(0f, height.toFloat())
        path.close()
        canvas.drawPath(path, paint)
    }

    private companion object {
        const val WIDTH_DP = 10f
        const val HEIGHT_DP = 8f
    }
}
