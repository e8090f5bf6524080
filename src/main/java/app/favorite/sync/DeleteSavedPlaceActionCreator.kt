/*
 * Runs each deletion on the io scheduler and dispatches the outcome on the main thread: an OK
 * action carrying the deleted item, or an ERROR action carrying the mapped exception. Only place
 * deletion dispatches a PENDING action first.
 */
package app.favorite.sync

import app.action.BaladAction
import app.action.BaseActor
import app.core.ErrorMapper
import app.core.SavedPlaceRepository
import app.core.StoreDispatcher
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ir.obredex.domain.entity.savedplaces.SavedPlaceCategoryEntity
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity

/**
 * Deletes a saved place or a whole category and tells the saved places store how it went.
 */
class DeleteSavedPlaceActionCreator(
    dispatcher: StoreDispatcher,
    private val savedPlaceRepository: SavedPlaceRepository,
    private val domainErrorMapper: ErrorMapper
) : BaseActor(dispatcher) {

    /**
     * The store keeps the place as pending until the repository answers.
     */
    fun delete(savedPlace: SavedPlaceEntity) {
        // Dispatched before the repository call, so the store sees PENDING before the OK or ERROR
        // for the same place.
        dispatch(BaladAction("ACTION_DELETE_SAVED_PLACE_PENDING", savedPlace))
        savedPlaceRepository.deleteSavedPlace(savedPlace)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { dispatch(BaladAction("ACTION_DELETE_SAVED_PLACE_OK", savedPlace)) },
                { dispatch(BaladAction("ACTION_DELETE_SAVED_PLACE_ERROR", domainErrorMapper.toBaladException(it))) }
            )
    }

    /**
     * No pending step here; the OK action carries the category as it was passed in.
     */
    fun deleteCategory(category: SavedPlaceCategoryEntity) {
        savedPlaceRepository.deleteCategory(category)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { dispatch(BaladAction("ACTION_DELETE_SAVED_PLACE_CATEGORY_OK", category)) },
                { dispatch(BaladAction("ACTION_DELETE_SAVED_PLACE_CATEGORY_ERROR", domainErrorMapper.toBaladException(it))) }
            )
    }
}
