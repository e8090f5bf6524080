/*
 * When called, tracks a session stop with the stored activity list and the stored activity pause
 * time.
 */
package metrix.session

import java.util.concurrent.Callable

class SessionSaveCallable<V>(private val sessionFlow: MetrixSessionFlow) : Callable<Unit> {
    override fun call() {
        sessionFlow.eventCourier.trackSessionStop(
            sessionFlow.sessionActivities,
            sessionFlow.activityPauseTime
        )
    }
}
