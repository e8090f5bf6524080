/*
 * Keeps the local store of saved-place categories and favorite locations, and records local edits
 * in pending_syncs. The higher-level write helpers change a categories or favorite_locations row
 * and then insert a PendingSync for that entity id. syncWithServer later reads those ids and
 * leaves the matching rows alone when it merges server data. A local edit is therefore protected
 * until its pending record is older than 24 hours or pending_syncs is cleared. findFavoritesNear
 * turns a centre and radius into a bounding box through destinationPoint and ranks the hits by
 * distance, and regenerateCategoryIds rebuilds both tables under fresh UUIDs.
 */
package app.data.db

import io.reactivex.Maybe
import io.reactivex.Single
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.mapui.entityToPoint
import com.mapbox.geojson.Point
import com.mapbox.turf.TurfMeasurement
import app.data.model.CategoryModel
import favorites.CategoryRow
import app.favorite.FavoriteLocation
import favorites.PendingSync
import app.data.model.SavedPlaceSyncWithRowId
import ir.obredex.domain.entity.LatLngEntity
import java.util.UUID
import kotlin.math.PI
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlinx.coroutines.flow.Flow

@Dao
abstract class FavoriteCategoryDao {
    /**
     * REPLACE means a conflicting category row is deleted and written again, so the whole row is
     * overwritten, not merged.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertCategories(categories: List<CategoryModel>)

    @Query("SELECT * FROM categories")
    abstract fun getCategories(): List<CategoryModel>

    /**
     * Only categories of the current user (currentUser = 1) are returned, ordered by sort_order,
     * with SQLite's rowid selected alongside for CategoryRow; the Single emits once and does not
     * follow later changes.
     */
    @Query("SELECT rowid, * FROM categories WHERE currentUser = 1 ORDER BY sort_order")
    abstract fun observeCategoryRows(): Single<List<CategoryRow>>

    /**
     * The update helpers use this non-null lookup to read back the row they just edited, and it
     * only matches rows flagged currentUser = 1.
     */
    @Query("SELECT * FROM categories WHERE currentUser = 1 AND id = :id")
    abstract fun getCategoryById(id: String): CategoryModel

    /**
     * Returns the rowid of each inserted row, in input order.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertFavorites(categories: List<FavoriteLocation>): List<Long>

    @Query("SELECT * FROM favorite_locations")
    abstract fun getFavorites(): List<FavoriteLocation>

    @Query("SELECT * FROM favorite_locations WHERE id = :id")
    abstract fun getFavoriteById(id: String): FavoriteLocation

    /**
     * ABORT: a PendingSync that conflicts with an existing row fails the insert instead of
     * replacing it.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    abstract fun insertPendingSync(sync: PendingSync)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertCategory(category: CategoryModel): Long

    /**
     * Same filter as getCategoryById but nullable, so a missing or non-current category yields
     * null.
     */
    @Query("SELECT * FROM categories WHERE id = :id AND currentUser = 1")
    abstract fun findCategoryById(id: String): CategoryModel?

    @Query("Delete from categories")
    abstract fun deleteAllCategories()

    @Query("Delete from favorite_locations")
    abstract fun deleteAllFavorites()

    /**
     * Drops pending records whose time is earlier than the local clock 24 hours ago;
     * syncWithServer calls this first, so old local edits stop blocking server data.
     */
    @Query("Delete from pending_syncs WHERE time < datetime('now', '-24 hours', 'localtime')")
    abstract fun trimPendingSyncs()

    @Query("Delete from pending_syncs")
    abstract fun deleteAllPendingSyncs()

    @Query("Delete from favorite_locations where categoryId = :categoryId")
    abstract fun deleteFavoritesInCategory(categoryId: String)

    @Query("Delete from categories where id = :categoryId")
    abstract fun deleteCategory(categoryId: String)

    @Query("Delete from favorite_locations where id = :locationId")
    abstract fun deleteFavorite(locationId: String)

    @Query("SELECT * FROM favorite_locations WHERE categoryId = :categoryId")
    abstract fun observeFavoritesByCategory(categoryId: String): Single<List<FavoriteLocation>>

