/*
 * Wraps a saved place that matched the query as a search row.
 */
package ir.obredex.domain.entity.search

import ir.obredex.domain.entity.RoutingPointEntity
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity

/**
 * A saved place that matches the search.
 */
data class SearchSavedPlaceEntity(
    val savedPlacesEntity: SavedPlaceEntity
) : SearchResultEntity() {
    /**
     * Routing goes through the saved place's own conversion.
     */
    fun toRoutingPointEntity(): RoutingPointEntity = savedPlacesEntity.toRoutingPointEntity()
}
