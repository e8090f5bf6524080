/*
 * Turns discover-screen events into store actions. The simple methods dispatch a named action
 * carrying their argument. The fetch methods run a repository call on the IO scheduler, switch to
 * the main thread, and dispatch the result. Shortcut fetches are gated by zoom level, by the last
 * shortcut bounding box and by the shortcutPending flag, and their subscription is handed to the
 * caller's CompositeDisposable. User location updates go through a debouncer that looks up the
 * closest saved place in the given scope.
 */
package discover2

import app.core.BundleApi
import app.core.ErrorMapper
import app.core.SavedPlaceLookupRepository
import app.core.StoreDispatcher
import app.dispatch.ScopeProvider
import app.mapui.entityToPoint
import app.util.containsPoint
import app.util.debounce
import logging.Logger
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.Result
import ir.obredex.domain.entity.bundle.BundleShortcutCollectionEntity
import ir.obredex.domain.entity.deeplink.BundleDeepLinkEntity
import ir.obredex.domain.entity.deeplink.LatLngZoomDeepLinkEntity
import ir.obredex.domain.entity.deeplink.SearchSubmitDeepLinkEntity
import ir.obredex.domain.entity.filter.FilterEntity
import com.mapbox.geojson.BoundingBox
import io.reactivex.schedulers.Schedulers
import io.reactivex.SingleObserver
import schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import app.action.BaseActor
import app.action.BaladAction