    /**
     * The box is inclusive on both axes; the parameter order is west, north, east, south, which
     * matches the call in findFavoritesNear.
     */
    @Query("SELECT * FROM favorite_locations WHERE latitude BETWEEN :minLat AND :maxLat AND longitude BETWEEN :minLng AND :maxLng")
    abstract fun findInBoundingBox(minLng: Double, maxLat: Double, maxLng: Double, minLat: Double): List<FavoriteLocation>

    @Query("SELECT * FROM favorite_locations WHERE id = :id")
    abstract fun findFavoriteById(id: String): Maybe<FavoriteLocation>

    @Query("SELECT * FROM favorite_locations WHERE id = :id")
    abstract suspend fun fetchFavorite(id: String): FavoriteLocation

    /**
     * rowid is read alongside the columns so reorderCategories can pass each row's rowid back into
     * updateFavoriteSortOrder.
     */
    @Query("SELECT rowid, * FROM favorite_locations ORDER BY sort_order")
    abstract fun getSavedPlacesWithRowId(): List<SavedPlaceSyncWithRowId>

    @Query("SELECT * FROM pending_syncs ORDER BY time")
    abstract fun getPendingSyncs(): List<PendingSync>

    /**
     * Sets sort_order of each listed category to its own rowid, so those rows sort in rowid order;
     * rows not listed keep their value.
     */
    @Query("UPDATE categories SET sort_order = rowid WHERE rowid IN (:rowIds)")
    abstract fun updateSortOrder(rowIds: List<String>)

    @Query("UPDATE categories SET name = :name WHERE id = :categoryId")
    abstract fun updateCategoryName(categoryId: String, name: String)

    @Query("UPDATE categories SET name = :name, description = :description, pinned = :pinned WHERE id = :categoryId")
    abstract fun updateCategoryDetails(categoryId: String, name: String, description: String, pinned: Boolean)

    @Query("UPDATE categories SET pinned = :pinned WHERE id = :categoryId")
    abstract fun updateCategoryPinned(categoryId: String, pinned: Boolean)

    @Query("UPDATE categories SET hidden = :hidden WHERE id = :categoryId")
    abstract fun updateCategoryHidden(categoryId: String, hidden: Boolean)

    @Query("UPDATE favorite_locations SET name = :name WHERE id = :id")
    abstract fun updateFavoriteName(id: String, name: String)

    @Query("Delete from categories")
    abstract fun clearAll()

    /**
     * Runs in one transaction, and categories and favorites are checked against the same set of
     * pending ids. Example: with pending ids {"a"} and server categories a and b, nothing is
     * deleted, b is inserted or replaced and the local a is kept. With no pending ids, both tables
     * are emptied and refilled from the server lists, so anything the server lacks disappears.
     */
    @Transaction
    open fun syncWithServer(categories: List<CategoryModel>, favorites: List<FavoriteLocation>) {
        // Trimming first means a pending record older than 24 hours no longer protects its row.
        trimPendingSyncs()
        val insertIds = getPendingSyncs().map { it.entityId }
        if (insertIds.isEmpty()) {
            deleteAllCategories()
            insertCategories(categories)
            deleteAllFavorites()
            insertFavorites(favorites)
        } else {
            insertCategories(categories.filter { it.id !in insertIds })
            insertFavorites(favorites.filter { it.id !in insertIds })
        }
    }

    /**
     * Inserts or replaces the favorites, then records one favoriteAdded pending sync per favorite,
     * including favorites that replaced an existing row.
     */
    open fun addFavorites(favorites: List<FavoriteLocation>) {
        insertFavorites(favorites)
        favorites.forEach {
            insertPendingSync(PendingSync.favoriteAdded(it.id))
        }
    }

    /**
     * Works on favorite_locations: sets every favorite's sort_order to its own rowid and returns
     * the list as it was read before that update. A null rowId makes the !! throw.
     */
    open fun reorderCategories(): List<SavedPlaceSyncWithRowId> {
        val favorites = getSavedPlacesWithRowId()
        updateFavoriteSortOrder(favorites.map { it.rowId!! })
        return favorites
    }

