/*
 * Lists the states the facilities screen can show: loaded items with a page title, loading
 * (EmptyViewState), an error kind, or a not-found message.
 */
package app.poi.facilities

import app.loading.LoadingState
import app.regionlist.ui.RegionItem as RegionListItem

sealed class FacilitiesViewState {
    data class FacilityItemsViewState(val facilitiesItem: List<RegionListItem>, val pageTitle: String) : FacilitiesViewState()
    object EmptyViewState : FacilitiesViewState()
    data class ErrorViewState(val error: LoadingState) : FacilitiesViewState()
    data class NotFoundViewState(val message: String) : FacilitiesViewState()
}
