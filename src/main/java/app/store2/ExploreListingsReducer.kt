/*
 * Keeps the state of the region listings page, driven by string-typed actions from the dispatcher.
 * handleAction swaps the immutable state for a copy on each recognized action type and calls
 * notifyChange with a per-case code, so observers can tell what changed. Listing responses are
 * gated on the navigation store and are kept only while its top entry is the region city listings
 * state. After the when block, every call pops the navigation store and installs a fresh
 * ExploreListingsStoreState if the popped entry is that same state.
 */
package app.store2

import app.action.BaladAction
import app.appstate.AppStateItem
import app.appstate.AppStateStore
import app.core.StoreDispatcher
import app.store.ExploreListingsStoreState
import ir.obredex.domain.entity.discover.explore.ExploreListingsEntity
import ir.obredex.domain.entity.discover.explore.ExploreRegionListingRequestEntity
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.poi.PointNavigationDetailEntity
import ir.obredex.domain.store.appnavigation.AppState

class ExploreListingsReducer(
    dispatcher: StoreDispatcher,
    private val appNavigationStore: AppStateStore
) : BaseStore(dispatcher, 4500), StoreStateHolder {

    /**
     * Only this class writes the state; other code reads it through StoreStateHolder.
     */
    override var state = ExploreListingsStoreState()
        private set

    private fun isExploreRegionCityState(appStateItem: AppStateItem) =
        appStateItem.state == AppState.ExploreRegionCityListings

    public override fun handleAction(baladActions: BaladAction<*>) {
        when (baladActions.type) {
            "ACTION_EXPLORE_LISTING_RECEIVED" -> {
                // peekState only reads the top entry; the pop happens after the when block.
                val peekState = appNavigationStore.peekState()
                // If the listings screen is no longer on top, the response is dropped with no
                // state change and no notification.
                if (isExploreRegionCityState(peekState)) {
                    val response = baladActions.payload as ExploreListingsEntity
                    state = state.copy(
                        exploreListingsEntity = response,
                        listingRegionId = response.regionId
                    )
                    notifyChange(1)
                }
            }
            "ACTION_EXPLORE_LISTING_FAILED" -> {
                val error = baladActions.payload as BaladException
                state = state.copy(error = error)
                notifyChange(2)
            }
            "ACTION_EXPLORE_LISTING_PAGE_OPEN" -> {
                // A payload of any other type throws IllegalStateException when the action is
                // handled, so a bad request is never stored.
                if (baladActions.payload !is ExploreRegionListingRequestEntity) {
                    throw IllegalStateException("You should send the an ExploreListingRequestEntity with ACTION_EXPLORE_LISTING_PAGE_OPEN")
                }
                val request = baladActions.payload
                // Listings, region id and navigation details from the previous region are cleared
                // before the new request loads; error is left as it was.
                state = state.copy(
                    exploreListingsEntity = null,
                    listingRegionId = null,
                    navigationDetailsEntity = null,
                    request = request
                )
                notifyChange(3)
            }
            "ACTION_EXPLORE_LISTING_NAVIGATION_DETAILS_RECEIVED" -> {
                // Stored apart from the listings, so a later listing response keeps it, while page
                // open and retry clear it.
                val navigationDetailsEntity = baladActions.payload as PointNavigationDetailEntity
                state = state.copy(navigationDetailsEntity = navigationDetailsEntity)
                notifyChange(10)
            }
            "ACTION_EXPLORE_LISTING_RETRY" -> {
                if (baladActions.payload !is ExploreRegionListingRequestEntity) {
                    throw IllegalStateException("You should send the an ExploreListingRequestEntity with ACTION_EXPLORE_LISTING_RETRY")
                }
                val request = baladActions.payload
                // Same reset as page open, but also clears the error and is reported with a
                // different change code.
                state = state.copy(
                    exploreListingsEntity = null,
                    listingRegionId = null,
                    navigationDetailsEntity = null,
                    error = null,
                    request = request
                )
                notifyChange(11)
            }
        }

        // Clear the state when the region listings screen is popped
        val peekState = appNavigationStore.popState()
        if (peekState != null && isExploreRegionCityState(peekState)) {
            state = ExploreListingsStoreState()
        }
    }
}
