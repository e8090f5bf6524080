/*
 * An explorable region's id, name, geometry and centre point, embedded under the explorable_dto_
 * prefix in a search history row.
 */
package app.dto

import androidx.room.ColumnInfo
import com.mapbox.geojson.Geometry
import ir.obredex.domain.entity.LatLngEntity

data class ExplorableDto(
    @ColumnInfo(name = "explore_id") val exploreId: String,
    @ColumnInfo(name = "region_name") val regionName: String,
    val geometry: Geometry,
    @ColumnInfo(name = "center_point") val centerPoint: LatLngEntity,
)
