/*
 * Implements the saved-place repository on top of a local dao. Reads come back as Singles mapped
 * to domain entities, and writes are wrapped in Single.fromCallable, so each dao call runs only
 * when, and each time, the Single is subscribed to. Category updates return the row the dao hands
 * back, converted by toCategoryEntity, so those entities carry order 0; getCategories instead
 * keeps each row's order and adds a place count. getSyncCommands turns the dao's pending sync
 * queue into typed commands, reading current rows for adds and edits. A few methods call the dao
 * directly on the caller's thread.
 */
package app.data.repository

import io.reactivex.Observable
import io.reactivex.Single
import api.LocationsApi
import app.assets.SavedPlacesStore
import app.core.SavedPlaceRepository
import app.data.db.FavoriteCategoryDao
import app.data.model.CategoryModel
import app.favorite.FavoriteLocation
import app.data.model.SavedPlaceSyncWithRowId
import app.dispatch.DispatcherProvider
import app.mapper.DataErrorMapper
import ir.obredex.domain.entity.Result
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.savedplaces.AddCategorySyncCommandEntity
import ir.obredex.domain.entity.savedplaces.AddSavedPlaceSyncCommandEntity
import ir.obredex.domain.entity.savedplaces.EditCategorySyncCommandEntity
import ir.obredex.domain.entity.savedplaces.EditSavedPlaceSyncCommandEntity
import ir.obredex.domain.entity.savedplaces.RemoveCategorySyncCommandEntity
import ir.obredex.domain.entity.savedplaces.RemoveSavedPlaceSyncCommandEntity
import ir.obredex.domain.entity.savedplaces.SavedPlaceCategoryEntity
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity
import ir.obredex.domain.entity.savedplaces.SavedPlaceSyncCommandEntity

