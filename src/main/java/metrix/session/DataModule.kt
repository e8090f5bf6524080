package metrix.session

import android.app.Activity
import com.jakewharton.rxrelay3.PublishRelay

/**
 * Passes the activities' lifecycle on to the session flow: the names of resumed and paused
 * activities, and the tracker tokens of deep links that opened an activity.
 */
class DataModule {
    val activityResumed: PublishRelay<String> = PublishRelay.create()
    val activityPaused: PublishRelay<String> = PublishRelay.create()
    val deeplinkReceived: PublishRelay<String> = PublishRelay.create()

    fun onActivityCreated(activity: Activity) {
        val token = activity.intent?.data?.let {
            if (it.isHierarchical) it.getQueryParameter("metrix_token") else null
        }
        if (!token.isNullOrEmpty()) deeplinkReceived.accept(token)
    }
}
