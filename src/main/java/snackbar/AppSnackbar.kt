package snackbar

import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import app.resources.R
import app.theme.getThemeColor
import com.google.android.material.snackbar.Snackbar

/**
 * A snackbar in the app's colours. [make] builds one to fill in and [show] it; the static [show]
 * builds and shows one in a single call. Durations are [Snackbar]'s: 0 is LENGTH_LONG.
 */
class AppSnackbar private constructor(private val snackbar: Snackbar) {

    fun setText(text: CharSequence?): AppSnackbar {
        snackbar.setText(text ?: "")
        return this
    }

    fun setText(resId: Int): AppSnackbar {
        snackbar.setText(resId)
        return this
    }

    fun setMessage(message: CharSequence?): AppSnackbar = setText(message)

    fun setMessageResId(resId: Int): AppSnackbar = setText(resId)

    fun show() {
        snackbar.show()
    }

    companion object {

        @JvmStatic
        fun make(view: View, duration: Int): AppSnackbar {
            val snackbar = Snackbar.make(view, "", duration)
            // Screen readers announce the message without cutting off current speech.
            ViewCompat.setAccessibilityLiveRegion(snackbar.view, ViewCompat.ACCESSIBILITY_LIVE_REGION_POLITE)
            snackbar.setBackgroundTint(view.context.getThemeColor(R.attr.snackbarBackground))
            snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
                ?.setTextColor(view.context.getThemeColor(R.attr.snackbarText))
            return AppSnackbar(snackbar)
        }

        @JvmStatic
        fun show(view: View, message: String?, duration: Int) {
            show(view, message, null, null, duration, null)
        }

        /**
         * The action button appears only when [actionText] is given; pressing it runs
         * [actionListener] and dismisses the snackbar. [anchorView], when given, keeps the
         * snackbar above that view.
         */
        @JvmStatic
        @JvmOverloads
        fun show(
            view: View,
            message: String?,
            actionText: String? = null,
            anchorView: View? = null,
            duration: Int = Snackbar.LENGTH_LONG,
            actionListener: (() -> Unit)? = null
        ) {
            val appSnackbar = make(view, duration).setText(message)
            if (actionText != null) {
                appSnackbar.snackbar.setAction(actionText) { actionListener?.invoke() }
            }
            if (anchorView != null) appSnackbar.snackbar.anchorView = anchorView
            appSnackbar.show()
        }
    }
}
