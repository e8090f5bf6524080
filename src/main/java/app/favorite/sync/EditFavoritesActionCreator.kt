/*
 * Sends a category change to the repository on the io scheduler. On the main thread, it turns the
 * category the repository emits into one ACTION_EDIT_SAVED_PLACE_CATEGORY_OK action tagged with
 * the kind of edit.
 */
package app.favorite.sync

import app.action.BaladAction
import app.action.BaseActor
import app.core.ErrorMapper
import app.core.SavedPlaceRepository
import app.core.StoreDispatcher
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ir.obredex.domain.entity.savedplaces.EditCategoryActionMetaEntity
import ir.obredex.domain.entity.savedplaces.EditCategoryActionMetaType
import ir.obredex.domain.entity.savedplaces.SavedPlaceCategoryEntity

/**
 * Renames a category or shows it on the map or not; the store is told which kind of edit it was.
 */
class EditFavoritesActionCreator(
    dispatcher: StoreDispatcher,
    private val savedPlaceRepository: SavedPlaceRepository,
    private val domainErrorMapper: ErrorMapper
) : BaseActor(dispatcher) {

    /**
     * Only the id and the new name are sent; the store gets the updated category that the
     * repository returns, tagged NAME.
     */
    fun renameCategory(categoryId: String, newName: String) {
        savedPlaceRepository.renameCategory(categoryId, newName)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { onCategoryEdited(it, EditCategoryActionMetaType.NAME) },
                { domainErrorMapper.toBaladException(it) }
            )
    }

    /**
     * Takes the whole category but passes on only its id and the new flag, tagged SHOW_ON_MAP.
     */
    fun setCategoryShowOnMap(category: SavedPlaceCategoryEntity, showOnMap: Boolean) {
        savedPlaceRepository.setCategoryVisibility(category.id, showOnMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { onCategoryEdited(it, EditCategoryActionMetaType.SHOW_ON_MAP) },
                { domainErrorMapper.toBaladException(it) }
            )
    }

    /**
     * One OK action type serves every category edit, and the edit type lets the store tell the
     * edits apart; SavedPlaceActionCreator dispatches the same action with OTHER and IS_PUBLIC.
     */
    private fun onCategoryEdited(category: SavedPlaceCategoryEntity, editType: EditCategoryActionMetaType) {
        dispatch(
            BaladAction(
                "ACTION_EDIT_SAVED_PLACE_CATEGORY_OK",
                EditCategoryActionMetaEntity(categoryEntity = category, editType = editType)
            )
        )
    }
}
