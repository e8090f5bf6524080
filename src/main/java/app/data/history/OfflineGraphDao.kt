/*
 * Declares the Room DAO for the search history, whose methods Room implements. Reads and writes
 * return RxJava Single or Completable, so no SQL runs until a caller subscribes. Each update
 * method finds the row for one kind of place by that kind's own identity column: bundle slug, POI
 * token, document id, query term, explore id or point location. When no row matches, an update
 * changes nothing and still completes, so the caller must insert a new row itself.
 */
package app.data.history

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.dto.HistoryPlace
import com.mapbox.geojson.Geometry
import io.reactivex.Completable
import io.reactivex.Single
import ir.obredex.domain.entity.LatLngEntity

/**
 * The search history (recent places) in the history_places table. Each update refreshes the time
 * stamp and the shown details of the row that holds the same place.
 */
@Dao
abstract class OfflineGraphDao {
    /**
     * With ABORT, an insert that clashes with an existing key fails the Completable with a
     * constraint error and leaves the old row in place.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    abstract fun insert(historyPlace: HistoryPlace): Completable

    /**
     * An id that matches no row deletes nothing and still completes.
     */
    @Query("DELETE FROM `history_places` WHERE id = :placeId")
    abstract fun delete(placeId: Long): Completable

    @Query("DELETE FROM history_places")
    abstract fun clearAll(): Completable

    /**
     * There is no ORDER BY, so rows come back in SQLite's order; any ordering by time_stamp must
     * be done by the caller.
     */
    @Query("SELECT * FROM history_places")
    abstract fun getAll(): Single<List<HistoryPlace>>

    @Query("UPDATE `history_places` SET time_stamp = :timeStamp, bundle_dto_display_name = :bundleDisplayName WHERE bundle_dto_bundle_slug = :bundleSlug")
    abstract fun updateBundle(bundleSlug: String, bundleDisplayName: String, timeStamp: Long): Completable

    @Query("UPDATE `history_places` SET time_stamp = :timeStamp, poi_dto_title = :poiTitle, poi_dto_center_point = :centerPoint, poi_dto_address = :address WHERE poi_dto_poi_token = :poiToken")
    abstract fun updatePoi(poiToken: String, poiTitle: String, timeStamp: Long, centerPoint: LatLngEntity, address: String?): Completable

    @Query("UPDATE `history_places` SET time_stamp = :timeStamp, geometry_dto_title = :title, geometry_dto_geometry = :geometry, geometry_dto_address = :address, geometry_dto_center_point = :centerPoint WHERE geometry_dto_doc_id = :docId")
    abstract fun updateGeometry(docId: String, title: String, timeStamp: Long, geometry: Geometry, address: String?, centerPoint: LatLngEntity): Completable

    @Query("UPDATE `history_places` SET time_stamp = :timeStamp WHERE query_term_dto_term = :term")
    abstract fun updateQueryTerm(term: String, timeStamp: Long): Completable

    @Query("UPDATE `history_places` SET time_stamp = :timeStamp, explorable_dto_region_name = :regionName, explorable_dto_geometry = :geometry, explorable_dto_center_point = :centerPoint WHERE explorable_dto_explore_id = :exploreId")
    abstract fun updateExplorable(exploreId: String, regionName: String, timeStamp: Long, geometry: Geometry, centerPoint: LatLngEntity): Completable

    /**
     * The WHERE clause matches only on exact equality of the stored point_dto_location value, not
     * on distance, and the SET writes that same value back.
     */
    @Query("UPDATE `history_places` SET time_stamp = :timeStamp, point_dto_address = :address, point_dto_location = :point WHERE point_dto_location = :point")
    abstract fun updatePoint(timeStamp: Long, point: LatLngEntity, address: String?): Completable
}
