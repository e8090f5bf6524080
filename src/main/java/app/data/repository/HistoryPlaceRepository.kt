/*
 * Keeps a capped, ranked history of places and searches, stored through the history DAO, with
 * addresses resolved by a reverse geocoding API and favorites read from the saved places DAO.
 * fetchHistory reads every row, sorts newest first, deletes rows beyond the cap, ranks the rest by
 * position, drops blank query terms, and builds one typed entity per remaining row through
 * buildHistoryPlace. Poi and point rows are joined against the favorites stream so they can carry
 * a saved place. Writes go through addHistoryData or a typed update, and addHistoryPlace looks up
 * an address before writing.
 */
package app.data.repository

import api.LocationApi
import app.core.HistoryApi
import app.data.db.FavoriteCategoryDao
import app.data.history.HistoryPlacesDao
import app.mapper.toHistoryPlaceUi
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.history.HistoryPlaceDataEntity
import ir.obredex.domain.entity.history.HistoryPlaceEntity
import ir.obredex.domain.entity.history.SavedPlaceHistory
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import app.dto.HistoryPlace
import kotlin.math.abs

class HistoryPlaceRepository(
    private val historyPlacesDao: HistoryPlacesDao,
    private val reverseGeocodingDataSource: LocationApi,
    private val favoritePlaceDao: FavoriteCategoryDao
) : HistoryApi {

    override fun clearHistory(): Completable {
        return historyPlacesDao.clearAll()
    }

    /**
     * The domain data is mapped by toHistoryPlaceUi, and the result is handed to the DAO insert.
     * addHistoryPlace also writes through here.
     */
    override fun addHistoryData(historyPlaceData: HistoryPlaceDataEntity): Completable {
        return historyPlacesDao.insert(
            historyPlaceData.toHistoryPlaceUi()
        )
    }

    /**
     * Reading also trims the store. With 23 rows sorted newest first, the 3 oldest are deleted and
     * the newest 20 go on with ranks 0 to 19. toList emits only after every stream returned by
     * buildHistoryPlace completes. Because flatMap merges those streams, list order follows
     * emission order, and rank carries the newest-first position.
     */
    override fun fetchHistory(): Single<List<HistoryPlaceEntity>> {
        return historyPlacesDao.getAll()
            .map { historyPlaceDtos -> historyPlaceDtos.sortedByDescending { it.timeStamp } } // desc ordered
            .flatMap { historyPlaceDtos ->
                if (historyPlaceDtos.size > MAX_HISTORY_SIZE) {
                    // Since the list is sorted descending, takeLast picks the oldest surplus rows.
                    // Its count is size minus the cap, so 23 rows give 3 deletions.
                    Observable.fromIterable(historyPlaceDtos.takeLast(historyPlaceDtos.size - MAX_HISTORY_SIZE))
                        .flatMapCompletable {
                            // flatMapCompletable completes only after every delete completes. A
                            // failing delete fails the whole fetch.
                            historyPlacesDao.delete(it.id)
                        }.toSingle {
                            // The list kept is the in-memory newest twenty, not a fresh read after
                            // the deletes.
                            historyPlaceDtos.take(MAX_HISTORY_SIZE)
                        }
                } else Single.just(historyPlaceDtos)
            }
            .map { history -> history.mapIndexed { index, territory -> territory to index } }
            .toObservable()
            .flatMapIterable { historyRankPairs -> historyRankPairs }
            .filter { (historyPlace, _) -> historyPlace.queryTermDto?.term?.isNotBlank() ?: true }
            .flatMap {
                // The filter before this step keeps a row whose queryTermDto is null and drops one
                // whose term is blank. Ranks were assigned before filtering, so a dropped blank
                // term leaves a gap in the ranks.
                buildHistoryPlace(it.first, it.second)
            }
            .toList()
    }

    /**
     * The reverse geocoding result supplies formattedAddress for a point entry. If the lookup
     * fails, the error propagates and nothing is written.
     */
    override fun addHistoryPlace(location: LatLngEntity, timestamp: Long): Completable {
        return reverseGeocodingDataSource.getLocation(
            LocationApi.formatLocation(location)
        )
            .flatMapCompletable {
                addHistoryData(
                    HistoryPlaceEntity.Point.DataEntity(
                        location = location,
                        address = it.formattedAddress,
                        timeStamp = timestamp
                    )
                )
            }
    }

    /**
     * Each data subtype maps to exactly one DAO update call. Any other subtype throws at call
     * time, before a Completable exists, so callers get an exception rather than an error signal.
     */
    override fun updateHistoryPlaceData(historyPlaceData: HistoryPlaceDataEntity): Completable {
        return when (historyPlaceData) {
            is HistoryPlaceEntity.Poi.DataEntity -> {
                historyPlacesDao.updatePoi(
                    historyPlaceData.poiToken,
                    historyPlaceData.title,
                    historyPlaceData.timeStamp,
                    historyPlaceData.centerPoint,
                    historyPlaceData.address,
                )
            }
            is HistoryPlaceEntity.Bundle.DataEntity -> {
                historyPlacesDao.updateBundle(
                    historyPlaceData.bundleSlug,
                    historyPlaceData.displayName,
                    historyPlaceData.timeStamp,
                )
            }
            is HistoryPlaceEntity.Geometry.DataEntity -> {
                historyPlacesDao.updateGeometry(
                    historyPlaceData.docId,
                    historyPlaceData.title,
                    historyPlaceData.timeStamp,
                    historyPlaceData.geometry,
                    historyPlaceData.address,
                    historyPlaceData.centerPoint
                )
            }
            is HistoryPlaceEntity.QueryTerm.DataEntity -> {
                historyPlacesDao.updateQueryTerm(
                    historyPlaceData.term,
                    historyPlaceData.timeStamp
                )
            }

            is HistoryPlaceEntity.Explorable.DataEntity -> {
                historyPlacesDao.updateExplorable(
                    historyPlaceData.exploreId,
                    historyPlaceData.regionName,
                    historyPlaceData.timeStamp,
                    historyPlaceData.geometry,
                    historyPlaceData.centerPoint,
                )
            }

            is HistoryPlaceEntity.Point.DataEntity -> {
                // Unlike the other branches, the timestamp comes first here. The arguments must
                // stay in updatePoint's parameter order.
                historyPlacesDao.updatePoint(
                    historyPlaceData.timeStamp,
                    historyPlaceData.location,
                    historyPlaceData.address
                )
            }

            else -> {
                throw IllegalArgumentException("Invalid history class to update ${historyPlaceData::class.java.simpleName}")
            }
        }
    }

    override fun removeHistoryPlace(historyPlaceEntity: HistoryPlaceEntity): Completable {
        // The non-null assertion throws at call time for an entity whose id is null.
        return historyPlacesDao.delete(historyPlaceEntity.id!!)
    }


    /**
     * Branches are tried in fixed order: poi, bundle, geometry, queryTerm, explorable, point. A
     * row with several DTOs set is built only from the first one. Bundle, geometry, query term and
     * explorable rows emit once. Poi and point rows emit a fresh entity on every emission of the
     * favorites stream. A row with none set throws IllegalStateException.
     */
    private fun buildHistoryPlace(historyPlace: HistoryPlace, rank: Int): Observable<HistoryPlaceEntity> {
        val id = historyPlace.id
        val timeStamp = historyPlace.timeStamp
        val poi = historyPlace.poiDto
        val bundle = historyPlace.bundleDto
        val geometry = historyPlace.geometryDto
        val queryTerm = historyPlace.queryTermDto
        val exploreEntity = historyPlace.explorableDto
        val point = historyPlace.pointDto

        return when {
            // This return leaves the function directly, which gives the same value as the branch
            // expression would.
            poi != null -> {
                // Here we query the database to see if the place is a saved place and emitting accordingly
                return favoritePlaceDao.observeFavorites().map<HistoryPlaceEntity> { savedPlaces ->
                    val savedPlace =
                        savedPlaces.firstOrNull { it.token == poi.poiToken }

                    val poiData = HistoryPlaceEntity.Poi.DataEntity(
                        title = poi.title,
                        poiToken = poi.poiToken,
                        centerPoint = poi.centerPoint,
                        address = poi.address,
                        timeStamp = timeStamp
                    )

                    // savedPlace is the first favorite whose token equals the poi token, or null
                    // when none matches.
                    if (savedPlace != null) {
                        // The anonymous subclass also implements SavedPlaceHistory, so callers can
                        // tell saved places apart by type. savedPlaceEntity calls toEntity on
                        // every read and does not cache the result.
                        object : HistoryPlaceEntity.Poi(id, rank, poiData), SavedPlaceHistory {
                            override val savedPlaceEntity: SavedPlaceEntity
                                get() = savedPlace.toEntity()
                        }
                    } else {
                        HistoryPlaceEntity.Poi(id, rank, poiData)
                    }
                }.toObservable()
            }

            bundle != null -> {
                Observable.just(
                    HistoryPlaceEntity.Bundle(
                        id,
                        rank,
                        data = HistoryPlaceEntity.Bundle.DataEntity(
                            bundleSlug = bundle.bundleSlug,
                            displayName = bundle.displayName,
                            timeStamp = timeStamp
                        )
                    )
                )
            }

            geometry != null -> {
                Observable.just(
                    HistoryPlaceEntity.Geometry(
                        id,
                        rank,
                        data = HistoryPlaceEntity.Geometry.DataEntity(
                            docId = geometry.docId,
                            title = geometry.title,
                            geometry = geometry.geometry,
                            address = geometry.address,
                            centerPoint = geometry.centerPoint,
                            timeStamp = timeStamp
                        )
                    )
                )
            }

            queryTerm != null -> Observable.just(
                HistoryPlaceEntity.QueryTerm(
                    id,
                    rank,
                    data = HistoryPlaceEntity.QueryTerm.DataEntity(
                        term = queryTerm.term,
                        timeStamp = timeStamp
                    )
                )
            )

            exploreEntity != null -> Observable.just(
                HistoryPlaceEntity.Explorable(
                    id,
                    rank,
                    data = HistoryPlaceEntity.Explorable.DataEntity(
                        exploreId = exploreEntity.exploreId,
                        regionName = exploreEntity.regionName,
                        geometry = exploreEntity.geometry,
                        timeStamp = timeStamp,
                        centerPoint = exploreEntity.centerPoint
                    )
                )
            )

            point != null -> {
                // Here we query the database to see if the place is a saved place and emitting accordingly
                return favoritePlaceDao.observeFavorites().map<HistoryPlaceEntity> { savedPlaces ->
                    val savedPlace =
                        savedPlaces.firstOrNull {
                            // A favorite matches when both latitude and longitude differ by
                            // strictly less than 0.0001. For example, 35.70000 against 35.70005
                            // matches, while 35.7000 against 35.7002 does not. When several
                            // favorites are in range, the first one in list order wins.
                            abs(it.lat - point.location.latitude) < 0.0001 &&
                                    abs(it.lng - point.location.longitude) < 0.0001
                        }

                    val pointData = HistoryPlaceEntity.Point.DataEntity(
                        location = point.location,
                        address = point.address,
                        timeStamp = timeStamp
                    )
                    // With no favorite in range, a plain Point is emitted, which does not
                    // implement SavedPlaceHistory.
                    if (savedPlace != null)
                        object : HistoryPlaceEntity.Point(id, rank, pointData), SavedPlaceHistory {
                            override val savedPlaceEntity: SavedPlaceEntity
                                get() = savedPlace.toEntity()
                        }
                    else {
                        HistoryPlaceEntity.Point(id, rank, pointData)
                    }
                }.toObservable()
            }

            else -> error("HistoryPlaceDto matched none of the available history entity types")
        }
    }

    companion object {
        /**
         * This is the most rows fetchHistory returns. Trimming happens only inside fetchHistory,
         * so inserts can push the store above this count until the next fetch.
         */
        private const val MAX_HISTORY_SIZE = 20
    }
}
