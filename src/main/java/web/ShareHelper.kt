package web

import android.content.Context
import app.main.AppUtils

/**
 * Shares the app: its download link, through the system's share chooser.
 */
class ShareHelper {

    fun share(context: Context) {
        AppUtils.shareAppLink(context)
    }
}
