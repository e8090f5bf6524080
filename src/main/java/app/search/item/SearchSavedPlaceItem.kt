package app.search.item

import ir.obredex.domain.entity.search.SearchSavedPlaceEntity

/**
 * Read-through of the nested savedPlacesEntity. Data-class equality compares only
 * searchSavedPlaceEntity, the sole constructor property.
 */
data class SearchSavedPlaceItem(
    val searchSavedPlaceEntity: SearchSavedPlaceEntity
) : SearchResultItem() {


    fun getId(): String {
        return searchSavedPlaceEntity.savedPlacesEntity.id
    }
    fun getLocationName(): String {
        return searchSavedPlaceEntity.savedPlacesEntity.locationName
    }
    fun getAddress(): String {
        return searchSavedPlaceEntity.savedPlacesEntity.address.orEmpty()
    }
}
