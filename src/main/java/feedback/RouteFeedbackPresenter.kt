/*
 * Turns route-feedback user actions into repository calls and store actions sent through the
 * dispatch inherited from BaseActor. submitFeedback reads the latest navigation history and builds
 * a request from it with its progress. It then fetches route feedback on the RxJava io scheduler
 * and, on the main thread, dispatches the request paired with the result. mapFeedback dispatches
 * an action at once, submits the feedback, then dispatches success or a mapped error.
 * sendUserFeedback submits and ignores the outcome, and the remaining methods only dispatch a
 * fixed action.
 */
package feedback

import app.action.BaseActor
import action.StoreAction
import androidx.core.util.Pair
import io.reactivex.SingleObserver
import io.reactivex.disposables.CompositeDisposable
import app.core.ErrorMapper
import app.core.NavigationHistoryStore
import app.core.RouteRepository
import app.core.StoreDispatcher
import ir.obredex.domain.entity.NavigationHistoryEntity
import ir.obredex.domain.entity.PickedLatLngEntity
import ir.obredex.domain.entity.routing.feedback.FeedbackEntity
import ir.obredex.domain.entity.routing.feedback.FeedbackRequestEntity
import ir.obredex.domain.entity.routing.feedback.RouteFeedBackEntity
import ir.obredex.domain.entity.routing.feedback.UserFeedbackEntity

class RouteFeedbackPresenter(
    dispatcher: StoreDispatcher,
    private val routeRepository: RouteRepository,
    private val navigationHistoryRepository: NavigationHistoryStore,
    private val domainErrorMapper: ErrorMapper
) : BaseActor(dispatcher) {

    fun submitFeedback(routeName: String?, source: String?, destination: String?) {
        // The map lambda writes this so that onSuccess can pair the built request with the
        // response; it stays null until the history has been read.
        var destinationWithProgress: FeedbackRequestEntity? = null

        navigationHistoryRepository.getLatestHistory().map(
            { history: NavigationHistoryEntity ->
                destinationWithProgress = FeedbackRequestEntity(
                    routeName,
                    source,
                    destination,
                    history.progress
                )
                destinationWithProgress
            }
        ).flatMap {
            routeRepository.fetchRouteFeedback(it)
        }.subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<RouteFeedBackEntity> {
                // The disposable is not stored, so no caller holds a handle to this request.
                override fun onSubscribe(d: io.reactivex.disposables.Disposable) {
                }

                override fun onError(e: Throwable) {
                }

                // This runs on the main thread because of observeOn, and by then
                // destinationWithProgress holds the request built from the history.
                override fun onSuccess(routeFeedBackEntity: RouteFeedBackEntity) {
                    dispatch(
                        StoreAction(
                            "ACTION_SHOW_ROUTE_FEEDBACK",
                            Pair(destinationWithProgress, routeFeedBackEntity)
                        )
                    )
                }
            })
    }

    /**
     * ACTION_MAP_FEEDBACK is dispatched before subscribing, so the store sees the attempt before
     * any result; the caller's CompositeDisposable receives the subscription.
     */
    fun mapFeedback(feedbackEntity: FeedbackEntity, compositeDisposable: CompositeDisposable) {
        dispatch(StoreAction("ACTION_MAP_FEEDBACK", feedbackEntity))
        routeRepository.submitFeedback(feedbackEntity)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : io.reactivex.CompletableObserver {

                override fun onSubscribe(d: io.reactivex.disposables.Disposable) {
                    compositeDisposable.add(d)
                }

                override fun onComplete() {
                    dispatch(StoreAction("ACTION_MAP_FEEDBACK_SUCCESS", feedbackEntity))
                }

                // The error is paired with the feedback so the store knows which submission
                // failed.
                override fun onError(e: Throwable) {
                    dispatch(
                        StoreAction(
                            "ACTION_MAP_FEEDBACK_ERROR", feedbackEntity to domainErrorMapper.mapError(
                                e
                            )
                        )
                    )
                }
            })
    }

    /**
     * The outcome is dropped, because NoOpFeedbackObserver ignores completion and errors alike.
     */
    fun sendUserFeedback(userFeedbackEntity: UserFeedbackEntity?) {
        routeRepository.submitUserFeedback(userFeedbackEntity)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(NoOpFeedbackObserver())
    }

    class NoOpFeedbackObserver : io.reactivex.CompletableObserver {
        override fun onSubscribe(d: io.reactivex.disposables.Disposable) = Unit

        override fun onComplete() = Unit

        override fun onError(e: Throwable) = Unit

    }

    fun showMapFeedback(pickedLocation: PickedLatLngEntity) {
        dispatch(StoreAction("ACTION_SHOW_MAP_FEEDBACK", pickedLocation))
    }

    fun startPickLocation() {
        // This action carries no payload, so null is passed as its data.
        dispatch(StoreAction("ACTION_MAP_FEEDBACK_START_PICK_LOCATION", null))
    }

    /**
     * Drops the location picked for a map feedback.
     */
    fun clearPickedLocation() {
        dispatch(StoreAction("ACTION_CLEAR_PICKED_LOCATION", null))
    }
}
