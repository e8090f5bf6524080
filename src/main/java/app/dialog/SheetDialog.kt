package app.dialog

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton

/**
 * A bottom sheet that asks the user to confirm something: an optional header line, a title, a
 * message and up to three buttons, stacked positive, negative, neutral. Every setter returns the
 * sheet, so calls chain and end in [show]. A button click hands the sheet to its listener, which
 * dismisses it when it is done; the negative and neutral buttons dismiss by default.
 */
class SheetDialog private constructor(context: Context) : BottomSheetDialog(context) {

    private val density = context.resources.displayMetrics.density
    private val headerView = textView(13f, Typeface.NORMAL)
    private val titleView = textView(18f, Typeface.BOLD)
    private val messageView = textView(15f, Typeface.NORMAL)
    private val positiveButton = button(com.google.android.material.R.attr.materialButtonStyle)
    private val negativeButton = button(com.google.android.material.R.attr.materialButtonOutlinedStyle)
    private val neutralButton = button(android.R.attr.borderlessButtonStyle)

    init {
        val padding = dp(24)
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        listOf(headerView, titleView, messageView, positiveButton, negativeButton, neutralButton).forEach {
            content.addView(it, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT).apply { topMargin = dp(8) })
        }
        setContentView(content)
    }

    fun setHeaderRes(@StringRes resId: Int): SheetDialog = setText(headerView, context.getString(resId))

    fun setTitleText(title: String?): SheetDialog = setText(titleView, title)

    fun setTitleResId(@StringRes resId: Int): SheetDialog = setTitleText(context.getString(resId))

    fun setTitleRes(@StringRes resId: Int): SheetDialog = setTitleResId(resId)

    fun setMessageText(message: String?): SheetDialog = setText(messageView, message)

    fun setMessageResId(@StringRes resId: Int): SheetDialog = setMessageText(context.getString(resId))

    fun setMessageRes(@StringRes resId: Int): SheetDialog = setMessageResId(resId)

    fun setPositiveButton(text: String, listener: (SheetDialog) -> Unit): SheetDialog =
        setButton(positiveButton, text, listener)

    fun setPositiveButton(@StringRes resId: Int, listener: (SheetDialog) -> Unit): SheetDialog =
        setPositiveButton(context.getString(resId), listener)

    fun setPositiveButtonRes(@StringRes resId: Int, listener: (SheetDialog) -> Unit): SheetDialog =
        setPositiveButton(resId, listener)

    @JvmOverloads
    fun setNegativeButton(text: String, listener: (SheetDialog) -> Unit = DISMISS): SheetDialog =
        setButton(negativeButton, text, listener)

    /**
     * A negative button with the platform's "Cancel" text.
     */
    fun setNegativeButton(listener: (SheetDialog) -> Unit): SheetDialog =
        setNegativeButton(context.getString(android.R.string.cancel), listener)

    @JvmOverloads
    fun setNegativeButtonRes(@StringRes resId: Int, listener: (SheetDialog) -> Unit = DISMISS): SheetDialog =
        setNegativeButton(context.getString(resId), listener)

    /**
     * A neutral button with the platform's "Cancel" text, or the text given by
     * [setNeutralButtonText].
     */
    fun setNeutralButton(listener: (SheetDialog) -> Unit): SheetDialog {
        val text = neutralButton.text?.takeIf { it.isNotEmpty() }?.toString()
            ?: context.getString(android.R.string.cancel)
        return setButton(neutralButton, text, listener)
    }

    /**
     * Shows the neutral button with this text; it dismisses the sheet unless [setNeutralButton]
     * gives it another listener.
     */
    fun setNeutralButtonText(@StringRes resId: Int): SheetDialog =
        setButton(neutralButton, context.getString(resId), DISMISS)

    private fun setText(view: TextView, text: String?): SheetDialog {
        view.text = text
        view.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        return this
    }

    private fun setButton(button: MaterialButton, text: String, listener: (SheetDialog) -> Unit): SheetDialog {
        button.text = text
        button.visibility = View.VISIBLE
        button.setOnClickListener { listener(this) }
        return this
    }

    private fun textView(sizeSp: Float, style: Int) = TextView(context).apply {
        textSize = sizeSp
        setTypeface(typeface, style)
        visibility = View.GONE
    }

    private fun button(styleAttr: Int) = MaterialButton(context, null, styleAttr).apply {
        visibility = View.GONE
    }

    private fun dp(value: Int): Int = (value * density).toInt()

    companion object Factory {

        private val DISMISS: (SheetDialog) -> Unit = { it.dismiss() }

        @JvmField
        val FACTORY: Factory = this

        /**
         * A sheet that only its buttons close: Back and a touch outside are ignored.
         */
        @JvmStatic
        fun create(context: Context): SheetDialog = createCancelable(context, false)

        @JvmStatic
        @JvmOverloads
        fun createCancelable(context: Context, cancelable: Boolean = true): SheetDialog =
            SheetDialog(context).apply { setCancelable(cancelable) }
    }
}
