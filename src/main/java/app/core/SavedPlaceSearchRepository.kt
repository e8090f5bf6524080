/*
 * Searches for a list of saved places and returns previews in a Result-wrapped map keyed by
 * String.
 */
package app.core

import ir.obredex.domain.entity.Result
import ir.obredex.domain.entity.poi.PoiSearchPreviewEntity
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity

interface SavedPlaceSearchRepository {
     suspend fun searchSavedPlaces(places: List<SavedPlaceEntity>): Result<Map<String, PoiSearchPreviewEntity>>
}
