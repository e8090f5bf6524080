/*
 * Stores saved places and their categories. Most calls return an RxJava Single. One suspend fetch
 * returns Result, and several calls are plain synchronous calls with no reactive wrapper.
 */
package app.core

import ir.obredex.domain.entity.Result
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.savedplaces.SavedPlaceCategoryEntity
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity
import ir.obredex.domain.entity.savedplaces.SavedPlaceSyncCommandEntity
import io.reactivex.Single

interface SavedPlaceRepository {
    /**
     * fromRemote is passed through as given.
     */
    fun getCategory(categoryName: String, fromRemote: Boolean): Single<SavedPlaceCategoryEntity>
    /**
     * The only suspend member. It reports failure through Result, not as a Single error.
     */
    suspend fun fetchSavedPlaces(categoryName: String): Result<List<SavedPlaceEntity>>
    fun getAllSavedPlaces(): Single<List<SavedPlaceEntity>>
    fun getCategories(): Single<List<SavedPlaceCategoryEntity>>
    fun getCategoryNames(): Single<List<String>>
    fun refreshSavedPlaces()
    /**
     * Synchronous and declared to throw BaladException. Java callers must catch it; Kotlin callers
     * are not made to.
     */
    @Throws(BaladException::class)
    fun getSyncCommands(): List<SavedPlaceSyncCommandEntity>
    fun deleteSavedPlace(savedPlace: SavedPlaceEntity): Single<Unit>
    fun updateCategoryDetails(
        categoryName: String,
        displayName: String,
        emoji: String,
        showFirst: Boolean
    ): Single<SavedPlaceCategoryEntity>
    fun saveCategory(category: SavedPlaceCategoryEntity): Single<Unit>
    fun saveSavedPlaces(savedPlaces: List<SavedPlaceEntity>): Single<Unit>
    fun getFirstSavedPlace(): Single<SavedPlaceEntity>
    /**
     * Takes no category name, unlike updateCategoryDetails, so nothing in the signature says which
     * category is changed.
     */
    fun updateCategory(displayName: String, emoji: String): Single<Unit>
    fun renameCategory(oldName: String, newName: String): Single<SavedPlaceCategoryEntity>
    /**
     * Like resetSavedPlaces, clearCache and flushSavedPlaces, it returns nothing, so callers get
     * no signal of completion or error.
     */
    fun clearSavedPlaces()
    fun getLastSavedPlace(): Single<SavedPlaceEntity>
    fun deleteCategory(category: SavedPlaceCategoryEntity): Single<Unit>
    fun resetSavedPlaces()
    /**
     * Synchronous, and returns the merged list directly rather than wrapped in Single.
     */
    fun mergeSavedPlaces(savedPlaces: List<SavedPlaceEntity>): List<SavedPlaceEntity>
    fun setCategoryVisibility(displayName: String, visible: Boolean): Single<SavedPlaceCategoryEntity>
    fun clearCache()
    fun flushSavedPlaces()
    /**
     * Synchronous Boolean check that needs no Single subscription.
     */
    fun hasSavedPlaces(): Boolean
}
