package ir.obredex.domain.entity

import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity

/**
 * A home or work shortcut: the saved place, or a prompt to add it. kind is the place's location
 * type (0 home, 1 work).
 */
sealed class SavedPlaceShortcutEntity {
    data class ExistsPlace(val favoritePlacesEntity: SavedPlaceEntity) : SavedPlaceShortcutEntity()

    data class AddPlace(val kind: Int) : SavedPlaceShortcutEntity()
}
