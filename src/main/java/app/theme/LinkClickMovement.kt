/*
 * Passes taps on URL spans in a TextView to a callback instead of letting the link be handled by
 * default. On ACTION_UP it finds the character under the finger. If a URLSpan covers it, the
 * span's URL goes to onLinkClick and the event is consumed, even when the callback is null. Other
 * events go to LinkMovementMethod.
 */
package app.theme

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView

class LinkClickMovement(private val onLinkClick: ((String) -> Unit)?) : LinkMovementMethod() {
    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            // Touch coordinates are relative to the view, so removing padding and adding scroll
            // gives coordinates in the text layout.
            val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
            val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
            val layout = widget.getLayout()
            val line = layout.getLineForVertical(y)
            val off = layout.getOffsetForHorizontal(line, x.toFloat())
            // A zero-length range returns every span covering that offset, and only the first is
            // reported.
            val links = buffer.getSpans(off, off, URLSpan::class.java)
            if (links.isNotEmpty()) {
                onLinkClick?.invoke(links.first().url)
                return true
            }
        }
        return super.onTouchEvent(widget, buffer, event)
    }
}
