package app.support

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.util.AppLogger

/**
 * Opens the user's mail app with a message to support, the app and device details in its body.
 */
object SupportEmail {

    private const val SUPPORT_ADDRESS = "support@maps-app.example"

    /**
     * Without a mail app nothing opens; the failure is only logged.
     */
    @JvmStatic
    fun sendEmail(context: Context, subject: String, body: String) {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).apply {
            putExtra(Intent.EXTRA_EMAIL, arrayOf(SUPPORT_ADDRESS))
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, body)
        }
        try {
            context.startActivity(Intent.createChooser(intent, subject))
        } catch (e: ActivityNotFoundException) {
            AppLogger.getInstance().logException(e)
        }
    }
}
