package ir.obredex.boom.view

import android.content.Context
import android.text.Selection
import android.text.Spannable
import android.text.method.ArrowKeyMovementMethod
import android.text.method.MovementMethod
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The search bar's input: an editable text view with the defaults of an edit text (editable
 * buffer, cursor movement, edit-text style), whose text is set and read as plain text.
 */
class SearchInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    override fun getDefaultEditable(): Boolean = true

    override fun getDefaultMovementMethod(): MovementMethod = ArrowKeyMovementMethod.getInstance()

    override fun getFreezesText(): Boolean = true

    override fun setText(text: CharSequence?, type: BufferType?) {
        super.setText(text, BufferType.EDITABLE)
    }

    /**
     * Puts the cursor at index, as an edit text does.
     */
    fun setSelection(index: Int) {
        Selection.setSelection(text as Spannable, index)
    }
}
