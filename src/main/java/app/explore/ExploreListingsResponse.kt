/*
 * Gson fills this class from explore listings JSON by the serialized field names. toListingsEntity
 * copies the fields into the domain listings entity in constructor order.
 */
package app.explore

import com.google.gson.annotations.SerializedName
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.Point
import ir.obredex.domain.entity.discover.explore.ExploreListingRowEntity
import ir.obredex.domain.entity.discover.explore.ExploreListingsEntity
import ir.obredex.domain.entity.discover.status.RegionStatusEntity
import ir.obredex.domain.entity.poi.PointNavigationDetailEntity

/**
 * regionStatus is the only field declared nullable.
 */
data class ExploreListingsResponse(
    @SerializedName("region_identifier") private val regionId: String,
    @SerializedName("title") private val title: String,
    @SerializedName("subtitle") private val subtitle: String,
    @SerializedName("listings") private val listingRow: List<ExploreListingRowEntity.PoiList>,
    @SerializedName("geometry") private val geometry: Geometry,
    @SerializedName("center_point") private val centerPoint: Point,
    @SerializedName("region_status") private val regionStatus: RegionStatusEntity?,
) {
    /**
     * Widens the list of POI rows to the general row type, which the listings entity takes.
     */
    private fun listingRows() = listingRow as List<ExploreListingRowEntity>
    fun toListingsEntity(pointNavigationDetailEntity: PointNavigationDetailEntity? = null) =
        ExploreListingsEntity(
            regionId, title, subtitle, listingRows(), geometry, centerPoint, regionStatus
        )
}
