package ir.obredex.domain.entity.discover.explore

import com.google.gson.annotations.SerializedName
import ir.obredex.domain.entity.poi.PoiEntity

/**
 * A row of a region's listings page.
 */
sealed class ExploreListingRowEntity {
    /**
     * A titled row of places.
     */
    data class PoiList(
        @SerializedName("title")
        val title: String?,
        @SerializedName("poi_list")
        val poiList: List<PoiEntity.Preview>
    ) : ExploreListingRowEntity()
}
