/*
 * Callbacks for showing a list of saved places or clearing them.
 */
package app.assets

import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity

interface SavedPlacesListener {
  fun showSavedPlaces(savedPlaces: List<SavedPlaceEntity>)
  fun clearSavedPlaces()
}
