/*
 * Saves what the user picks in search, on the map or from history as timestamped history entries,
 * and turns the stored history into list rows. Each add method maps its input to a
 * HistoryPlaceDataEntity through the companion mapper or a mapper extension. saveEntry then checks
 * that entity against historyStore's current places before handing it to historyActor. Reads go
 * the other way: historyStore.historyPlaces is filtered by the current app state from
 * appNavigationStore, then either grouped into date sections or cut to a short top list. The store
 * is only read here, and every write goes through historyActor.
 */
package app.host

import app.appstate.AppStateStore
import app.data.history.HistoryLocationMatcher
import app.history.HistoryPlacesViewModel
import app.mapper.toHistoryPlaceDataEntity
import app.mapui.entityToLatLng
import app.search.item.SearchBundleExactItem
import app.search.item.SearchExplorableItem
import app.search.item.SearchPoiBundleItem
import app.search.item.SearchResultItem
import app.searchbundle.BundleDetailItem
import app.store2.HistoryStore
import app.support.DateRange
import app.support.DateRangeUtils
import app.support.Last30DaysRange
import app.support.LastWeekRange
import app.support.PlaceholderRange
import app.support.ThisWeekRange
import app.support.TodayRange
import app.support.YesterdayRange
import app.util.ErrorReporter
import app.util.insertIf
import app.util.insertItem
import com.mapbox.geojson.Point
import history.BundleHistoryItem
import history.ClearAllHistoryItem
import history.ClearHistoryItem
import history.DateRangeHistoryItem
import history.ExplorableHistoryItem
import history.GeometryHistoryItem
import history.HistoryListItem
import history.PlaceHistoryItem
import history.PoiHistoryItem
import history.PointHistoryItem
import history.QueryTermHistoryItem
import ir.obredex.R
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.bundle.BundleShortcutEntity
import ir.obredex.domain.entity.bundle.PoiCategoryEntity
import ir.obredex.domain.entity.history.HistoryPlaceDataEntity
import ir.obredex.domain.entity.history.HistoryPlaceEntity
import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.domain.store.appnavigation.AppState
import java.time.ZonedDateTime

/**
 * historyStore is read for duplicate checks and lists, historyActor receives every add, delete and
 * clear, and appNavigationStore decides whether Bundle entries are shown.
 */
