/*
 * Groups the controllers that a saved-place action needs, so an action reaches all of them through
 * one object.
 */
package app.savedplaces.behavior

import camera.CameraActionCreator
import action.poi.PoiActor
import app.favorite.sync.SavedPlacePresenter
import app.store2.LocationSnapshot
import navigation.NavigationActionCreator

interface BehaviorContract {

  val selectionController: SavedPlacePresenter

  val savedPlacesRepository: PoiActor

  /**
   * Its latLng serves as the route origin when NavigateToSavedPlace opens a POI.
   */
  val userSettings: app.store2.LocationSnapshot

  val mapPinController: NavigationActionCreator

  val cameraController: CameraActionCreator
}
