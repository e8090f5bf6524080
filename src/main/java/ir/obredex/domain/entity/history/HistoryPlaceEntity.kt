/*
 * Models search-history entries as a sealed hierarchy in which each kind pairs its own typed
 * DataEntity with getters that read straight through to it. The base class holds id and rank and
 * takes timeStamp from data, so every kind shares one source for its time. Each DataEntity's
 * copyWithTimeStamp returns new data with only the time changed; the entity wrapping it is not
 * rebuilt. Poi, Point, Geometry and Explorable can become a routing point, while Bundle and
 * QueryTerm cannot.
 */
package ir.obredex.domain.entity.history

import com.mapbox.geojson.Geometry as GeoJsonGeometry
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.RoutingPointEntity
import ir.obredex.domain.entity.search.DiscoverGeometryDataEntity

/**
 * An entry of the search history, ranked by use. Each kind keeps its stored data and shows its
 * fields directly; Poi and Point are open so an entry at a saved place can add SavedPlaceHistory.
 */
sealed class HistoryPlaceEntity(
    val id: Long,
    val rank: Int,
    open val data: HistoryPlaceDataEntity
) {
    /**
     * When the entry was last used.
     */
    val timeStamp: Long
        get() = data.timeStamp

    /**
     * Overriding data with the narrower DataEntity type lets these getters read fields without
     * casts; the same object is also passed up as the base data.
     */
    open class Poi(id: Long, rank: Int, override val data: DataEntity) : HistoryPlaceEntity(id, rank, data) {
        val title: String get() = data.title
        val poiToken: String get() = data.poiToken
        val centerPoint: LatLngEntity get() = data.centerPoint
        val address: String get() = data.address

        /**
         * The point is placed at centerPoint and labelled with the title.
         */
        fun toRoutingPointEntity(): RoutingPointEntity = RoutingPointEntity.GeoPoint(centerPoint, title)

        data class DataEntity(
            val title: String,
            val poiToken: String,
            val centerPoint: LatLngEntity,
            val address: String,
            override val timeStamp: Long
        ) : HistoryPlaceDataEntity {
            // Only timeStamp changes; the title, token, point and address carry over unchanged.
            override fun copyWithTimeStamp(timeStamp: Long) = copy(timeStamp = timeStamp)
        }
    }

    /**
     * A bare location with no title.
     */
    open class Point(id: Long, rank: Int, override val data: DataEntity) : HistoryPlaceEntity(id, rank, data) {
        val location: LatLngEntity get() = data.location
        val address: String get() = data.address

        /**
         * With no title, the address doubles as the label of the routing point.
         */
        fun toRoutingPointEntity(): RoutingPointEntity = RoutingPointEntity.GeoPoint(location, address)

        data class DataEntity(
            val location: LatLngEntity,
            val address: String,
            override val timeStamp: Long
        ) : HistoryPlaceDataEntity {
            // Only timeStamp changes; the location and address carry over.
            override fun copyWithTimeStamp(timeStamp: Long) = copy(timeStamp = timeStamp)
        }
    }

    /**
     * Keeps a full GeoJSON shape, but routing and display use its centerPoint.
     */
    class Geometry(id: Long, rank: Int, override val data: DataEntity) : HistoryPlaceEntity(id, rank, data) {
        val title: String get() = data.title
        val docId: String get() = data.docId
        val geometry: GeoJsonGeometry get() = data.geometry
        val address: String get() = data.address
        val centerPoint: LatLngEntity get() = data.centerPoint

        /**
         * Routing goes to centerPoint, not to the shape, and is labelled with the title.
         */
        fun toRoutingPointEntity(): RoutingPointEntity = RoutingPointEntity.GeoPoint(centerPoint, title)

        data class DataEntity(
            val title: String,
            val docId: String,
            val geometry: GeoJsonGeometry,
            val address: String,
            val centerPoint: LatLngEntity,
            override val timeStamp: Long
        ) : HistoryPlaceDataEntity {
            override fun copyWithTimeStamp(timeStamp: Long) = copy(timeStamp = timeStamp)
        }
    }

    /**
     * A region on the map, identified by exploreId.
     */
    class Explorable(id: Long, rank: Int, override val data: DataEntity) : HistoryPlaceEntity(id, rank, data) {
        val exploreId: String get() = data.exploreId
        val regionName: String get() = data.regionName
        val centerPoint: LatLngEntity get() = data.centerPoint
        val geometry: GeoJsonGeometry get() = data.geometry

        /**
         * The region name becomes the label of the routing point.
         */
        fun toRoutingPointEntity(): RoutingPointEntity = RoutingPointEntity.GeoPoint(centerPoint, regionName)

        /**
         * Reuses regionName, geometry and centerPoint; the second argument is always null here.
         */
        fun toDiscoverGeometryDataEntity(): DiscoverGeometryDataEntity =
            DiscoverGeometryDataEntity(regionName, null, geometry, centerPoint)

        data class DataEntity(
            val exploreId: String,
            val regionName: String,
            val centerPoint: LatLngEntity,
            val geometry: GeoJsonGeometry,
            override val timeStamp: Long
        ) : HistoryPlaceDataEntity {
            override fun copyWithTimeStamp(timeStamp: Long) = copy(timeStamp = timeStamp)
        }
    }

    /**
     * Has no location, so it offers no routing conversion.
     */
    class Bundle(id: Long, rank: Int, override val data: DataEntity) : HistoryPlaceEntity(id, rank, data) {
        val displayName: String get() = data.displayName
        val bundleSlug: String get() = data.bundleSlug

        data class DataEntity(
            val displayName: String,
            val bundleSlug: String,
            override val timeStamp: Long
        ) : HistoryPlaceDataEntity {
            override fun copyWithTimeStamp(timeStamp: Long) = copy(timeStamp = timeStamp)
        }
    }

    /**
     * Stores only the typed search text, with no place attached.
     */
    class QueryTerm(id: Long, rank: Int, override val data: DataEntity) : HistoryPlaceEntity(id, rank, data) {
        val term: String get() = data.term

        data class DataEntity(
            val term: String,
            override val timeStamp: Long
        ) : HistoryPlaceDataEntity {
            override fun copyWithTimeStamp(timeStamp: Long) = copy(timeStamp = timeStamp)
        }
    }
}
