/*
 * Text view that toggles between a selected and an unselected look by swapping its background
 * drawable and text color, tracking the state in its own flag. It starts unselected through
 * deselect.
 */
package ir.obredex.boom.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.resources.R

class SelectableButton(context: Context, attrs: AttributeSet?) :
    AppCompatTextView(context, attrs) {

    private var selected: Boolean = false

    private fun init() {
        deselect()
    }

    /**
     * Reports the flag set by select and deselect, not the View's built-in selected state.
     */
    fun isButtonSelected(): Boolean = selected

    fun select() {
        selected = true
        background = ContextCompat.getDrawable(context, R.drawable.selectableButtonBackgroundSelected)
        setTextColor(ContextCompat.getColor(context, R.color.selectableButtonTextSelected))
    }

    fun deselect() {
        selected = false
        background = ContextCompat.getDrawable(context, R.drawable.selectableButtonBackground)
        setTextColor(ContextCompat.getColor(context, R.color.selectableButtonText))
    }

    /**
     * Runs after selected is initialized, since property initializers and init blocks execute in
     * declaration order.
     */
    init {
        init()
    }
}
