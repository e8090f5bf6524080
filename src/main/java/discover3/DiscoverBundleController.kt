/*
 * Binds the map-based discover screen to its view models. It covers the horizontal result pager,
 * the shortcut and filter chip rows, the map pins and geometry overlay, and the floating buttons.
 * Construction first wires the views and listeners, then subscribes to LiveData, so values
 * delivered on subscription find the views configured. Data flows one way. View model LiveData
 * drives adapters, map layers and camera moves, while clicks, snaps and scrolls call back into the
 * view models. Two flags are shared between the map move listener, the touch interceptor and the
 * result handler: isBundleHidden and isMapMoving.
 */
package discover3

import app.core.NavigationDataSource
import android.animation.LayoutTransition
import android.graphics.Rect
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.main.BoundsProvider as BundleCameraBoundProvider
import com.google.android.material.snackbar.Snackbar
import search.bundle.BundleResultHolder
import map.camera.moveCameraToPoints
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Geometry
import com.mapbox.mapboxsdk.maps.MapboxMap
import app.dynamite.DynamitePoiViewModel
import app.discover.filters.FilterDetailFragment
import app.discover.filters.FilterItemAdapter
import app.discover.filters.FiltersViewModel
import ir.obredex.domain.entity.LoginPoint
import ir.obredex.presentation.routing.RoutingViewModel
import ir.obredex.presentation.widgets.SearchThisAreaView
import login.LoginFragment
import app.mapui.DynamicActionHandler
import app.mapui.SpacingItemDecoration
import app.mapui.geometriesToLatLngs
import app.di.injectors.PoiPhoneFeedbackViewModel
import app.favorite.sync.SavedPlacePresenter
import app.searchbundle.BundleAdvertBannerItem
import app.searchbundle.BundleDetailItem
import app.searchbundle.BundlePinsController
import app.searchbundle.PassageDetailItem
import searchbundle.ResultsSpacingDecoration
import app.searchbundle.SearchItem
import searchbundle.SearchResultsAdapter
import savedplaces.ui.PoiListAdapter
import savedplaces.ui.ShortcutAddFavoriteItem
import savedplaces.ui.ShortcutFavoriteItem
import savedplaces.ui.BundleShortcutItem
import snackbar.AppSnackbar
import snap.RecyclerSnapHelper
import app.theme.getDimensionPx
import app.theme.setVisible
import app.theme.visibleRange
import app.ui.toast.ToastUtils
import app.geometry.DensityConverter

/**
 * Also acts as the snap helper's listener, so a snap on the result pager reaches
 * onBundleItemChanged.
 */
