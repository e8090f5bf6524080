/*
 * Stores favorite categories, favorite locations and pending sync entries in the tables
 * categories, favorite_locations and pending_syncs. Every read goes through query, which binds
 * arguments, walks the cursor and maps each row. Every write goes through execute or an insertion
 * adapter inside write, which wraps it in a transaction, and bindAll turns Kotlin values into
 * SQLite bindings for both. One-row lookups end three ways: firstOrNone hands back null, single
 * throws EmptyResultSetException, and firstOrNull backs the nullable and Maybe results. Rx results
 * are built with fromCallable, so their query runs when subscribed, on the subscribing thread.
 */
package app.data.db

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.EmptyResultSetException
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query as roomQuery
import androidx.sqlite.db.SupportSQLiteProgram
import androidx.sqlite.db.SupportSQLiteStatement
import app.data.model.CategoryModel
import app.data.model.SavedPlaceSyncWithRowId
import app.favorite.FavoriteLocation
import favorites.CategoryRow
import favorites.PendingSync
import io.reactivex.Maybe
import io.reactivex.Single
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/**
 * Room's implementation of [FavoriteCategoryDao], as the annotation processor writes it: each
 * query method runs its declared SQL, inserts go to the entity's own table, and the transaction
 * methods wrap the DAO's own logic in one transaction.
 */
class FavoriteCategoryDaoImpl(private val db: RoomDatabase) : FavoriteCategoryDao() {

    /**
     * With OR REPLACE, a category that conflicts with a stored row replaces it; the eight values
     * bind in column order, id first and sort_order last.
     */
    private val categoryInsertion = object : EntityInsertionAdapter<CategoryModel>(db) {
        override fun createQuery() =
            "INSERT OR REPLACE INTO `categories` (`id`,`name`,`show_on_map`,`is_editable`,`icon`,`description`,`is_public`,`sort_order`) VALUES (?,?,?,?,?,?,?,?)"

        // Each value passes through bindAll, so a field of a type it has no case for throws
        // IllegalArgumentException at insert time.
        override fun bind(statement: SupportSQLiteStatement, entity: CategoryModel) =
            bindAll(statement, arrayOf(entity.id, entity.name, entity.showOnMap, entity.editable, entity.icon, entity.description, entity.isPublic, entity.order))
    }

    /**
     * Also OR REPLACE; locationName goes to the name column, and lat and lng go to latitude and
     * longitude.
     */
    private val favoriteInsertion = object : EntityInsertionAdapter<FavoriteLocation>(db) {
        override fun createQuery() =
            "INSERT OR REPLACE INTO `favorite_locations` (`id`,`categoryId`,`name`,`latitude`,`longitude`,`token`,`location_type`,`address`) VALUES (?,?,?,?,?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: FavoriteLocation) =
            bindAll(statement, arrayOf(entity.id, entity.categoryId, entity.locationName, entity.lat, entity.lng, entity.token, entity.locationType, entity.address))
    }

    /**
     * With OR ABORT, a row that breaks a constraint makes the insert throw, and write then rolls
     * back its transaction.
     */
    private val pendingSyncInsertion = object : EntityInsertionAdapter<PendingSync>(db) {
        override fun createQuery() = "INSERT OR ABORT INTO `pending_syncs` (`entityId`,`action`,`time`) VALUES (?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: PendingSync) =
            bindAll(statement, arrayOf(entity.entityId, entity.action, entity.time))
    }

    /**
     * The whole list is inserted in one transaction, so a failing row undoes the rows before it.
     */
    override fun insertCategories(categories: List<CategoryModel>) = write { categoryInsertion.insert(categories) }

    override fun getCategories(): List<CategoryModel> = query("SELECT * FROM categories", ::toCategory)

    /**
     * Only rows with currentUser = 1 are read, in sort_order, each paired with its rowid.
     */
    override fun observeCategoryRows(): Single<List<CategoryRow>> = Single.fromCallable {
        query("SELECT rowid, * FROM categories WHERE currentUser = 1 ORDER BY sort_order", {
            CategoryRow(it.getLong(getColumnIndexOrThrow(it, "rowid")), toCategory(it))
        })
    }

    /**
     * When no row matches, firstOrNone returns null despite the non-null return type.
     */
    override fun getCategoryById(id: String): CategoryModel =
        firstOrNone(query("SELECT * FROM categories WHERE currentUser = 1 AND id = ?", ::toCategory, id))

    /**
     * Gives one row id per input entity, in input order, all written in one transaction.
     */
    override fun insertFavorites(categories: List<FavoriteLocation>): List<Long> =
        write { favoriteInsertion.insertAndReturnIdsList(categories) }

    override fun getFavorites(): List<FavoriteLocation> = query("SELECT * FROM favorite_locations", ::toFavorite)

