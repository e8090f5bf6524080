/*
 * Both methods end in updateCategoryDetails on the io scheduler and report on the main thread
 * through the shared category edit actions: OK with the updated category and an edit type, or
 * ERROR with the mapped exception. save sends all the details as given. setPublic first reads the
 * stored category so that it can resend the name and description unchanged.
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

/**
 * Saves the details of a category from its edit page, or only whether it is public.
 */
class SavedPlaceActionCreator(
    dispatcher: StoreDispatcher,
    private val savedPlaceRepository: SavedPlaceRepository,
    private val domainErrorMapper: ErrorMapper
) : BaseActor(dispatcher) {

    /**
     * Tagged OTHER, since the name, the description and the visibility may all change at once.
     */
    fun save(categoryId: String, name: String, description: String, isPublic: Boolean) {
        savedPlaceRepository.updateCategoryDetails(categoryId, name, description, isPublic)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    dispatch(
                        BaladAction(
                            "ACTION_EDIT_SAVED_PLACE_CATEGORY_OK",
                            EditCategoryActionMetaEntity(categoryEntity = it, editType = EditCategoryActionMetaType.OTHER)
                        )
                    )
                },
                {
                    dispatch(
                        BaladAction(
                            "ACTION_EDIT_SAVED_PLACE_CATEGORY_ERROR",
                            domainErrorMapper.toBaladException(it)
                        )
                    )
                }
            )
    }

    /**
     * Changes only whether the category is public; its name and description stay.
     */
    fun setPublic(categoryId: String, isPublic: Boolean) {
        // first throws when no category has this id, and that error reaches the ERROR action. A
        // null description is sent as an empty string, so a category named X with no description
        // is resent as (id, X, "", isPublic).
        savedPlaceRepository.getCategories()
            .map { categories -> categories.first { it.id == categoryId } }
            .flatMap { savedPlaceRepository.updateCategoryDetails(categoryId, it.name, it.description ?: "", isPublic) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Tagged IS_PUBLIC so that the store can tell this edit from a full save.
                    dispatch(
                        BaladAction(
                            "ACTION_EDIT_SAVED_PLACE_CATEGORY_OK",
                            EditCategoryActionMetaEntity(categoryEntity = it, editType = EditCategoryActionMetaType.IS_PUBLIC)
                        )
                    )
                },
                {
                    dispatch(
                        BaladAction(
                            "ACTION_EDIT_SAVED_PLACE_CATEGORY_ERROR",
                            domainErrorMapper.toBaladException(it)
                        )
                    )
                }
            )
    }
}
