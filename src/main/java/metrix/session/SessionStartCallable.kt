/*
 * Records an activity appearing: an empty list gets a first entry plus a session start event, a
 * new name appends an entry, and a repeat of the last name moves that entry's end to now and
 * saves.
 */
package metrix.session

import java.util.concurrent.Callable

class SessionStartCallable<V>(
    private val sessionFlow: MetrixSessionFlow,
    private val activityName: String
) : Callable<Any> {
    override fun call(): Any {
        when {
            sessionFlow.sessionActivities.isEmpty() -> {
                sessionFlow.addActivity(activityName)
                // The flag is read before it is cleared, so only the first tracked session start
                // carries true.
                sessionFlow.eventCourier.trackSessionStart(sessionFlow.firstSession)
                sessionFlow.firstSession = false
            }
            sessionFlow.sessionActivities.last().name != activityName -> {
                sessionFlow.addActivity(activityName)
            }
            else -> {
                if (sessionFlow.sessionActivities.last().name == activityName) {
                    sessionFlow.sessionActivities.last().end = sessionFlow.timeProvider.now()
                    sessionFlow.sessionActivities.save()
                } else {
                    return io.reactivex.rxjava3.core.Completable.complete()
                }
            }
        }
        return Unit
    }
}
