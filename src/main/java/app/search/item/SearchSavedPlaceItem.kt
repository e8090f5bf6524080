/*
 * Wraps a saved-place search entity, reading id, name and address from its nested saved place; it
 * does not override viewType.
 */
package app.search.item

import ir.obredex.domain.entity.search.SearchSavedPlaceEntity

data class SearchSavedPlaceItem(
    val searchSavedPlaceEntity: SearchSavedPlaceEntity
) : SearchResultItem() {


    val id: String get() {
        return searchSavedPlaceEntity.savedPlacesEntity.id
    }
    val locationName: String get() {
        return searchSavedPlaceEntity.savedPlacesEntity.locationName
    }
    /**
     * A null address is turned into an empty string, so this getter never returns null.
     */
    val address: String get() {
        return searchSavedPlaceEntity.savedPlacesEntity.address.orEmpty()
    }
}
