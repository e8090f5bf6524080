/*
 * Handles the single result of the navigation-detail request that loadStopNavigationDetails
 * starts. On both success and failure it first reports to the analytics manager it reaches through
 * StopActions. It then dispatches ACTION_STOP_NAVIGATION_DETAILS_RECEIVED with the entity, or
 * ACTION_STOP_NAVIGATION_DETAILS_ERROR with the unmapped throwable. Its subscription goes into the
 * caller's CompositeDisposable, so it is cancelled along with that container.
 */
package app.stop.navigation

import app.action.BaladAction
import io.reactivex.SingleObserver
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import ir.obredex.domain.entity.poi.PointNavigationDetailEntity

class StopNavigationDetailsObserver(
    private val disposable: CompositeDisposable,
    private val actions: StopActions
) : SingleObserver<PointNavigationDetailEntity> {
    override fun onSubscribe(d: Disposable) {
        disposable.add(d)
    }

    override fun onError(exception: Throwable) {
        actions.analyticsManager.onAddStopDialogNavigationDetailsError()
        actions.dispatch(
            BaladAction(
                "ACTION_STOP_NAVIGATION_DETAILS_ERROR",
                exception
            )
        )
    }

    override fun onSuccess(pointNavigationDetailEntity: PointNavigationDetailEntity) {
        // Records distance, duration and destination title; this analytics call always comes
        // before the dispatch.
        actions.analyticsManager.onAddStopDialogNavigationDetailsReceived(
            pointNavigationDetailEntity.distance,
            pointNavigationDetailEntity.duration,
            pointNavigationDetailEntity.destinationTitle
        )
        actions.dispatch(
            BaladAction(
                "ACTION_STOP_NAVIGATION_DETAILS_RECEIVED",
                pointNavigationDetailEntity
            )
        )
    }
}