    @Query("UPDATE favorite_locations SET sort_order = rowid WHERE rowid IN (:rowIds)")
    protected abstract fun updateFavoriteSortOrder(rowIds: List<String>)

    /**
     * The delete and its favoriteRemoved record commit together or not at all.
     */
    @Transaction
    open fun removeFavorite(locationId: String) {
        deleteFavorite(locationId)
        insertPendingSync(PendingSync.favoriteRemoved(locationId))
    }

    /**
     * Deletes the category's favorites before the category itself; only one categoryRemoved record
     * is written, and none for the removed favorites.
     */
    @Transaction
    open fun removeCategory(categoryId: String) {
        deleteFavoritesInCategory(categoryId)
        deleteCategory(categoryId)
        insertPendingSync(PendingSync.categoryRemoved(categoryId))
    }

    @Transaction
    open fun addCategory(categoryModel: CategoryModel) {
        insertCategory(categoryModel)
        insertPendingSync(PendingSync.categoryAdded(categoryModel.id))
    }

    /**
     * The pending record is written before the row is read back, so the returned model already
     * carries the new name.
     */
    @Transaction
    open fun renameCategory(categoryId: String, newName: String): CategoryModel {
        updateCategoryName(categoryId, newName)
        insertPendingSync(PendingSync.categoryUpdated(categoryId))
        return getCategoryById(categoryId)
    }

    /**
     * Follows the same steps as renameCategory, for name, description and pinned at once: one
     * update, one categoryUpdated record, then a read-back through the currentUser = 1 filter.
     */
    open fun updateCategory(categoryId: String, newName: String, newDescription: String, pinned: Boolean): CategoryModel {
        updateCategoryDetails(categoryId, newName, newDescription, pinned)
        insertPendingSync(PendingSync.categoryUpdated(categoryId))
        return getCategoryById(categoryId)
    }

    open fun setCategoryPinned(categoryId: String, pinned: Boolean): CategoryModel {
        updateCategoryPinned(categoryId, pinned)
        insertPendingSync(PendingSync.categoryUpdated(categoryId))
        return getCategoryById(categoryId)
    }

    open fun setCategoryHidden(categoryId: String, hidden: Boolean): CategoryModel {
        updateCategoryHidden(categoryId, hidden)
        insertPendingSync(PendingSync.categoryUpdated(categoryId))
        return getCategoryById(categoryId)
    }

    open fun renameFavorite(id: String, name: String) {
        updateFavoriteName(id, name)
        insertPendingSync(PendingSync.favoriteUpdated(id))
    }

    /**
     * Each edge comes from moving radius along a compass bearing: west 270, north 0, east 90,
     * south 180. Every favorite inside the box is returned, including corner ones farther than
     * radius, sorted nearest first by Turf distance in meters from center. Example: center (0, 0)
     * with radius 111195 gives an angular distance of about 1 degree, so the box spans −1..1 in
     * both latitude and longitude.
     */
    fun findFavoritesNear(center: LatLngEntity, radius: Double): List<FavoriteLocation> {
        val westEdge = destinationPoint(center, radius, 270.0).longitude
        val northEdge = destinationPoint(center, radius, 0.0).latitude
        val eastEdge = destinationPoint(center, radius, 90.0).longitude
        val southEdge = destinationPoint(center, radius, 180.0).latitude
        return findInBoundingBox(westEdge, northEdge, eastEdge, southEdge).sortedBy {
            TurfMeasurement.distance(
                entityToPoint(center),
                Point.fromLngLat(it.lng, it.lat),
                "meters"
            )
        }
    }

