/*
 * Holds the main bottom sheet's wanted type, state, visibility and draggability as LiveData,
 * derived from the app navigation stack and store events. As a store listener, it routes change
 * events by store id to app-state, route and map handlers. Those handlers map the top navigation
 * state to a sheet type and state through applyNavigationState. States the sheet reports back are
 * recorded per navigation state, so a popped-back explore feed or region listing can reopen where
 * it was left. A sheet the user hides triggers backward navigation.
 */
package app.navigation

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.navigation.AppNavigationActionCreator
import app.appstate.AppStateItem
import app.appstate.AppStateStore
import app.component.AppAccessors
import app.core.NavigationDataSource
import app.core.StoreListener
import app.host.BaseViewModel2
import app.mapui.LocalizedText
import app.store2.RoutingResultSource
import app.store2.StoreChangeEvent
import app.store2.StoreStateHolder
import app.support.SingleLiveEvent
import app.util.BaladLogger
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HALF_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN
import ir.obredex.domain.entity.discover.explore.ExploreRegionListingRequestEntity
import ir.obredex.domain.store.appnavigation.AppState

class MainBottomSheetViewModel(
        stringMapper: LocalizedText,
        private val appNavigationStore: AppStateStore,
        private val appNavigationActionCreator: AppNavigationActionCreator,
        private val flux: AppAccessors,
        private val exploreListingStore: StoreStateHolder,
        private val navigationRouteStore: RoutingResultSource,
        private val mapAndroidAnalyticsManager: NavigationDataSource
) : BaseViewModel2(stringMapper), StoreListener {
    enum class BottomSheetType {
        DEFAULT, EXPLORE_FEED, POI, PT_ROUTE_DETAIL, WALK_PREVIEW
    }

    /**
     * Starts hidden; the view relies on this when it reads the value with a non-null assertion
     * during setup.
     */
    private val _sheetState = MutableLiveData<Int>(STATE_HIDDEN)
    val sheetState: LiveData<Int> = _sheetState

    private val _sheetVisible = MutableLiveData<Boolean>(false)
    val sheetVisible: LiveData<Boolean> = _sheetVisible

    /**
     * Emits each raw state reported by the sheet, transitional ones included. sheetState, by
     * contrast, may turn a half-expanded report into collapsed.
     */
    private val _sheetStateChanges = SingleLiveEvent<Int>()
    val sheetStateChanges: LiveData<Int> = _sheetStateChanges

    /**
     * Written only for POI and explore feed sheets, so it keeps the last value from those while
     * another type slides.
     */
    private val _peekOffset = MutableLiveData<Float>()
    val peekOffset: LiveData<Float> = _peekOffset

    private val _draggable = MutableLiveData<Boolean>(true)
    val draggable: LiveData<Boolean> = _draggable

    private val _sheetType = MutableLiveData<BottomSheetType>()
    val sheetType: LiveData<BottomSheetType> = _sheetType

    /**
     * Non-null only while a sheet-owning navigation state is applied. While it is null, analytics
     * are skipped and dismissIfNeeded returns false.
     */
    private var lastNavigationState: AppStateItem? = null
    /**
     * Keyed by whatever navigation state was on top when the sheet settled. Only expanded,
     * half-expanded and collapsed are ever stored.
     */
    private val lastSheetStateByAppState = mutableMapOf<AppState, Int>()

    /**
     * Registers before the initial sync. Type 0 takes the regular re-apply path rather than the
     * one for 1002.
     */
    init {
        flux.addListener(this)
        handleAppStateEvent(0)
    }

    /**
     * Maps the top navigation state to a sheet type and state. Leaving a sheet-owning state for
     * one that isn't hides the sheet and clears lastNavigationState first.
     */
    private fun applyNavigationState(
            currentAppState: AppStateItem,
            poppedState: AppStateItem?
    ) {
        if (poppedState != null && isBottomSheetState(poppedState) &&
                !isBottomSheetState(currentAppState)
        ) {
            _sheetState.value = STATE_HIDDEN
            lastNavigationState = null
        }

        // True whenever popState() returns non-null. Only the explore feed and region listing
        // branches read it, to decide whether a stored sheet state is restored.
        val isAppStatePopped = appNavigationStore.popState() != null

        when (currentAppState.state) {

            // In the shown code this branch is reached only through map event 47, because
            // handleAppStateEvent skips the POI preview state. A POI sheet already half-expanded
            // or collapsed is left where the user put it, and lastNavigationState is not touched.
            AppState.PoiBottomSheetPreview -> {
                if (_sheetType.value == BottomSheetType.POI) {
                    if (_sheetState.value == STATE_HALF_EXPANDED) return
                    if (_sheetState.value == STATE_COLLAPSED) return
                }
                _sheetType.value = BottomSheetType.POI
                _sheetState.value = STATE_HALF_EXPANDED
                lastNavigationState = currentAppState
            }

            // Any other sheet, or a POI sheet not yet expanded, becomes an expanded POI sheet. For
            // example, a half-expanded POI preview grows when the details state is on top.
            AppState.PoiBottomSheetDetails -> {
                if (_sheetType.value == BottomSheetType.POI) {
                    if (_sheetState.value == STATE_EXPANDED) return
                }
                _sheetType.value = BottomSheetType.POI
                _sheetState.value = STATE_EXPANDED
                lastNavigationState = currentAppState
            }

            AppState.ExploreFeed -> {
                _sheetType.value = BottomSheetType.EXPLORE_FEED
                // A stored state is restored only when isAppStatePopped is true. For example, a
                // feed left expanded reopens expanded, while a feed with nothing stored, or when
                // popState() returns null, opens half-expanded.
                if (lastSheetStateByAppState.containsKey(currentAppState.state) &&
                        isAppStatePopped
                ) {
                    when (lastSheetStateByAppState[currentAppState.state]) {
                        STATE_EXPANDED -> {
                            _sheetState.value = STATE_EXPANDED
                        }
                        STATE_HALF_EXPANDED -> {
                            _sheetState.value = STATE_HALF_EXPANDED
                        }
                        STATE_COLLAPSED -> {
                            _sheetState.value = STATE_COLLAPSED
                        }
                    }

                } else {
                    _sheetState.value = STATE_HALF_EXPANDED
                }

                lastNavigationState = currentAppState
            }

            AppState.ExploreRegionCityListings -> {
                _sheetType.value = BottomSheetType.DEFAULT
                // Region listings reopen expanded only if they were left expanded and
                // isAppStatePopped is true. Every other case collapses them.
                when (lastSheetStateByAppState[currentAppState.state]) {
                    STATE_EXPANDED -> {
                        if (isAppStatePopped) {
                            _sheetState.value = STATE_EXPANDED
                        } else {
                            _sheetState.value = STATE_COLLAPSED
                        }
                    }
                    else -> {
                        _sheetState.value = STATE_COLLAPSED
                    }
                }

                lastNavigationState = currentAppState
            }

            AppState.NavigationPtDetails -> {
                _sheetType.value = BottomSheetType.PT_ROUTE_DETAIL
                _sheetState.value = STATE_HALF_EXPANDED
                lastNavigationState = currentAppState
            }

            AppState.NavigationWalkPreview -> {
                _sheetType.value = BottomSheetType.WALK_PREVIEW
                _sheetState.value = STATE_COLLAPSED
                lastNavigationState = currentAppState
            }

            else -> {
                // A navigation state without a sheet hides it and clears lastNavigationState, so
                // the caller sets sheetVisible to false.
                _sheetState.value = STATE_HIDDEN
                lastNavigationState = null
            }
        }
    }

    private fun isBottomSheetState(state: AppStateItem): Boolean = when (state.state) {
        AppState.PoiBottomSheetPreview,
        AppState.PoiBottomSheetDetails,
        AppState.ExploreFeed,
        AppState.ExploreRegionCityListings,
        AppState.NavigationPtDetails,
        AppState.NavigationWalkPreview -> true
        else -> false
    }

    /**
     * Hides the sheet when the popped state owned a sheet and the state on top does not. Unlike
     * applyNavigationState, it never shows or retypes a sheet.
     */
    private fun hideStaleSheet() {
        val popped = appNavigationStore.popState()
        val peek = appNavigationStore.peekState()
        if (popped != null && isBottomSheetState(popped) && !isBottomSheetState(peek)) {
            _sheetState.value = STATE_HIDDEN
            lastNavigationState = null
        }
    }

    /**
     * Event 1002 only hides a stale sheet. Any other event re-applies the navigation stack, unless
     * the POI preview is on top, in which case nothing changes. In both paths, visibility follows
     * lastNavigationState.
     */
    private fun handleAppStateEvent(type: Int) {
        if (type == 1002) {
            hideStaleSheet()
            _sheetVisible.value = lastNavigationState != null
            return
        }
        if (appNavigationStore.peekState().state != AppState.PoiBottomSheetPreview) {
            applyNavigationState(appNavigationStore.peekState(), appNavigationStore.popState())
            _sheetVisible.value = lastNavigationState != null
        }
    }

    /**
     * Only route event types 6, 14, 22, 24 and 27 re-evaluate the sheet, passing the route store's
     * routeIndex as the status.
     */
    private fun handleRouteEvent(type: Int) = when (type) {
        6, 14, 22, 24, 27 -> applyRouteStatus(navigationRouteStore.routeIndex)
        else -> {}
    }

    /**
     * Statuses 0, 1 and 3 hide the sheet and clear lastNavigationState; 2 and 6 lock dragging; any
     * other status unlocks it. None of these paths writes sheetVisible.
     */
    private fun applyRouteStatus(status: Int) {
        when (status) {
            0, 1, 3 -> {
                _sheetState.value = STATE_HIDDEN
                lastNavigationState = null
            }
            2 -> {
                _draggable.value = false
            }
            6 -> {
                _draggable.value = false
            }
            else -> _draggable.value = true
        }
    }

    /**
     * Map event 1 raises a collapsed POI sheet to half-expanded. Event 47 re-applies the
     * navigation stack, even when a POI preview is on top.
     */
    private fun handleMapEvent(type: Int) {
        when (type) {
            1 -> if (_sheetType.value == BottomSheetType.POI) {
                if (_sheetState.value == STATE_COLLAPSED) _sheetState.value = STATE_HALF_EXPANDED
            }
            47 -> {
                applyNavigationState(appNavigationStore.peekState(), appNavigationStore.popState())
                _sheetVisible.value = lastNavigationState != null
            }
            else -> {}
        }
    }

    /**
     * Reports each transition against the navigation state that opened the sheet. The region
     * listing case reads its title from the explore listing store's current request.
     */
    private fun trackSheetAnalytics(newState: Int) {
        val state = lastNavigationState ?: return
        when (state.state) {
            AppState.ExploreFeed -> when (newState) {
                STATE_EXPANDED -> mapAndroidAnalyticsManager.onExploreFeedExpanded()
                STATE_COLLAPSED -> mapAndroidAnalyticsManager.onExploreFeedCollapsed()
                STATE_HALF_EXPANDED -> mapAndroidAnalyticsManager.onExploreFeedHalfExpanded()
            }
            AppState.ExploreRegionCityListings -> {
                if (newState == STATE_EXPANDED) {
                    val request = exploreListingStore.state.request as ExploreRegionListingRequestEntity
                    mapAndroidAnalyticsManager.onExploreRegionListingExpanded(request.title)
                }
            }
            else -> {}
        }
    }

    /**
     * Unregisters so the store stops calling into a cleared view model.
     */
    override fun onCleared() {
        super.onCleared()
        flux.removeListener(this)
    }

    override fun onStoreChanged(event: StoreChangeEvent) {
        when (event.storeId) {
            20 -> handleAppStateEvent(event.type)
            200 -> handleRouteEvent(event.type)
            2000 -> handleMapEvent(event.type)
        }
    }

    fun halfExpand() {
        _sheetState.value = STATE_COLLAPSED
    }

    /**
     * Skips the write when already expanded, since setting a LiveData value notifies observers
     * even when it is unchanged.
     */
    fun expand() {
        if (_sheetState.value != STATE_EXPANDED) {
            _sheetState.value = STATE_EXPANDED
        }
    }

    /**
     * Handles back presses aimed at the sheet. Returns false when no sheet state is active or a
     * POI sheet is expanded. A collapsed or half-expanded sheet navigates back, twice when the
     * explore feed is on top; an expanded non-POI sheet collapses; a hidden sheet with an active
     * state is logged and navigated back.
     */
    fun dismissIfNeeded(): Boolean {
        if (lastNavigationState == null) return false
        when (_sheetState.value) {
            STATE_COLLAPSED,
            STATE_HALF_EXPANDED -> {
                if (appNavigationStore.peekState().state == AppState.ExploreFeed) {
                    appNavigationActionCreator.navigateBack()
                }
                appNavigationActionCreator.navigateBack()
            }
            STATE_EXPANDED -> {
                if (_sheetType.value == BottomSheetType.POI) return false
                _sheetState.value = STATE_COLLAPSED
            }
            STATE_HIDDEN -> {
                BaladLogger.getInstance().logException(
                        IllegalStateException(
                                "Bottom sheet is hidden but state is a bottomSheet related state"
                        )
                )
                appNavigationActionCreator.navigateBack()
            }
        }
        return true
    }

    fun onSlideOffset(slideOffset: Float) {
        if (_sheetType.value == BottomSheetType.POI ||
                _sheetType.value == BottomSheetType.EXPLORE_FEED
        ) {
            _peekOffset.value = slideOffset
        }
    }

    /**
     * Called from the sheet's callback. Settled states are stored under the navigation state on
     * top and republished to sheetState. Half-expanded is accepted only for explore feed, transit
     * detail and POI; for other types it is stored and published as collapsed and logged, so the
     * view's observer then moves the sheet to collapsed.
     */
    @Suppress("ComplexMethod")
    fun onStateChanged(view: View, newState: Int) {
        when (newState) {
            STATE_EXPANDED -> {
                lastSheetStateByAppState[appNavigationStore.peekState().state] =
                        STATE_EXPANDED
                _sheetState.value = STATE_EXPANDED
            }
            STATE_COLLAPSED -> {
                lastSheetStateByAppState[appNavigationStore.peekState().state] =
                        STATE_COLLAPSED
                _sheetState.value = STATE_COLLAPSED
            }
            STATE_HALF_EXPANDED -> if (_sheetType.value == BottomSheetType.EXPLORE_FEED ||
                    _sheetType.value == BottomSheetType.PT_ROUTE_DETAIL ||
                    _sheetType.value == BottomSheetType.POI
            ) {
                lastSheetStateByAppState[appNavigationStore.peekState().state] =
                        STATE_HALF_EXPANDED
                _sheetState.value = STATE_HALF_EXPANDED
            } else {
                lastSheetStateByAppState[appNavigationStore.peekState().state] =
                        STATE_COLLAPSED
                _sheetState.value = STATE_COLLAPSED
                BaladLogger.getInstance().logException(
                        IllegalStateException(
                                "${_sheetType.value} type should not have STATE_HALF_EXPANDED"
                        )
                )
            }
            else -> _sheetState.value = newState
        }
        _sheetStateChanges.value = newState
        // A sheet the user hides while a sheet state is active, and the top is not FreeRoam,
        // leaves that state. A POI sheet closes through closePoiSheet, and a stored expanded
        // explore feed record is dropped first, so a feed reopened without a stored state opens
        // half-expanded. Other types navigate back.
        if (newState == STATE_HIDDEN &&
                appNavigationStore.peekState().state != AppState.FreeRoam &&
                lastNavigationState != null
        ) {
            if (sheetType.value == BottomSheetType.POI) {
                if (lastSheetStateByAppState[AppState.ExploreFeed] == STATE_EXPANDED) {
                    lastSheetStateByAppState.remove(AppState.ExploreFeed)
                }
                appNavigationActionCreator.closePoiSheet()
            } else appNavigationActionCreator.navigateBack()
        }
        trackSheetAnalytics(newState)
    }
}
