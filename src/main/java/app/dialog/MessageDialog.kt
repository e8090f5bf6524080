package app.dialog

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton

/**
 * A bottom sheet that shows a message with one button, which closes it.
 */
class MessageDialog(context: Context) : BottomSheetDialog(context) {

    private val messageView = TextView(context).apply { textSize = 15f }
    private val actionButton = MaterialButton(context).apply { text = context.getString(android.R.string.ok) }

    init {
        val padding = (24 * context.resources.displayMetrics.density).toInt()
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(messageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            addView(actionButton, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        actionButton.setOnClickListener { dismiss() }
        setContentView(content)
    }

    fun setMessage(message: String?): MessageDialog {
        messageView.text = message
        return this
    }

    /**
     * The button's text; without it the button reads "OK".
     */
    fun setAction(text: String): MessageDialog {
        actionButton.text = text
        return this
    }
}