class HistoryManager(
    private val historyStore: HistoryStore,
    private val historyActor: HistoryPlacesViewModel,
    private val appNavigationStore: AppStateStore
) {

    fun addPoi(name: String, centerPoint: LatLngEntity, poiId: String, address: String? = null) {
        // A missing address is stored as an empty string, and the timestamp is the current time in
        // epoch milliseconds, as in every add method here.
        val entity = HistoryPlaceEntity.Poi.DataEntity(
            title = name, poiToken = poiId, centerPoint = centerPoint,
            address = address.orEmpty(), timeStamp = System.currentTimeMillis()
        )
        saveEntry(entity)
    }

    fun addSearchDetail(searchDetailPoiItem: BundleDetailItem) {
        // The detail item's geometry must be a Point (see fromSearchDetail).
        val entity = HistoryMapper.fromSearchDetail(searchDetailPoiItem, System.currentTimeMillis())
        saveEntry(entity)
    }

    fun addBundleShortcut(bundleShortcutEntity: BundleShortcutEntity) {
        // Shortcuts and POI categories both become Bundle entries, so isDuplicate compares them by
        // slug across both sources.
        val entity = HistoryMapper.fromBundleShortcut(bundleShortcutEntity, System.currentTimeMillis())
        saveEntry(entity)
    }

    fun addPoiCategory(poiCategoryEntity: PoiCategoryEntity) {
        val entity = HistoryMapper.fromPoiCategory(poiCategoryEntity, System.currentTimeMillis())
        saveEntry(entity)
    }

    fun addExplorable(explorableItem: SearchExplorableItem) {
        val entity = explorableItem.toHistoryPlaceDataEntity(System.currentTimeMillis())
        saveEntry(entity)
    }

    fun addHistoryItem(historyItem: PlaceHistoryItem) {
        // Re-selecting a history row copies its stored data with a new timestamp, so isDuplicate
        // finds its key already in the store.
        val entity = HistoryMapper.fromHistoryItem(historyItem, System.currentTimeMillis())
        saveEntry(entity)
    }

    fun addPoiEntity(poiEntity: PoiEntity) {
        val entity = HistoryMapper.fromPoi(poiEntity, System.currentTimeMillis())
        saveEntry(entity)
    }

    fun addSearch(searchItem: SearchResultItem) {
        // checkSearchItem gives (true, "") for results that map to a place entity and (false,
        // text) for bundle results without a slug; in the second case only the text is kept, as a
        // QueryTerm compared by term.
        val (shouldAdd, term) = checkSearchItem(searchItem)
        if (shouldAdd) {
            val entity = searchItem.toHistoryPlaceDataEntity(System.currentTimeMillis())
            saveEntry(entity)
        } else {
            val entity = HistoryPlaceEntity.QueryTerm.DataEntity(term, timeStamp = System.currentTimeMillis())
            saveEntry(entity)
        }
    }

    fun recordLocation(location: LatLngEntity) {
        // Matching here uses HistoryLocationMatcher, not the distance rule in isDuplicate, and
        // saveEntry is bypassed. A new location goes to saveLocation, while a match goes to
        // deleteHistoryEntry as a Point built from the stored point's location and address with a
        // fresh timestamp.
        val existingPoint = findPointByLocation(location)
        if (existingPoint == null) {
            historyActor.saveLocation(location, System.currentTimeMillis())
        } else {
            val entity = HistoryPlaceEntity.Point.DataEntity(
                location = existingPoint.location,
                address = existingPoint.address,
                timeStamp = System.currentTimeMillis()
            )
            historyActor.deleteHistoryEntry(entity)
        }
    }

    fun getHistoryItems(): List<HistoryListItem> {
        // A null or empty store yields an empty list, with no date headers.
        val places = historyStore.historyPlaces
            ?.takeIf { it.isNotEmpty() } ?: return emptyList()
        // The state is read once per call; while picking a route origin or destination, Bundle
        // entries are left out.
        val filteredPlaces = when (appNavigationStore.peekState().state) {
            AppState.SearchOrigin, AppState.SearchDestination -> places.filter { it !is HistoryPlaceEntity.Bundle }
            else -> places
        }
        // Rows come out as a date header followed by that range's places, newest first, with
        // ranges in filter order and empty ranges omitted.
        return HistoryMapper.toHistoryListItems(
            filteredPlaces.groupByFilter(createTimeFilters())
        )
    }

    fun getTopHistoryItems(): List<HistoryListItem> {
        val places = historyStore.historyPlaces
            ?.takeIf { it.isNotEmpty() } ?: return emptyList()
        val filteredPlaces = when (appNavigationStore.peekState().state) {
            AppState.SearchOrigin, AppState.SearchDestination -> places.filter { it !is HistoryPlaceEntity.Bundle }
            else -> places
        }
        // take(5) keeps the first five in store order without sorting, so the size check passes
        // only when at least five places exist. With 7 stored places, five rows are mapped and a
        // ClearHistoryItem is requested at index 5; with 3 places none is requested. A
        // ClearAllHistoryItem is requested at index 0 in both cases.
        return filteredPlaces
            .take(5)
            .map { HistoryMapper.toHistoryListItem(it) }
            .insertIf(index = 5, newItem = ClearHistoryItem) { it.size >= 5 }
            .insertItem(index = 0, newItem = ClearAllHistoryItem)
            .orEmpty()
    }

    fun clearHistory() {
        historyActor.clearHistory()
    }

    private fun saveEntry(entity: HistoryPlaceDataEntity) {
        // An entity whose key already exists in the store goes to deleteHistoryEntry rather than
        // being added; a null store counts as no duplicate.
        if (isDuplicate(entity)) {
            historyActor.deleteHistoryEntry(entity)
        } else {
            historyActor.addHistoryEntry(entity)
        }
    }


    private fun findPointByLocation(entity: LatLngEntity): HistoryPlaceEntity.Point? {
        val points = historyStore.historyPlaces
            ?.filterIsInstance<HistoryPlaceEntity.Point>()
            ?: return null
        // Returns the first matching point in store order, or null when the store is null or holds
        // no match.
        return points.firstOrNull { historyPoint ->
            HistoryLocationMatcher.matches(historyPoint.location, entity)
        }
    }


    private fun createTimeFilters(): List<DateRange> {
        // All ranges share one now, so their boundaries agree even if the clock moves during
        // construction. List order is priority order, because groupByFilter takes the first range
        // a timestamp reaches.
        val now = ZonedDateTime.now()
        val filters = listOf(
            TodayRange(now),
            YesterdayRange(now),
            ThisWeekRange(now),
            LastWeekRange(now),
            Last30DaysRange(now),
            PlaceholderRange(now, R.string.older)
        )
        return DateRangeUtils.keepEarliestRanges(filters)
    }

    // Each place goes into the first range whose start it is not older than.
    private fun List<HistoryPlaceEntity>.groupByFilter(
        filters: List<DateRange>,
    ): List<HistoryGroup> {
        // Example: with range starts at 1000, 500 and 100 ms, a place stamped 700 fails the first
        // range and lands in the second. first throws NoSuchElementException when no start is at
        // or before a timestamp.
        return groupBy { place ->
            filters.first { filter ->
                place.timeStamp >= filter.start.toInstant().toEpochMilli()
            }
        }
            .mapValues { (_, places) -> places.sortedByDescending { it.timeStamp } }
            .map { (dateRange, entities) -> HistoryGroup(dateRange, entities) }
            .sortedBy { filters.indexOf(it.dateRange) }
    }

    private fun isDuplicate(entity: HistoryPlaceDataEntity): Boolean {
        val places = historyStore.historyPlaces ?: return false
        // Each kind is compared only against stored entries of the same kind, by that kind's own
        // key; any other data entity type throws IllegalStateException.
        return when (entity) {
            is HistoryPlaceEntity.Bundle.DataEntity ->
                places.filterIsInstance<HistoryPlaceEntity.Bundle>()
                    .any { it.bundleSlug == entity.bundleSlug }

            is HistoryPlaceEntity.Explorable.DataEntity ->
                places.filterIsInstance<HistoryPlaceEntity.Explorable>()
                    .any { it.exploreId == entity.exploreId }

            is HistoryPlaceEntity.Geometry.DataEntity ->
                places.filterIsInstance<HistoryPlaceEntity.Geometry>()
                    .any { it.docId == entity.docId }

            is HistoryPlaceEntity.Poi.DataEntity ->
                places.filterIsInstance<HistoryPlaceEntity.Poi>()
                    .any { it.poiToken == entity.poiToken }

            // A point counts as saved when a saved point lies closer than 10 to it.
            is HistoryPlaceEntity.Point.DataEntity ->
                places.filterIsInstance<HistoryPlaceEntity.Point>()
                    .any { entityToLatLng(it.location).distanceTo(entityToLatLng(entity.location)) < 10.0 }

            is HistoryPlaceEntity.QueryTerm.DataEntity ->
                places.filterIsInstance<HistoryPlaceEntity.QueryTerm>()
                    .any { it.term == entity.term }

            else -> throw IllegalStateException("Invalid historyPlaceData ${entity.javaClass}")
        }
    }

    // A bundle item without a slug is kept only as its query text.
    private fun checkSearchItem(item: SearchResultItem): Pair<Boolean, String> = when (item) {
        is SearchBundleExactItem -> if (item.getBundleSlug().isEmpty()) false to item.getMainText() else true to ""
        is SearchPoiBundleItem -> if (item.bundleSlug.isEmpty()) false to item.resultsTitle.orEmpty() else true to ""
        else -> true to ""
    }

    /**
     * Private members of the companion stay callable from HistoryManager, which reaches them
     * through the HistoryMapper name.
     */
    companion object HistoryMapper {

        private fun toBundleItem(bundle: HistoryPlaceEntity.Bundle): BundleHistoryItem {
            return BundleHistoryItem(bundle)
        }

        private fun toExplorableItem(explorable: HistoryPlaceEntity.Explorable): ExplorableHistoryItem {
            return ExplorableHistoryItem(explorable)
        }

        private fun toGeometryItem(geometry: HistoryPlaceEntity.Geometry): GeometryHistoryItem {
            return GeometryHistoryItem(geometry)
        }

        private fun toHistoryListItem(entity: HistoryPlaceEntity): HistoryListItem {
            // The when has no else branch, so a new HistoryPlaceEntity subtype will not compile
            // until it gets a branch here.
            val item: PlaceHistoryItem = when (entity) {
                is HistoryPlaceEntity.Poi -> toPoiItem(entity)
                is HistoryPlaceEntity.Bundle -> toBundleItem(entity)
                is HistoryPlaceEntity.Geometry -> toGeometryItem(entity)
                is HistoryPlaceEntity.QueryTerm -> toQueryTermItem(entity)
                is HistoryPlaceEntity.Explorable -> toExplorableItem(entity)
                is HistoryPlaceEntity.Point -> toPointItem(entity)
            }
            return item
        }

        private fun toGroupListItems(group: HistoryGroup): List<HistoryListItem> {
            // Each group yields its date header first, then one row per place in the group's
            // order.
            return listOf<HistoryListItem>(DateRangeHistoryItem(group.dateRange)) +
                group.places.map { toHistoryListItem(it) }
        }

        private fun toHistoryListItems(groups: List<HistoryGroup>): List<HistoryListItem> {
            return groups.flatMap { toGroupListItems(it) }
        }

        private fun fromBundleShortcut(entity: BundleShortcutEntity, timeStamp: Long): HistoryPlaceDataEntity {
            return HistoryPlaceEntity.Bundle.DataEntity(entity.displayName, entity.slug, timeStamp)
        }

        private fun fromPoiCategory(entity: PoiCategoryEntity, timeStamp: Long): HistoryPlaceDataEntity {
            return HistoryPlaceEntity.Bundle.DataEntity(entity.displayName, entity.slug, timeStamp)
        }

        private fun fromHistoryItem(historyItem: PlaceHistoryItem, timeStamp: Long): HistoryPlaceDataEntity {
            // Keeps every stored field of the item and replaces only the timestamp.
            return historyItem.entity.data.copyWithTimeStamp(timeStamp)
        }

        private fun fromSearchDetail(item: BundleDetailItem, timeStamp: Long): HistoryPlaceDataEntity {
            val name = item.title
            val poiToken = item.id
            // The cast throws ClassCastException when the geometry is not a Point.
            val point = item.geometry as Point
            return HistoryPlaceEntity.Poi.DataEntity(
                title = name, poiToken = poiToken,
                centerPoint = LatLngEntity(point.latitude(), point.longitude()),
                address = item.address.orEmpty(), timeStamp = timeStamp
            )
        }

        private fun fromPoi(entity: PoiEntity, timeStamp: Long): HistoryPlaceEntity.Poi.DataEntity {
            // A missing name is reported but not fatal: the entry is still built with an empty
            // title, while a null location throws at the !! below.
            if (entity.name == null) {
                ErrorReporter.getInstance()
                    .reportException(IllegalAccessException("A poi with null name token: " + entity.id))
            }
            return HistoryPlaceEntity.Poi.DataEntity(
                title = entity.name.orEmpty(), poiToken = entity.id,
                centerPoint = LatLngEntity(entity.location!!.latitude(), entity.location!!.longitude()),
                address = entity.address.orEmpty(), timeStamp = timeStamp
            )
        }

        private fun toPoiItem(poi: HistoryPlaceEntity.Poi): PoiHistoryItem {
            return PoiHistoryItem(poi)
        }

        private fun toPointItem(point: HistoryPlaceEntity.Point): PointHistoryItem {
            return PointHistoryItem(point)
        }

        private fun toQueryTermItem(term: HistoryPlaceEntity.QueryTerm): QueryTermHistoryItem {
            return QueryTermHistoryItem(term)
        }
    }
}
