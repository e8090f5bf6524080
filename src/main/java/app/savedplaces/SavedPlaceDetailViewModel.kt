/*
 * Gives one screen access to the saved place currently held in the store: it can read the place's
 * name, delete the place, edit its message or dismiss its option panel, and each action goes to an
 * action creator. Every method except refreshSavedPlaces reads savedPlacesStore.savedPlaceEntity
 * with !!, so that entity must be set first or these calls throw a NullPointerException.
 */
package app.savedplaces

import androidx.lifecycle.ViewModel
import app.component.AppAccessors
import app.favorite.sync.DeleteSavedPlaceActionCreator
import app.favorite.sync.EditSavedPlaceActionCreator
import app.favorite.sync.GetSavedPlacesActionCreator
import app.favorite.sync.SavedPlacePresenter
import app.store2.SavedPlacesStore

class SavedPlaceDetailViewModel(
  private val flux: AppAccessors,
  private val getSavedPlacesActionCreator: GetSavedPlacesActionCreator,
  private val deleteSavedPlaceActionCreator: DeleteSavedPlaceActionCreator,
  private val editSavedPlaceActionCreator: EditSavedPlaceActionCreator,
  private val savedPlacesActionCreator: SavedPlacePresenter,
  private val savedPlacesStore: SavedPlacesStore,
) : ViewModel() {

  fun deleteSavedPlace() {
    deleteSavedPlaceActionCreator.delete(savedPlacesStore.savedPlaceEntity!!)
  }

  fun refreshSavedPlaces() {
    savedPlacesActionCreator.dismissOptionForSavedPlace()
  }

  fun getLocationName(): String {
    return savedPlacesStore.savedPlaceEntity!!.locationName
  }

  /**
   * Only the current entity's id is sent, so the edit applies to whichever entity the store holds
   * at call time.
   */
  fun updateMessage(enteredMessage: String) {
    editSavedPlaceActionCreator.edit(
      savedPlacesStore.savedPlaceEntity!!.id,
      enteredMessage,
    )
  }
}
