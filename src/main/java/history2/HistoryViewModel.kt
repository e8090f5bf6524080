/*
 * Backs the history screen by holding the list that HistoryFragment shows and handling every row
 * action. On creation it registers with flux as a store listener and asks historyActor to load
 * history. A matching store event then copies historyHelper's items into the LiveData the fragment
 * observes. Most select handlers pass the item's entity to preseneter and then record the item
 * with historyHelper. onCleared unregisters the listener and disposes disposables.
 */
package history2

import io.reactivex.disposables.CompositeDisposable

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import action.poi.PoiActor

import app.behavior.BehaviorContract
import app.behavior.HistoryPlaceBehavior
import app.component.AppAccessors
import app.core.NavigationDataSource
import app.core.StoreListener
import app.favorite.sync.SavedPlacePresenter
import app.host.HistoryManager
import app.host.RoutingController
import app.history.HistoryPlacesViewModel
import app.search.modules.SearchActor
import app.store2.CameraContract
import app.store2.LocationSnapshot
import app.store2.SearchContract
import app.store2.StoreChangeEvent
import discover3.BundleRequester
import explore.ExploreListingsPresenter
import navigation.NavigationActionCreator

import com.mapbox.mapboxsdk.geometry.LatLngBounds

import ir.obredex.domain.entity.history.HistoryPlaceEntity

import history.BundleHistoryItem
import history.ExplorableHistoryItem
import history.GeometryHistoryItem
import history.HistoryListItem
import history.PoiHistoryItem
import history.PointHistoryItem
import history.QueryTermHistoryItem

class HistoryViewModel(
    private val flux: AppAccessors,
    private val historyActor: HistoryPlacesViewModel,
    private val historyHelper: HistoryManager,
    private val cameraStore: CameraContract,
    private val bundleShortcutHelper: BundleRequester,
    private val searchStore: SearchContract,
    private val searchActor: SearchActor,
    private val poiActor: PoiActor,
    private val mapAndroidAnalyticsManager: NavigationDataSource,
    private val navigationStateActor: NavigationActionCreator,
    private val locationStore: LocationSnapshot,
    private val exploreListingsActor: ExploreListingsPresenter,
    private val routingHelper: RoutingController,
    private val savedPlacesActionCreator: SavedPlacePresenter
) : ViewModel(),
    StoreListener, HistoryItemListener, BoundsProvider {
    /**
     * Written only from onStoreChanged, and LiveData.setValue must run on the main thread.
     */
    private val _historyViewItems = MutableLiveData<List<HistoryListItem>>()

    fun getDisposables(): CompositeDisposable {
        return disposables
    }

    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Each call wraps the source in a new distinctUntilChanged LiveData, so an emission equal to
     * the previous list is not delivered again.
     */
    fun getHistoryViewItems(): LiveData<List<HistoryListItem>> {
        return Transformations.distinctUntilChanged(_historyViewItems)
    }

    /**
     * Initialized in declaration order before preseneter, which needs it. createCallbacks reads
     * only constructor parameters, so nothing it uses is still unset.
     */
    private val actions: BehaviorContract = createCallbacks()

    /**
     * Starts as a SearchBehavior built from actions. selectExplorable, selectPoi, selectPoint,
     * selectGeometry and selectBundle route their clicks through it.
     */
    private var preseneter: HistoryPlaceBehavior = HistoryPlaceBehavior.SearchBehavior(actions)

    /**
     * Adapts the constructor dependencies to BehaviorContract. Each getter returns the same
     * injected object on every access, under the contract's own property names.
     */
    private fun createCallbacks(): BehaviorContract {
        return object : BehaviorContract {
            override val poiRepository: PoiActor get() {
                return poiActor
            }

            override val routingPoints: RoutingController get() {
                return routingHelper
            }


            override val discoverManager: SearchActor get() {
                return searchActor
            }

            override val savedPlaces: SavedPlacePresenter get() {
                return savedPlacesActionCreator
            }

            override val session: SearchContract get() {
                return searchStore
            }

            override val historyRepository: NavigationActionCreator get() {
                return navigationStateActor
            }

            override val navigation: NavigationDataSource get() {
                return mapAndroidAnalyticsManager
            }

            override val userLocation: LocationSnapshot get() {
                return locationStore
            }

            override val bundleManager: BundleRequester get() {
                return bundleShortcutHelper
            }

            override val bottomSheet: HistoryPlacesViewModel get() {
                return historyActor
            }

        }
    }

    /**
     * Unregistering first stops further onStoreChanged calls into a cleared view model before its
     * subscriptions are disposed.
     */
    override fun onCleared() {
        flux.removeListener(this)
        disposables.dispose()
        super.onCleared()
    }

    /**
     * Requires the camera store to hold bounds; a null value throws NullPointerException here.
     */
    override fun getVisibleBounds(): LatLngBounds {
        return cameraStore.bounds!!
    }

    /**
     * Explorable, poi, geometry and bundle items follow the same pattern: the behavior acts on the
     * entity, then the item is recorded in history.
     */
    override fun selectExplorable(explorableItem: ExplorableHistoryItem) {
        preseneter.onExplorableClicked(explorableItem.entity)
        historyHelper.addHistoryItem(explorableItem)
    }

    override fun trackPlace(entity: HistoryPlaceEntity) {
        mapAndroidAnalyticsManager.logHistoryPlace(entity)
    }

    override fun selectPoi(historyPoiItem: PoiHistoryItem) {
        preseneter.onPoiClicked(historyPoiItem.entity)
        historyHelper.addHistoryItem(historyPoiItem)
    }

    /**
     * Any event that does not match both the store id and the type is ignored, and the current
     * list stays as it is.
     */
    override fun onStoreChanged(storeChangeEvent: StoreChangeEvent) {
        // reload the history list on this store's change event
        if (storeChangeEvent.storeId == 4700 && storeChangeEvent.type == 1) {
            _historyViewItems.value = historyHelper.getHistoryItems()
        }

    }

    /**
     * Passes the whole item rather than its entity. Unlike the other select handlers, it does not
     * record the item with historyHelper.
     */
    override fun selectPoint(historyPointItem: PointHistoryItem) {
        preseneter.onHistoryPointClicked(historyPointItem)
    }

    override fun selectGeometry(historyGeometryItem: GeometryHistoryItem) {
        preseneter.onGeometryClicked(historyGeometryItem.entity)
        historyHelper.addHistoryItem(historyGeometryItem)
    }

    /**
     * Search is opened first and then given the stored term, and the item is then recorded in
     * history.
     */
    override fun selectQueryTerm(historyQueryTermItem: QueryTermHistoryItem) {
        searchActor.dispatchSearchOpen()
        searchActor.dispatchNewText(historyQueryTermItem.term)
        historyHelper.addHistoryItem(historyQueryTermItem)
    }

    override fun openPlace(entity: HistoryPlaceEntity) {
        historyActor.removePlace(entity)
    }

    override fun clearHistory() {
        historyActor.clearHistory()
    }

    /**
     * latLngBounds comes from the caller and is forwarded unchanged together with the entity.
     */
    override fun selectBundle(historyBundleItem: BundleHistoryItem, latLngBounds: LatLngBounds) {
        preseneter.onBundleClicked(historyBundleItem.entity, latLngBounds)
        historyHelper.addHistoryItem(historyBundleItem)
    }

    /**
     * Runs after all property initializers, so a listener callback that arrives during addListener
     * already finds _historyViewItems and the behavior set up.
     */
    init {
        this.flux.addListener(this)
        this.historyActor.loadHistory()
    }
}
