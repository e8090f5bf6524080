/*
 * A place's title, token, centre point and address, embedded under poi_dto_ in history rows.
 */
package app.dto

import androidx.room.ColumnInfo
import ir.obredex.domain.entity.LatLngEntity

data class PoiDto(
    val title: String,
    @ColumnInfo(name = "poi_token") val poiToken: String,
    @ColumnInfo(name = "center_point") val centerPoint: LatLngEntity,
    val address: String,
)
