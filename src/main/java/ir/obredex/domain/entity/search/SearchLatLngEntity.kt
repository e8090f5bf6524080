package ir.obredex.domain.entity.search

import ir.obredex.domain.entity.LatLngEntity

/**
 * A coordinate typed into the search box.
 */
data class SearchLatLngEntity(
    val latLngEntity: LatLngEntity
) : SearchResultEntity()