    override fun getFavoriteById(id: String): FavoriteLocation =
        firstOrNone(query("SELECT * FROM favorite_locations WHERE id = ?", ::toFavorite, id))

    override fun insertPendingSync(sync: PendingSync) = write { pendingSyncInsertion.insert(sync) }

    override fun insertCategory(category: CategoryModel): Long = write { categoryInsertion.insertAndReturnId(category) }

    override fun findCategoryById(id: String): CategoryModel? =
        query("SELECT * FROM categories WHERE id = ? AND currentUser = 1", ::toCategory, id).firstOrNull()

    /**
     * Deletes all rows, whatever their currentUser value.
     */
    override fun deleteAllCategories() = execute("Delete from categories")

    override fun deleteAllFavorites() = execute("Delete from favorite_locations")

    /**
     * Drops entries whose time is more than 24 hours before local now. The time is compared as
     * text with datetime's YYYY-MM-DD HH:MM:SS form, so the cutoff only holds for times stored
     * that way.
     */
    override fun trimPendingSyncs() = execute("Delete from pending_syncs WHERE time < datetime('now', '-24 hours', 'localtime')")

    override fun deleteAllPendingSyncs() = execute("Delete from pending_syncs")

    override fun deleteFavoritesInCategory(categoryId: String) =
        execute("Delete from favorite_locations where categoryId = ?", categoryId)

    override fun deleteCategory(categoryId: String) = execute("Delete from categories where id = ?", categoryId)

    override fun deleteFavorite(locationId: String) = execute("Delete from favorite_locations where id = ?", locationId)

    override fun observeFavoritesByCategory(categoryId: String): Single<List<FavoriteLocation>> = Single.fromCallable {
        query("SELECT * FROM favorite_locations WHERE categoryId = ?", ::toFavorite, categoryId)
    }

    /**
     * Arguments bind in SQL order (minLat, maxLat, minLng, maxLng), not in parameter order.
     * BETWEEN includes both ends, so a point at exactly maxLat matches, and a lower bound above
     * the upper one matches nothing.
     */
    override fun findInBoundingBox(minLng: Double, maxLat: Double, maxLng: Double, minLat: Double): List<FavoriteLocation> =
        query(
            "SELECT * FROM favorite_locations WHERE latitude BETWEEN ? AND ? AND longitude BETWEEN ? AND ?",
            ::toFavorite, minLat, maxLat, minLng, maxLng
        )

    /**
     * Maybe.fromCallable completes empty when firstOrNull yields null, so a missing id gives no
     * item and no error.
     */
    override fun findFavoriteById(id: String): Maybe<FavoriteLocation> = Maybe.fromCallable {
        query("SELECT * FROM favorite_locations WHERE id = ?", ::toFavorite, id).firstOrNull()
    }

    /**
     * Suspends while Room runs the query on its query dispatcher outside a transaction; a missing
     * id throws EmptyResultSetException into the caller.
     */
    override suspend fun fetchFavorite(id: String): FavoriteLocation =
        CoroutinesRoom.execute(db, false, null, Callable {
            single(query("SELECT * FROM favorite_locations WHERE id = ?", ::toFavorite, id))
        })

    /**
     * The mapper reads command_type, object_id and sync_pending from each row, so
     * getColumnIndexOrThrow throws if the row lacks any of those columns.
     */
    override fun getSavedPlacesWithRowId(): List<SavedPlaceSyncWithRowId> =
        query("SELECT rowid, * FROM favorite_locations ORDER BY sort_order", ::toSavedPlaceSync)

    /**
     * Ordered by the time text, which is oldest first when all times share one format.
     */
    override fun getPendingSyncs(): List<PendingSync> = query("SELECT * FROM pending_syncs ORDER BY time", ::toPendingSync)

    /**
     * Sets each listed row's sort_order to its own rowid: rowIds ["4", "7"] give rows 4 and 7 the
     * sort orders 4 and 7.
     */
    override fun updateSortOrder(rowIds: List<String>) {
        // The list expands to one placeholder per id, as Room does for a collection parameter.
        val placeholders = rowIds.joinToString(",") { "?" }
        execute("UPDATE categories SET sort_order = rowid WHERE rowid IN ($placeholders)", *rowIds.toTypedArray())
    }

    /**
     * Same as updateSortOrder, on favorite_locations.
     */
    override fun updateFavoriteSortOrder(rowIds: List<String>) {
        val placeholders = rowIds.joinToString(",") { "?" }
        execute("UPDATE favorite_locations SET sort_order = rowid WHERE rowid IN ($placeholders)", *rowIds.toTypedArray())
    }

    override fun updateCategoryName(categoryId: String, name: String) =
        execute("UPDATE categories SET name = ? WHERE id = ?", name, categoryId)

