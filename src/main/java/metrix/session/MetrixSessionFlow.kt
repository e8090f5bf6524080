/*
 * Tracks the session as a persisted list of activities, each holding a name, two timestamps and an
 * accumulated diff. addActivity appends an entry stamped with the current time; endActivity then
 * requires the named activity to be the last entry and adds the time since that entry's end to its
 * diff before saving. The first-session flag and the activity pause time are stored beside the
 * list, and sessionPublisher is a BehaviorRelay of Booleans exposed to other code.
 */
package metrix.session

import android.content.Context
import device.MetrixStorage
import core.MetrixLifecycle
import core.SdkConfigManager
import core.TimeProvider
import ir.dorravo.session.SessionActivity
import ir.dorravo.session.SessionException
import ir.dorravo.utils.Time
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit
import metrix.logger.Logger
import metrix.outbound.EventTracker
import metrix.outbound.PostOffice

/**
 * This class is to handle session flow in metrix.
 *
 *
 * Session flow is about checking the appearance of activities.
 * This flow adds an activity to the session (a name and its times)
 * and keeps track of the time spent in the last one.
 */
class MetrixSessionFlow(
    val timeProvider: TimeProvider,
    val eventCourier: EventTracker,
    val metrixConfig: SdkConfigManager,
    val metrixLifecycle: MetrixLifecycle,
    val appLifecycleListener: DataModule,
    val sessionIdProvider: SessionIdProvider,
    postOffice: PostOffice,
    val context: Context,
    val lastSessionHolder: LastSessionHolder,
    metrixStorage: MetrixStorage
) {
    /**
     * Entries changed in place are persisted by calling save(), as endActivity and
     * SessionStartCallable do.
     */
    val sessionActivities = metrixStorage.storedList(
        "user_session_flow",
        SessionActivity::class.java
    )

    /**
     * Starts true and is set false right after the first session start event is tracked.
     */
    var firstSession by metrixStorage.storedBoolean("is_first_session", true)

    val sessionPublisher: com.jakewharton.rxrelay3.BehaviorRelay<Boolean> = com.jakewharton.rxrelay3.BehaviorRelay.create()

    fun addActivity(name: String) {
        val activity = SessionActivity(name, timeProvider.now(), timeProvider.now(), 0)
        sessionActivities.add(activity)
        Logger.debug(
            "Session",
            "Added a new activity to session",
            "Session" to sessionActivities
        )
    }

    /**
     * A wrong state is reported as an error Completable rather than thrown; only the success path
     * defers its work until subscription.
     */
    fun endActivity(activityName: String): io.reactivex.rxjava3.core.Completable {
        if (sessionActivities.isEmpty()) {
            return io.reactivex.rxjava3.core.Completable.error(
                SessionException(
                    "SessionFlow is empty",
                    "Activity Name" to activityName
                )
            )
        }
        if (sessionActivities.last().name != activityName) {
            return io.reactivex.rxjava3.core.Completable.error(
                SessionException(
                    "Wrong value as last seen activity in sessionFlow",
                    "Expected Last Seen Activity" to activityName,
                    "Last Activity In Session" to sessionActivities.last().name
                )
            )
        }
        return io.reactivex.rxjava3.core.Completable.fromCallable(Callable {
            sessionActivities.last().apply {
                // Converting milliseconds to milliseconds leaves the value unchanged. Example: end
                // at 10,000 and now at 12,500 adds 2,500 to diff.
                diff = diff + TimeUnit.MILLISECONDS.toMillis(
                    timeProvider.now().timestampMillis -
                            sessionActivities.last().end.timestampMillis
                )
            }
            sessionActivities.save()
        })
    }

    var activityPauseTime by metrixStorage.storedObject(
        "activity_pause_time", Time(0, TimeUnit.MILLISECONDS), Time::class.java
    )
}
