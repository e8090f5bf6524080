/*
 * Turns advert events into store actions for a home flow and a map routes flow, dispatching
 * string-typed StoreAction objects through BaseActor. The clear and banner methods dispatch at
 * once with a null payload. The two load methods first fetch a JalnoMexResponseEntity from
 * JalnoMexApi and dispatch it only on success.
 */
package jalnomex

import app.core.JalnoMexApi
import app.core.StoreDispatcher
import app.store2.AdvertContract
import app.action.BaseActor
import action.StoreAction
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import ir.obredex.domain.entity.CameraPosition
import ir.obredex.domain.entity.RoutingDataEntity
import ir.obredex.domain.entity.home.advert.JalnoMexResponseEntity
import timber.log.Timber

/**
 * The store is only read here, for its banner flags; every change goes out as a dispatched action
 * instead.
 */
class JalnoMexActionCreator(dispatcher: StoreDispatcher,
                              private val jalnoMexRepository: JalnoMexApi,
                              private val jalnoMexStore: AdvertContract) : BaseActor(dispatcher) {
    /**
     * Each of the four clear and banner methods dispatches one fixed action type with no payload
     * and returns whatever dispatch returns.
     */
    fun clearJalnoMex() =
            dispatch(StoreAction("ACTION_HOME_ADVERT_CLEAR_ADVERT", null))

    fun clearMapRoutesAdvert() =
            dispatch(StoreAction("ACTION_MAP_ROUTES_ADVERT_CLEAR_ADVERT", null))

    fun onBannerClosedByUser() =
            dispatch(StoreAction("ACTION_HOME_ADVERT_BANNER_CLOSED_BY_USER", null))

    fun onBannerExpandedAutomatically() =
            dispatch(StoreAction("ACTION_HOME_ADVERT_BUTTON_BANNER_EXPANDED_AUTOMATICALLY", null))

    fun loadJalnoMex(cameraPosition: CameraPosition?) {
        // The banner closed and expanded flags are read from the store when this call is made. The
        // fetch runs on the io scheduler and the result is dispatched on the main thread.
        jalnoMexRepository.fetchAdvertsForCamera(cameraPosition,
                                                   jalnoMexStore.state.bannerClosed,
                                                   jalnoMexStore.state.bannerExpanded)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<JalnoMexResponseEntity> {
                override fun onSuccess(response: JalnoMexResponseEntity) {
                    dispatch(StoreAction("ACTION_HOME_ADVERT_RECEIVED", response))
                }

                override fun onSubscribe(d: Disposable) { }

                // On failure nothing is dispatched and the error is only logged, so the store
                // receives no action for this fetch.
                override fun onError(e: Throwable) {
                    Timber.e(e)
                }
            })
    }

    /**
     * Origin and destination are passed as nullable lat-lng values, so a route missing either
     * point still triggers a fetch with null in its place; like the home load, the fetch runs on
     * io and the result is dispatched on the main thread, here as the map routes received action.
     */
    fun loadMapRoutesAdvert(routingDataEntity: RoutingDataEntity, mapRouteType: String?) {
        jalnoMexRepository.fetchHomeAdverts(routingDataEntity.originPoint?.latLngEntity,
                                              routingDataEntity.destinationPoint?.latLngEntity,
                                              mapRouteType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<JalnoMexResponseEntity> {
                override fun onSuccess(response: JalnoMexResponseEntity) {
                    dispatch(StoreAction("ACTION_MAP_ROUTES_ADVERT_RECEIVED", response))
                }

                override fun onSubscribe(d: Disposable) { }

                override fun onError(e: Throwable) {
                    Timber.e(e)
                }
            })
    }
}
