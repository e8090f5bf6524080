/*
 * Turns a walking-route result into a walk detail for one stop in the stop list. It takes the
 * duration from the walk route's directions, wraps it with the stopId given at construction and
 * dispatches ACTION_STOP_LIST_WALK_NAVIGATION_DETAILS_RECEIVED. Failures are only logged, so no
 * action reaches the store. The subscription is held in the caller's CompositeDisposable.
 */
package app.stop.navigation

import app.action.BaladAction
import logging.Logger
import io.reactivex.SingleObserver
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import ir.obredex.domain.entity.navigation.NavigationStopWalkDetailEntity
import ir.obredex.domain.entity.pt.PtRouteEntity
import ir.obredex.domain.entity.pt.WalkingRouteResultEntity

class WalkNavigationDetailsObserver(
    private val disposable: CompositeDisposable,
    private val actions: StopActions,
    private val stopId: String
) : SingleObserver<WalkingRouteResultEntity> {

    override fun onSubscribe(d: Disposable) {
        disposable.add(d)
    }

    override fun onSuccess(walkingRouteResultEntity: WalkingRouteResultEntity) {
        val walkRoute: PtRouteEntity? = walkingRouteResultEntity.walkRoute
        // If walkRoute or ptDirectionsRoute is null, the duration is null, and the detail is still
        // dispatched with that null duration.
        val duration: Double? = walkRoute?.ptDirectionsRoute?.duration
        val navigationStopWalkDetailEntity = NavigationStopWalkDetailEntity(stopId,duration)
        actions.dispatch(
            BaladAction(
                "ACTION_STOP_LIST_WALK_NAVIGATION_DETAILS_RECEIVED",
                navigationStopWalkDetailEntity
            )
        )
    }

    override fun onError(throwable: Throwable) {
        Logger.e(throwable, "failed to get parking stop walk navigation detail")
    }
}
