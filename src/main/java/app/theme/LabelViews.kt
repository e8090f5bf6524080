/*
 * Builds small styled text labels on Android views. styleTextView sets the text, a size in dp,
 * horizontal padding, an optional text color, an optional rounded background and an optional click
 * handler. addTextView creates a TextView, styles it through styleTextView and pins it to the
 * bottom-left of a FrameLayout. The two member extensions can only be called where a LabelViews
 * instance is the receiver in scope; the plain wrappers forward to them so other callers can use
 * them. computeRatio stands apart from the view code.
 */
package app.theme

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup.LayoutParams
import android.widget.FrameLayout
import android.widget.TextView
import app.R

class LabelViews {

    companion object {

        /**
         * Returns value / divisor, or null when either is null or divisor is zero or negative; the
         * divisor comes first, so computeRatio(4, 3) gives 0.75.
         */
        fun computeRatio(divisor: Int?, value: Int?): Float? {
            if (value != null && divisor != null && divisor > 0) {
                return value.toFloat() / divisor
            } else {
                return null
            }
        }
    }

    fun FrameLayout.addTextView(context: Context, text: String, color: Int? = null, background: Int? = null, onClick: (() -> Unit)? = null): TextView {
        val textView = TextView(context)
        textView.styleTextView(context, text, color, background, onClick)

        // The same label_spacing dimension serves as the margin here and as the horizontal padding
        // inside styleTextView.
        val padding = context.resources.getDimensionPixelSize(R.dimen.label_spacing)
        val layoutParams = FrameLayout.LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        layoutParams.setMargins(padding, padding, padding, padding)
        // Bottom-left gravity puts the label in that corner, and the equal margins keep it off
        // both edges.
        layoutParams.gravity = Gravity.BOTTOM or Gravity.LEFT
        textView.layoutParams = layoutParams

        addView(textView)
        return textView
    }

    /**
     * The same as [addTextView] on [frame], for callers that hold the frame as an argument.
     */
    fun addTextView(frame: FrameLayout, context: Context, text: String): TextView = frame.addTextView(context, text)

    /**
     * The same as [styleTextView] on [textView], for callers that hold the view as an argument.
     */
    fun styleTextView(textView: TextView, context: Context, text: String, color: Int?, background: Int?) =
        textView.styleTextView(context, text, color, background)

    fun TextView.styleTextView(context: Context, text: String, color: Int? = null, background: Int? = null, onClick: (() -> Unit)? = null, textSize: Float = 12f) {
        val textView = this
        textView.text = text
        // The size is in dp, so the default 12 scales with screen density.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize)

        val padding = context.resources.getDimensionPixelSize(R.dimen.label_spacing)
        // Only left and right get padding, and the top and bottom stay at zero.
        textView.setPadding(padding, 0, padding, 0)

        if (color != null) {
            textView.setTextColor(color)
        }

        if (background != null) {
            // Each call builds its own drawable, so changing one label's background does not
            // change another's.
            val bg = GradientDrawable()
            bg.shape = GradientDrawable.RECTANGLE
            bg.cornerRadius = context.resources.getDimensionPixelSize(R.dimen.label_corner_radius).toFloat()
            bg.setColor(background)
            textView.background = bg
        }

        if (onClick != null) {
            textView.setOnClickListener { onClick() }
        }
    }
}
