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
import java.util.UUID

/**
 * Saves new places and new categories.
 */
class AddSavedPlaceActionCreator(
    dispatcher: StoreDispatcher,
    private val savedPlaceRepository: SavedPlaceRepository,
    private val domainErrorMapper: ErrorMapper
) : BaseActor(dispatcher) {

    /**
     * A place picked anew has no id yet: each gets its own, so that copies filed under several
     * rows stay apart.
     */
    fun addSavedPlaces(picked: List<SavedPlaceEntity>) {
        val savedPlaces = picked.map { if (it.id.isEmpty()) it.copy(id = UUID.randomUUID().toString()) else it }
        savedPlaceRepository.saveSavedPlaces(savedPlaces)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { dispatch(BaladAction("ACTION_ADD_SAVED_PLACE_OK", savedPlaces)) },
                { dispatch(BaladAction("ACTION_ADD_SAVED_PLACE_ERROR", domainErrorMapper.toBaladException(it))) }
            )
    }

    /**
     * A new category gets a new id, no description and stays private. It is inserted (saveCategory),
     * as updateCategoryDetails only edits a row that is there already.
     */
    fun addCategory(name: String) {
        val category = SavedPlaceCategoryEntity(UUID.randomUUID().toString(), true, true, name, null, emptyList(), null, "", false)
        savedPlaceRepository.saveCategory(category).map { category }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { dispatch(BaladAction("ACTION_ADD_SAVED_PLACE_CATEGORY_OK", it)) },
                { dispatch(BaladAction("ACTION_ADD_SAVED_PLACE_CATEGORY_ERROR", domainErrorMapper.toBaladException(it))) }
            )
    }

    /**
     * The picked place is saved already: the add screens close as after a failed add.
     */
    fun showAlreadySaved() {
        dispatch(BaladAction("ACTION_ADD_SAVED_PLACE_ERROR", null))
    }
}
