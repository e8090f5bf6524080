/*
 * Manages picture-in-picture entry and the task restart that can follow it. On construction it
 * reports to analytics whether the device supports the mode. If it does, it builds portrait 3:4
 * parameters and logs an error when the activity is already past its initial lifecycle state. Two
 * flags gate later calls: enableRestart must be called before enterPipIfAllowed does anything or
 * finishAndRestartTask relaunches, and suppressRestart blocks only the relaunch.
 */
package app.di.injection

import android.app.Activity
import android.app.PictureInPictureParams
import android.content.ComponentName
import android.content.Intent
import android.util.Rational
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import app.core.NavigationDataSource
import app.util.AppLogger
import app.util.supportsPictureInPicture

class PictureInPictureController(
    private val activity: Activity,
    private val mapAndroidAnalyticsManager: NavigationDataSource,
    private val navigationPicInPicViewModel: NavigationPicInPicViewModel,
    private val logger: AppLogger
) {

    private var restartEnabled = false
    /**
     * Nothing here clears this flag, so once it is set, restarts stay blocked for the life of this
     * object.
     */
    private var restartSuppressed = false
    private var pipParams: PictureInPictureParams? = null

    init {
        initPictureInPicture()
    }

    private fun initPictureInPicture() {
        if (activity.supportsPictureInPicture()) {
            mapAndroidAnalyticsManager.setPipAvailable(true)
            pipParams = PictureInPictureParams.Builder()
                .setAspectRatio(Rational(3, 4))
                .build()
            checkActivityState()
        } else {
            mapAndroidAnalyticsManager.setPipAvailable(false)
        }
    }

    private fun checkActivityState() {
        val currentActivityState = (activity as? AppCompatActivity)?.lifecycle?.currentState
        val activityIsFinishing = activity.isFinishing
        val activityIsDestroyed = activity.isDestroyed
        val activityIsChangingConfigurations = activity.isChangingConfigurations

        // A lifecycle state past INITIALIZED, or any of the three flags, only produces a logged
        // error, and setup has already completed by then.
        if (activityIsFinishing || activityIsDestroyed || activityIsChangingConfigurations || currentActivityState != null && currentActivityState != Lifecycle.State.INITIALIZED) {
            logger.logError(Throwable(buildString {
                append("Activity may not be in a proper state for PicInPic initialization. ")
                append("| currentActivityState: $currentActivityState ")
                append("| activityIsFinishing: $activityIsFinishing ")
                append("| activityIsDestroyed: $activityIsDestroyed ")
                append("| activityIsChangingConfigurations: $activityIsChangingConfigurations")
            }))
        }
    }

    /**
     * Finishes and removes the task when picture-in-picture is supported,
     * restarting [destination] if restart is enabled and not suppressed.
     *
     * @return true if picture-in-picture is supported
     */
    fun <T> finishAndRestartTask(destination: Class<T>): Boolean {
        // Without support the activity is left running and false is returned.
        if (activity.supportsPictureInPicture()) {

            activity.finishAndRemoveTask()
            if (restartEnabled && !restartSuppressed) {
                // makeRestartActivityTask starts destination as the root of a fresh task,
                // replacing the one just removed.
                activity.startActivity(
                    Intent.makeRestartActivityTask(ComponentName(activity, destination))
                )
            }
            return true
        } else {
            return false
        }
    }

    fun suppressRestart() {
        restartSuppressed = true
    }

    fun cancelRestart() {
        // This also stops enterPipIfAllowed, which checks the same flag.
        restartEnabled = false
    }

    fun setPipEnabled(enable: Boolean) {
        navigationPicInPicViewModel.setPipEnabled(enable)
    }

    fun enableRestart() {
        restartEnabled = true
    }

    fun enterPipIfAllowed() {
        if (activity.supportsPictureInPicture() && restartEnabled) {
            // pipParams is set only when support was found at construction.
            pipParams?.let {
                activity.enterPictureInPictureMode(it)
            }
        }
    }
}
