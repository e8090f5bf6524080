/*
 * Defines actions that run on one saved place. Each action reaches its controllers through the
 * shared BehaviorContract by way of ContractDelegate, and each subclass implements execute for a
 * single entity.
 */
package app.savedplaces.behavior

import ir.obredex.domain.entity.CameraPosition
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity

sealed class SavedPlaceAction(
    behaviorContract: BehaviorContract
) : ContractDelegate(behaviorContract) {
  abstract fun execute(entity: SavedPlaceEntity)

  class OpenSavedPlace(behaviorContract: BehaviorContract) : SavedPlaceAction(behaviorContract) {
    override fun execute(entity: SavedPlaceEntity) {
      selectionController.goNavigate(entity)
    }
  }

  class NavigateToSavedPlace(behaviorContract: BehaviorContract) : SavedPlaceAction(behaviorContract) {
    override fun execute(entity: SavedPlaceEntity) {
      // Type 3 routes from the user's location to the place's POI, and !! throws if the token is
      // null; every other type only selects the point on the map.
      when (entity.locationType) {
        // places of this type carry a POI token
        3 ->
          savedPlacesRepository.showPoiFromOrigin(
              entity.token!!,
              LatLngEntity(entity.lat, entity.lng),
              userSettings.latLng,
          )
        else ->
          mapPinController.selectPoint(LatLngEntity(entity.lat, entity.lng), true)
      }
      // This runs after either branch and moves the camera to the place's coordinates with the
      // fixed value 16.5.
      cameraController.moveCamera(CameraPosition(entity.lat, entity.lng, 16.5))
    }
  }
}
