package app.host

import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the app's activities. Each activity injects itself in onCreate, before super.onCreate,
 * so fragments restored by super.onCreate find their injector.
 */
abstract class BaseActivity : AppCompatActivity() {

    /**
     * Whether the splash advert may be shown over this activity. The splash screen turns it off
     * for itself.
     */
    open fun shouldShowSplashAd(): Boolean = true
}