    /**
     * Computes a great-circle destination on a sphere of radius R: δ is the angular distance
     * distance/R, θ the bearing, φ the latitude and λ the longitude, all in radians; distance must
     * be in the same unit as R.
     */
    private fun destinationPoint(origin: LatLngEntity, distance: Double, bearing: Double): LatLngEntity {
        val R = 6371e3
        val δ = distance / R
        val θ = Math.toRadians(bearing)
        val φ1 = Math.toRadians(origin.latitude)
        val λ1 = Math.toRadians(origin.longitude)
        val φ2 = asin(sin(φ1) * cos(δ) + cos(φ1) * sin(δ) * cos(θ))
        val λ2 = λ1 + atan2(sin(θ) * sin(δ) * cos(φ1), cos(δ) - sin(φ1) * sin(φ2))

        // Example: λ2 = 3.5 rad gives (3.5 + π) % 2π − π ≈ −2.783 rad, so a point past 180° wraps
        // to the western side.
        val λ3 = (λ2 + PI) % (2 * PI) - PI  // normalise to -180.. + 180..
        return LatLngEntity(Math.toDegrees(φ2), Math.toDegrees(λ3))
    }

    /**
     * Gives every category a new random UUID, and every favorite in it a new UUID plus the new
     * categoryId. Favorites whose categoryId matches no category are not carried over, since all
     * favorites are deleted below. Categories are re-inserted without pending records, while
     * addFavorites writes a favoriteAdded record for each favorite.
     */
    open fun regenerateCategoryIds() {
        val favorites = getFavorites()
        val categories = getCategories()
        val updatedFavorites = ArrayList<FavoriteLocation>()
        val updatedCategories = ArrayList<CategoryModel>()
        categories.forEach {
            val prevId = it.id
            val newId = UUID.randomUUID().toString()
            updatedCategories.add(it.copy(id = newId))
            updatedFavorites.addAll(favorites.filter {
                it.categoryId == prevId
            }.map {
                it.copy(id = UUID.randomUUID().toString(), categoryId = newId)
            })
        }
        // Pending records are cleared before addFavorites, so the only ones left afterwards are
        // the favoriteAdded entries for the new ids.
        deleteAllPendingSyncs()
        deleteAllCategories()
        deleteAllFavorites()
        insertCategories(updatedCategories)
        addFavorites(updatedFavorites)
    }

    /**
     * The first saved place of the given location type (0 home, 1 work).
     */
    @Query("SELECT * FROM favorite_locations WHERE location_type = :locationType LIMIT 1")
    abstract fun findFavoriteByType(locationType: Int): Single<FavoriteLocation>

    /**
     * When no favorite has location type 0, the Single signals an error instead of emitting, as
     * Room's RxJava Single does on an empty result.
     */
    open fun getHomeFavorite(): Single<FavoriteLocation> = findFavoriteByType(0)

    open fun getWorkFavorite(): Single<FavoriteLocation> = findFavoriteByType(1)

    /**
     * The saved place that holds the given place token, if any.
     */
    @Query("SELECT * FROM favorite_locations WHERE token = :token LIMIT 1")
    abstract fun getFavoriteCategory(token: String): Maybe<FavoriteLocation>

    @Query("SELECT * FROM favorite_locations")
    abstract fun observeFavorites(): Single<List<FavoriteLocation>>

    /**
     * The Flow re-emits the full id list whenever pending_syncs changes.
     */
    @Query("SELECT entityId FROM pending_syncs")
    abstract fun observePendingIds(): Flow<List<String>>

    @Query("SELECT EXISTS(SELECT 1 FROM categories)")
    abstract fun hasCategories(): Boolean

    @Query("SELECT EXISTS(SELECT 1 FROM favorite_locations)")
    abstract fun hasFavorites(): Boolean

    @Query("SELECT * FROM favorite_locations LIMIT 1")
    abstract fun observeFavorite(): Single<FavoriteLocation>

    /**
     * Returns the row with the highest rowid, normally the last one inserted.
     */
    @Query("SELECT * FROM favorite_locations ORDER BY rowid DESC LIMIT 1")
    abstract fun observeSingleFavorite(): Single<FavoriteLocation>

    /**
     * Lists each category id present among favorites once.
     */
    @Query("select DISTINCT categoryId from favorite_locations")
    abstract fun observeCategoryIds(): Single<List<String>>

}