class DiscoverActor(
    dispatcher: StoreDispatcher,
    private val scope: ScopeProvider,
    private val bundlesRepository: BundleApi,
    private val domainErrorMapper: ErrorMapper,
    private val savedPlacesRepository: SavedPlaceLookupRepository
) : BaseActor(dispatcher) {

    /**
     * Allows one shortcut fetch in flight at a time. It is set before the request and cleared on
     * success, on error and when the caller disposes the request.
     */
    private var shortcutPending = false

    // Debounced lookup of the saved place closest to the user
    private val nearestPlaceDebouncer = debounce<LatLngEntity>(
        500,
        scope.scope
    ) { location ->
        val result = savedPlacesRepository.getClosestNeighbourPlace(
            location
        )
        // Any non-success result dispatches nothing, so failed lookups are silent.
        if (result is Result.Success) {
            dispatch(BaladAction("ACTION_DISCOVER_CLOSEST_NEIGHBOUR_PLACE_CHANGED", result.data))
        }
    }

    fun fetchPoiCategories() {
        // The started action goes out before the request, so a listener sees it ahead of the
        // received or failed action. Errors are mapped through domainErrorMapper before being
        // dispatched.
        dispatch(BaladAction("ACTION_POI_CATEGORIES_FETCH_STARTED", null))
        bundlesRepository.fetchPoiCategoryPacks()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThreadScheduler())
            .subscribe(
                { dispatch(BaladAction("ACTION_POI_CATEGORIES_RECEIVED", it)) },
                { dispatch(BaladAction("ACTION_POI_CATEGORIES_FETCH_FAILED", domainErrorMapper.toBaladException(it))) }
            )
    }

    /**
     * Reads the stored pack count and reports it as the list type. An error dispatches nothing.
     */
    fun observeListType() {
        bundlesRepository.getPoiCategoryCount()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThreadScheduler())
            .subscribe(object : SingleObserver<Int> {

                override fun onSubscribe(d: Disposable) {
                }

                override fun onSuccess(value: Int) {
                    onListTypeChanged(value)
                }

                override fun onError(ex: Throwable) {
                }
            })
    }

    /**
     * Shared by observeListType and setListType, so both report list-type changes through the same
     * action.
     */
    private fun onListTypeChanged(listType: Int) {
        dispatch(BaladAction("ACTION_DISCOVER_LIST_TYPE_CHANGED", listType))
    }

    fun consumeBundleDeepLink() {
        dispatch(BaladAction("ACTION_BUNDLE_DEEP_LINK_CONSUME", null))
    }

    fun receiveBundleDeepLink(bundleDeepLink: BundleDeepLinkEntity) {
        dispatch(BaladAction("ACTION_BUNDLE_DEEP_LINK_RECEIVE", bundleDeepLink))
    }

    fun fetchBundleShortcuts(
        cameraBoundingBox: BoundingBox,
        zoomLevel: Double,
        position: LatLngEntity,
        searchLocation: LatLngEntity?,
        bundleShortcutBoundingBox: BoundingBox?,
        compositeDisposable: CompositeDisposable,
        currentZoomLevel: Double?
    ) {
        // Elvis binds tighter than the comparison, so this reads zoomLevel <= (currentZoomLevel ?:
        // 7.0). With a null current zoom, 7.0 returns early and 7.5 continues. With a current zoom
        // of 12, 11 returns early.
        if (zoomLevel <= currentZoomLevel ?: 7.0)
            return
        // Skips the request while the user is still inside the box of the last shortcuts. A null
        // box never skips.
        if (bundleShortcutBoundingBox?.containsPoint(position.entityToPoint()) == true)
            return
        if (shortcutPending)
            return
        // The flag is set before subscribing, so calls made while this request runs return at the
        // check above.
        shortcutPending = true
        bundlesRepository.fetchBundleShortcutCollection(
            cameraBoundingBox,
            searchLocation,
            position,
            zoomLevel
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThreadScheduler())
            .doOnDispose { shortcutPending = false }
            .subscribe(object : SingleObserver<BundleShortcutCollectionEntity> {
                // Adding the disposable lets the caller cancel the request. doOnDispose then
                // clears the flag, so a cancelled fetch does not block later ones.
                override fun onSubscribe(d: Disposable) {
                    compositeDisposable.add(d)
                }

                override fun onSuccess(value: BundleShortcutCollectionEntity) {
                    dispatch(BaladAction("ACTION_BUNDLE_SHORTCUT_RECEIVED", value))
                    shortcutPending = false
                }

                // The error is only logged, never dispatched. Clearing the flag lets the next call
                // retry.
                override fun onError(ex: Throwable) {
                    Logger.e(ex)
                    shortcutPending = false
                }
            })
    }

    fun onSearchFiltersClicked() {
        dispatch(BaladAction("ACTION_CLICK_ON_SEARCH_FILTERS", null))
    }

    fun consumeLocationDeepLink() {
        dispatch(BaladAction("ACTION_LOCATION_DEEP_LINK_CONSUME", null))
    }

    fun receiveLocationDeepLink(latLngZoomEntity: LatLngZoomDeepLinkEntity) {
        dispatch(BaladAction("ACTION_LOCATION_DEEP_LINK_RECEIVE", latLngZoomEntity))
    }

    fun consumeSearchSubmitDeepLink() {
        dispatch(BaladAction("ACTION_SEARCH_SUBMIT_DEEP_LINK_CONSUME", null))
    }

    fun receiveSearchSubmitDeepLink(searchSubmitDeepLink: SearchSubmitDeepLinkEntity) {
        dispatch(BaladAction("ACTION_SEARCH_SUBMIT_DEEP_LINK_RECEIVE", searchSubmitDeepLink))
    }

    fun openPoiCategories() {
        dispatch(BaladAction("ACTION_POI_CATEGORIES_OPEN", null))
    }

    /**
     * Persists the selection first and reports the new list type only once that succeeds. A failed
     * save leaves the store unchanged.
     */
    fun setListType(listType: Int) {
        bundlesRepository.selectPoiCategoryPack(listType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThreadScheduler())
            .subscribe(object : SingleObserver<Unit> {

                override fun onSubscribe(d: Disposable) {
                }

                override fun onSuccess(value: Unit) {
                    onListTypeChanged(listType)
                }

                override fun onError(ex: Throwable) {
                }
            })
    }

    fun updateUserLocation(userLocation: LatLngEntity) {
        // The closest-place lookup runs inside the debouncer declared above, not directly here.
        nearestPlaceDebouncer(userLocation)
    }

    fun updateSearchFilterChoices(filter: FilterEntity) {
        dispatch(BaladAction("ACTION_UPDATE_SEARCH_FILTER_CHOICES", filter))
    }

    fun updateSearchFilters(filters: List<FilterEntity>) {
        dispatch(BaladAction("ACTION_UPDATE_SEARCH_FILTERS", filters))
    }

}
