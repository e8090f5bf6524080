/*
 * Turns typed text into POI searches and store updates into LiveData. onQueryChanged feeds a
 * PublishSubject debounced by 300 ms; each settled query, on the main thread, sets the loading
 * flag and asks searchPoiActor to search with the current location, camera and bounds. Results
 * arrive through the StoreListener registered in init: events from store 7000 of type 1 publish
 * mapped results, and type 2 posts an error message. onCleared unregisters the listener and
 * disposes the subscriptions.
 */
package search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.actor.SearchPoiActor
import app.host.BaseViewModel2
import app.search.item.SearchPoiItem
import app.search.item.toPoiItems
import app.store2.CameraContract
import app.store2.LocationSnapshot
import app.store2.SearchPoiStore
import app.core.StoreListener
import app.component.AppAccessors
import app.mapui.LocalizedText
import app.support.SingleLiveEvent
import app.store2.StoreChangeEvent
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.SearchQueryEntity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import java.util.concurrent.TimeUnit

class SearchViewModel(
    stringMapper: LocalizedText,
    private val flux: AppAccessors,
    private val searchPoiStore: SearchPoiStore,
    private val searchPoiActor: SearchPoiActor,
    private val locationStore: LocationSnapshot,
    private val cameraStore: CameraContract,
) : BaseViewModel2(stringMapper), StoreListener {
    private val queryLiveData = SingleLiveEvent<String>()
    private val _showLoadingObservable = MutableLiveData<Boolean>()
    private val _searchViewItems = MutableLiveData<List<SearchPoiItem>>()
    /**
     * Observers receive a list only when it differs by equals from the previous one.
     */
    val searchViewItems: LiveData<List<SearchPoiItem>>
        get() = Transformations.distinctUntilChanged(_searchViewItems)
    /**
     * Source of the debounce pipeline; it is subscribed to lazily in onQueryChanged.
     */
    private val queryRelay = io.reactivex.subjects.PublishSubject.create<String>()
    /**
     * Handed to every searchPoiActor.search call so those requests are disposed in onCleared.
     */
    val compositeDisposable = CompositeDisposable()
    val loadingObservable: LiveData<Boolean>
        get() = Transformations.distinctUntilChanged(_showLoadingObservable)
    val searchQueryLiveData: LiveData<String>
        get() = queryLiveData
    private var queryDisposable: Disposable? = null

    init {
        flux.addListener(this)
    }

    /**
     * User location and camera centre are each null when their store has no value, zoom falls back
     * to 16.5 without a camera, and the corners are null without bounds. A camera at 35.7, 51.4
     * with zoom 12 gives centre (35.7, 51.4) and zoom 12.
     */
    private fun createSearchQuery(query: String): SearchQueryEntity {
        val location = locationStore.latLng
        val locationEntity = location?.let {
            LatLngEntity(it.latitude, it.longitude)
        }
        val centerPoint = cameraStore.currentCamera
        val currentLocation = centerPoint?.let {
            LatLngEntity(it.latitude, it.longitude)
        }
        val zoomLevel = cameraStore.currentCamera?.zoom ?: 16.5
        val bounds = cameraStore.bounds
        return SearchQueryEntity(
            query,
            locationEntity,
            currentLocation,
            zoomLevel,
            false,
            searchPoiStore.sessionId(),
            null,
            bounds?.let {
                LatLngEntity(
                    it.southWest.latitude,
                    it.southWest.longitude
                )
            },
            bounds?.let {
                LatLngEntity(
                    it.northEast.latitude,
                    it.northEast.longitude
                )
            },
            false,
            CATEGORY_TYPE_POI,
            SOURCE_AUTOCOMPLETE
        )
    }

    /**
     * Type 1 clears loading and publishes results. Type 2 clears loading and posts the message for
     * the last query after 600 ms. Any other type leaves loading unchanged.
     */
    private fun onSearchStateChanged(value: Int) {
        when (value) {
            1 -> {
                _showLoadingObservable.value = false
                _searchViewItems.value =
                    (this.searchPoiStore.results()).toPoiItems()
            }
            2 -> {
                _showLoadingObservable.value = false
                queryLiveData.postDelayed(localizedText.getErrorMessage(searchPoiStore.lastQuery()), 600)
            }
            else -> {}
        }
    }

    /**
     * The listener is removed first so no store event reaches a view model whose subscriptions are
     * already disposed.
     */
    override fun onCleared() {
        flux.removeListener(this)
        compositeDisposable.dispose()
        queryDisposable?.let {
            if (!it.isDisposed) it.dispose()
        }
        super.onCleared()
    }

    /**
     * Only text that stays unchanged for 300 ms passes: typing "caf" then "cafe" within 300 ms
     * searches only "cafe". observeOn moves delivery to the main thread because onNext sets
     * LiveData values directly.
     */
    private fun observeQueryChanges() {
        queryDisposable = queryRelay.debounce(QUERY_DEBOUNCE_TIMEOUT, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<String>() {
                override fun onComplete() {}
                override fun onError(ex: Throwable) = timber.log.Timber.e(ex)

                override fun onNext(s: String) {
                    // An empty query turns loading off but is still sent to the actor.
                    _showLoadingObservable.value = s.isNotEmpty()
                    searchPoiActor.search(createSearchQuery(s), compositeDisposable)
                }
            })
    }

    fun selectSearchItem(searchItem: SearchPoiItem, query: String) {
        this.searchPoiActor.select(searchItem.searchPoiEntity)
        this.searchPoiActor.logSelection(
            searchItem.id,
            searchPoiStore.sessionId(),
            query
        )
    }

    /**
     * The subscription is created before onNext because a PublishSubject does not replay, and the
     * first query would be lost otherwise. It is also recreated if it has been disposed.
     */
    fun onQueryChanged(query: String) {
        if (queryDisposable == null) {
            observeQueryChanges()
        } else {
            if (queryDisposable?.isDisposed == true) {
                observeQueryChanges()
            }
        }
        queryRelay.onNext(query)
    }

    /**
     * Events from any store other than 7000 are ignored.
     */
    override fun onStoreChanged(storeChangeEvent: StoreChangeEvent) {
        when (storeChangeEvent.storeId) {
            7000 -> {
                onSearchStateChanged(storeChangeEvent.type)
            }
        }
    }

    companion object {
        /**
         * In milliseconds, matching the TimeUnit passed to debounce.
         */
        private const val QUERY_DEBOUNCE_TIMEOUT = 300L
        private const val CATEGORY_TYPE_POI = "poi"
        private const val SOURCE_AUTOCOMPLETE = "android_city_qa"
    }
}
