package app.dto

import androidx.room.ColumnInfo
import com.mapbox.geojson.Geometry
import ir.obredex.domain.entity.LatLngEntity

data class GeometryDto(
    @ColumnInfo(name = "title") val title: String,
    @ColumnInfo(name = "doc_id") val docId: String,
    @ColumnInfo(name = "geometry") val geometry: Geometry,
    @ColumnInfo(name = "address") val address: String,
    @ColumnInfo(name = "center_point") val centerPoint: LatLngEntity,
)
