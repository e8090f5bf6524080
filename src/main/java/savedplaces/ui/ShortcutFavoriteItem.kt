/*
 * Wraps a saved place as a favorite shortcut. Each property reads the entity on every access, so
 * latLng and routingPoint build new objects each time.
 */
package savedplaces.ui

import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity

internal data class ShortcutFavoriteItem(val favoritePlacesEntity: SavedPlaceEntity) : ShortcutItem() {

    val locationType get() = favoritePlacesEntity.locationType

    val latLng get() = LatLngEntity(favoritePlacesEntity.lat, favoritePlacesEntity.lng)

    val locationName get() = favoritePlacesEntity.locationName

    val routingPoint get() = favoritePlacesEntity.toRoutingPointEntity()
}
