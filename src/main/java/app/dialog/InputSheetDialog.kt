package app.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton

/**
 * A bottom sheet that asks for one line or block of text: a title, an input with a hint, and a
 * submit button that hands the sheet and the entered text to a [SubmitListener]. The listener
 * decides whether to dismiss, and rejects the text by throwing IllegalStateException.
 */
class InputSheetDialog(context: Context) : BottomSheetDialog(context) {

    /**
     * Called on submit with the text as entered, untrimmed.
     */
    interface SubmitListener {
        fun onSubmit(dialogInterface: DialogInterface, enteredMessage: String)
    }

    private val titleView = TextView(context).apply { textSize = 18f }
    private val input = EditText(context)
    private val submitButton = MaterialButton(context).apply { isEnabled = false }

    init {
        val padding = (24 * context.resources.displayMetrics.density).toInt()
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(titleView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            addView(input, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            addView(submitButton, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        setContentView(content)
    }

    fun setTitleResId(@StringRes resId: Int): InputSheetDialog {
        titleView.setText(resId)
        return this
    }

    fun setHintResId(@StringRes resId: Int): InputSheetDialog {
        input.setHint(resId)
        return this
    }

    fun setText(text: String): InputSheetDialog {
        input.setText(text)
        return this
    }

    fun setSingleLine(singleLine: Boolean): InputSheetDialog {
        input.isSingleLine = singleLine
        return this
    }

    /**
     * Puts the cursor at [index] of the entered text.
     */
    fun setSelection(index: Int) {
        input.setSelection(index)
    }

    /**
     * Shows the submit button with this text and enables it once a listener is set.
     */
    fun setSubmitAction(@StringRes textResId: Int, listener: SubmitListener): InputSheetDialog {
        submitButton.setText(textResId)
        submitButton.isEnabled = true
        submitButton.setOnClickListener {
            // A listener rejects the text by throwing IllegalStateException; the sheet then stays
            // open with the text as it is.
            try {
                listener.onSubmit(this, input.text.toString())
            } catch (rejected: IllegalStateException) {
                input.requestFocus()
            }
        }
        return this
    }
}
