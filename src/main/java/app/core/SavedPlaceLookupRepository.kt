/*
 * Finds saved places, either nearest to a location or by id, as a Result.
 */
package app.core

import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.Result
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity

interface SavedPlaceLookupRepository {
    /**
     * When the caller leaves radius out, it is 50.0.
     */
    suspend fun getClosestNeighbourPlace(location: LatLngEntity, radius: Double = 50.0):  Result<SavedPlaceEntity>
    suspend fun getSavedPlaceById(id: String): Result<SavedPlaceEntity>
}
