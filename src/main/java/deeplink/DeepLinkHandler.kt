/*
 * Turns incoming deep links into store actions and into work for the other actors.
 * onDeepLinkReceived records and stores each link, then hands it to navigation. handleDeepLink2
 * sends location-URL links to resolveDeepLink and every other kind to navigation. resolveDeepLink
 * fetches the server response for the URL on the io scheduler and reports the result on the main
 * thread. handleDeepLinkResponse turns that response into either a POI open or a selected map
 * point.
 */
package deeplink

import app.action.BaseActor
import action.StoreAction
import app.navigation.AppNavigationActionCreator
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import app.core.DeepLinkRepository
import app.core.StoreDispatcher
import app.util.isValidPoint
import action.poi.PoiActor
import discover2.DiscoverActor
import ir.obredex.domain.entity.LatLngZoomEntity
import ir.obredex.domain.entity.deeplink.DeepLinkEntity
import ir.obredex.domain.entity.deeplink.DeepLinkResponseEntity
import ir.obredex.domain.entity.deeplink.LatLngZoomDeepLinkEntity
import ir.obredex.domain.entity.deeplink.LocationDeepLinkAction
import ir.obredex.domain.entity.deeplink.LocationUrlDeepLinkEntity
import ir.obredex.domain.entity.deeplink.UnknownDeepLinkEntity

class DeepLinkHandler(
    dispatcher: StoreDispatcher,
    private val deepLinkRepository: DeepLinkRepository,
    private val poiActor: PoiActor,
    private val discoverActor: DiscoverActor,
    private val appNavigationActionCreator: AppNavigationActionCreator
) : BaseActor(dispatcher) {

    /**
     * Records the link in the store as pending, so later steps can pick it up.
     */
    private fun storePendingDeepLink(deepLinkEntity: DeepLinkEntity) {
        dispatch(StoreAction("ACTION_STORE_PENDING_DEEP_LINK", deepLinkEntity))
    }

    /**
     * Does nothing unless the entity is a LocationUrlDeepLinkEntity with a non-null url. A null
     * entity or another link type returns without dispatching anything.
     */
    fun resolveDeepLink(
        deepLinkEntity: DeepLinkEntity?,
        compositeDisposable: CompositeDisposable
    ) {
        if (deepLinkEntity is LocationUrlDeepLinkEntity) {
            val url = deepLinkEntity.url
            if (url != null) {
                // The loading action is dispatched before the request starts, so it always comes
                // before the matching success or error action.
                dispatch(StoreAction("ACTION_RESOLVE_DEEP_LINK_LOADING", Unit))
                // Success and error callbacks run on the main thread. The error branch passes the
                // Throwable itself as the action payload.
                val disposable = deepLinkRepository.getDeepLinkResponse(url)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        dispatch(StoreAction("ACTION_RESOLVE_DEEP_LINK_SUCCESS", it))
                    }, {
                        dispatch(StoreAction("ACTION_RESOLVE_DEEP_LINK_ERROR", it))
                    })
                // The caller owns the disposable container; disposing it cancels a request still
                // in flight.
                compositeDisposable.add(disposable)
            }
        }
    }

    /**
     * Routes by link type: location URLs must first be resolved through the repository; any other
     * link goes straight to navigation.
     */
    fun handleDeepLink2(
        deepLinkEntity: DeepLinkEntity,
        compositeDisposable: CompositeDisposable
    ) {
        if (deepLinkEntity is LocationUrlDeepLinkEntity) {
            resolveDeepLink(deepLinkEntity, compositeDisposable)
        } else {
            appNavigationActionCreator.handleDeepLink(deepLinkEntity)
        }
    }

    /**
     * Each call dispatches exactly one of the two "opened" actions. An UnknownDeepLinkEntity
     * counts as an app launch without a link.
     */
    fun onDeepLinkReceived(deepLinkEntity: DeepLinkEntity) {
        if (deepLinkEntity is UnknownDeepLinkEntity) {
            dispatch(StoreAction("ACTION_APP_OPENED_WITHOUT_DEEP_LINK", null))
        } else {
            dispatch(StoreAction("ACTION_DEEP_LINK_RECEIVED", null))
        }
        // Storing runs before navigation, so the pending link is already in the store when
        // navigation handles it.
        storePendingDeepLink(deepLinkEntity)
        appNavigationActionCreator.handleDeepLink(deepLinkEntity)
    }

    /**
     * A POI token takes priority over coordinates. A response with neither does nothing.
     */
    fun handleDeepLinkResponse(deepLinkResponseEntity: DeepLinkResponseEntity) {
        if (deepLinkResponseEntity.hasPoi()) {
            poiActor.onPoiDeepLinkReceived(deepLinkResponseEntity.poiToken)
        } else if (deepLinkResponseEntity.hasLatLng()) {
            val geometry = deepLinkResponseEntity.geometry
            // An invalid geometry is dropped without any action. A valid one opens as a selected
            // point with a null zoom.
            if (geometry.isValidPoint()) {
                discoverActor
                    .receiveLocationDeepLink(
                        LatLngZoomDeepLinkEntity(
                            LatLngZoomEntity(geometry.latitude(), geometry.longitude(), null),
                            LocationDeepLinkAction.OPEN_POINT_SELECTED,
                            false
                        )
                    )
            }
        }
    }

    /**
     * Only reports the detection; no navigation or storage happens here.
     */
    fun onInvalidDeepLink() {
        dispatch(StoreAction("ACTION_INVALID_DEEP_LINK_DETECTED", null))
    }
}
