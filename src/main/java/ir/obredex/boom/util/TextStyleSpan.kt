/*
 * Character span that draws and measures text with a fixed typeface, a size given in dp and a
 * color resource. Measure and draw states both go through the same routine, so the measured width
 * matches what is drawn.
 */
package ir.obredex.boom.util

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan
import androidx.core.content.ContextCompat
import app.theme.dpToPx

class TextStyleSpan(
    private val context: Context,
    private val colorRes: Int,
    private val textSize: Float,
    private val mFont: Typeface
) : TypefaceSpan("") {

    private fun applyStyle(paint: Paint) {
        val oldStyle: Int = paint.typeface?.style ?: 0
        // Styles the previous typeface had but the new one lacks are faked
        val fake = oldStyle and mFont.style.inv()
        if (fake and Typeface.BOLD != 0) {
            paint.isFakeBoldText = true
        }
        if (fake and Typeface.ITALIC != 0) {
            paint.textSkewX = -0.25f
        }
        paint.typeface = mFont
        paint.textSize = context.dpToPx(textSize)
        paint.color = ContextCompat.getColor(context, colorRes)
    }

    override fun updateDrawState(ds: TextPaint) {
        applyStyle(ds)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyStyle(paint)
    }
}
