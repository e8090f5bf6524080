package app.dto

import androidx.room.ColumnInfo
import ir.obredex.domain.entity.LatLngEntity

data class PointDto(
    @ColumnInfo(name = "location") val location: LatLngEntity,
    @ColumnInfo(name = "address") val address: String,
)
