/*
 * Pads a view by the system bar insets on top of its own padding. The padding is read once at call
 * time and captured by the listener, so each later inset dispatch starts again from those values
 * and repeated dispatches do not stack.
 */
package app.theme

import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

fun View.applySystemBarsPadding() {
    val view = this
    val left = view.paddingLeft
    val top = view.paddingTop
    val right = view.paddingRight
    val bottom = view.paddingBottom
    // The listener replaces any inset listener already set on this view.
    ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets -> applyInsets(left, top, right, bottom, v, insets) }
    // Asks for a fresh inset dispatch so the padding is applied even if insets were already
    // delivered.
    ViewCompat.requestApplyInsets(view)
}

// Adds the system bar insets to the original padding and consumes them.
private fun applyInsets(left: Int, top: Int, right: Int, bottom: Int, view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
    val sb = insets.getInsets(WindowInsetsCompat.Type.systemBars())
    // For example, an original top padding of 16 and a status bar of 24 give a top padding of 40.
    view.setPadding(
        left + sb.left,
        top + sb.top,
        right + sb.right,
        bottom + sb.bottom
    )
    return WindowInsetsCompat.Builder(insets)
        .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.NONE)
        .build()
}
