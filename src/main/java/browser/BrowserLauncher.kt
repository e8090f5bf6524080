package browser

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

object BrowserLauncher {

    private const val EXTRA_SESSION = "android.support.customtabs.extra.SESSION"
    private const val EXTRA_TOOLBAR_COLOR = "android.support.customtabs.extra.TOOLBAR_COLOR"

    /**
     * Opens [url] in the browser as a custom tab whose toolbar takes [toolbarColor]; a browser
     * without custom tabs opens it as a plain page.
     */
    @JvmStatic
    fun openCustomTab(activity: Activity, url: String, @ColorRes toolbarColor: Int) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            .putExtras(Bundle().apply { putBinder(EXTRA_SESSION, null) })
            .putExtra(EXTRA_TOOLBAR_COLOR, ContextCompat.getColor(activity, toolbarColor))
        activity.startActivity(intent)
    }
}
