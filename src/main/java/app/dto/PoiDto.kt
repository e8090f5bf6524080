package app.dto

import androidx.room.ColumnInfo
import ir.obredex.domain.entity.LatLngEntity

data class PoiDto(
    @ColumnInfo(name = "title") val title: String,
    @ColumnInfo(name = "poi_token") val poiToken: String,
    @ColumnInfo(name = "center_point") val centerPoint: LatLngEntity,
    @ColumnInfo(name = "address") val address: String,
)
