/*
 * Stores a saved place's text through the repository's updateCategory on the io scheduler and
 * dispatches ACTION_EDIT_SAVED_PLACE_OK on the main thread.
 */
package app.favorite.sync

import app.action.BaladAction
import app.action.BaseActor
import app.core.ErrorMapper
import app.core.SavedPlaceRepository
import app.core.StoreDispatcher
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Saves the text the user wrote for a saved place.
 */
class EditSavedPlaceActionCreator(
    dispatcher: StoreDispatcher,
    private val savedPlaceRepository: SavedPlaceRepository,
    private val domainErrorMapper: ErrorMapper
) : BaseActor(dispatcher) {

    fun edit(savedPlaceId: String, message: String) {
        // The OK action carries only the place id; the new text is not in it.
        savedPlaceRepository.updateCategory(savedPlaceId, message)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { dispatch(BaladAction("ACTION_EDIT_SAVED_PLACE_OK", savedPlaceId)) },
                { domainErrorMapper.toBaladException(it) }
            )
    }
}
