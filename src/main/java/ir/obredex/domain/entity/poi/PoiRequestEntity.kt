package ir.obredex.domain.entity.poi

import ir.obredex.domain.entity.LatLngEntity

/**
 * How a place page was asked for.
 */
sealed class PoiRequestEntity {
    /**
     * From a search result or the search history: the place's token, title and location.
     */
    data class Search(
        val poiToken: String,
        val poiTitle: String,
        val centerPoint: LatLngEntity
    ) : PoiRequestEntity()
}
