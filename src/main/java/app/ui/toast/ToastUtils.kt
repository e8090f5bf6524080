/*
 * Shows toasts with a custom layout. Each public method chooses or tints a background drawable and
 * hands it to showToast. showToast inflates R.layout.toast, sets the message text, places the
 * toast at the bottom center raised by R.dimen.toast_offset, and shows it. Success toasts use a
 * separate background, and tinted toasts recolor the default background.
 */
package app.ui.toast

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.resources.R

object ToastUtils {

    /**
     * Shows a success or default toast with the specified duration.
     */
    @JvmStatic
    fun showResource(context: Context, message: Int, isSuccess: Boolean = false, duration: Int = Toast.LENGTH_LONG) {
        // message is a string resource id, resolved before display.
        val stringMessage = context.resources.getString(message)
        showStyledToast(context, stringMessage, isSuccess, duration)
    }

    @JvmStatic
    fun show(context: Context, message: String) {
        // Uses the default background and the long duration.
        showStyledToast(context, message)
    }

    @JvmStatic
    fun showTintedToast(
        context: Context,
        message: String,
        tint: Int?,
        duration: Int = Toast.LENGTH_LONG
    ) {
        val drawable =
            ContextCompat.getDrawable(context, R.drawable.toast_background_default)?.mutate()
        // The tint is applied only when it is non-null and the drawable is a GradientDrawable;
        // otherwise the default background shows unchanged.
        if (tint != null && drawable is GradientDrawable) {
            drawable.setColor(tint)
        }
        showToast(context, message, drawable, duration)
    }

    @JvmStatic
    fun showStyledToast(
        context: Context,
        message: String,
        isSuccess: Boolean = false,
        duration: Int = Toast.LENGTH_LONG
    ) {
        val drawable: Drawable? = if (isSuccess)
            ContextCompat.getDrawable(context, R.drawable.toast_background_success)
        else
            ContextCompat.getDrawable(context, R.drawable.toast_background_default)

        showToast(context, message, drawable, duration)
    }

    private fun showToast(
        context: Context,
        message: String,
        drawable: Drawable?,
        duration: Int
    ) {
        val toast = Toast(context)
        // Inflated with no parent because the toast itself hosts the view.
        val layout = LayoutInflater.from(context).inflate(R.layout.toast, null)

        // A null drawable leaves the background defined in the layout.
        drawable?.let { layout.background = it }

        val tvMessage = layout.findViewById<TextView>(R.id.tv_message)
        tvMessage.text = message

        toast.setGravity(
            Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
            0,
            context.resources.getDimensionPixelOffset(R.dimen.toast_offset)
        )
        toast.duration = duration
        toast.view = layout
        toast.show()
    }
}
