/*
 * Turns explore-listing UI events into store actions and runs the listing fetch behind them.
 * retryListings is the only entry that starts a fetch: it dispatches a retry action, then requests
 * the listings and, when both points are known, navigation details alongside them on the IO
 * scheduler. Results return on the Android main thread and are dispatched as actions. Listing
 * failures are mapped through ErrorMapper first.
 */
package explore

import app.action.BaladAction
import app.action.BaseActor
import app.core.ErrorMapper
import app.core.ExploreApi
import app.core.RouteRepository
import app.core.StoreDispatcher
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.discover.explore.ExploreRegionListingRequestEntity

class ExploreListingsPresenter constructor(
    dispatcher: StoreDispatcher,
    private val exploreRepository: ExploreApi,
    private val domainErrorMapper: ErrorMapper,
    private val routeRepository: RouteRepository
) : BaseActor(dispatcher) {

    /**
     * Fetches route info from the user's origin to the region centre and dispatches it; errors are
     * swallowed, so the listing still shows, just without navigation details.
     */
    private fun requestNavigationDetails(
        origin: LatLngEntity,
        centerPoint: LatLngEntity
    ) {
        routeRepository.getNavigationInfo(
                origin, centerPoint
            )
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                { navDetails ->
                    dispatch(
                        BaladAction(
                            "ACTION_EXPLORE_LISTING_NAVIGATION_DETAILS_RECEIVED",
                            navDetails
                        )
                    )
                },
                {
                    // Failures to fetch navigation details are ignored.
                }
            )

    }

    private fun requestListings(
        entity: ExploreRegionListingRequestEntity
    ) {
        // Navigation details need both points; if either is null only the listings are fetched,
        // and when both run they may complete in either order.
        if (entity.centerPoint != null && entity.userOrigin != null) {
            requestNavigationDetails(entity.userOrigin, entity.centerPoint)
        }
        exploreRepository
            .fetchRegionListings(entity)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                { listingsEntity ->
                    dispatch(
                        BaladAction(
                            "ACTION_EXPLORE_LISTING_RECEIVED",
                            listingsEntity
                        )
                    )
                },
                { throwable ->
                    dispatch(
                        BaladAction(
                            "ACTION_EXPLORE_LISTING_FAILED",
                            domainErrorMapper.toBaladException(throwable)
                        )
                    )
                }
            )
    }

    fun onListingBottomSheetClosed() {
        dispatch(
            BaladAction(
                type = "ACTION_EXPLORE_LISTING_BOTTOM_SHEET_CLOSE_CLICKED",
                payload = null
            )
        )
    }

    fun retryListings(exploreRequest: ExploreRegionListingRequestEntity) {
        // The retry action is dispatched synchronously before the fetch starts, so the store
        // always sees RETRY before the RECEIVED or FAILED action that follows.
        dispatch(
            BaladAction(
                type = "ACTION_EXPLORE_LISTING_RETRY",
                payload = exploreRequest
            )
        )
        requestListings(exploreRequest)

    }

}
