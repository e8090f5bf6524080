/*
 * Turns flux store changes into LiveData for a map-and-list search screen, and turns the screen's
 * clicks, camera moves and paging requests into actor calls. The view model registers itself as a
 * store listener when it is built and removes itself in onCleared. Each change is routed by store
 * id and event type to a handler that reads the store's current state and writes a fresh value
 * into one of the mutable LiveData fields. Result pages build up in searchResults, and the
 * suggested-restaurant list lives in obbeViaState. Advert impressions are reported by small
 * coroutine collectors that share seenPoiIds, so each id is tracked once for the life of the view
 * model.
 */
package discover3

import app.advert.AdvertSubmitSource
import app.poi.detail.AdvertItem
import app.poi.detail.PoiDetailItem
import app.searchbundle.BundleDetailItem
import app.searchbundle.SearchItem
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.onEach
import multitype.adapter.AdapterItem
import action.poi.PoiActor
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.appstate.AppStateStore
import app.component.AppAccessors
import app.core.NavigationDataSource
import app.core.StoreListener
import app.dynamite.DynamiteActionItem
import app.search.modules.SearchActor
import app.searchbundle.BundleAdvertBannerItem
import app.searchbundle.PassageDetailItem
import app.store2.LocationSnapshot
import app.store2.CameraContract
import app.store2.PoiBundleStore
import app.store2.StoreChangeEvent
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Geometry
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import discover2.DiscoverActor
import ir.obredex.domain.entity.DynamicAction
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.RoutingPointEntity
import ir.obredex.domain.entity.SearchQueryEntity
import ir.obredex.domain.entity.filter.FilterEntity
import ir.obredex.domain.entity.poi.BundleTriggerOrigin
import ir.obredex.domain.entity.search.ObbeViaProviderEntity
import ir.obredex.domain.store.appnavigation.AppState
import kotlinx.coroutines.launch
import savedplaces.ui.BlankShortcutItem
import savedplaces.ui.BundleShortcutItem
import savedplaces.ui.ShortcutFavoriteItem
import savedplaces.ui.ShortcutItem
import search.bundle.BundleResultHolder
import search.bundle.ObbeViaResultHolder
import app.support.SingleLiveEvent
import app.mapui.boundsToBoundingBox
import app.searchbundle.LoadMoreItem
import ir.obredex.domain.entity.filter.FilterType
import app.loading.LoadingState
import app.navigation.AppNavigationActionCreator
import app.poi.detail.ObbeViaHeaderItem
import app.poi.detail.ObbeViaItem
import app.poi.detail.ObbeViaLoadMoreItem
import app.poi.detail.PoiCardItem
import app.searchbundle.PassageDetailViewHolder
import app.searchbundle.BundleDetailViewHolder
import app.store2.PoiDetailsSource
import badge.InlineIcon
import ir.obredex.domain.entity.exception.NetworkException

/**
 * Implementing both bundle-detail listener interfaces lets the passage and bundle-detail view
 * holders send their clicks straight to this view model.
 */
