/*
 * Keeps the routing and navigation screen state as one immutable NavigationRouteStoreState
 * snapshot and rebuilds it for each string-typed action. handleAction switches on the action type
 * and casts the payload to the type that branch expects. It builds a new snapshot with copy and
 * the snapshot helpers, and often pushes, pops or clears entries on the separate AppStateStore
 * stack that tracks the shown screen. Listeners are then told through dispatchState with a numeric
 * code or through notifyChange, and each dispatchState call first reports the page route uuid and
 * the destination session id to the NavigationDataSource. Asynchronous results are compared with
 * the current routing data so that replies to an older request are dropped, and the
 * RoutingResultSource getters at the end only read fields of the latest snapshot.
 */
package app.store2

import androidx.core.util.Pair
import app.action.BaladAction
import app.appstate.AppStateItem
import app.appstate.AppStateStore
import app.core.NavigationDataSource
import app.core.StoreDispatcher
import app.errors.ErrorCode
import device.IdGenerator
import app.store.NavigationRouteStoreState
import app.store.NavigationRouteStoreState.SelectedPoint
import app.store.NavigationRouteStoreState.Session as SessionState
import app.util.withItemAt
import com.mapbox.api.directions.v5.models.DirectionsRoute
import ir.obredex.domain.entity.LatLngZoomEntity
import ir.obredex.domain.entity.NavigationHistoryEntity
import ir.obredex.domain.entity.NavigationRouteDataState
import ir.obredex.domain.entity.RouteResultEntity
import ir.obredex.domain.entity.RoutingDataEntity
import ir.obredex.domain.entity.RoutingPointEntity
import ir.obredex.domain.entity.bundle.BundleShortcutEntity
import ir.obredex.domain.entity.deeplink.LatLngZoomDeepLinkEntity
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.navigation.NavigationOffRouteResultEntity
import ir.obredex.domain.entity.navigation.NavigationStopWalkDetailEntity
import ir.obredex.domain.entity.poi.PointNavigationDetailEntity
import ir.obredex.domain.entity.pt.PtRouteEntity
import ir.obredex.domain.entity.pt.PtRouteResultEntity
import ir.obredex.domain.entity.pt.WalkingRouteResultEntity
import ir.obredex.domain.entity.routing.feedback.FeedbackRequestEntity
import ir.obredex.domain.entity.routing.feedback.RouteFeedBackEntity
import ir.obredex.domain.entity.search.DiscoverGeometryDataEntity
import ir.obredex.domain.entity.stop.StopEntity
import ir.obredex.domain.entity.taxi.TaxiPlanEntity
import ir.obredex.domain.store.appnavigation.AppState

/**
 * Actions arrive from the StoreDispatcher through BaseStore. appNavigationStore is the screen
 * stack this class reads and edits, and analyticsManager only receives the two values sent in
 * syncRouteWithAnalytics.
 */