    // The two updates below write is_public and show_on_map, the columns that the entity and the sync read; the
    // declared queries name pinned, which nothing reads.
    override fun updateCategoryDetails(categoryId: String, name: String, description: String, pinned: Boolean) =
        execute("UPDATE categories SET name = ?, description = ?, is_public = ? WHERE id = ?", name, description, pinned, categoryId)

    /**
     * The pinned flag lands in show_on_map as 1 or 0 through bindAll.
     */
    override fun updateCategoryPinned(categoryId: String, pinned: Boolean) =
        execute("UPDATE categories SET show_on_map = ? WHERE id = ?", pinned, categoryId)

    override fun updateCategoryHidden(categoryId: String, hidden: Boolean) =
        execute("UPDATE categories SET hidden = ? WHERE id = ?", hidden, categoryId)

    override fun updateFavoriteName(id: String, name: String) =
        execute("UPDATE favorite_locations SET name = ? WHERE id = ?", name, id)

    /**
     * Empties only categories; favorite_locations and pending_syncs keep their rows.
     */
    override fun clearAll() = execute("Delete from categories")

    /**
     * Without ORDER BY, SQLite chooses which of several rows of one type comes back; no row ends
     * in EmptyResultSetException.
     */
    override fun findFavoriteByType(locationType: Int): Single<FavoriteLocation> = Single.fromCallable {
        single(query("SELECT * FROM favorite_locations WHERE location_type = ? LIMIT 1", ::toFavorite, locationType))
    }

    override fun getFavoriteCategory(token: String): Maybe<FavoriteLocation> = Maybe.fromCallable {
        query("SELECT * FROM favorite_locations WHERE token = ? LIMIT 1", ::toFavorite, token).firstOrNull()
    }

    override fun observeFavorites(): Single<List<FavoriteLocation>> = Single.fromCallable {
        query("SELECT * FROM favorite_locations", ::toFavorite)
    }

    /**
     * The Flow emits the entity ids once, and again each time Room sees pending_syncs change.
     */
    override fun observePendingIds(): Flow<List<String>> =
        CoroutinesRoom.createFlow(db, false, arrayOf("pending_syncs"), Callable {
            query("SELECT entityId FROM pending_syncs", { it.getString(0) })
        })

    /**
     * EXISTS yields exactly one row of 0 or 1, so first never meets an empty list.
     */
    override fun hasCategories(): Boolean =
        query("SELECT EXISTS(SELECT 1 FROM categories)", { it.getInt(0) != 0 }).first()

    override fun hasFavorites(): Boolean =
        query("SELECT EXISTS(SELECT 1 FROM favorite_locations)", { it.getInt(0) != 0 }).first()

    override fun observeFavorite(): Single<FavoriteLocation> = Single.fromCallable {
        single(query("SELECT * FROM favorite_locations LIMIT 1", ::toFavorite))
    }

    /**
     * Takes the newest row by rowid, where observeFavorite above takes whichever row SQLite
     * returns first.
     */
    override fun observeSingleFavorite(): Single<FavoriteLocation> = Single.fromCallable {
        single(query("SELECT * FROM favorite_locations ORDER BY rowid DESC LIMIT 1", ::toFavorite))
    }

    /**
     * Only categories with at least one favorite appear, each once.
     */
    override fun observeCategoryIds(): Single<List<String>> = Single.fromCallable {
        query("select DISTINCT categoryId from favorite_locations", { it.getString(0) })
    }

    /**
     * The inherited logic runs inside write, so any DAO write it makes opens a nested transaction,
     * and a throw anywhere undoes them all.
     */
    override fun syncWithServer(categories: List<CategoryModel>, favorites: List<FavoriteLocation>) =
        write { super.syncWithServer(categories, favorites) }

    override fun removeFavorite(locationId: String) = write { super.removeFavorite(locationId) }

    override fun removeCategory(categoryId: String) = write { super.removeCategory(categoryId) }

    override fun addCategory(categoryModel: CategoryModel) = write { super.addCategory(categoryModel) }

    override fun renameCategory(categoryId: String, newName: String): CategoryModel =
        write { super.renameCategory(categoryId, newName) }

    /**
     * Returns the block's result only after marking the transaction successful; if the block
     * throws, that mark is skipped and endTransaction rolls back.
     */
    private fun <T> write(block: () -> T): T {
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        try {
            val result = block()
            db.setTransactionSuccessful()
            return result
        } finally {
            db.endTransaction()
        }
    }

    /**
     * Compiles a fresh statement for each call and closes it with use; the number of changed rows
     * is dropped.
     */
    private fun execute(sql: String, vararg args: Any?) {
        write {
            db.compileStatement(sql).use { statement ->
                bindAll(statement, args)
                statement.executeUpdateDelete()
            }
        }
    }

