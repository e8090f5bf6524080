/*
 * Draws a filled rounded rectangle with a soft drop shadow. The rectangle's path is rebuilt in
 * onSizeChanged, inset so the shadow blur and offset fit inside the view's bounds, and onDraw
 * simply paints it.
 */
package app.ui.shadow

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import app.geometry.CalloutPathFactory
import app.resources.R
import app.theme.getThemeColor

class RoundedShadowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val shadowRadius = resources.getDimension(R.dimen.shadowRadius)
    private val shadowDx = resources.getDimension(R.dimen.shadowDx)
    private val shadowDy = resources.getDimension(R.dimen.shadowDy)
    private val cornerRadius = resources.getDimension(R.dimen.cornerRadius)

    private val paint = Paint().apply {
        isAntiAlias = true
        color = context.getThemeColor(R.color.fill)
        style = Paint.Style.FILL
        setShadowLayer(shadowRadius, shadowDx, shadowDy, Color.argb(28, 0, 0, 0))
        // The view is given a software layer using this paint, so the shadow layer set above is
        // rendered around the path.
        setLayerType(LAYER_TYPE_SOFTWARE, this)
    }

    private var path: Path? = null

    override fun onDraw(canvas: Canvas) {
        // onDraw relies on onSizeChanged having already built the path.
        canvas.drawPath(path!!, paint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // With shadowRadius 8, dx 0, dy 4 and a 100 by 50 view, the rectangle spans 8,4 to 92,38,
        // shifted up by dy so the shadow drawn below still fits.
        val left = shadowRadius - shadowDx
        val top = shadowRadius - shadowDy
        val right = w - shadowRadius - shadowDx
        val bottom = h - shadowRadius - shadowDy
        path = CalloutPathFactory
            .buildRoundedRectPath(
                left,
                top,
                right,
                bottom,
                cornerRadius,
                cornerRadius
            )
    }
}