class BundleSearchViewModel(
    private val flux: AppAccessors,
    private val bundleStore: PoiBundleStore,
    private val appNavigationStore: AppStateStore,
    private val discoverActor: DiscoverActor,
    private val poiActor: PoiActor,
    private val searchActor: SearchActor,
    private val bundleRequester: BundleRequester,
    private val cameraStore: CameraContract,
    private val locationStore: LocationSnapshot,
    private val analyticsManager: NavigationDataSource,
    private val poiStore: PoiDetailsSource,
    private val appNavigationActionCreator: AppNavigationActionCreator
) : ViewModel(), StoreListener, PassageDetailViewHolder.BundleDetailListener, BundleDetailViewHolder.BundleDetailListener {

    /**
     * Ids of the adverts already reported, shared by the advert collectors so each is tracked once.
     */
    val seenPoiIds: MutableSet<String> = mutableSetOf()

    /**
     * Each mutable field is private and paired with a read-only LiveData getter, so only this
     * class can write values and outside code can only observe them.
     */
    private val mutableSearchResults = MutableLiveData<BundleResultHolder>()
    val searchResults: LiveData<BundleResultHolder> get() = mutableSearchResults
    private val mutableBundleActionState = MutableLiveData(DiscoverViewsState())
    val bundleActionState: LiveData<DiscoverViewsState> get() = mutableBundleActionState
    private val mutableSelectedPoiIndex = MutableLiveData<Int>()
    val selectedPoiIndex: LiveData<Int> get() = mutableSelectedPoiIndex
    /**
     * Written only by selectPoi when the choice came from a map pin, so the list can scroll to it;
     * choices made in the list update selectedPoiIndex alone.
     */
    private val mutableSelectedFeatureIndex = SingleLiveEvent<Int>()
    val selectedFeatureIndex: LiveData<Int> get() = mutableSelectedFeatureIndex
    private val mutableShortcutItems = MutableLiveData<List<ShortcutItem>>()
    val shortcutItems: LiveData<List<ShortcutItem>> get() = mutableShortcutItems
    private val mutableFreeRoamVisible = MutableLiveData<Boolean>()
    val freeRoamVisible: LiveData<Boolean> get() = mutableFreeRoamVisible
    private val mutableMessageResId = MutableLiveData<Int>()
    val messageResId: LiveData<Int> get() = mutableMessageResId
    private val mutableRouteGeometries = SingleLiveEvent<List<Geometry>>()
    val routeGeometries: LiveData<List<Geometry>> get() = mutableRouteGeometries
    /**
     * Set to null when the geometry detail, its features, its first feature or that feature's
     * geometry is missing.
     */
    private val mutableFocusGeometry = MutableLiveData<Geometry?>()
    val focusGeometry: LiveData<Geometry?> get() = mutableFocusGeometry
    private val mutableBusy = MutableLiveData<Boolean>()
    val busy: LiveData<Boolean> get() = mutableBusy
    private val mutableToastMessages = SingleLiveEvent<Pair<String, String>>()
    val toastMessages: LiveData<Pair<String, String>> get() = mutableToastMessages
    private val mutableRouteVisible = MutableLiveData<Boolean>()
    val routeVisible: LiveData<Boolean> get() = mutableRouteVisible
    private val mutableShowFilterBar = MutableLiveData<Boolean>()
    val showFilterBar: LiveData<Boolean> get() = mutableShowFilterBar
    private val mutableQueryText = SingleLiveEvent<String>()
    val queryText: LiveData<String> get() = mutableQueryText
    private val mutableRoutingPoint = SingleLiveEvent<RoutingPointEntity>()
    val routingPoint: LiveData<RoutingPointEntity> get() = mutableRoutingPoint
    private val mutablePendingRequestCode = SingleLiveEvent<Int>()
    val pendingRequestCode: LiveData<Int> get() = mutablePendingRequestCode
    private val mutableActionEvents = SingleLiveEvent<Triple<SearchItem, DynamiteActionItem, String>>()
    val actionEvents: LiveData<Triple<SearchItem, DynamiteActionItem, String>> get() = mutableActionEvents
    private val mutableDynamicAction = SingleLiveEvent<DynamicAction>()
    val dynamicAction: LiveData<DynamicAction> get() = mutableDynamicAction
    private val mutableObbeViaState = MutableLiveData<ObbeViaResultHolder>()
    val obbeViaState: LiveData<ObbeViaResultHolder> get() = mutableObbeViaState
    private val mutableLoadingIndicator = MutableLiveData<Boolean>()
    val loadingIndicator: LiveData<Boolean> get() = mutableLoadingIndicator
    private val mutableLocationComponentEnabled = MutableLiveData<Boolean>()
    val locationComponentEnabled: LiveData<Boolean> get() = mutableLocationComponentEnabled

    /**
     * The text of the shown results: the submitted query or the bundle's title.
     */
    val searchQuery: String? get() = bundleStore.searchState.selectedText

    /**
     * -1 until one of the three setters near the end of the class stores a position; selectedIndex
     * exposes it read-only.
     */
    private var selectedObbeViaIndex = -1
    val selectedIndex: Int get() = selectedObbeViaIndex
    private var resultOffset = 0
    /**
     * Guards loadMoreSuggested so that only one next-page request runs at a time; it is cleared
     * whenever the poi store reports the list changed and when the list is opened again.
     */
    private var loadingMoreObbeVia = false

    init {
        flux.addListener(this)
        // Seeds every flag from the current app state, so observers have values before the first
        // store event arrives.
        onAppStateChanged()
    }

    override fun onCleared() {
        // After removal, store events no longer reach a view model that has been cleared.
        flux.removeListener(this)
        disposables.dispose()
        super.onCleared()
    }

    /**
     * Events from any other store are ignored, and so are events of store 2000 of any type except
     * 46.
     */
    override fun onStoreChanged(storeChangeEvent: StoreChangeEvent) {
        when (storeChangeEvent.storeId) {
            20 -> onAppStateChanged()
            4400 -> onBundleStoreChanged(storeChangeEvent.type)
            2000 -> if (storeChangeEvent.type == 46) onObbeViaChanged()
        }
    }

    /**
     * Every flag is recomputed from the one current AppState. For example, in FreeRoam
     * freeRoamVisible and routeVisible are true and the filter bar, busy and loading indicator are
     * false. locationComponentEnabled is set to true on every call.
     */
    private fun onAppStateChanged() {
        val state = appNavigationStore.peekState().state
        mutableFreeRoamVisible.value = state == AppState.FreeRoam
        mutableRouteVisible.value = state == AppState.FreeRoam || state == AppState.ExploreFeed
        mutableShowFilterBar.value = state == AppState.DiscoverBundleResult
        mutableMessageResId.value = searchAreaState()
        mutableBusy.value = state == AppState.DiscoverBundleLoading
        mutableLoadingIndicator.value = state == AppState.ShowObbeVia
        mutableLocationComponentEnabled.value = true
    }

    /** The search-this-area card shows only over the results (or their loading), not over the screens opened from them. */
    private fun searchAreaState() = appNavigationStore.peekState().state.let {
        // In any other state the code is 2, whatever the load state holds.
        if (it == AppState.DiscoverBundleResult || it == AppState.DiscoverBundleLoading) bundleStore.loadState.searchAreaStateCode() else 2
    }

    /**
     * 1 shortcuts, 3 list type, 4 and 5 deep links, 6 a first page, 14 a further page, 15 and 16
     * their errors, 7 a geometry to show and 10 the search-this-area button.
     */
    private fun onBundleStoreChanged(type: Int) {
        // Any type not matched below leaves the LiveData unchanged.
        when (type) {
            // The row ends with the tile that opens all POI categories.
            1 -> mutableShortcutItems.value = bundleStore.bundleShortcuts.map { BundleShortcutItem(it) } + BlankShortcutItem
            3 -> mutableBundleActionState.value = DiscoverViewsState(bundleStore.searchState.currentListType)
            4, 5 -> handleAllDeepLinks()
            6 -> {
                // The page is built first and the message code is reset after it, so the list and
                // the search-this-area state change together.
                showPage(isFirstPage = true)
                // New results turn the search-this-area button off again.
                mutableMessageResId.value = bundleStore.loadState.searchAreaStateCode()
            }
            14 -> showPage(isFirstPage = false)
            // A failed load ends the busy state, so the spinner does not stay on after an error.
            15, 16 -> {
                mutableBusy.value = false
                mutableMessageResId.value = bundleStore.loadState.searchAreaStateCode()
                // The error text is sent only when the exception carries a message; otherwise
                // queryText is left unchanged.
                bundleStore.searchState.errorException?.message?.let { mutableQueryText.value = it }
            }
            // Only the first feature's geometry is used; any later features in the detail are not
            // shown.
            7 -> mutableFocusGeometry.value =
                bundleStore.geometryDetail?.features?.features()?.firstOrNull()?.geometry()
            // Unlike types 6, 15 and 16, this path goes through searchAreaState, so the card stays
            // hidden on screens that were opened from the results.
            10 -> mutableMessageResId.value = searchAreaState()
        }
    }

    /**
     * A further page is appended to the items and features already shown; a load-more row ends
     * the list while the server has another page.
     */
    private fun showPage(isFirstPage: Boolean) {
        // Example: earlier items [a, b, LoadMore] plus a batch [c, d] with no next page gives [a,
        // b, c, d]. The new features are added after the old ones in the same way, so the feature
        // indexes used by onBundleGeometryClicked carry on across pages.
        val batch = bundleStore.poiBatch
        // A first page drops everything shown before; a further page builds on the current value.
        val previous = if (isFirstPage) null else mutableSearchResults.value
        val items = previous?.allBundleItems.orEmpty().filterNot { it == LoadMoreItem } +
            batch.getItems().toSearchResultItems() +
            (if (batch.hasNextPage) listOf(LoadMoreItem) else emptyList())
        val features = previous?.allFeatures?.features().orEmpty() + batch.features.features().orEmpty()
        mutableBusy.value = false
        // The title and the suggested entity come from the newest batch only, and the three alert
        // fields are always null on this path.
        mutableSearchResults.value = BundleResultHolder(
            allBundleItems = items,
            allFeatures = FeatureCollection.fromFeatures(features),
            isFirstPage = isFirstPage,
            resultsTitle = batch.getMainText(),
            listTextAlert = null,
            listTextAlertInfo = null,
            listTextAlertClickedQuery = null,
            obbeViaEntity = batch.getSuggestedResultEntity()
        )
    }

    /**
     * Both kinds of deep link are checked on every call, so one call can start a bundle load and
     * also submit a search. In each case the actor is told to consume the link before the link is
     * acted on.
     */
    fun handleAllDeepLinks() {
        bundleStore.searchState.consumableBundleDeepLinkEntity?.let { deepLink ->
            discoverActor.consumeBundleDeepLink()
            // The new request copies every field of the current bundle request except the slug and
            // the trigger origin.
            poiActor.loadBundle(bundleStore.bundleRequest.copy(bundleSlug = deepLink.bundleSlug, triggerOrigin = BundleTriggerOrigin.BundleDeepLink))
        }
        bundleStore.searchState.consumableSearchSubmitDeepLinkEntity?.let { deepLink ->
            discoverActor.consumeSearchSubmitDeepLink()
            submitQuery(deepLink.searchQuery)
        }
    }

    fun onCameraMoved(bounds: LatLngBounds, zoom: Double, center: LatLng) {
        // Each camera move asks for shortcuts for the new view. It passes the viewport as a
        // bounding box, the zoom, the centre, the user's last known location and the bounding box
        // of the shortcut collection held now.
        discoverActor.fetchBundleShortcuts(
            bounds.boundsToBoundingBox(), zoom, LatLngEntity(center.latitude, center.longitude),
            locationStore.latLng, bundleStore.searchState.bundleShortcutCollectionEntity?.boundingBox,
            disposables, null
        )
    }

    /**
     * Passed to the actor calls that take a disposables container, and disposed in onCleared.
     */
    private val disposables = DiscoverStateFactory()

    fun openBundleShortcut(item: BundleShortcutItem, bounds: LatLngBounds, fromShortcutRow: Boolean) {
        // The same shortcut opened from the shortcut row or from the categories screen is told
        // apart only by its trigger origin.
        bundleRequester.requestBundle(
            item.bundleShortcutEntity.slug, item.bundleShortcutEntity.id,
            if (fromShortcutRow) BundleTriggerOrigin.BundleRow else BundleTriggerOrigin.Categories, bounds
        )
    }

    fun onEmptyBundleAction() {
        discoverActor.openPoiCategories()
    }

    internal fun onShortcutFavoriteClicked(item: ShortcutFavoriteItem) {
        mutableRoutingPoint.value = item.routingPoint
    }

    /**
     * Runs the shown search again for the given area: a submitted query, or else the bundle.
     */
    fun searchInBounds(bounds: LatLngBounds) {
        // Example: "pizza" was submitted, is still the submitted text and had no exact match, so
        // the query is sent again with this area. An exact match or different text falls back to
        // the bundle.
        val query = bundleStore.searchState.searchQuerySubmitEntity
        if (bundleStore.searchState.poiBundleResultLatestPagingBatch?.getExactMatchResult() == null &&
            query != null && query.query == bundleStore.submittedText
        ) {
            searchActor.submitSearchQuery(
                query.copy(
                    isFromSearchThisArea = true,
                    southWest = LatLngEntity(bounds.latSouth, bounds.lonWest),
                    northEast = LatLngEntity(bounds.latNorth, bounds.lonEast)
                )
            )
        } else {
            // If no bundle was requested either, the call does nothing.
            bundleStore.searchState.bundleRequestedEntity?.let {
                bundleRequester.requestBundle(it.bundleSlug, null, BundleTriggerOrigin.SearchThisArea, bounds)
            }
        }
    }

    fun loadMoreResults() {
        // Nothing happens when no batch has loaded yet or when the latest batch was the last page.
        val batch = bundleStore.searchState.poiBundleResultLatestPagingBatch ?: return
        if (!batch.hasNextPage) return
        val query = bundleStore.searchState.searchQuerySubmitEntity
        // Same query-or-bundle test as searchInBounds, without the exact-match condition.
        if (query != null && query.query == bundleStore.submittedText) {
            // Page numbers are passed as text one past the latest batch: a batch with page 2 asks
            // for "3".
            searchActor.submitSearchQueryLoadMore(query.copy(nextPagingMetaData = "${batch.page + 1}"))
        } else {
            poiActor.loadMoreShortcutBundleTokens(bundleStore.bundleRequest.copy(pagingMetaData = "${batch.page + 1}"))
        }
    }

    fun submitQuery(query: String) {
        // With no camera known, the query is sent with a null centre and null zoom; the user's
        // location is always included.
        val camera = cameraStore.currentCamera
        searchActor.submitSearchQuery(
            SearchQueryEntity(
                query, locationStore.latLng, camera?.let { LatLngEntity(it.latitude, it.longitude) },
                camera?.zoom, false, null, null, null, null
            )
        )
    }

    /**
     * A result chosen in the list is shown by its pin; chosen by its pin, the list scrolls to it.
     */
    fun selectPoi(index: Int, fromList: Boolean) {
        mutableSelectedPoiIndex.value = index
        if (!fromList) mutableSelectedFeatureIndex.value = index
    }

    /**
     * Returns early when no results are shown; a tapped feature whose id is not among the shown
     * features is ignored.
     */
    fun onBundleGeometryClicked(feature: Feature) {
        val features = mutableSearchResults.value?.allFeatures?.features() ?: return
        // The match is made by feature id, not by object, so a feature rebuilt by the map still
        // finds its result.
        val index = features.indexOfFirst { it.id() == feature.id() }
        if (index >= 0) selectPoi(index, false)
    }

    fun flyToFeature(feature: Feature) {
        // A feature without geometry sends no event.
        feature.geometry()?.let { mutableRouteGeometries.value = listOf(it) }
    }

    fun onCameraLocationChanged(latLng: LatLng) {
        discoverActor.updateUserLocation(LatLngEntity(latLng.latitude, latLng.longitude))
    }

    fun setResultOffset(position: Int) {
        resultOffset = position
    }

    fun preloadPassages(items: List<SearchItem>) {
        // Each preload runs in viewModelScope, so unfinished tracking is cancelled when the view
        // model is cleared.
        viewModelScope.launch { HorizontalAdvertPoiCollection(items).invoke() }
    }

    fun preloadItems(items: List<AdapterItem>) {
        viewModelScope.launch { AdvertBannerVisibleCollection(items).invoke() }
    }

    fun preloadPoiItems(items: List<AdapterItem>) {
        viewModelScope.launch { VerticalAdvertPoiVisibleCoroutine(items, this@BundleSearchViewModel).run() }
    }

    fun trackAdvertImpression(id: String, type: String?, impressionUrl: String?, src: AdvertSubmitSource) {
        // Every impression also carries the current search text and the bundle session id read
        // from the store at the time of the call.
        analyticsManager.trackSearchAdvertImpression(id, type, impressionUrl, searchQuery, bundleStore.searchState.bundleSessionId, src)
    }

    /**
     * The sheet's and the list button's moves set the list type: 0 collapsed list, 1 expanded
     * list, 2 the result strip over the map.
     */
    fun showLoadingState() = discoverActor.setListType(1)

    fun retryBundleLoad() = discoverActor.setListType(0)

    fun restoreBundleSearch() = discoverActor.setListType(2)

    fun requestDefaultBundle() = discoverActor.setListType(0)

    fun requestNearbyBundle() = discoverActor.setListType(2)

    /**
     * Returns the first featured multi-choice filter, or null when the store has none.
     */
    fun findFeaturedMultiChoiceFilter(): FilterEntity? =
        bundleStore.filters.firstOrNull { it.type == FilterType.FEATURED_MULTI_CHOICE }

    /**
     * Opens the suggested restaurants list and loads its first page: from the restaurants row of
     * the results, or again from the list's own retry (requestFocus).
     */
    @Suppress("UNUSED_PARAMETER")
    fun refreshBundleData(requestFocus: Boolean) {
        // The flag is cleared before the list is reopened, so a flag left over from the earlier
        // list cannot block paging in the new one.
        loadingMoreObbeVia = false
        poiActor.onShowAllObbeViaClicked()
    }

    /**
     * The next page of suggested restaurants, once at a time, while the server has one.
     */
    fun loadMoreSuggested() {
        // The next-page check comes first, so a list with no further page returns before the
        // in-flight flag is set.
        val nextPage = poiStore.poiLocation.obbeVia?.nextPage ?: return
        if (loadingMoreObbeVia) return
        loadingMoreObbeVia = true
        poiActor.loadMoreObbeVia(nextPage)
    }

    /**
     * The list was dragged away: the results under it come back, unless a back press has already
     * left the list.
     */
    fun resumeObbeVia() {
        // Navigating back only while the state is still ShowObbeVia keeps a second back step from
        // leaving the results screen as well.
        if (appNavigationStore.peekState().state == AppState.ShowObbeVia) appNavigationActionCreator.navigateBack()
    }

    /**
     * The list's state from the poi store: loading or failed before the first page, else the
     * restaurants with a header and, while another page follows or a further page failed, a
     * loading row at the end.
     */
    private fun onObbeViaChanged() {
        // Any update, whether a page or an error, ends the pending request, so the next scroll can
        // ask again.
        loadingMoreObbeVia = false
        val obbeVia = poiStore.poiLocation.obbeVia
        val error = poiStore.poiLocation.obbeViaError
        // No error maps to Loading, a NetworkException maps to InternetError and any other error
        // maps to ServerError. The same state feeds both the initial error and the load-more row.
        val errorState = when (error) {
            null -> LoadingState.Loading
            is NetworkException -> LoadingState.InternetError
            else -> LoadingState.ServerError
        }
        val restaurants = obbeVia?.items.orEmpty().map { provider ->
            ObbeViaItem(
                PoiCardItem(
                    provider.id, provider.name.orEmpty(), provider.category.orEmpty(), provider.thumbnail.orEmpty(),
                    provider.rating?.score, provider.rating?.count, provider.priceRange
                ) { onSuggestedRestaurantSelected(provider) }
            )
        }
        // Example: a loaded list with nextPage null and no error gets no row. A list that has a
        // further page, or whose next page failed, gets a row whose click calls loadMoreSuggested
        // again.
        val loadMore = if (obbeVia != null && (obbeVia.nextPage != null || error != null)) {
            listOf(ObbeViaLoadMoreItem(errorState) { loadMoreSuggested() })
        } else emptyList()
        mutableObbeViaState.value = ObbeViaResultHolder(
            header = obbeVia?.title?.let {
                // A header appears only when the list has a title. Its description comes from the
                // suggested entity of the current search results, and is empty when there is none.
                ObbeViaHeaderItem(it, mutableSearchResults.value?.obbeViaEntity?.description.orEmpty())
            },
            items = restaurants + loadMore,
            isInitialLoading = obbeVia == null,
            initialError = errorState
        )
    }

    fun onSuggestedRestaurantSelected(provider: ObbeViaProviderEntity) {
        // Opens the chosen restaurant as a place deep link, located from the user's last known
        // position.
        poiActor.loadPoiDeepLink(provider.id, locationStore.latLng)
    }

    fun updateLatestToken(position: Int, poiApproxId: String) {
        // This setter and the two after it all store the position that selectedIndex reads.
        selectedObbeViaIndex = position
    }

    fun setSelectedIndex(index: Int) {
        selectedObbeViaIndex = index
    }

    fun setSelectedItem(index: Int) {
        selectedObbeViaIndex = index
    }

    /**
     * A photo of a result was tapped: that result is the selected one (the index is the photo's,
     * not the result's) and its place opens.
     */
    fun onSearchPoiItemClicked(src: String, item: BundleDetailItem, photoIndex: Int) {
        // The item is found by equality in the shown items. If it is not found, the selection
        // stays as it is, but the place still opens.
        val position = mutableSearchResults.value?.bundleItems?.indexOf(item) ?: -1
        if (position >= 0) mutableSelectedPoiIndex.value = position
        poiActor.showPoiOnMap(item.toPreview(), locationStore.latLng, disposables)
    }

    fun onSearchPoiSelected(src: String, item: BundleDetailItem) {
        // This handler and onMapClicked open the place the same way as a photo tap, but leave the
        // selected index unchanged.
        poiActor.showPoiOnMap(item.toPreview(), locationStore.latLng, disposables)
    }

    override fun onMapClicked(src: String, item: BundleDetailItem) {
        poiActor.showPoiOnMap(item.toPreview(), locationStore.latLng, disposables)
    }

    /**
     * A badge after a place's title starts its action, if it has one.
     */
    override fun onMarkerSelected(src: String, badgeModel: InlineIcon, item: BundleDetailItem) {
        // A badge without an action does nothing.
        badgeModel.action?.let { mutableDynamicAction.value = it }
    }

    override fun onActionClicked(src: String, action: DynamiteActionItem, item: BundleDetailItem) {
        // The screen receives the item, the action and the source together in one event; the
        // passage-row handler below sends the same triple.
        mutableActionEvents.value = Triple(item, action, src)
    }

    override fun onBundleActionClick(src: String, action: DynamiteActionItem, item: PassageDetailItem) {
        mutableActionEvents.value = Triple(item, action, src)
    }

    override fun onBundleDetailClick(src: String, item: PassageDetailItem) {
        // A passage without geometry sends no event.
        item.geometry?.let { mutableRouteGeometries.value = listOf(it) }
    }

    fun onSearchItemClicked(src: String, item: BundleAdvertBannerItem) {
        // A banner without a click action is ignored.
        item.clickAction?.let { mutableActionEvents.value = Triple(item, it, src) }
    }

    /**
     * The handler has already run and tracked the action; the results stay as they are.
     */
    @Suppress("UNUSED_PARAMETER")
    fun onItemActionDispatched(action: DynamiteActionItem, src: String) {
    }
    /**
     * Delegating Function0 to a lambda makes each invoke() return a new CompositeDisposable.
     */
    private object DiscoverStateFactory : Function0<CompositeDisposable> by { CompositeDisposable() }

    /**
     * Built fresh for each preload call; only the shared seenPoiIds carries over between calls.
     */
    private inner class HorizontalAdvertPoiCollection(
        private val items: List<SearchItem>
    ) {

        // Reports each advert only once: already seen ids are skipped, new ones are remembered.
        suspend fun invoke() {
            // Because seenPoiIds belongs to the view model, an advert already reported by an
            // earlier call, or by the banner collector under the same id, is skipped here too.
            items.asFlow()
                .filterIsInstance<BundleDetailItem.AdvertItem>()
                .filterNot { seenPoiIds.contains(it.id) }
                .onEach { seenPoiIds.add(it.id) }
                .collect(HorizontalAdvertEmitter())
        }

        /**
         * Receives each new advert in list order and passes it on to be reported.
         */
        private inner class HorizontalAdvertEmitter : FlowCollector<BundleDetailItem.AdvertItem> {
            override suspend fun emit(value: BundleDetailItem.AdvertItem) {
                emitHorizontalAdvert(value)
            }

            private suspend fun emitHorizontalAdvert(item: BundleDetailItem.AdvertItem) {
                // The tracking call runs on the IO dispatcher, off the main thread, while the
                // collection itself stays in viewModelScope.
                withContext(Dispatchers.IO) {
                    trackAdvertImpression(
                        id = item.id,
                        type = item.type,
                        impressionUrl = item.advertProperties?.impressionUrl,
                        src = AdvertSubmitSource.SubmitHorizontal
                    )
                }
            }
        }
    }

    /**
     * Works the same way as the horizontal collector, but for AdvertItem rows: ids are taken from
     * bundleDetailItem.advertId and reports use the SubmitVertical source.
     */
    private inner class AdvertBannerVisibleCollection(
        private val items: List<AdapterItem>
    ) {

        // Reports each advert only once: already seen ids are skipped, new ones are remembered.
        suspend fun invoke() {
            // The advert id is marked as seen before it is reported, so a repeat of that id later
            // in the same list is filtered out.
            items.asFlow()
                .filterIsInstance<AdvertItem>()
                .filterNot { seenPoiIds.contains(it.bundleDetailItem.advertId) }
                .onEach { seenPoiIds.add(it.bundleDetailItem.advertId) }
                .collect(AdvertBannerEmitter())
        }

        /**
         * Passes each advert row that passes the filter on to the tracking call.
         */
        private inner class AdvertBannerEmitter : FlowCollector<AdvertItem> {
            override suspend fun emit(value: AdvertItem) {
                emitAdvert(value)
            }

            private suspend fun emitAdvert(item: AdvertItem) {
                // As in the horizontal emitter, the report runs on the IO dispatcher.
                withContext(Dispatchers.IO) {
                    trackAdvertImpression(
                        id = item.bundleDetailItem.advertId,
                        type = item.bundleDetailItem.type,
                        impressionUrl = item.bundleDetailItem.searchAdvertProperties.impressionUrl,
                        src = AdvertSubmitSource.SubmitVertical
                    )
                }
            }
        }
    }

    /**
     * Marks a place's id as seen without reporting an impression, so a later advert collector
     * skips that id.
     */
    private inner class VerticalAdvertPoiCollector {
        suspend fun invoke(item: PoiDetailItem) {
            seenPoiIds.add(item.bundleDetailItem.id)
        }
    }
}

/**
 * The advert tracking coroutine knows this view model under its older name.
 */
typealias DiscoverViewModel = BundleSearchViewModel
