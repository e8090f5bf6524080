/*
 * A picked point and its address, embedded under point_dto_ in history rows.
 */
package app.dto

import ir.obredex.domain.entity.LatLngEntity

data class PointDto(
    val location: LatLngEntity,
    val address: String,
)
