/*
 * A titled geometry with its document id, address and centre point, embedded under geometry_dto_
 * in a search history row.
 */
package app.dto

import androidx.room.ColumnInfo
import com.mapbox.geojson.Geometry
import ir.obredex.domain.entity.LatLngEntity

data class GeometryDto(
    val title: String,
    @ColumnInfo(name = "doc_id") val docId: String,
    val geometry: Geometry,
    val address: String,
    @ColumnInfo(name = "center_point") val centerPoint: LatLngEntity,
)