class DiscoverBundleController(
    private val rootView: CoordinatorLayout,
    private val activity: AppCompatActivity,
    private val mapboxMap: MapboxMap,
    private val analyticsManager: NavigationDataSource,
    private val discoverViewModel: BundleSearchViewModel,
    private val homeViewModel: RoutingViewModel,
    private val savedPlacesActionCreator: SavedPlacePresenter,
    private val filtersViewModel: FiltersViewModel,
    private val poiPhoneViewModel: PoiPhoneFeedbackViewModel,
    private val dynamiteActionsHandlerViewModel: DynamitePoiViewModel,
    private val dynamicActionHandler: DynamicActionHandler
) : RecyclerSnapHelper.Listener {

    private val searchThisAreaView: SearchThisAreaView = rootView.findViewById(R.id.search_this_area_view)
    private val rvBundleShortcuts = rootView.findViewById<RecyclerView>(R.id.topFavoritesView)
    /**
     * The four callbacks are method references into this controller, so shortcut clicks are
     * forwarded to the view models below.
     */
    private val shortcutsAdapter = PoiListAdapter(this::onPoiBundleClicked, this::onFavoriteShortcutClicked, this::onAddFavoriteClicked, this::onShowMoreBundleClicked)
    private val filterChipsRecyclerView = rootView.findViewById<RecyclerView>(R.id.filterView)
    private val discoverShowList = rootView.findViewById<ExtendedFloatingActionButton>(R.id.showBundleList)
    private val filterChipsAdapter = FilterItemAdapter(this::onFilterItemClicked, this::onFiltersClicked)
    private val rvBundleResult =
        rootView.findViewById<RecyclerView>(R.id.bundleResultsRecyclerView)
    private val pinsAdapter = SearchResultsAdapter(
        activity.resources.displayMetrics,
        discoverViewModel,
        discoverViewModel
    )
    private val pinsController: BundlePinsController =
        BundlePinsController(activity, mapboxMap, discoverViewModel::onBundleGeometryClicked)
    private val recyclerSnapHelper = RecyclerSnapHelper()
    /**
     * Taps on drawn geometry ask the view model to fly to that feature.
     */
    private val geometryOverlay = GeometryOverlay(activity.applicationContext, mapboxMap) { discoverViewModel.flyToFeature(it) }

    private val recenterButton: View = rootView.findViewById(R.id.fab_recenter)
    private val compassButton: View = rootView.findViewById(R.id.fab_compass)

    /**
     * True while the result pager is slid half off screen; it stops slideResultsDown and
     * slideResultsUp from animating twice.
     */
    private var isBundleHidden = false
    /**
     * Set when the user starts dragging the map and cleared when new results arrive; highlightItem
     * draws the item's geometry only while it is set.
     */
    private var isMapMoving = false

    init {
        // Views are set up before observing because LiveData hands its current value to a new
        // observer, and those handlers touch the adapters and layout managers set here.
        setupViews()
        observeViewModels()
    }

    private fun onFiltersClicked() {
        filtersViewModel.onApplyFilters()
    }

    private fun onPoiBundleClicked(item: BundleShortcutItem) {
        discoverViewModel.openBundleShortcut(item, (activity as BundleCameraBoundProvider).bounds, true)
    }

    private fun onShowMoreBundleClicked() {
        discoverViewModel.onEmptyBundleAction()
    }

    private fun translateFabs(shows: Boolean) {
        recenterButton.translationY = 0f
        compassButton.translationY = 0f
    }

    private fun showLoginSheet(@LoginPoint loginPoint: Int) {
        // The sheet is shown with an empty fragment tag.
        LoginFragment.newInstance(loginPoint).show(activity.supportFragmentManager, "")
    }

    /**
     * Converts through the display density and truncates. For example, 12dp at density 2.625 gives
     * 31.5, which becomes 31.
     */
    private fun dpToPx(dp: Double): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), activity.resources.displayMetrics).toInt()
    }

    /**
     * Handles a new results page by updating the map pins, then the pager size and contents, then
     * preloading.
     */
    private fun applyBundleResults(results: BundleResultHolder) {
        // Advert banners are not pins, so a page that holds only banners counts as empty.
        val pinItems = results.bundleItems.filterNot { it is BundleAdvertBannerItem }
        if (pinItems.isEmpty()) {
            AppSnackbar.make(rootView, Snackbar.LENGTH_LONG).setText(activity.resources.getString(R.string.empty_search_results_msg)).show()
            // An empty page clears the pins and replaces the list with nothing, passing true just
            // as a first page does below, so no stale pins or cards stay behind.
            val emptyFeatureCollection = FeatureCollection.fromFeatures(arrayOf<Feature>())
            pinsController.setFeatures(emptyFeatureCollection)
            pinsAdapter.submitItems(emptyList(), true)

            return
        }
        // New results end the map-drag mode and bring a hidden pager back on screen.
        isMapMoving = false
        slideResultsUp()
        pinsController.setFeatures(results.features)
        // Results are only laid out for list types 2 and 3.
        if (discoverViewModel.bundleActionState.value!!.listType != 2 &&
            discoverViewModel.bundleActionState.value!!.listType != 3
        ) {
            return
        }
        resizeResults(pinItems)
        pinsAdapter.submitItems(pinItems, results.isFirstPage)
        // Deferred with post so the visible range is read after the newly submitted items have had
        // a chance to lay out.
        rvBundleResult.post { reportVisibleItems(rvBundleResult) }
    }

    /**
     * Sizes the pager to the first item's kind plus 8dp. pinItems is never empty here because
     * applyBundleResults returns earlier for an empty list. If the first item is neither kind, the
     * height stays as it was.
     */
    private fun resizeResults(pinItems: List<SearchItem>) {
        var params = rvBundleResult.layoutParams
        if (pinItems[0] is BundleDetailItem) {
            params.height = getDimensionPx(rvBundleResult.context, R.dimen.bundle_item_height) + DensityConverter.dpToPx(8)
        } else if (pinItems[0] is PassageDetailItem) {
            params.height =
                getDimensionPx(rvBundleResult.context, R.dimen.passage_bundle_item_height) + DensityConverter.dpToPx(8)
        }
        rvBundleResult.layoutParams = params
    }

    /**
     * listType 4 turns off both map layers, 2 shows the pager, and 2 or 3 shows the list button.
     * listType 1 resets the snap helper so a later snap starts fresh.
     */
    private fun applyBundleState(state: DiscoverViewsState) {
        geometryOverlay.setEnabled(state.listType != 4)
        pinsController.setEnabled(state.listType != 4)

        rvBundleResult.setVisible(state.listType == 2)
        discoverShowList.setVisible(state.listType == 2 || state.listType == 3)
        if (state.listType == 1) {
            recyclerSnapHelper.reset()
        }
    }

    private fun onAddFavoriteClicked(item: ShortcutAddFavoriteItem) {
        savedPlacesActionCreator.addSavedPlaceClicked(item.kind)
    }

    private fun onFavoriteShortcutClicked(item: ShortcutFavoriteItem) {
        discoverViewModel.onShortcutFavoriteClicked(item)
    }

    private fun onFilterItemClicked(item: String) {
        filtersViewModel.onFilterClicked(item)
    }

    /**
     * The padding rect is left, top, right, bottom. For example, padding 16, clear_text_padding 8,
     * item height 120 and vertical padding 12 give Rect(16, 24, 16, 144), which keeps the route
     * clear of the bottom card. The centre returned by the camera move is reported back to the
     * view model.
     */
    private fun fitCameraToGeometries(geometries: List<Geometry>) {
        val padding = getDimensionPx(activity, R.dimen.daynight_toggle_padding)
        val bottom = getDimensionPx(activity, R.dimen.bundle_item_height)
        val top = getDimensionPx(activity, R.dimen.bundle_item_padding_vertical)
        val top2 = getDimensionPx(activity, R.dimen.clear_text_padding)
        val latLng = mapboxMap.moveCameraToPoints(
            geometries.geometriesToLatLngs(),
            Rect(padding, top2 + padding, padding, bottom + top * 2), 1500
        )
        discoverViewModel.onCameraLocationChanged(latLng)
    }

    /**
     * Reads the positions on screen from the layout manager, maps them to adapter items and asks
     * the view model to preload those passages.
     */
    private fun reportVisibleItems(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val visibleRange = layoutManager.visibleRange()
        val visibleItems = pinsAdapter.itemsInRange(visibleRange)
        discoverViewModel.preloadPassages(visibleItems)
    }

    /**
     * Pushes the pager and the three buttons down by half the pager height and shrinks the list
     * button. For example, a 200px pager moves 100px. It only runs when the pager is shown and not
     * already lowered.
     */
    private fun slideResultsDown() {
        if (!isBundleHidden && rvBundleResult.visibility == View.VISIBLE) {
            isBundleHidden = true
            rvBundleResult.animate().translationY(rvBundleResult.measuredHeight.toFloat() / 2)
                .withStartAction {
                    recenterButton.animate().translationY(rvBundleResult.measuredHeight.toFloat() / 2)
                    compassButton.animate().translationY(rvBundleResult.measuredHeight.toFloat() / 2)
                    discoverShowList.animate().translationY(rvBundleResult.measuredHeight.toFloat() / 2)
                    discoverShowList.shrink()
                }
        }
    }

    /**
     * Reverses slideResultsDown, moving everything back to 0 and extending the button to a fixed
     * 48dp height. Its flag check makes repeated calls no-ops.
     */
    private fun slideResultsUp() {
        if (isBundleHidden) {
            isBundleHidden = false
            rvBundleResult.animate().translationY(0F)
                .withStartAction {
                    recenterButton.animate().translationY(0F)
                    compassButton.animate().translationY(0F)
                    discoverShowList.animate().translationY(0F)
                    discoverShowList.extend()
                    discoverShowList.height = DensityConverter.dpToPx(48)
                }
        }
    }

    /**
     * The index is checked against all bundle items, and a negative index is clamped to 0. The pin
     * is selected either way. The geometry is drawn only while the map has been dragged since the
     * last results.
     */
    private fun highlightItem(index: Int) {
        val results = discoverViewModel.searchResults.value
        if (results != null && results.bundleItems.isNotEmpty() && results.bundleItems.size > index) {
            val poiIndex = index.coerceAtLeast(0)
            if (isMapMoving) {
                drawGeometry(results.bundleItems[poiIndex].geometry)
            }

            pinsController.selectFeature(poiIndex)
        }
    }

    private fun observeViewModels() {
        // After a new shortcut list is applied, the row scrolls back to its first position.
        discoverViewModel.shortcutItems.observe(activity) {
            shortcutsAdapter.submitItems(it) { rvBundleShortcuts.scrollToPosition(0) }
        }
        discoverViewModel.freeRoamVisible.observe(activity) { rvBundleShortcuts.setVisible(it) }

        discoverViewModel.messageResId.observe(activity) { searchThisAreaView.setState(it) }

        discoverViewModel.routeGeometries.observe(activity) { fitCameraToGeometries(it) }

        discoverViewModel.searchResults.observe(activity) { applyBundleResults(it) }

        discoverViewModel.selectedPoiIndex.observe(activity) { index ->
            highlightItem(index)
        }

        discoverViewModel.focusGeometry.observe(activity) {
            drawGeometry(it)
        }

        discoverViewModel.selectedFeatureIndex.observe(activity) {
            scrollResultsTo(it)
        }

        discoverViewModel.busy.observe(activity) { translateFabs(it) }

        discoverViewModel.bundleActionState.observe(activity) { applyBundleState(it) }

        // The value is passed on unchanged to the phone feedback view model.
        discoverViewModel.toastMessages.observe(activity) { poiPhoneViewModel.onPhoneClicked(it) }

        // setValue updates titleVisible at once, while postValue queues the filter toolbar update
        // to the main thread.
        discoverViewModel.routeVisible.observe(activity) { homeViewModel.titleVisible.setValue(it) }

        discoverViewModel.showFilterBar.observe(activity) { homeViewModel.filterToolbarVisible.postValue(it) }

        discoverViewModel.queryText.observe(activity) { ToastUtils.showStyledToast(activity, it, duration = 1) }

        discoverViewModel.routingPoint.observe(activity) { homeViewModel.navigateTo(it, false) }

        discoverViewModel.pendingRequestCode.observe(activity) { showLoginSheet(it) }

        // Each event carries three parts. The dispatch is reported back to the view model only
        // when performAction returns true.
        discoverViewModel.actionEvents.observe(activity) {
            if (dynamiteActionsHandlerViewModel.performAction(it.second, it.third, discoverViewModel.searchQuery, it.first.type)) {
                discoverViewModel.onItemActionDispatched(it.second, it.third)
            }
        }

        discoverViewModel.dynamicAction.observe(activity) { dynamicActionHandler.handle(activity, it) }

        filtersViewModel.filterItemsLiveData.observe(activity) { filterChipsAdapter.submitFilterItems(it) }

        filtersViewModel.toolbarVisibility.observe(activity) { filterChipsRecyclerView.visibility =
            if (it) View.VISIBLE else View.GONE }

        filtersViewModel.selectedFilterLiveData.observe(activity) {
            FilterDetailFragment.newInstance(it).show(activity.supportFragmentManager, "FilterChoicesBottomSheet")
        }
    }


    private fun drawGeometry(geometry: Geometry?) {
        geometryOverlay.showGeometry(geometry)
    }

    /**
     * The pager is brought back on screen before scrolling so the target item is visible.
     */
    private fun scrollResultsTo(index: Int) {
        slideResultsUp()
        rvBundleResult.smoothScrollToPosition(index)
    }

    private fun setupViews() {
        // Animates size changes and children appearing or disappearing inside the search-this-area
        // view. The click searches inside the map bounds that the activity provides.
        searchThisAreaView.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        searchThisAreaView.layoutTransition.enableTransitionType(LayoutTransition.APPEARING)
        searchThisAreaView.layoutTransition.enableTransitionType(LayoutTransition.DISAPPEARING)
        searchThisAreaView.setOnClickListener { discoverViewModel.searchInBounds((activity as BundleCameraBoundProvider).bounds) }

        // The search results, better call it a pager.
        rvBundleResult.setHasFixedSize(true)
        // Horizontal with reverse layout, so position 0 sits at the right-hand end.
        rvBundleResult.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, true)
        rvBundleResult.adapter = pinsAdapter
        rvBundleResult.setNestedScrollingEnabled(false)
        rvBundleResult.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // When a fling or drag settles, the last completely visible position is stored as
                // the result offset and the visible items are preloaded.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val firstVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
                    discoverViewModel.setResultOffset(firstVisibleItemPosition)
                    reportVisibleItems(recyclerView)
                }
            }
        })
        rvBundleResult.addItemDecoration(
            ResultsSpacingDecoration(
                activity.resources.getDimension(R.dimen.bundleListItemDeviderMargin).toInt()
            )
        )
        recyclerSnapHelper.addListener(this)
        // Attached after the adapter and layout manager are set on the pager.
        recyclerSnapHelper.attachTo(rvBundleResult)
        discoverShowList.setOnClickListener {
            discoverViewModel.requestDefaultBundle()
        }
        rvBundleResult.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
            }

            // While the pager is lowered, the first touch on it only slides it back up. Returning
            // true consumes the gesture so it does not scroll or click an item.
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                if (isBundleHidden) {
                    slideResultsUp()
                    return true
                }
                return false
            }

        })
        mapboxMap.addOnMoveListener(object : MapboxMap.OnMoveListener {
            override fun onMoveBegin(detector: MoveGestureDetector) {
                // Any map drag lowers the pager and marks map-moving mode until the next results
                // arrive.
                slideResultsDown()
                isMapMoving = true
            }

            override fun onMove(detector: MoveGestureDetector) {
            }

            override fun onMoveEnd(detector: MoveGestureDetector) {
            }
        })

        // Uses the same reversed horizontal layout as the pager. The decoration is told
        // reverseLayout = true so that its outer and last spacing land on the matching ends.
        rvBundleShortcuts.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, true)
        rvBundleShortcuts.addItemDecoration(
            SpacingItemDecoration(
                orientation = LinearLayoutManager.HORIZONTAL,
                innerSpacing = dpToPx(8.0),
                outerSpacing = dpToPx(12.0),
                lastSpacing = dpToPx(8.0),
                reverseLayout = true
            )
        )

        rvBundleShortcuts.adapter = shortcutsAdapter
        filterChipsRecyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, true)
        filterChipsRecyclerView.addItemDecoration(
            SpacingItemDecoration(
                orientation = LinearLayoutManager.HORIZONTAL,
                innerSpacing = dpToPx(8.0),
                outerSpacing = dpToPx(12.0),
                lastSpacing = dpToPx(8.0),
                reverseLayout = true
            )
        )
        filterChipsRecyclerView.adapter = filterChipsAdapter
    }

    /**
     * Called by the snap helper with the snapped position. Snapping onto the last adapter position
     * requests the next page instead of selecting a POI, and any other position selects that POI.
     */
    override fun onBundleItemChanged(index: Int) {
        if (pinsAdapter.isLastItemPosition(index)) {
            discoverViewModel.loadMoreResults()
        } else {
            discoverViewModel.selectPoi(index, true)
        }
    }
}
