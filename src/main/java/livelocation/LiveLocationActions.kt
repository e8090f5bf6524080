/*
 * Turns live-location server calls into store actions. Each network method first dispatches an
 * action, then runs a repository Single on the IO scheduler and handles its result on the Android
 * main thread by dispatching a success or failure action. Each subscription is added to the
 * caller's CompositeDisposable, so disposing it cancels pending requests and drops their
 * callbacks. A ServerException with code 404 maps to the no-active-link action in fetch, update
 * and cancel.
 */
package livelocation

import io.reactivex.schedulers.Schedulers
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import app.action.BaseActor
import app.action.BaladAction
import app.core.LiveLocationApi
import app.core.NavigationDataSource
import app.core.StoreDispatcher
import ir.obredex.domain.entity.exception.ServerException
import ir.obredex.domain.entity.livelocation.CreateLiveLocationRequestEntity
import ir.obredex.domain.entity.livelocation.LiveLocationLinkEntity
import ir.obredex.domain.entity.livelocation.LiveLocationUpdateLinkRequestEntity

class LiveLocationActions(
    dispatcher: StoreDispatcher,
    private val liveLocationRepository: LiveLocationApi,
    private val analyticsManager: NavigationDataSource
) : BaseActor(dispatcher) {

    /**
     * Dispatches LOADING before the request starts, so the store enters the loading state before
     * any result action arrives.
     */
    fun fetchLiveLocationLink(disposable: CompositeDisposable) {
        dispatch(BaladAction("ACTION_LIVE_LOCATION_LOADING", Unit))
        liveLocationRepository.getLiveLocationLink()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<LiveLocationLinkEntity> {

                override fun onSubscribe(d: Disposable) {
                    // The caller owns this disposable. Clearing or disposing the composite stops
                    // this request and suppresses its result callbacks.
                    disposable.add(d)
                }

                override fun onSuccess(result: LiveLocationLinkEntity) {
                    dispatch(BaladAction("ACTION_LIVE_LOCATION_GET_LINK_SUCCESS", payload = result))
                }

                override fun onError(error: Throwable) {
                    // The safe cast yields null for any non-server error, so that error falls to
                    // the else branch. For example, code 404 gives NO_ACTIVE_LINK_AVAILABLE, while
                    // code 500 or an IOException gives GET_LINK_ERROR with the throwable as
                    // payload.
                    when ((error as? ServerException)?.code) {
                        404 -> dispatch(BaladAction("ACTION_LIVE_LOCATION_NO_ACTIVE_LINK_AVAILABLE", Unit))
                        else -> dispatch(BaladAction("ACTION_LIVE_LOCATION_GET_LINK_ERROR", payload = error))
                    }
                }
            })
    }

    /**
     * Dispatches LOADING, then LINK_CREATED with the returned link or LINK_CREATION_FAILED with
     * the error. No error code gets special handling here.
     */
    fun createLiveLocation(
        disposable: CompositeDisposable,
        createLiveLocationRequestEntity: CreateLiveLocationRequestEntity
    ) {
        dispatch(BaladAction("ACTION_LIVE_LOCATION_LOADING", Unit))
        liveLocationRepository.createLiveLocation(createLiveLocationRequestEntity)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<LiveLocationLinkEntity> {

                override fun onSubscribe(d: Disposable) {
                    disposable.add(d)
                }

                override fun onSuccess(result: LiveLocationLinkEntity) {
                    dispatch(BaladAction("ACTION_LIVE_LOCATION_LINK_CREATED", result))
                }

                override fun onError(error: Throwable) {
                    dispatch(
                        BaladAction(
                            "ACTION_LIVE_LOCATION_LINK_CREATION_FAILED",
                            payload = error
                        )
                    )
                }

            })
    }

    fun updateLiveLocationLink(
        disposable: CompositeDisposable,
        locationAsRequestEntity: LiveLocationUpdateLinkRequestEntity
    ) {
        // No LOADING is dispatched here. The new location reaches the store before the request is
        // sent, whatever the server later answers.
        dispatch(BaladAction("ACTION_LIVE_LOCATION_SERVICE_RECEIVED_NEW_LOCATION", locationAsRequestEntity))

        liveLocationRepository.updateLiveLocation(locationAsRequestEntity)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<Unit> {

                override fun onSubscribe(d: Disposable) {
                    disposable.add(d)
                }

                // A successful update dispatches nothing.
                override fun onSuccess(result: Unit) {
                }

                override fun onError(e: Throwable) {
                    // Only a 404 dispatches an action. Any other error ends the call with no store
                    // change.
                    when ((e as? ServerException)?.code) {
                        404 -> {
                            // The analytics call runs before the dispatch, once per 404 response.
                            analyticsManager.onLiveLocationSessionExpired()
                            dispatch(BaladAction("ACTION_LIVE_LOCATION_NO_ACTIVE_LINK_AVAILABLE", Unit))
                        }
                    }
                }

            })
    }

    /**
     * Dispatches LOADING, then asks the server to stop the session.
     */
    fun cancelLiveLocationLink(disposable: CompositeDisposable) {
        dispatch(BaladAction("ACTION_LIVE_LOCATION_LOADING", Unit))
        liveLocationRepository.stopLiveLocation()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<Unit> {

                override fun onSubscribe(d: Disposable) {
                    disposable.add(d)
                }

                override fun onSuccess(result: Unit) {
                    // Success and a 404 error both dispatch NO_ACTIVE_LINK_AVAILABLE, so the store
                    // reaches the same no-link state either way.
                    dispatch(BaladAction("ACTION_LIVE_LOCATION_NO_ACTIVE_LINK_AVAILABLE", result))
                }

                override fun onError(error: Throwable) {
                    when ((error as? ServerException)?.code) {
                        // Any other error, including non-server exceptions, dispatches
                        // LINK_CANCELLATION_FAILED with the throwable.
                        404 -> dispatch(BaladAction("ACTION_LIVE_LOCATION_NO_ACTIVE_LINK_AVAILABLE", Unit))
                        else -> dispatch(BaladAction("ACTION_LIVE_LOCATION_LINK_CANCELLATION_FAILED", payload = error))
                    }
                }
            })
    }

    /**
     * Only updates the store. This method makes no network request and takes no disposable.
     */
    fun notifyServiceStarted() {
        dispatch(BaladAction("ACTION_LIVE_LOCATION_SERVICE_STARTED", Unit))
    }

    companion object
}
