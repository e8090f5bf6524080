/*
 * Models each row of an explore listing as one of three closed states: a details header, a row of
 * POI previews, or a divider whose top and bottom lines can each be hidden.
 */
package app.explore.listing

import ir.obredex.domain.entity.discover.explore.ExploreListingRowEntity
import ir.obredex.domain.entity.discover.status.RegionStatusEntity
import ir.obredex.domain.entity.poi.PoiEntity

sealed class ExploreListingState {
    data class MainDetails(
        val title: String,
        val subtitle: String?,
        val distance: String?,
        val regionStatus: RegionStatusEntity?
    ) : ExploreListingState()

    data class RowPoiList(val listingRow: ExploreListingRowEntity.PoiList) : ExploreListingState() {
        /**
         * Both getters read through to the wrapped row on every access.
         */
        val poiList: List<PoiEntity.Preview>
            get() = listingRow.poiList
        val title
            get() = listingRow.title
    }

    data class SectionDivider(val showTopLine: Boolean = true, val showBotLine: Boolean = true) : ExploreListingState()
}
