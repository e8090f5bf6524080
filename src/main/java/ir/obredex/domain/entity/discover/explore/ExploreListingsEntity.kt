package ir.obredex.domain.entity.discover.explore

import com.mapbox.geojson.Geometry
import com.mapbox.geojson.Point
import ir.obredex.domain.entity.discover.status.RegionStatusEntity

/**
 * The listings page of a region: its rows, its area and centre, and a notice about it.
 */
data class ExploreListingsEntity(
    val regionId: String,
    val title: String,
    val subtitle: String,
    val listingRows: List<ExploreListingRowEntity>,
    val geometry: Geometry,
    val centerPoint: Point?,
    val regionStatus: RegionStatusEntity?
)
