package core

import app.maps.AppInfo

/**
 * Both stay null until assigned, so readers must handle null.
 */
object Globals {

    /**
     * Keeps app info entity to make it available across the SDK.
     */
    @JvmStatic
    var appInfo: AppInfo? = null

    /**
     * Keeps the app token to share it across the SDK when needed.
     */
    @JvmStatic
    var appToken: String? = null
}
