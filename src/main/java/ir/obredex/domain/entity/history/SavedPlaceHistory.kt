package ir.obredex.domain.entity.history

import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity

/**
 * A history entry at a place the user also saved; it is shown under the saved name.
 */
interface SavedPlaceHistory {
    val savedPlaceEntity: SavedPlaceEntity

    val savedPlaceTitle: String?
        get() = savedPlaceEntity.locationName
}
