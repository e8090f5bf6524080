package core

import app.maps.AppInfo
import ir.dorravo.internal.MetrixComponent

/**
 * Both stay null until assigned, so readers must handle null.
 */
object Globals {

    /**
     * Keeps app info entity to make it available across the SDK.
     */
    @JvmStatic
    internal var appInfo: AppInfo? = null

    /**
     * Keeps the app token to share it across the SDK when needed.
     */
    @JvmStatic
    var appToken: String? = null

    /**
     * The app id that the SDK was started with; null before Metrix.initialize.
     */
    @JvmStatic
    val appId: String?
        get() = if (hasMetrixComponent) metrixComponent.authentication.appId else null

    /**
     * The SDK's parts, set once by Metrix.initialize.
     */
    @JvmStatic
    lateinit var metrixComponent: MetrixComponent

    @JvmStatic
    val hasMetrixComponent: Boolean
        get() = ::metrixComponent.isInitialized
}
