package app.core

import ir.obredex.domain.entity.Result
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.savedplaces.SavedPlaceCategoryEntity
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity
import ir.obredex.domain.entity.savedplaces.SavedPlaceSyncCommandEntity
import O2.s_2

interface SavedPlaceRepository {
    /**
     * categoryName may be null, and fromRemote is passed through as given.
     */
    fun getCategory(categoryName: String?, fromRemote: Boolean): s_2<SavedPlaceCategoryEntity>
    suspend fun fetchSavedPlaces(categoryName: String?): Result<List<SavedPlaceEntity>>
    fun getAllSavedPlaces(): s_2<List<SavedPlaceEntity>>
    fun getCategories(): s_2<List<SavedPlaceCategoryEntity>>
    fun getCategoryNames(): s_2<List<String>>
    fun refreshSavedPlaces()
    /**
     * The declared BaladException matters for Java callers. Kotlin callers get no compile-time
     * check to catch it.
     */
    @Throws(BaladException::class)
    fun getSyncCommands(): List<SavedPlaceSyncCommandEntity>
    fun deleteSavedPlace(savedPlace: SavedPlaceEntity): s_2<Unit>
    fun updateCategoryDetails(
        categoryName: String,
        displayName: String,
        emoji: String,
        showFirst: Boolean
    ): s_2<SavedPlaceCategoryEntity>
    fun saveCategory(category: SavedPlaceCategoryEntity): s_2<Unit>
    fun saveSavedPlaces(savedPlaces: List<SavedPlaceEntity>): s_2<Unit>
    fun getFirstSavedPlace(): s_2<SavedPlaceEntity>
    fun updateCategory(displayName: String, emoji: String): s_2<Unit>
    fun renameCategory(oldName: String, newName: String): s_2<SavedPlaceCategoryEntity>
    fun clearSavedPlaces()
    fun getLastSavedPlace(): s_2<SavedPlaceEntity>
    fun deleteCategory(category: SavedPlaceCategoryEntity): s_2<Unit>
    fun resetSavedPlaces()
    /**
     * Synchronous, and returns the merged list directly rather than wrapped in s_2.
     */
    fun mergeSavedPlaces(savedPlaces: List<SavedPlaceEntity>): List<SavedPlaceEntity>
    fun setCategoryVisibility(displayName: String, visible: Boolean): s_2<SavedPlaceCategoryEntity>
    fun clearCache()
    fun flushSavedPlaces()
    /**
     * Synchronous Boolean check that needs no s_2 subscription.
     */
    fun hasSavedPlaces(): Boolean
}