internal class SavedPlacesRepositoryImpl2(
    private val favoriteLocationDao: FavoriteCategoryDao,
    private val savedPlaceDataSource: LocationsApi,
    private val appConfigLocalDataSource: SavedPlacesStore,
    dataErrorMapper: DataErrorMapper,
    dispatcher: DispatcherProvider,
) : BaseRepository(dataErrorMapper, dispatcher), SavedPlaceRepository {

    /**
     * Delegates the merge entirely to the store's syncPlaces; the dao is not involved.
     */
    override fun mergeSavedPlaces(favoritePlacesEntities: List<SavedPlaceEntity>): List<SavedPlaceEntity> {
        return appConfigLocalDataSource.syncPlaces(favoritePlacesEntities)
    }


    override fun saveCategory(category: SavedPlaceCategoryEntity): Single<Unit> {
        // Only id, name and the two flags are copied. The booleans become 1 or 0, the inverse of
        // toCategoryEntity's check for 1, so these two flags survive a round trip. Description,
        // icon and the public flag are not passed from the entity.
        return Single.fromCallable {
            favoriteLocationDao.addCategory(
                CategoryModel(
                    id = category.id,
                    name = category.name,
                    showOnMap = if (category.showOnMap) 1 else 0,
                    editable = if (category.isEditable) 1 else 0
                )
            )
        }
    }

    override suspend fun fetchSavedPlaces(categoryId: String): Result<List<SavedPlaceEntity>> {
        return safeCall {
            // blockingGet holds the thread running this suspend call until the dao's Single emits,
            // and rethrows its error inside safeCall.
            favoriteLocationDao.observeFavoritesByCategory(categoryId).blockingGet().map { it.toEntity() }
        }
    }

    override fun clearSavedPlaces() {
        // Runs synchronously on the caller's thread, unlike the Single-returning methods.
        favoriteLocationDao.deleteAllFavorites()
    }

    override fun getCategory(
        categoryId: String,
        hidden: Boolean
    ): Single<SavedPlaceCategoryEntity> {
        return Single.fromCallable {
            // The result is the row the dao returns after setting the hidden flag, mapped with
            // order 0.
            toCategoryEntity(favoriteLocationDao.setCategoryHidden(
                categoryId = categoryId,
                hidden = hidden
            ))
        }
    }

    override fun getAllSavedPlaces(): Single<List<SavedPlaceEntity>> {
        // Each emitted list is converted element by element with toEntity; an empty list stays
        // empty.
        return favoriteLocationDao.observeFavorites().map { list -> list.map { it.toEntity() } }
    }

    override fun getCategoryNames(): Single<List<String>> {
        return favoriteLocationDao.observeCategoryIds()
    }

    override fun updateCategoryDetails(
        categoryId: String,
        newName: String,
        newDescription: String,
        isPublic: Boolean,
    ): Single<SavedPlaceCategoryEntity> {
        return Single.fromCallable {
            // isPublic is passed to the dao as its pinned parameter, and the updated row comes
            // back with order 0.
            toCategoryEntity(favoriteLocationDao.updateCategory(
                categoryId = categoryId,
                newName = newName,
                newDescription = newDescription,
                pinned = isPublic
            ))
        }
    }

    override fun renameCategory(
        categoryId: String,
        newName: String
    ): Single<SavedPlaceCategoryEntity> {
        return Single.fromCallable {
            toCategoryEntity(favoriteLocationDao.renameCategory(
                categoryId = categoryId, newName = newName
            ))
        }
    }

    override fun setCategoryVisibility(categoryId: String, visible: Boolean): Single<SavedPlaceCategoryEntity> {
        return Single.fromCallable {
            // visible is passed as the dao's pinned value, and the returned row is mapped with
            // order 0.
            toCategoryEntity(favoriteLocationDao.setCategoryPinned(
                categoryId = categoryId,
                pinned = visible
            ))
        }
    }

    override fun updateCategory(id: String, name: String): Single<Unit> {
        // Acts on a favorite row: renameFavorite gets the id and new name as given.
        return Single.fromCallable { favoriteLocationDao.renameFavorite(id, name) }
    }

    override fun resetSavedPlaces() {
        // Makes the same trimPendingSyncs call as refreshSavedPlaces, directly on the calling
        // thread.
        return favoriteLocationDao.trimPendingSyncs()
    }

    override fun deleteSavedPlace(favoriteLocationEntity: SavedPlaceEntity): Single<Unit> {
        // Only the entity's id reaches the dao.
        return Single.fromCallable { favoriteLocationDao.removeFavorite(favoriteLocationEntity.id) }
    }

    override fun hasSavedPlaces(): Boolean {
        // Answered synchronously by the dao on the calling thread.
        return favoriteLocationDao.hasFavorites()
    }

    override fun getFirstSavedPlace(): Single<SavedPlaceEntity> {
        // Which row is returned is decided by the dao query; this method only maps it with
        // toEntity.
        return favoriteLocationDao.observeFavorite().map { it.toEntity() }
    }

    override fun getLastSavedPlace(): Single<SavedPlaceEntity> {
        return favoriteLocationDao.observeSingleFavorite().map { it.toEntity() }
    }

    override fun flushSavedPlaces() {
        // Uses the dao's clearAll, a separate call from the deleteAllFavorites used by
        // clearSavedPlaces.
        favoriteLocationDao.clearAll()
    }

    override fun refreshSavedPlaces() {
        favoriteLocationDao.trimPendingSyncs()
    }

    override fun saveSavedPlaces(favorites: List<SavedPlaceEntity>): Single<Unit> {
        // Collects every mapped FavoriteLocation with toList, so addFavorites is called once with
        // the whole batch. An empty input still emits an empty list and makes one call. Only the
        // listed fields are copied from each entity.
        return Observable.fromIterable(favorites)
            .map { favorite ->
                FavoriteLocation(
                    id = favorite.id,
                    categoryId = favorite.categoryId,
                    locationName = favorite.locationName,
                    lat = favorite.lat,
                    lng = favorite.lng,
                    token = favorite.token,
                    locationType = favorite.locationType,
                    address = favorite.address
                )
            }
            .toList()
            .map { favoriteLocationDao.addFavorites(it) }
    }

    override fun deleteCategory(categoryEntity: SavedPlaceCategoryEntity): Single<Unit> {
        return Single.fromCallable {
            favoriteLocationDao.removeCategory(categoryEntity.id)
        }
    }

    @Throws(BaladException::class)
    override fun getSyncCommands(): List<SavedPlaceSyncCommandEntity> {
        // Commands whose row no longer exists are skipped; unknown actions fail the whole sync
        return favoriteLocationDao.getPendingSyncs().map { SavedPlaceSyncWithRowId(it.action, it.entityId) }.mapNotNull { command ->
            when (command.action) {
                "ADD_CATEGORY" -> toAddCategoryCommand(command)
                "REMOVE_CATEGORY" -> toRemoveCategoryCommand(command)
                "EDIT_CATEGORY" -> toEditCategoryCommand(command)
                "ADD_LOCATION" -> toAddSavedPlaceCommand(command)
                "EDIT_LOCATION" -> toEditSavedPlaceCommand(command)
                "REMOVE_LOCATION" -> toRemoveSavedPlaceCommand(command)
                else -> throw BaladException("Invalid Sync Command Exception")
            }
        }
    }

    /**
     * Returns null when the category row is gone, so the caller drops the command. A null
     * description is sent as an empty string.
     */
    private fun toAddCategoryCommand(command: SavedPlaceSyncWithRowId): AddCategorySyncCommandEntity? {
        // isEditable uses the same equals-1 rule as toCategoryEntity.
        return favoriteLocationDao.getCategoryById(command.rowId)?.let {
            AddCategorySyncCommandEntity(
                id = it.id,
                name = it.name,
                description = it.description ?: "",
                isPublic = it.isPublic,
                isEditable = it.editable == 1
            )
        }

    }

    private fun toRemoveCategoryCommand(command: SavedPlaceSyncWithRowId): RemoveCategorySyncCommandEntity? {
        // Built from the row id alone, with no dao lookup, so it is never null and is kept even
        // when the row is gone.
        return RemoveCategorySyncCommandEntity(id = command.rowId)
    }

    /**
     * Same null rules as the add command: a missing row is skipped, a null description becomes "".
     */
    private fun toEditCategoryCommand(command: SavedPlaceSyncWithRowId): EditCategorySyncCommandEntity? {
        return favoriteLocationDao.getCategoryById(command.rowId)?.let {
            EditCategorySyncCommandEntity(
                id = it.id,
                name = it.name,
                description = it.description ?: "",
                isPublic = it.isPublic,
                isEditable = it.editable == 1
            )
        }
    }

    private fun toAddSavedPlaceCommand(command: SavedPlaceSyncWithRowId): AddSavedPlaceSyncCommandEntity? {
        // location lists latitude first, then longitude.
        return favoriteLocationDao.getFavoriteById(command.rowId)?.let { favoriteLocation ->
            AddSavedPlaceSyncCommandEntity(
                id = favoriteLocation.id,
                name = favoriteLocation.locationName,
                type = favoriteLocation.locationType,
                location = listOf(favoriteLocation.lat, favoriteLocation.lng),
                token = favoriteLocation.token,
                // Migrated places are sent without a category
                categoryId = favoriteLocation.categoryId.takeIf { it != "MIGRATED_PLACES" }
            )
        }
    }

    private fun toRemoveSavedPlaceCommand(command: SavedPlaceSyncWithRowId): RemoveSavedPlaceSyncCommandEntity? {
        // Like the category remove, this is built from the id alone and is never null.
        return RemoveSavedPlaceSyncCommandEntity(id = command.rowId)
    }

    private fun toEditSavedPlaceCommand(command: SavedPlaceSyncWithRowId): EditSavedPlaceSyncCommandEntity? {
        // Unlike the add command, the stored category id is sent unchanged, including the migrated
        // one.
        return favoriteLocationDao.getFavoriteById(command.rowId)?.let { favoriteLocation ->
            EditSavedPlaceSyncCommandEntity(
                id = favoriteLocation.id,
                name = favoriteLocation.locationName,
                categoryId = favoriteLocation.categoryId
            )
        }
    }


    override fun getCategories(): Single<List<SavedPlaceCategoryEntity>> {
        return favoriteLocationDao.observeCategoryRows().map { categories ->
            val favorites = favoriteLocationDao.getFavorites()
            // Counts places per category by id, so the cost grows with categories times places.
            // For example, places in a, a and b give a count of 2, b 1 and any other category 0.
            // Each row's own order is kept, unlike in toCategoryEntity.
            categories.map { categoryModel ->
                SavedPlaceCategoryEntity(
                    categoryModel.id,
                    categoryModel.editable == 1,
                    categoryModel.showOnMap == 1,
                    categoryModel.name,
                    categoryModel.icon,
                    emptyList(),
                    null,
                    categoryModel.description,
                    categoryModel.isPublic,
                    categoryModel.order,
                    favorites.count { it.categoryId == categoryModel.id }
                )
            }
        }

    }

    override fun clearCache() {
        // Only the dao's deleteAllPendingSyncs runs, synchronously on the caller's thread.
        return favoriteLocationDao.deleteAllPendingSyncs()
    }

}
