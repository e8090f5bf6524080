/*
 * Forwards Android activity lifecycle events to a DataModule, identifying each activity by its
 * simple class name. Pause and resume call accept on the DataModule's activityPaused and
 * activityResumed with that name, while creation hands the Activity object itself to
 * onActivityCreated. Each handler logs a debug line and runs its body inside runSafely labelled as
 * the main thread.
 */
package metrix.session

import android.app.Activity
import android.app.Application
import android.os.Bundle
import metrix.logger.Logger

/**
 * It's a nested lifecycle observer for activity to give activity related data
 * which is only available in Activity class (like the activity name)
 * to overall application.
 */
class MetrixActivityLifecycleCallbacks(
    val metrixAppLifecycleListener: DataModule
) : Application.ActivityLifecycleCallbacks {

    /**
     * Simple names drop the package, so two activity classes with the same simple name report
     * identically.
     */
    override fun onActivityPaused(activity: Activity) {
        runSafely(threadName = "Main Thread") {
            Logger.debug(
                "Session",
                "Activity ${activity.javaClass.simpleName} was paused."
            )
            metrixAppLifecycleListener.activityPaused.accept(activity.javaClass.simpleName)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        runSafely(threadName = "Main Thread") {
            Logger.debug(
                "Session",
                "Activity ${activity.javaClass.simpleName} was resumed."
            )
            metrixAppLifecycleListener.activityResumed.accept(activity.javaClass.simpleName)
        }
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        runSafely(threadName = "Main Thread") {
            Logger.debug(
                "Session",
                "Activity ${activity.javaClass.simpleName} was created."
            )
            metrixAppLifecycleListener.onActivityCreated(activity)
        }
    }

    /**
     * Destroy, start, save-state and stop are left empty, so only create, resume and pause reach
     * the DataModule.
     */
    override fun onActivityDestroyed(activity: Activity) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityStopped(activity: Activity) {}
}
