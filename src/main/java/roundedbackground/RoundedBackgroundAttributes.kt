package roundedbackground

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import ir.obredex.R

/**
 * The look of a rounded text background as set in the layout: fill and stroke colours, stroke
 * width, corner radius and the extra space left and right of the text, all in px. Unset values
 * give a transparent background without stroke.
 */
class RoundedBackgroundAttributes(context: Context, attrs: AttributeSet?) {

    val bgColor: Int
    val strokeColor: Int
    val paddingLeft: Int
    val paddingRight: Int
    val roundedBGRadius: Float
    val strokeWidth: Float

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundedBackgroundTextView)
        try {
            bgColor = typedArray.getColor(R.styleable.RoundedBackgroundTextView_roundedBackgroundColor, Color.TRANSPARENT)
            strokeColor = typedArray.getColor(R.styleable.RoundedBackgroundTextView_roundedStrokeColor, Color.TRANSPARENT)
            paddingLeft = typedArray.getDimensionPixelSize(R.styleable.RoundedBackgroundTextView_roundedPaddingLeft, 0)
            paddingRight = typedArray.getDimensionPixelSize(R.styleable.RoundedBackgroundTextView_roundedPaddingRight, 0)
            roundedBGRadius = typedArray.getDimension(R.styleable.RoundedBackgroundTextView_roundedRadius, 0f)
            strokeWidth = typedArray.getDimension(R.styleable.RoundedBackgroundTextView_roundedStrokeWidth, 0f)
        } finally {
            typedArray.recycle()
        }
    }
}
