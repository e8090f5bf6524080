/*
 * Takes the single result of a navigation-detail request and turns it into one store action
 * through StopActions. Success dispatches ACTION_STOP_LIST_NAVIGATION_DETAILS_RECEIVED with the
 * entity; failure dispatches the matching ERROR action. The subscription is added to the caller's
 * CompositeDisposable, so clearing that container cancels a pending request.
 */
package app.stop.navigation

import app.action.BaladAction
import io.reactivex.SingleObserver
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import ir.obredex.domain.entity.poi.PointNavigationDetailEntity

class NavigationDetailsObserver(
    private val disposable: CompositeDisposable,
    private val actions: StopActions
) : SingleObserver<PointNavigationDetailEntity> {
    override fun onSubscribe(d: Disposable) {
        disposable.add(d)
    }

    override fun onError(exception: Throwable) {
        // The throwable is dispatched as received and is not passed through domainErrorMapper,
        // unlike the errors from StopActions' inline observers.
        actions.dispatch(
            BaladAction(
                "ACTION_STOP_LIST_NAVIGATION_DETAILS_ERROR",
                exception
            )
        )
    }

    override fun onSuccess(pointNavigationDetailEntity: PointNavigationDetailEntity) {
        actions.dispatch(
            BaladAction(
                "ACTION_STOP_LIST_NAVIGATION_DETAILS_RECEIVED",
                pointNavigationDetailEntity
            )
        )
    }
}
