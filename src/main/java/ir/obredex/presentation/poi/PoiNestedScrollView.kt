/*
 * NestedScrollView subclass that sets a private touching flag on every touch event it receives,
 * then leaves all scrolling behaviour to the base class.
 */
package ir.obredex.presentation.poi

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.core.widget.NestedScrollView

class PoiNestedScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) :
    NestedScrollView(context, attrs, defStyleAttr) {

    private var touching = false

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        touching = true
        return super.onTouchEvent(ev)
    }
}
