/*
 * Restarts the app at SplashActivity. Both public entry points use one helper that starts the
 * splash screen in a new task. Then finishAffinity closes the caller and the activities below it
 * that share its affinity.
 */
package app.support

import android.app.Activity
import android.content.Intent
import ir.obredex.presentation.splash.SplashActivity

object SplashNavigator {

    @JvmStatic
    private fun startSplashClearingTask(activity: Activity,
                                        intent: Intent?) {

        val splashIntent = Intent(activity, SplashActivity::class.java)

        if (intent != null) {
            // Only the data URI is carried over, not the extras or the action.
            splashIntent.data = intent.data
        }

        splashIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

        activity.startActivity(splashIntent)
        activity.finishAffinity()
    }

    @JvmStatic
    fun restartApp(sourceActivity: Activity) {
        startSplashClearingTask(activity = sourceActivity, intent = null)
    }

    @JvmStatic
    fun restartAppWithIntent(sourceActivity: Activity, intent: Intent) {
        startSplashClearingTask(activity = sourceActivity, intent = intent)
    }
}