    /**
     * Runs on the calling thread. The query object is sized to the argument count and the list to
     * the row count, and the cursor and query are released even if a mapper throws.
     */
    private fun <T> query(sql: String, map: (Cursor) -> T, vararg args: Any?): List<T> {
        val statement = RoomSQLiteQuery.acquire(sql, args.size)
        bindAll(statement, args)
        db.assertNotSuspendingTransaction()
        val cursor = roomQuery(db, statement, false, null)
        try {
            val rows = ArrayList<T>(cursor.count)
            while (cursor.moveToNext()) {
                rows.add(map(cursor))
            }
            return rows
        } finally {
            cursor.close()
            statement.release()
        }
    }

    // A plain (not Rx) query for one row that finds none returns null, as Room's generated Java
    // code does whatever the declared type; the sync commands skip a row that is gone this way.
    @Suppress("UNCHECKED_CAST")
    private fun <T> firstOrNone(rows: List<T>): T = rows.firstOrNull() as T

    // The other one-row queries fail when they find none (Room does so for an Rx Single).
    private fun <T> single(rows: List<T>): T =
        rows.firstOrNull() ?: throw EmptyResultSetException("Query returned empty result set")

    /**
     * show_on_map keeps NULL as null, any nonzero is_public counts as true, and a missing column
     * throws.
     */
    private fun toCategory(cursor: Cursor) = CategoryModel(
        id = cursor.getString(getColumnIndexOrThrow(cursor, "id")),
        name = cursor.getString(getColumnIndexOrThrow(cursor, "name")),
        showOnMap = getColumnIndexOrThrow(cursor, "show_on_map").let { if (cursor.isNull(it)) null else cursor.getInt(it) },
        editable = cursor.getInt(getColumnIndexOrThrow(cursor, "is_editable")),
        icon = cursor.getString(getColumnIndexOrThrow(cursor, "icon")),
        description = cursor.getString(getColumnIndexOrThrow(cursor, "description")),
        isPublic = cursor.getInt(getColumnIndexOrThrow(cursor, "is_public")) != 0,
        order = cursor.getInt(getColumnIndexOrThrow(cursor, "sort_order")),
    )

    /**
     * The name column fills locationName.
     */
    private fun toFavorite(cursor: Cursor) = FavoriteLocation(
        id = cursor.getString(getColumnIndexOrThrow(cursor, "id")),
        categoryId = cursor.getString(getColumnIndexOrThrow(cursor, "categoryId")),
        locationName = cursor.getString(getColumnIndexOrThrow(cursor, "name")),
        lat = cursor.getDouble(getColumnIndexOrThrow(cursor, "latitude")),
        lng = cursor.getDouble(getColumnIndexOrThrow(cursor, "longitude")),
        token = cursor.getString(getColumnIndexOrThrow(cursor, "token")),
        locationType = cursor.getInt(getColumnIndexOrThrow(cursor, "location_type")),
        address = cursor.getString(getColumnIndexOrThrow(cursor, "address")),
    )

    private fun toSavedPlaceSync(cursor: Cursor) = SavedPlaceSyncWithRowId(
        action = cursor.getString(getColumnIndexOrThrow(cursor, "command_type")),
        rowId = cursor.getString(getColumnIndexOrThrow(cursor, "object_id")),
        syncPending = cursor.getInt(getColumnIndexOrThrow(cursor, "sync_pending")) != 0,
    )

    private fun toPendingSync(cursor: Cursor) = PendingSync(
        entityId = cursor.getString(getColumnIndexOrThrow(cursor, "entityId")),
        action = cursor.getString(getColumnIndexOrThrow(cursor, "action")),
        time = cursor.getString(getColumnIndexOrThrow(cursor, "time")),
    )

    companion object {
        // Binds each value at its 1-based position, in the SQLite storage class Room uses for its
        // Kotlin type.
        private fun bindAll(program: SupportSQLiteProgram, args: Array<out Any?>) {
            // Positions start at 1: arrayOf("a", true, 3) binds "a" at 1, 1 at 2 and 3 at 3; a
            // Float or any other unlisted type throws.
            args.forEachIndexed { i, value ->
                when (value) {
                    null -> program.bindNull(i + 1)
                    is String -> program.bindString(i + 1, value)
                    is Boolean -> program.bindLong(i + 1, if (value) 1L else 0L)
                    is Int -> program.bindLong(i + 1, value.toLong())
                    is Long -> program.bindLong(i + 1, value)
                    is Double -> program.bindDouble(i + 1, value)
                    else -> throw IllegalArgumentException("No SQLite binding for ${value.javaClass}")
                }
            }
        }

        // @JvmStatic lets Java callers reach it as a static method of this class.
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
