/*
 * Lists the states of the alternative routes screen. The listing and map states hold the same
 * route list, and converting between them reuses that list, so switching views keeps the loaded
 * routes. stateName is the label sent with analytics.
 */
package alternativeroute

import ir.obredex.domain.entity.alternativeroute.RouteDetailsItem
import ir.obredex.domain.entity.alternativeroute.indexOfSelected

sealed class AlternativeRouteViewState {
    abstract val stateName: String

    class ErrorState constructor(val error: String) : AlternativeRouteViewState() {
        override val stateName: String = "Error"
    }

    class MapState constructor(val routeDetailsList: List<RouteDetailsItem>) : AlternativeRouteViewState() {

        override val stateName: String = "Map"

        /**
         * Reads routeDetailsList at the index that indexOfSelected returns, computed again on
         * every read from the items. A MapState built from an updated list therefore shows the new
         * selection.
         */
        val selectedItem: RouteDetailsItem
            get() = routeDetailsList[selectedIndex]

        val selectedIndex
            get() = routeDetailsList.indexOfSelected()

        fun toListingState() = ListingState(routeDetailsList)
    }

    class ListingState constructor(val routeDetailsList: List<RouteDetailsItem>) : AlternativeRouteViewState() {

        override val stateName: String = "Listing"

        fun toMapState() = MapState(routeDetailsList)
    }

    object LoadingState : AlternativeRouteViewState() {
        override val stateName: String = "Loading"
    }

    object FinishState : AlternativeRouteViewState() {
        override val stateName: String = "Finish"
    }

}
