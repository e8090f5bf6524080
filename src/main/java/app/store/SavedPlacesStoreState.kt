/*
 * Holds saved-place state as an immutable snapshot and maps a clicked coordinate or a POI id back
 * to a saved place. Both lookups try home first, then work, then the other saved places, so an
 * earlier slot wins when several match.
 */
package app.store

import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.SavedPlaceShortcutEntity
import ir.obredex.domain.entity.savedplaces.SavedPlaceCategoryEntity
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity
import kotlin.math.abs

data class SavedPlacesStoreState(
    val home: SavedPlaceEntity? = null,
    val work: SavedPlaceEntity? = null,
    val savedPlaceCategories: List<SavedPlaceCategoryEntity> = emptyList(),
    val savedPlacesForCategory: List<SavedPlaceEntity> = emptyList(),
    val savedPlaceCandidate: SavedPlaceEntity? = null,
    val selectedCategory: SavedPlaceCategoryEntity? = null,
    val pendingCategory: SavedPlaceCategoryEntity? = null,

    val otherSavedPlaces: List<SavedPlaceEntity> = emptyList(),
    val onMapCategories: List<String> = emptyList(),
    val selectedSavedPlaceEntity: SavedPlaceEntity? = null,
    val pendingFavoriteForAdd: SavedPlaceEntity? = null,
    val pendingFavoriteForDelete: SavedPlaceEntity? = null,
    val savedPlacesPageState: Int = 1003,
    val searchLatestQuery: String = "",
    val latestUserLocation: LatLngEntity? = null,
    val savedPlaceShortcuts: List<SavedPlaceShortcutEntity> = emptyList(),
) {
    /**
     * True only when latitude and longitude each differ by strictly less than the threshold, which
     * forms a square box rather than a circular distance; for example, a difference of exactly
     * 0.00001 on either axis fails.
     */
    private fun isCloseTo(entity: SavedPlaceEntity, lat: Double, lng: Double): Boolean =
        abs(entity.lat - lat).let { dLat ->
            abs(entity.lng - lng).let { dLng ->
                dLat < SavedPlacesStoreState.CLICK_PROXIMITY_THRESHOLD && dLng < SavedPlacesStoreState.CLICK_PROXIMITY_THRESHOLD
            }
        }

    /**
     * Returns null when no place falls inside the box; among the other saved places, the first
     * match in list order is returned.
     */
    fun findPlaceAt(latLngEntity: LatLngEntity) = when {
        home != null && isCloseTo(home, latLngEntity.latitude, latLngEntity.longitude) -> home
        work != null && isCloseTo(work, latLngEntity.latitude, latLngEntity.longitude) -> work
        else -> otherSavedPlaces.find { isCloseTo(it, latLngEntity.latitude, latLngEntity.longitude) }
    }

    /**
     * Matches by exact token equality, so a place with a null token never matches; returns null
     * when nothing matches.
     */
    fun findPlaceByPoiId(poiId: String) =
        when {
            home?.token != null && home.token == poiId -> home
            work?.token != null && work.token == poiId -> work
            else -> otherSavedPlaces.find { it.token != null && it.token == poiId }
        }

    companion object {
        private const val CLICK_PROXIMITY_THRESHOLD = 0.00001
    }
}