class NavigationPresenter(
    dispatcher: StoreDispatcher,
    private val appNavigationStore: AppStateStore,
    private val analyticsManager: NavigationDataSource
) : BaseStore(dispatcher, 200), RoutingResultSource {
    /**
     * The only mutable state here. Each handled action replaces it with a modified copy rather
     * than changing it in place, and every getter below reads whatever snapshot is current.
     */
    private var navigationState = NavigationRouteStoreState()

    /**
     * An action with a null type is ignored, and an unknown type reaches the empty else branch
     * without touching state. Most branches cast action.payload with as, so a sender must pass
     * exactly the expected type or the cast throws; the branches that use as? store null for a
     * payload of another type. ACTION_RECENTER, ACTION_NAVIGATION_CONSUME_ONLINE_TAXI and
     * ACTION_SET_MANUAL_ORIGIN_AND_DESTINATION neither dispatch nor notify, so listeners only see
     * those changes with the next signal.
     */
    @Suppress("LongMethod", "ComplexMethod")
    override fun handleAction(action: BaladAction<*>) {
        when (action.type ?: return) {
            "ACTION_RECENTER" -> {
                // Only the flag changes, with no dispatch or notify. ACTION_NAVIGATION_END sets it
                // back to true, and isLoading() exposes it.
                navigationState = navigationState.copy(shouldRecenterAfterNavigation = false)
            }
            "ACTION_NAVIGATION_START" -> {
                // Starting navigation opens a new session: both ids are freshly generated, the
                // start time is taken in epoch milliseconds, and the page route is reset to the
                // currently selected route.
                navigationState = navigationState.copy(
                    auto = navigationState.auto.copy(
                        lastNavigationPageRoute = navigationState.auto.selectedRoute
                    ),
                    session = SessionState(
                        navigationSessionId = IdGenerator().generate(),
                        destinationSessionId = IdGenerator().generate(),
                        lastNavigationStartTimestamp = System.currentTimeMillis()
                    )
                )
                // Code 4 is sent only when a route is selected; otherwise the new session is
                // stored without telling listeners.
                if (navigationState.auto.selectedRoute != null) dispatchState(4)
            }
            "ACTION_NAVIGATION_END" -> {
                // Mode -1 is the same value that the back step from walk preview and the
                // while-navigation route results set. The recenter flag set here is the one that
                // ACTION_RECENTER clears.
                navigationState = navigationState.copy(
                    navigation = navigationState.navigation
                        .copy(state = -1),
                    shouldRecenterAfterNavigation = true
                )
                dispatchState(6)
            }
            "ACTION_GET_ROUTE_LOCATION_FOUND" -> {
                navigationState =
                    navigationState.withRoutingData(action.payload as RoutingDataEntity)
                        .resetModes()
                // RouteLoading is pushed only when it is not already on top, so repeated
                // location-found actions do not stack duplicate loading entries that back presses
                // would have to pop one at a time.
                if (appNavigationStore.peekState().state != AppState.RouteLoading)
                    appNavigationStore.pushState(AppStateItem.createNonTemporary(AppState.RouteLoading))
                notifyChange()
            }
            "ACTION_BACK_PRESSED" -> handleBackPressed()

            "ACTION_SET_MANUAL_DESTINATION" -> {
                val routingData = action.payload as RoutingDataEntity
                // The destination data is applied and the second flag of isMyLocationInvolved is
                // forced to false, while the first flag is kept.
                navigationState =
                    navigationState.withRoutingData(
                        routingData
                    ).copy(
                        isMyLocationInvolved = Pair(
                            navigationState.isMyLocationInvolved.first,
                            false
                        )
                    )
                // With no origin point and a false first flag, GoNavigate is pushed with the
                // current screen as parent and code 14 is sent. Otherwise modes are reset,
                // RouteLoading is pushed and code 3 is sent. Example: originPoint null with the
                // first flag true takes the second branch. The !! needs the first flag to be
                // non-null whenever originPoint is null.
                if (routingData.originPoint == null &&
                    navigationState.isMyLocationInvolved.first!!.not()
                ) {
                    appNavigationStore.pushState(
                        AppStateItem.createPersistent(
                            AppState.GoNavigate,
                            appNavigationStore.currentState
                        )
                    )
                    dispatchState(14)
                } else {
                    navigationState = navigationState.resetModes()
                    appNavigationStore.pushState(AppStateItem.createNonTemporary(AppState.RouteLoading))
                    dispatchState(3)
                }
            }
            "ACTION_SET_MANUAL_DESTINATION_WITHOUT_AVAILABLE_ORIGIN" -> {
                // Both flags become false whatever they were before, and unlike
                // ACTION_SET_MANUAL_DESTINATION no screen is pushed.
                navigationState =
                    navigationState.withRoutingData(action.payload as RoutingDataEntity)
                        .copy(isMyLocationInvolved = Pair(false, false))
                dispatchState(14)
            }
            "ACTION_CLEAR_NAVIGATION_DATA" -> {
                // This branch also resets modes, while ACTION_CLEAR_PRESET_LOCATIONS below drops
                // only the routing data.
                navigationState = navigationState.copy(routingDataEntity = null).resetModes()
                notifyChange()
            }
            "ACTION_SET_ORIGIN_AS_MY_LOCATION" -> {
                val routingData = action.payload as RoutingDataEntity
                // The first flag is forced to true and the second flag is kept from the snapshot
                // before this action.
                navigationState = navigationState
                    .withRoutingData(routingData)
                    .resetModes()
                    .copy(
                        isMyLocationInvolved = Pair.create(true, navigationState.isMyLocationInvolved.second)
                    )
                // Code 27 is sent while the destination is still missing, and code 3 once both
                // ends are known.
                if (routingData.destinationPoint == null) {
                    dispatchState(27)
                } else {
                    dispatchState(3)
                }
            }

            "ACTION_CLEAR_PRESET_LOCATIONS" -> {
                navigationState = navigationState.copy(routingDataEntity = null)
                notifyChange()
            }

            "ACTION_NAVIGATION_STATE_AUTO" -> {
                // Mode 0. NavigationInfo is pushed only if it is not already on top, the same
                // duplicate guard used for RouteLoading.
                navigationState = navigationState.copy(
                    navigation = navigationState.navigation
                        .copy(state = 0)
                )
                if (appNavigationStore.peekState().state != AppState.NavigationInfo) {
                    appNavigationStore.pushState(
                        AppStateItem.createPersistent(
                            AppState.NavigationInfo,
                            appNavigationStore.currentState
                        )
                    )
                }
                dispatchState(6)
            }
            "ACTION_NAVIGATION_STATE_ONLINE_TAXI" -> {
                // Modes 3 here and 1 below only change navigation.state; the screen stack is not
                // touched.
                navigationState = navigationState.copy(
                    navigation = navigationState.navigation.copy(state = 3)
                )
                dispatchState(6)
            }
            "ACTION_NAVIGATION_STATE_PT" -> {
                navigationState = navigationState.copy(
                    navigation = navigationState.navigation.copy(state = 1)
                )
                dispatchState(6)
            }
            "ACTION_NAVIGATION_STATE_WALKING" -> {
                // Mode 7 pushes NavigationWalking with the fixed parent NavigationWalkPreview
                // rather than the current screen. Popping NavigationWalking in handleBackPressed
                // restores mode 6.
                navigationState = navigationState.copy(
                    navigation = navigationState.navigation
                        .copy(state = 7)
                )
                appNavigationStore.pushState(
                    AppStateItem.createPersistent(
                        AppState.NavigationWalking,
                        AppState.NavigationWalkPreview
                    )
                )
                dispatchState(6)
            }
            "ACTION_NAVIGATION_STATE_WALKING_OVERVIEW" -> {
                // Mode 8 pushes the overview with the fixed parent NavigationWalking, and popping
                // it restores mode 7.
                navigationState = navigationState.copy(
                    navigation = navigationState.navigation
                        .copy(state = 8)
                )
                appNavigationStore.pushState(
                    AppStateItem.createPersistent(
                        AppState.NavigationWalkingOverview,
                        AppState.NavigationWalking
                    )
                )
                dispatchState(6)
            }
            "ACTION_NAVIGATION_STATE_WALK_PREVIEW" -> {
                // Mode 6 pushes the preview with the current screen as parent. Popping it in
                // handleBackPressed sets mode -1.
                navigationState = navigationState.copy(
                    navigation = navigationState.navigation
                        .copy(state = 6)
                )
                appNavigationStore.pushState(
                    AppStateItem.createPersistent(
                        AppState.NavigationWalkPreview,
                        appNavigationStore.currentState
                    )
                )
                dispatchState(6)
            }
            "ACTION_SEARCH_ORIGIN_OPEN" -> {
                // Origin search uses mode 5 and destination search mode 4.
                // ACTION_NAVIGATION_CONFIRM_DEST also sets 5 when no origin is given.
                navigationState = navigationState.copy(
                    navigation = navigationState.navigation
                        .copy(state = 5)
                )
                dispatchState(6)
            }
            "ACTION_SEARCH_DESTINATION_OPEN" -> {
                navigationState = navigationState.copy(
                    navigation = navigationState.navigation
                        .copy(state = 4)
                )
                dispatchState(6)
            }

            "ACTION_SEARCH_GEOMETRY_CLICKED" -> {
                // Geometry and point selection both reset modes, clear routing data and point
                // info, and set the flags to (true, false). They differ only in the SelectedPoint
                // variant they store, and both send code 24.
                navigationState = navigationState.resetModes().copy(
                    routingDataEntity = null,
                    selectedPoint = SelectedPoint.GeometrySelection(
                        action.payload as DiscoverGeometryDataEntity
                    ),
                    isMyLocationInvolved = Pair(true, false),
                    pointNavigationInfo = null,
                )
                dispatchState(24)
            }

            "ACTION_POINT_SELECTED" -> {
                // This payload is a kotlin.Pair, not the androidx Pair used for the other payloads
                // in this file. first is converted with toLatLngEntity, and second becomes
                // isSelectedPointFavorite.
                val payload =
                    action.payload as kotlin.Pair<LatLngZoomEntity, Boolean>
                navigationState = navigationState.resetModes().copy(
                    routingDataEntity = null,
                    selectedPoint = SelectedPoint.LatLngSelection(
                        payload.first.toLatLngEntity()
                    ),
                    isMyLocationInvolved = Pair(true, false),
                    pointNavigationInfo = null,
                    isSelectedPointFavorite = payload.second,
                )
                dispatchState(24)
            }

            "ACTION_NAVIGATION_CONFIRM_DEST" -> {
                val payload = action.payload as RoutingDataEntity
                // With no origin, mode 5 is written before resetModes, withRouteDestination and
                // withRoutingData run, in that order on the copied snapshot.
                val isNavigationTypeSelectionRequire = payload.originPoint == null
                navigationState =
                    navigationState
                        .copy(
                            isMyLocationInvolved = Pair.create(
                                navigationState.isMyLocationInvolved.first,
                                false
                            ),
                            navigation = if (isNavigationTypeSelectionRequire)
                                navigationState.navigation.copy(state = 5) else navigationState.navigation
                        )
                        .resetModes()
                        .withRouteDestination()
                        .withRoutingData(payload)
                // The check reads the routing data after withRoutingData(payload). RouteLoading is
                // pushed as a temporary entry whose parent is the top entry's own state when that
                // top is DiscoverBundleResult, and currentState otherwise; then code 3 is sent.
                // Without an origin only code 14 is sent.
                if (navigationState.routingDataEntity?.originPoint != null) {
                    val nextState =
                        if (appNavigationStore.peekState().state == AppState.DiscoverBundleResult) {
                            AppStateItem.createTemporaryWithParent(
                                AppState.RouteLoading,
                                appNavigationStore.peekState().state
                            )
                        } else {
                            AppStateItem.createTemporaryWithParent(
                                AppState.RouteLoading,
                                appNavigationStore.currentState
                            )
                        }
                    appNavigationStore.pushState(nextState)
                    dispatchState(3)
                } else dispatchState(14)
            }

            "ACTION_NAVIGATION_CONFIRM_DEST_WHILE_NAVIGATION" -> {
                // The snapshot is built like ACTION_NAVIGATION_CONFIRM_DEST, but resetModes runs
                // first, no navigation mode is set and no screen is pushed, and code 21 is sent.
                navigationState = navigationState.resetModes().copy(
                    isMyLocationInvolved = Pair.create(
                        navigationState.isMyLocationInvolved.first,
                        false
                    )
                ).withRouteDestination().withRoutingData(action.payload as RoutingDataEntity)
                dispatchState(21)
            }

            "ACTION_NAVIGATION_RESTRICTION_OPTION_CHANGE" -> {
                // A temporary RouteLoading is pushed every time, without the duplicate guard used
                // above.
                navigationState = navigationState.resetModes()
                appNavigationStore.pushState(AppStateItem.createTemporaryState(AppState.RouteLoading))
                dispatchState(3)
            }

            //region Pt navigation data
            "ACTION_NAVIGATION_PT_RESULT_RECEIVED" -> {
                val payload = action.payload as Pair<RoutingDataEntity, PtRouteResultEntity>
                // A result whose routing data differs from the current one belongs to an older
                // request and is dropped without any signal.
                if (payload.first != navigationState.routingDataEntity) return
                // A previous error is cleared only when the new result has routes.
                // Example: the new result has 2 routes, so ptError becomes null; the new result
                // is null or empty, so the old ptError is kept alongside it.
                val routeReadyBeforeBoolean =
                    payload.second?.routeEntities?.isNotEmpty() ?: false
                val mPayload = payload.second
                // The first route, at index 0, is preselected. A null result, null route list or
                // empty route list leaves the selection null through getOrNull.
                navigationState =
                    navigationState.copy(
                        pt = navigationState.pt.copy(
                            ptRouteResultEntity = mPayload,
                            selectedPtRouteEntity = mPayload?.routeEntities?.getOrNull(0),
                            ptError = if (routeReadyBeforeBoolean) null else navigationState.pt.ptError
                        )
                    )
                dispatchState(9)
            }
            "ACTION_NAVIGATION_PT_RESULT_FAILED" -> {
                val payload = action.payload
                // Because of as?, a payload that is not the exception type still clears both
                // results and stores null as ptError, and code 29 is sent.
                val error = payload as? BaladException
                navigationState = navigationState.copy(
                    pt = navigationState.pt.copy(
                        ptRouteResultEntity = null,
                        selectedPtRouteEntity = null,
                        ptError = error
                    )
                )
                dispatchState(29)
            }
            "ACTION_NAVIGATION_SHOW_PT_DETAIL" -> {
                // Mode 2 and the chosen route are set together, and NavigationPtDetails is pushed.
                // Popping that screen in handleBackPressed sets mode 1.
                navigationState = navigationState.copy(
                    navigation = navigationState.navigation
                        .copy(state = 2),
                    pt = navigationState.pt.copy(
                        selectedPtRouteEntity = action.payload as PtRouteEntity
                    )
                )
                appNavigationStore.pushState(AppStateItem.createNonTemporary(AppState.NavigationPtDetails))
                dispatchState(6)
            }
            //endregion

            "ACTION_MY_LOCATION_INVOLVED" -> {
                // Both flags are replaced at once by the androidx Pair in the payload.
                navigationState = navigationState.copy(
                    isMyLocationInvolved = action.payload as Pair<Boolean, Boolean>
                )
                notifyChange()
            }

            //region Auto navigation data
            "ACTION_NAVIGATION_ROUTES_RESULT" -> {
                // The payload is an androidx Pair of the request's routing data and its result.
                val payloadRoutingResult =
                    action.payload as Pair<RoutingDataEntity, RouteResultEntity>
                val routingData = payloadRoutingResult.first
                // A result is applied only if its routing data equals the current one, so replies
                // to an older request are ignored without a signal.
                if (routingData == navigationState.routingDataEntity) {
                    val routeResult = payloadRoutingResult.second
                    // A null result or a null route list leaves route null, and null is then
                    // stored as both selected and page route.
                    val route = routeResult?.routes?.get(0)
                    val hasUltimateDestination = routingData?.ultimateDestinationPoint != null
                    // The copy drops ultimateDestinationPoint before it is stored, after its
                    // presence has decided the mode below.
                    val newRoutingData = routingData!!.copy(ultimateDestinationPoint = null)
                    val nextAppState: AppState
                    val navigationMode: Int
                    // Example: routing data with an ultimate destination gives
                    // NavigationWalkPreview and mode 6; without one, NavigationInfo and mode 0.
                    if (hasUltimateDestination) {
                        nextAppState = AppState.NavigationWalkPreview
                        navigationMode = 6
                    } else {
                        nextAppState = AppState.NavigationInfo
                        navigationMode = 0
                    }
                    // Example: isTaxiAvailable true gives availableStates [0, 1, 6, 3]; false or a
                    // null result gives [0, 1, 6].
                    navigationState = navigationState.copy(
                        navigation = navigationState.navigation.copy(
                            state = navigationMode,
                            // the taxi mode is offered only when the result allows it
                            availableStates = listOfNotNull(
                                0, 1, 6,
                                if (routeResult?.isTaxiAvailable == true) 3 else null
                            )
                        ),
                        auto = navigationState.auto.copy(
                            routeResultEntity = routeResult,
                            selectedRoute = route,
                            lastNavigationPageRoute = route
                        )
                    ).withRoutingData(newRoutingData)
                    // This test reads the top entry's parentState, not its state. In that case a
                    // temporary NavigationInfo is pushed even when the ultimate destination chose
                    // NavigationWalkPreview.
                    val nextState =
                        if (appNavigationStore.peekState().parentState == AppState.DiscoverBundleResult) {
                            AppStateItem.createTemporaryWithParent(
                                AppState.NavigationInfo,
                                appNavigationStore.peekState().state
                            )
                        } else {
                            AppStateItem.createPersistent(nextAppState, appNavigationStore.currentState)
                        }
                    appNavigationStore.pushState(nextState)
                    dispatchState(1)
                }
            }
            "ACTION_NAVIGATION_ROUTES_RESULT_WHILE_NAVIGATION" -> {
                val payloadRoutingResult =
                    action.payload as Pair<RoutingDataEntity, RouteResultEntity?>
                // The same stale-request check as above. While navigating, only the result and the
                // page route change; selectedRoute is kept.
                if (payloadRoutingResult.first == navigationState.routingDataEntity) {
                    val routeResult = payloadRoutingResult.second
                    // Mode -1, and a fresh destination session id marks the new destination within
                    // the running navigation session.
                    navigationState = navigationState.copy(
                        navigation = navigationState.navigation.copy(state = -1),
                        auto = navigationState.auto.copy(
                            routeResultEntity = routeResult,
                            lastNavigationPageRoute = routeResult?.routes?.get(0)
                        ),
                        session = navigationState.session.copy(
                            destinationSessionId = IdGenerator().generate()
                        )
                    )
                    // clearStates is called on the screen stack before code 22, so no earlier
                    // screen is left to return to with back.
                    appNavigationStore.clearStates()
                    dispatchState(22)
                }
            }
            "ACTION_NAVIGATION_ROUTES_UPDATED_FROM_NAVIGATION" -> {
                // This branch and the next store the same page route and differ only in the code
                // sent, 35 or 36.
                navigationState = navigationState.copy(
                    auto = navigationState.auto.copy(
                        lastNavigationPageRoute = action.payload as DirectionsRoute
                    )
                )
                dispatchState(35)
            }
            "ACTION_NAVIGATION_LOG_LOCATION_SIMULATION" -> {
                navigationState = navigationState.copy(
                    auto = navigationState.auto.copy(
                        lastNavigationPageRoute = action.payload as DirectionsRoute
                    )
                )
                dispatchState(36)
            }
            "ACTION_NAVIGATION_OFF_ROUTE_RESULT" -> {
                val offRouteResult = action.payload as NavigationOffRouteResultEntity
                // Only the Reroute variant carries a new route. Other off-route results leave the
                // state as it is but still send code 35, which also repeats the analytics sync.
                if (offRouteResult is NavigationOffRouteResultEntity.Reroute) {
                    navigationState = navigationState.copy(
                        auto = navigationState.auto.copy(
                            lastNavigationPageRoute = offRouteResult.newRoute
                        )
                    )
                }
                dispatchState(35)
            }
            "ACTION_NAVIGATION_ROUTES_ERROR" -> {
                // resetState is computed from the snapshot before resetKeepingLocation. Its
                // navigation and auto parts replace those of the kept-location snapshot, and the
                // error is stored on that reset auto part.
                val resetState = navigationState.resetModes()
                val myLocationInvolved = Pair.create(true, false)
                // Routing data is cleared and the flags become (true, false), the same values used
                // by point selection.
                navigationState = navigationState
                    .resetKeepingLocation()
                    .copy(
                        routingDataEntity = null,
                        isMyLocationInvolved = myLocationInvolved,
                        navigation = resetState.navigation,
                        auto = resetState.auto.copy(
                            routingException = action.payload as BaladException
                        )
                    )
                dispatchState(2)
            }
            "ACTION_NAVIGATION_ROUTES_ERROR_WHILE_NAVIGATION" -> {
                // While navigating, the existing routes stay and only the exception is stored,
                // with code 23.
                navigationState = navigationState.copy(
                    auto = navigationState.auto.copy(
                        routingException = action.payload as BaladException
                    )
                )
                dispatchState(23)
            }
            "ACTION_SELECT_ROUTE" -> {
                // Picking a route sets both the selected route and the page route, so the
                // analytics sync in dispatchState reports its uuid.
                val route = action.payload as DirectionsRoute
                navigationState = navigationState.copy(
                    auto = navigationState.auto.copy(
                        selectedRoute = route,
                        lastNavigationPageRoute = route
                    )
                )
                dispatchState(5)
            }
            //endregion

            //region Navigation History
            "ACTION_NAVIGATION_HISTORY_LOADED" -> {
                // Ready routes survive a reload, keyed by session. Example: old entries a ready
                // and b errored, new list a, b, c: a keeps its ready state and b and c become
                // RouteLoading. With duplicate sessions, associate keeps the last one.
                val previousRoutesById =
                    navigationState.navigationHistories
                        .filter { it.state is NavigationRouteDataState.RouteReady }
                        .associate { it.session to it.state }
                val payload =
                    action.payload as List<NavigationHistoryEntity>
                navigationState = navigationState.copy(
                    navigationHistories = payload.map {
                        val state = previousRoutesById[it.session] ?: NavigationRouteDataState.RouteLoading
                        it.copy(state = state)
                    }
                )
                dispatchState(40)
            }
            "ACTION_NAVIGATION_HISTORY_ERROR" -> {
                navigationState =
                    navigationState.copy(
                        navigationHistories = listOf(),
                        historyError = action.payload as Throwable
                    )
                dispatchState(41)
            }
            "ACTION_GETTING_ROUTE_FOR_NAVIGATION_HISTORY_LOADING" -> {
                // The payload is the session string that identifies the history entry.
                val srcRoutingData = action.payload as String
                val indexHistoryThatShouldBeChanged =
                    navigationState.navigationHistories.indexOfFirst { it.session == srcRoutingData }
                // The session must already be in the list; otherwise check throws
                // IllegalStateException, unlike the error and received branches below, which skip
                // a missing session.
                check(indexHistoryThatShouldBeChanged >= 0) { "Index must be valid here" }
                val loadingHistoryEntity =
                    navigationState.navigationHistories[indexHistoryThatShouldBeChanged]
                        .copy(state = NavigationRouteDataState.RouteLoading)
                // withItemAt gets the current list, the index and the loading copy to build the
                // new list, and code 404 is sent.
                navigationState =
                    navigationState.copy(
                        navigationHistories = withItemAt(
                            navigationState.navigationHistories,
                            indexHistoryThatShouldBeChanged,
                            loadingHistoryEntity
                        )
                    )
                dispatchState(404)
            }
            "ACTION_GETTING_ROUTE_FOR_NAVIGATION_HISTORY_ERROR" -> {
                val srcRoutingData =
                    action.payload as kotlin.Pair<String, BaladException>
                val indexHistoryThatShouldBeChanged =
                    navigationState.navigationHistories.indexOfFirst { it.session == srcRoutingData.first }
                // A session that is not in the list is skipped with no state change and no code.
                if (indexHistoryThatShouldBeChanged >= 0) {
                    val errorHistoryEntity =
                        navigationState.navigationHistories[indexHistoryThatShouldBeChanged]
                            .copy(state = NavigationRouteDataState.RouteError(srcRoutingData.second))
                    navigationState =
                        navigationState.copy(
                            navigationHistories = withItemAt(
                                navigationState.navigationHistories,
                                indexHistoryThatShouldBeChanged,
                                errorHistoryEntity
                            )
                        )
                    dispatchState(402)
                }
            }
            "ACTION_GETTING_ROUTE_FOR_NAVIGATION_HISTORY_RECIEVED" -> {
                val payload =
                    action.payload as Triple<String, RoutingDataEntity, RouteResultEntity>
                val srcRoutingData = payload.first
                val srcRoutingDataEntity = payload.second
                val srcRouteResultEntity = payload.third
                val indexHistoryThatShouldBeChanged =
                    navigationState.navigationHistories.indexOfFirst { it.session == srcRoutingData }
                // The entry becomes RouteReady with the received result and routing data, and it
                // keeps that state through later history reloads because of the RouteReady filter
                // above.
                if (indexHistoryThatShouldBeChanged >= 0) {
                    val loadedHistoryEntity =
                        navigationState.navigationHistories[indexHistoryThatShouldBeChanged]
                            .copy(
                                state = NavigationRouteDataState.RouteReady(
                                    srcRouteResultEntity,
                                    srcRoutingDataEntity
                                )
                            )
                    navigationState =
                        navigationState.copy(
                            navigationHistories = withItemAt(
                                navigationState.navigationHistories,
                                indexHistoryThatShouldBeChanged,
                                loadedHistoryEntity
                            )
                        )
                    dispatchState(403)
                }
            }

            "ACTION_SELECT_NAVIGATION_HISTORY_ROUTE_TO_START_DIRECTLY" -> {
                // The payload is a kotlin.Pair of session and routing point.
                val payload =
                    action.payload as kotlin.Pair<String, RoutingPointEntity>
                val srcRoutingData = payload.first
                val destinationPoint = payload.second
                val indexSelectedRoute =
                    navigationState.navigationHistories.indexOfFirst { it.session == srcRoutingData }
                // The session must exist and its entry must already be RouteReady: check throws
                // for a missing session, and the cast throws for any other state.
                check(indexSelectedRoute >= 0) { "Index must be valid here" }
                val currentRouteData =
                    navigationState.navigationHistories[indexSelectedRoute].state as NavigationRouteDataState.RouteReady
                // The point from the payload, named destinationPoint here, replaces originPoint in
                // the stored routing data.
                val newRouteData = currentRouteData.copy(
                    routingDataEntity = currentRouteData.routingDataEntity.copy(
                        originPoint = destinationPoint
                    )
                )
                // Navigation starts straight away with mode -1, a fresh destination session id,
                // and the ready route as both selected and page route. The stack is then cleared
                // and code 405 sent.
                navigationState = navigationState.copy(
                    navigation = navigationState.navigation
                        .copy(state = -1),
                    session = navigationState.session.copy(
                        destinationSessionId = IdGenerator().generate()
                    ),
                    auto = navigationState.auto.copy(
                        selectedRoute = newRouteData.directionsRoute,
                        routeResultEntity = newRouteData.routeResultEntity,
                        lastNavigationPageRoute = newRouteData.directionsRoute
                    )
                ).withRoutingData(newRouteData.routingDataEntity)
                appNavigationStore.clearStates()
                dispatchState(405)
            }
            "ACTION_GETTING_ROUTE_FOR_START_DIRECTLY_NAVIGATION_LOADING" -> {
                // The same chain as ACTION_NAVIGATION_CONFIRM_DEST_WHILE_NAVIGATION, but copy runs
                // before resetModes. Code 37 is sent, and the RECIEVED branch below must later
                // match this routing data.
                navigationState =
                    navigationState.copy(
                        isMyLocationInvolved = Pair.create(
                            navigationState.isMyLocationInvolved.first,
                            false
                        )
                    ).resetModes().withRouteDestination()
                        .withRoutingData(action.payload as RoutingDataEntity)
                dispatchState(37)
            }
            "ACTION_GETTING_ROUTE_FOR_START_DIRECTLY_NAVIGATION_ERROR" -> {
                // The exception is stored on the auto part without clearing routes, and code 39 is
                // sent.
                navigationState = navigationState.copy(
                    auto = navigationState.auto.copy(
                        routingException = action.payload as BaladException
                    )
                )
                dispatchState(39)
            }
            "ACTION_GETTING_ROUTE_FOR_START_DIRECTLY_NAVIGATION_RECIEVED" -> {
                val payloadRoutingResult =
                    action.payload as Pair<RoutingDataEntity, RouteResultEntity?>
                // The same stale-request check. The first route becomes both selected and page
                // route, mode -1 and a fresh destination session id are set, and the stack is
                // cleared before code 38.
                if (payloadRoutingResult.first == navigationState.routingDataEntity) {
                    val routeResult = payloadRoutingResult.second
                    val route = routeResult?.routes?.get(0)
                    navigationState = navigationState.copy(
                        navigation = navigationState.navigation.copy(state = -1),
                        auto = navigationState.auto.copy(
                            routeResultEntity = routeResult,
                            selectedRoute = route,
                            lastNavigationPageRoute = route
                        ),
                        session = navigationState.session.copy(
                            destinationSessionId = IdGenerator().generate()
                        )
                    )
                    appNavigationStore.clearStates()
                    dispatchState(38)
                }
            }
            //endregion

            "ACTION_REQUEST_TRIP_PLANS_INITIALIZED" -> {
                // isLoading is true from here until the OK or ERROR branch below resets it.
                navigationState = navigationState.copy(
                    taxi = navigationState.taxi.copy(isLoading = true)
                )
                dispatchState(10)
            }
            "ACTION_REQUEST_TRIP_PLANS_OK" -> {
                navigationState = navigationState.copy(
                    taxi = navigationState.taxi.copy(
                        isLoading = false,
                        plans = action.payload as List<TaxiPlanEntity>
                    )
                )
                dispatchState(11)
            }
            "ACTION_REQUEST_TRIP_PLANS_ERROR" -> {
                val payload = action.payload
                navigationState = navigationState.copy(
                    taxi = navigationState.taxi.copy(isLoading = false)
                )
                // The loading flag is cleared on both paths. Example: an Int payload equal to
                // ErrorCode.OUT_OF_SERVICE sends code 13 and returns; any other payload sends code
                // 12.
                if (payload is Int && payload == ErrorCode.OUT_OF_SERVICE) {
                    dispatchState(13)
                    return
                }
                dispatchState(12)
            }

            "ACTION_LOCATION_DEEP_LINK_RECEIVE" -> {
                val deepLinkEntity = action.payload as LatLngZoomDeepLinkEntity
                // The deep-link fields are copied before resetModes and the routing data is
                // cleared after it. Code 6 and then notifyChange are sent.
                navigationState = navigationState.copy(
                    isOnlineTaxi = deepLinkEntity.isOnlineTaxi,
                    referrer = deepLinkEntity.referrer,
                    locationDeepLinkEntity = deepLinkEntity
                ).resetModes().copy(
                    routingDataEntity = null
                )
                dispatchState(6)
                notifyChange()
            }
            "ACTION_BUNDLE_DEEP_LINK_RECEIVE", "ACTION_POI_DEEP_LINK_SUCCESS" -> {
                // Bundle and POI deep links only reset modes and routing data, with no deep-link
                // fields stored.
                navigationState = navigationState.resetModes().copy(
                    routingDataEntity = null
                )
                dispatchState(6)
                notifyChange()
            }
            "ACTION_LOCATION_DEEP_LINK_CONSUME" -> {
                // Only the stored location deep link is dropped; isOnlineTaxi and referrer stay
                // until ACTION_NAVIGATION_CONSUME_ONLINE_TAXI.
                navigationState =
                    navigationState.copy(locationDeepLinkEntity = null)
                notifyChange()
            }
            "ACTION_NAVIGATION_CONSUME_ONLINE_TAXI" -> {
                // This clears the online-taxi flag and referrer without any signal.
                navigationState =
                    navigationState.copy(isOnlineTaxi = false, referrer = null)
            }

            "ACTION_LOCATION_NOT_FOUND" -> {
                // The first flag is kept, the second is forced to false and routing data is
                // cleared before code 28.
                navigationState =
                    navigationState.resetModes()
                        .copy(
                            isMyLocationInvolved = Pair.create(navigationState.isMyLocationInvolved.first, false),
                            routingDataEntity = null
                        )
                dispatchState(28)
            }

            "ACTION_POINT_INFO_RECEIVED" -> {
                navigationState =
                    navigationState.copy(pointNavigationInfo = action.payload as PointNavigationDetailEntity)
                dispatchState(25)
            }

            "ACTION_POINT_INFO_ERROR" -> {
                navigationState =
                    navigationState.copy(pointNavigationInfoException = action.payload as BaladException)
                dispatchState(26)
            }

            "ACTION_SHOW_ROUTE_FEEDBACK" -> {
                // Feedback is stored only while the top screen is FreeRoam, ExploreFeed or
                // NavigationInfo; on any other screen the payload is dropped and nothing is sent.
                if (appNavigationStore.peekState().state !in arrayOf(
                        AppState.FreeRoam,
                        AppState.ExploreFeed,
                        AppState.NavigationInfo
                    )
                ) return
                navigationState =
                    navigationState.copy(
                        routeFeedBack = action.payload as Pair<FeedbackRequestEntity, RouteFeedBackEntity>
                    )
                dispatchState(8)
            }

            "ACTION_STOPS_BUNDLE_RECEIVED" -> {
                // Each stops branch writes one field of the stops part and sends its own code, so
                // one result does not clear another's data.
                navigationState =
                    navigationState.copy(
                        stops = navigationState.stops.copy(
                            bundleShortcuts = action.payload as List<BundleShortcutEntity>
                        )
                    )
                dispatchState(17)
            }

            "ACTION_STOPS_BUNDLE_ERROR" -> {
                navigationState =
                    navigationState.copy(
                        stops = navigationState.stops.copy(
                            bundleException = action.payload as BaladException
                        )
                    )
                dispatchState(18)
            }
            "ACTION_STOPS_RECEIVED" -> {
                navigationState =
                    navigationState.copy(
                        stops = navigationState.stops.copy(
                            entities = action.payload as List<StopEntity>
                        )
                    )
                dispatchState(15)
            }
            "ACTION_STOPS_ERROR" -> {
                navigationState =
                    navigationState.copy(
                        stops = navigationState.stops.copy(
                            exception = action.payload as BaladException
                        )
                    )
                dispatchState(16)
            }
            "ACTION_OPEN_STOP_LIST" -> {
                navigationState =
                    navigationState.copy(
                        stops = navigationState.stops.copy(
                            bundleSlugTitle = action.payload as Pair<String, String?>
                        )
                    )
                notifyChange()
            }
            "ACTION_STOP_LIST_NAVIGATION_DETAILS_ERROR" -> {
                // This branch, ACTION_STOPS_ERROR and ACTION_STOP_NAVIGATION_DETAILS_ERROR all
                // write stops.exception, so getException returns whichever of these errors came
                // last.
                navigationState =
                    navigationState.copy(
                        stops = navigationState.stops.copy(
                            exception = action.payload as BaladException
                        )
                    )
                dispatchState(33)
            }
            "ACTION_STOP_LIST_WALK_NAVIGATION_DETAILS_RECEIVED" -> {
                navigationState =
                    navigationState.copy(
                        stops = navigationState.stops.copy(
                            walkingNavigationDetailEntity = action.payload as NavigationStopWalkDetailEntity
                        )
                    )
                dispatchState(42)
            }
            "ACTION_STOP_LIST_NAVIGATION_DETAILS_RECEIVED" -> {
                // This branch and ACTION_STOP_NAVIGATION_DETAILS_RECEIVED write the same
                // navigationDetailEntity and differ only in code, 32 or 19.
                navigationState =
                    navigationState.copy(
                        stops = navigationState.stops.copy(
                            navigationDetailEntity = action.payload as PointNavigationDetailEntity
                        )
                    )
                dispatchState(32)
            }
            "ACTION_STOP_NAVIGATION_DETAILS_ERROR" -> {
                navigationState =
                    navigationState.copy(
                        stops = navigationState.stops.copy(
                            exception = action.payload as BaladException
                        )
                    )
                dispatchState(20)
            }
            "ACTION_STOP_NAVIGATION_DETAILS_RECEIVED" -> {
                navigationState =
                    navigationState.copy(
                        stops = navigationState.stops.copy(
                            navigationDetailEntity = action.payload as PointNavigationDetailEntity
                        )
                    )
                dispatchState(19)
            }
            "ACTION_NAVIGATION_WALKING_RESULT_RECEIVED" -> {
                val payload =
                    action.payload as Pair<RoutingDataEntity, WalkingRouteResultEntity>
                // A walking result for older routing data is dropped. An accepted one clears any
                // earlier walkingError.
                if (payload.first != navigationState.routingDataEntity) return
                navigationState =
                    navigationState.copy(
                        walk = navigationState.walk.copy(
                            walkingRouteResultEntity = payload.second,
                            walkingError = null
                        )
                    )
                dispatchState(30)
            }

            "ACTION_NAVIGATION_WALKING_RESULT_FAILED" -> {
                // Because of as?, a payload that is not the exception type stores null as
                // walkingError while still clearing the result.
                navigationState =
                    navigationState.copy(
                        walk = navigationState.walk.copy(
                            walkingRouteResultEntity = null,
                            walkingError = action.payload as? BaladException
                        )
                    )
                dispatchState(31)
            }

            "ACTION_SET_MANUAL_ORIGIN_AND_DESTINATION" -> {
                val routingData = action.payload as RoutingDataEntity
                // The first flag is true exactly when originPoint is null, and the second is
                // forced to false. Nothing is dispatched.
                navigationState =
                    navigationState.withRoutingData(routingData)
                        .copy(isMyLocationInvolved = Pair(routingData.originPoint == null, false))
            }
            "ACTION_SET_MANUAL_ORIGIN" -> {
                val routingData = action.payload as RoutingDataEntity
                // This mirrors ACTION_SET_MANUAL_DESTINATION with the roles swapped: the first
                // flag becomes false and the second is kept.
                navigationState =
                    navigationState.withRoutingData(routingData)
                        .copy(isMyLocationInvolved = Pair(false, navigationState.isMyLocationInvolved.second))
                // With no destination and a false second flag, GoNavigate is pushed and code 27
                // sent; otherwise modes are reset, RouteLoading pushed and code 3 sent. The !!
                // needs the second flag to be non-null when destinationPoint is null.
                if (routingData.destinationPoint == null && navigationState.isMyLocationInvolved.second!!.not()) {
                    appNavigationStore.pushState(
                        AppStateItem.createPersistent(
                            AppState.GoNavigate,
                            appNavigationStore.currentState
                        )
                    )
                    dispatchState(27)
                } else {
                    navigationState = navigationState.resetModes()
                    appNavigationStore.pushState(AppStateItem.createNonTemporary(AppState.RouteLoading))
                    dispatchState(3)
                }
            }
            "ACTION_SWAP_ORIGIN_DEST" -> {
                // The flags are swapped to follow the swapped points. Example: (true, false)
                // becomes (false, true).
                navigationState = navigationState.copy(
                    isMyLocationInvolved = Pair(
                        navigationState.isMyLocationInvolved.second,
                        navigationState.isMyLocationInvolved.first
                    )
                ).withRoutingData(action.payload as RoutingDataEntity).resetModes()
                // A temporary RouteLoading is pushed with the current screen as parent, then both
                // code 6 and notifyChange are sent.
                val nextState = AppStateItem.createTemporaryWithParent(
                    AppState.RouteLoading, appNavigationStore.currentState
                )
                appNavigationStore.pushState(nextState)
                dispatchState(6)
                notifyChange()
            }
            else -> {

            }
        }
    }

    /**
     * Every dispatchState call made by this class syncs analytics first, so the values reported
     * are those of the snapshot just assigned.
     */
    override fun dispatchState(stateCode: Int) {
        syncRouteWithAnalytics()
        super.dispatchState(stateCode)
    }

    private fun syncRouteWithAnalytics() {
        // The page route's uuid, or null when there is no page route, goes to onTextSubmitted, and
        // the destination session id goes to onQueryChanged.
        analyticsManager.onTextSubmitted(navigationState.auto.lastNavigationPageRoute?.uuid())
        analyticsManager.onQueryChanged(navigationState.session.destinationSessionId)
    }

    @Suppress("LongMethod")
    private fun handleBackPressed() {
        // popState runs before peekState, so peekState is the entry now on top, the screen being
        // returned to.
        val currentAppNavigationState = appNavigationStore.popState()
        val peekState = appNavigationStore.peekState()
        // With nothing popped, back does nothing, even though peekState has already been read.
        if (currentAppNavigationState == null) return
        when (currentAppNavigationState.state) {
            // Each popped route screen restores the mode of the screen below it: PtDetails gives
            // 1, WalkPreview -1, Walking 6 and WalkingOverview 7, matching the modes the forward
            // actions set.
            AppState.NavigationPtDetails -> {
                navigationState = navigationState.copy(
                    navigation = navigationState.navigation
                        .copy(state = 1)
                )
                dispatchState(6)
            }
            AppState.NavigationWalkPreview -> {
                navigationState = navigationState.copy(
                    navigation = navigationState.navigation
                        .copy(state = -1)
                )
                dispatchState(6)
            }
            AppState.NavigationWalking -> {
                navigationState = navigationState.copy(
                    navigation = navigationState.navigation
                        .copy(state = 6)
                )
                dispatchState(6)
            }
            AppState.NavigationWalkingOverview -> {
                navigationState = navigationState.copy(
                    navigation = navigationState.navigation
                        .copy(state = 7)
                )
                dispatchState(6)
            }
            // Leaving a search screen returns to mode 0 if a route result exists, and to -1
            // otherwise.
            AppState.SearchDestination, AppState.DestinationModify, AppState.SearchOrigin -> {
                navigationState =
                    navigationState.copy(
                        navigation = navigationState.navigation.copy(
                            state =
                            if (navigationState.auto.routeResultEntity != null) 0 else -1
                        )
                    )
                notifyChange()
            }
            else -> {

            }
        }
        // The second step depends on where back lands. On one of these five screens, leaving a
        // route screen drops the whole route setup.
        if (peekState.state == AppState.FreeRoam ||
            peekState.state == AppState.ExploreFeed ||
            peekState.state == AppState.DiscoverGeometryResult ||
            peekState.state == AppState.PinSelected ||
            peekState.state == AppState.DiscoverBundleResult
        ) {
            when (currentAppNavigationState.state) {
                AppState.NavigationInfo,
                AppState.GoNavigate,
                AppState.NavigationWalkPreview,
                AppState.RouteLoading -> {
                    // Routing data, the online-taxi flag and the referrer are cleared, and the
                    // first flag is forced to true. Example: back from NavigationWalkPreview onto
                    // FreeRoam sends code 6 here after the code 6 of the first step.
                    navigationState =
                        navigationState.resetModes()
                            .copy(
                                isMyLocationInvolved = Pair(true, navigationState.isMyLocationInvolved.second),
                                routingDataEntity = null,
                                isOnlineTaxi = false,
                                referrer = null
                            )
                    dispatchState(6)
                    notifyChange()
                }
                else -> {
                }
            }
        } else {
            // Leaving RouteLoading back to DestinationModify while both routing data and a route
            // result exist restores previouslySetDestination into the routing data.
            if (currentAppNavigationState.state == AppState.RouteLoading
                && peekState.state == AppState.DestinationModify &&
                navigationState.routingDataEntity != null && navigationState.auto.routeResultEntity != null
            ) {
                navigationState =
                    navigationState.withRoutingData(
                        RoutingDataEntity.changeDestination(
                            navigationState.routingDataEntity!!,
                            navigationState.previouslySetDestination
                        )
                    )
                notifyChange()
            }
        }
    }

    /**
     * Returns the page route, which is set on navigation start, route results, route selection and
     * reroutes.
     */
    override fun getDirectionsRoute(): DirectionsRoute? =
        navigationState.auto.lastNavigationPageRoute
    override fun getOriginPoint(): RoutingPointEntity? =
        navigationState.routingDataEntity?.originPoint
    override fun getDestinationPoint(): RoutingPointEntity? =
        navigationState.routingDataEntity?.destinationPoint
    /**
     * Returns the current androidx pair of location flags, first and then second.
     */
    override fun getBooleanPairSecondary(): Pair<Boolean, Boolean> =
        navigationState.isMyLocationInvolved
    override fun getRoutingData(): RoutingDataEntity? =
        navigationState.routingDataEntity
    /**
     * Both of these getters read lastRoutingDataEntity, which this class never assigns directly.
     */
    override fun getRoutingDataSecondary(): RoutingDataEntity? =
        navigationState.lastRoutingDataEntity
    override fun getRouteResult(): RouteResultEntity? =
        navigationState.auto.routeResultEntity
    override fun getError(): BaladException? =
        navigationState.walk.walkingError
    override fun getFlag(): Boolean =
        navigationState.isOnlineTaxi
    /**
     * Returns true when availableStates holds more than one mode. Example: after
     * ACTION_NAVIGATION_ROUTES_RESULT it holds 3 or 4 entries, so this returns true.
     */
    override fun isRerouting(): Boolean =
        navigationState.navigation.availableStates.size > 1
    /**
     * Returns the ultimateDestinationPoint of lastRoutingDataEntity, not of the current routing
     * data, whose copy drops that point when routes arrive.
     */
    override fun getOriginPointSecondary(): RoutingPointEntity? =
        navigationState.lastRoutingDataEntity?.ultimateDestinationPoint
    /**
     * Returns the list of modes offered, as built in ACTION_NAVIGATION_ROUTES_RESULT.
     */
    override fun getSegmentIndexes(): List<Int> =
        navigationState.navigation.availableStates
    override fun getDeepLink(): LatLngZoomDeepLinkEntity? =
        navigationState.locationDeepLinkEntity
    override fun getErrorSecondary(): BaladException? =
        navigationState.auto.routingException
    override fun getWalkingResult(): WalkingRouteResultEntity? =
        navigationState.walk.walkingRouteResultEntity
    /**
     * Returns the referrer taken from a location deep link, or null after
     * ACTION_NAVIGATION_CONSUME_ONLINE_TAXI or the back-press reset.
     */
    override fun getRouteKey(): String? =
        navigationState.referrer
    override fun getThrowable(): Throwable? =
        navigationState.historyError
    override fun getPtRouteResult(): PtRouteResultEntity? =
        navigationState.pt.ptRouteResultEntity
    override fun getPtRoute(): PtRouteEntity? =
        navigationState.pt.selectedPtRouteEntity
    override fun getNavigationHistory(): List<NavigationHistoryEntity> =
        navigationState.navigationHistories
    override fun getDirectError(): BaladException? =
        navigationState.pointNavigationInfoException
    override fun getRoutingError(): BaladException? =
        navigationState.pt.ptError
    /**
     * Returns shouldRecenterAfterNavigation, which is true after ACTION_NAVIGATION_END and false
     * after ACTION_RECENTER.
     */
    override fun isLoading(): Boolean =
        navigationState.shouldRecenterAfterNavigation
    /**
     * Returns the current navigation mode number, such as -1, 0 or 6, as set in handleAction and
     * handleBackPressed.
     */
    override fun getRouteIndex(): Int =
        navigationState.navigation.state
    /**
     * Returns the destination session id, which is renewed on navigation start and whenever routes
     * for a new destination arrive during navigation.
     */
    override fun getRouteLabel(): String? =
        navigationState.session.destinationSessionId
    /**
     * Returns the navigation session id, which is renewed only by ACTION_NAVIGATION_START.
     */
    override fun getRouteText(): String? =
        navigationState.session.navigationSessionId
    override fun getBooleanPair(): Pair<Boolean, Boolean>? =
        navigationState.lastIsMyLocationInvolved
    /**
     * Returns the navigation start time in epoch milliseconds.
     */
    override fun getDuration(): Long =
        navigationState.session.lastNavigationStartTimestamp

    override fun getShortcuts(): List<BundleShortcutEntity>? =
        navigationState.stops.bundleShortcuts
    /**
     * Returns true only when lastRoutingDataEntity exists and has a non-null stopNameToLatLng.
     */
    override fun isActive(): Boolean =
        navigationState.lastRoutingDataEntity != null &&
            navigationState.lastRoutingDataEntity!!.stopNameToLatLng != null

    override fun getStops(): List<StopEntity>? =
        navigationState.stops.entities

    override fun getException(): BaladException? =
        navigationState.stops.exception

    override fun getPairResult(): Pair<String, String?>? =
        navigationState.stops.bundleSlugTitle

    override fun getNavigationDetailSecondary(): PointNavigationDetailEntity? =
        navigationState.stops.navigationDetailEntity

    override fun getStopWalkDetail(): NavigationStopWalkDetailEntity? =
        navigationState.stops.walkingNavigationDetailEntity

    override fun getNavigationDetail(): PointNavigationDetailEntity? =
        navigationState.pointNavigationInfo

    override fun getFeedbackPair(): Pair<FeedbackRequestEntity, RouteFeedBackEntity>? =
        navigationState.routeFeedBack

    override fun getDirectionsRouteSecondary(): DirectionsRoute? =
        navigationState.auto.selectedRoute

    /**
     * Returns true if either flag is set. The second flag is read only when the first is false,
     * and whichever flag is read must be non-null for the !! to pass.
     */
    override fun getFlagSecondary(): Boolean =
        navigationState.isMyLocationInvolved.first!! || navigationState.isMyLocationInvolved.second!!
    override fun getRouteCallback(): SelectedPoint? =
        navigationState.selectedPoint

    override fun getTaxiPlans(): List<TaxiPlanEntity>? =
        navigationState.taxi.plans
}
