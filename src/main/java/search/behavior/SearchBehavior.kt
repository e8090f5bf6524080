/*
 * Provides four search-screen modes, one subclass each: main map search, route origin, route
 * destination and picking a favorite place. Every subclass reaches the same shared objects through
 * the BehaviorContract it delegates to, so search state and history live outside the behavior.
 * Queries go out through searchController with a mode-specific number. Clicks on result rows
 * become routing calls, map selections or saved places, and each list shown is rebuilt in full and
 * pushed into resultsLiveData. Clearing the query falls back to showDefaultItems, which combines
 * current results, a header or placeholder row and history.
 */
package search.behavior

import app.search.item.EmptyStateItem
import app.search.item.LoadingItem
import app.search.item.SearchEmptyItem
import app.search.item.SearchNotFoundBundlesItem
import app.search.item.SectionDividerItem
import app.search.item.SectionHeaderItem
import app.search.item.ShimmerItem
import app.search.item.SearchTrendingItem as TrendQueryItem
import app.search.item.toSearchItems
import app.search.item.toTrendItems
import app.store2.SearchContract
import app.theme.emitUnit
import app.util.GeoUtils
import history.GeometryHistoryItem
import history.PoiHistoryItem
import history.PointHistoryItem
import ir.obredex.domain.entity.CameraPosition
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.SearchQueryEntity
import ir.obredex.domain.entity.poi.PoiRequestEntity
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity
import ir.obredex.domain.entity.search.SearchExplorableEntity
import ir.obredex.domain.entity.search.SearchGeomEntity
import ir.obredex.domain.entity.search.SearchPoiEntity
import ir.obredex.domain.entity.search.SearchSavedPlaceEntity
import app.analytics.ContentType
import savedplaces.ui.ShortcutItem

/**
 * Delegation forwards every BehaviorContract member to the given contract, so subclasses use
 * navigator, searchState and the rest as their own, and two behaviors built on the same contract
 * see the same state.
 */
sealed class SearchBehavior(private val contract: BehaviorContract) : BehaviorContract by contract {

    abstract fun onClear()
    abstract fun executeSearch(searchQuery: String)
    abstract fun chooseLocation(latLngEntity: LatLngEntity)
    abstract fun showSuggestions(shortcuts: List<ShortcutItem>?)
    abstract fun onExplorableClick(searchExplorableEntity: SearchExplorableEntity, source: ContentType)
    abstract fun onSavedPlaceClick(searchSavedPlaceEntity: SearchSavedPlaceEntity)
    abstract fun onGeomClick(searchGeomEntity: SearchGeomEntity, source: ContentType)
    abstract fun onPoiClick(searchPoiEntity: SearchPoiEntity, source: ContentType)
    abstract fun showDefaultItems()
    abstract fun chooseQueryLocation(searchQueryEntity: SearchQueryEntity)

    /**
     * Notifies the navigator before handing the entity to the saved-place presenter; only
     * FavoritePlaceBehavior calls this, from its map-point, geometry and POI handlers.
     */
    protected fun saveSavedPlace(entity: SavedPlaceEntity) {
        navigator.savedPlaceAdded()
        savedPlaceManager.selectCategory(entity)
    }

    /**
     * Mode for choosing a location to store as a favorite: accepted selections become a
     * SavedPlaceEntity, explorable and saved-place rows are rejected, and the list shows only
     * location-type history.
     */
    class FavoritePlaceBehavior(contract: BehaviorContract) : SearchBehavior(contract) {
        override fun executeSearch(searchQuery: String) {
            // Passes isUserInput false and the constant 3; the other modes pass 0, 1 and 2, and
            // only the main mode marks queries as user input.
            searchController.dispatchSearchList(createSearchQuery(searchQuery, false), 3, searchSource)
        }

        /**
         * Ignores the shortcuts argument, so even a non-null list yields a single SearchEmptyItem
         * row, unlike the other three modes.
         */
        override fun showSuggestions(shortcuts: List<ShortcutItem>?) {
            val items = buildList {
                add(SearchEmptyItem)
            }
            resultsLiveData.setValue(items)
        }

        override fun onClear() {
            showDefaultItems()
            // Emitted after the list is set, so observers of mapFlow react once the default rows
            // are already in resultsLiveData.
            mapFlow.emitUnit()
        }

        override fun chooseLocation(latLngEntity: LatLngEntity) {
            saveSavedPlace(SavedPlaceEntity.Factory.createCustomEntity(latLngEntity.latitude, latLngEntity.longitude))
        }

        override fun onExplorableClick(searchExplorableEntity: SearchExplorableEntity, source: ContentType) {
            // Explorable rows must not be clickable in this mode; a click that reaches here throws
            // to the caller.
            throw IllegalStateException("Clicking on explorable items is not possible in choose favorite place.")
        }

        override fun onSavedPlaceClick(searchSavedPlaceEntity: SearchSavedPlaceEntity) {
            throw IllegalStateException("Clicking on saved place items is not possible in choose favorite place.")
        }

        override fun onGeomClick(searchGeomEntity: SearchGeomEntity, source: ContentType) {
            // Geometry rows are stored with locationType 2, using the center point for coordinates
            // and the main and sub text as name and address.
            saveSavedPlace(SavedPlaceEntity(
                lat = searchGeomEntity.centerPoint.latitude,
                lng = searchGeomEntity.centerPoint.longitude,
                locationType = 2,
                locationName = searchGeomEntity.mainText,
                address = searchGeomEntity.subText
            ))
        }

        override fun onPoiClick(searchPoiEntity: SearchPoiEntity, source: ContentType) {
            // POI rows get locationType 3 plus the poiToken; MainSearchBehavior.onSavedPlaceClick
            // treats type 3 as a POI and requires that token to be non-null.
            saveSavedPlace(SavedPlaceEntity(
                lat = searchPoiEntity.centerPoint.latitude,
                lng = searchPoiEntity.centerPoint.longitude,
                locationType = 3,
                token = searchPoiEntity.poiToken,
                locationName = searchPoiEntity.mainText,
                address = searchPoiEntity.subText
            ))
        }

        override fun showDefaultItems() {
            // Starts with a divider and keeps only POI, geometry and point history items, without
            // current search results. Example: history of a POI item, an item of another type,
            // then a point item yields divider, POI item, point item.
            val X: MutableList<Any?> = mutableListOf()
            X += SectionDividerItem
            X.addAll(searchResultsProvider.getHistoryItems().filter {
                it is PoiHistoryItem ||
                        it is GeometryHistoryItem ||
                        it is PointHistoryItem
            })
            resultsLiveData.setValue(X)
        }

        override fun chooseQueryLocation(searchQueryEntity: SearchQueryEntity) {
            // No action here
        }
    }

    /**
     * Route-origin mode: every accepted selection is converted to a routing point and sent to
     * routeFromOrigin.
     */
    class OriginBehavior(contract: BehaviorContract) : SearchBehavior(contract) {
        override fun executeSearch(searchQuery: String) {
            searchController.dispatchSearchList(createSearchQuery(searchQuery, false), 1, searchSource)
        }

        /**
         * Builds the not-found layout: empty header, a shortcut bundle row whenever shortcuts is
         * non-null (an empty list still adds it), then loading and empty-state rows.
         */
        override fun showSuggestions(shortcuts: List<ShortcutItem>?) {
            val items = buildList {
                add(SearchEmptyItem)
                if (shortcuts != null) {
                    add(SearchNotFoundBundlesItem(shortcuts))
                }
                add(LoadingItem)
                add(EmptyStateItem)
            }
            resultsLiveData.setValue(items)
        }

        override fun onClear() {
            showDefaultItems()
            mapFlow.emitUnit()
        }

        override fun chooseLocation(latLngEntity: LatLngEntity) {
            // Logs the picked coordinate with the tag chooseOrigin before routing.
            navigator.logLatLngSearch(latLngEntity, "chooseOrigin")
            routingController.routeFromOrigin(latLngEntity.toRoutingPointEntity())
        }

        override fun onExplorableClick(searchExplorableEntity: SearchExplorableEntity, source: ContentType) {
            // Reports the geo query with the row's id and source before routing; geometry and POI
            // clicks follow the same two steps, while saved-place clicks skip the report.
            executeGeoQueryWithoutResult(searchExplorableEntity.id, source.value)
            routingController.routeFromOrigin(searchExplorableEntity.toRoutingPointEntity())
        }

        override fun onSavedPlaceClick(searchSavedPlaceEntity: SearchSavedPlaceEntity) {
            routingController.routeFromOrigin(searchSavedPlaceEntity.toRoutingPointEntity())
        }

        override fun onGeomClick(searchGeomEntity: SearchGeomEntity, source: ContentType) {
            executeGeoQueryWithoutResult(searchGeomEntity.id, source.value)
            routingController.routeFromOrigin(searchGeomEntity.toRoutingPointEntity())
        }

        override fun onPoiClick(searchPoiEntity: SearchPoiEntity, source: ContentType) {
            executeGeoQueryWithoutResult(searchPoiEntity.id, source.value)
            routingController.routeFromOrigin(searchPoiEntity.toRoutingPointEntity())
        }

        override fun showDefaultItems() {
            // Order is current search results if any, then a shimmer row, then all history; with
            // no results the list starts at the shimmer.
            val X: MutableList<Any?> = mutableListOf()
            if (searchState.searchResults.isNotEmpty())
                X.addAll(searchState.searchResults.toSearchItems())
            X += ShimmerItem
            X.addAll(searchResultsProvider.getHistoryItems())
            resultsLiveData.setValue(X)
        }

        override fun chooseQueryLocation(searchQueryEntity: SearchQueryEntity) {
            // Routes only when the query text parses as a coordinate; any other text does nothing.
            val latLngEntity = GeoUtils.parseLatLng(searchQueryEntity.query)
            if (latLngEntity != null) {
                routingController.routeFromOrigin(latLngEntity.toRoutingPointEntity())
            }
        }
    }

    /**
     * Mirrors OriginBehavior, but sends selections to routeToDestination and logs with the tag
     * chooseDestination.
     */
    class DestinationBehavior(contract: BehaviorContract) : SearchBehavior(contract) {
        override fun executeSearch(searchQuery: String) {
            searchController.dispatchSearchList(createSearchQuery(searchQuery, false), 2, searchSource)
        }

        /**
         * Same layout as OriginBehavior.showSuggestions.
         */
        override fun showSuggestions(shortcuts: List<ShortcutItem>?) {
            val items = buildList {
                add(SearchEmptyItem)
                if (shortcuts != null) {
                    add(SearchNotFoundBundlesItem(shortcuts))
                }
                add(LoadingItem)
                add(EmptyStateItem)
            }
            resultsLiveData.setValue(items)
        }

        override fun onClear() {
            val X: MutableList<Any?> = mutableListOf()
            X += SectionHeaderItem
            showDefaultItems()
            // As in the origin and favorite modes, mapFlow fires after the default list is
            // rebuilt.
            mapFlow.emitUnit()
        }

        override fun chooseLocation(latLngEntity: LatLngEntity) {
            navigator.logLatLngSearch(latLngEntity, "chooseDestination")
            routingController.routeToDestination(latLngEntity.toRoutingPointEntity())
        }

        override fun onExplorableClick(searchExplorableEntity: SearchExplorableEntity, source: ContentType) {
            executeGeoQueryWithoutResult(searchExplorableEntity.id, source.value)
            routingController.routeToDestination(searchExplorableEntity.toRoutingPointEntity())
        }

        override fun onSavedPlaceClick(searchSavedPlaceEntity: SearchSavedPlaceEntity) {
            searchSavedPlaceEntity.savedPlacesEntity
            routingController.routeToDestination(searchSavedPlaceEntity.toRoutingPointEntity())
        }

        override fun onGeomClick(searchGeomEntity: SearchGeomEntity, source: ContentType) {
            executeGeoQueryWithoutResult(searchGeomEntity.id, source.value)
            routingController.routeToDestination(searchGeomEntity.toRoutingPointEntity())
        }

        override fun onPoiClick(searchPoiEntity: SearchPoiEntity, source: ContentType) {
            executeGeoQueryWithoutResult(searchPoiEntity.id, source.value)
            routingController.routeToDestination(searchPoiEntity.toRoutingPointEntity())
        }

        override fun showDefaultItems() {
            // Same as the origin list, but a section header takes the shimmer row's place between
            // results and history.
            val X: MutableList<Any?> = mutableListOf()
            if (searchState.searchResults.isNotEmpty())
                X.addAll(searchState.searchResults.toSearchItems())
            X += SectionHeaderItem
            X.addAll(searchResultsProvider.getHistoryItems())
            resultsLiveData.setValue(X)
        }

        override fun chooseQueryLocation(searchQueryEntity: SearchQueryEntity) {
            val latLngEntity = GeoUtils.parseLatLng(searchQueryEntity.query)
            if (latLngEntity != null) {
                routingController.routeToDestination(latLngEntity.toRoutingPointEntity())
            }
        }
    }

    /**
     * Main map search: the only mode that marks queries as user input and requests trend
     * suggestions, and it moves the map or opens POI details instead of routing.
     */
    class MainSearchBehavior(contract: BehaviorContract) : SearchBehavior(contract) {
        override fun executeSearch(searchQuery: String) {
            searchController.dispatchSearchList(createSearchQuery(searchQuery, true), 0, searchSource)
        }

        /**
         * Same three-or-four row layout as OriginBehavior.showSuggestions.
         */
        override fun showSuggestions(shortcuts: List<ShortcutItem>?) {
            val items = buildList {
                add(SearchEmptyItem)
                if (shortcuts != null) {
                    add(SearchNotFoundBundlesItem(shortcuts))
                }
                add(LoadingItem)
                add(EmptyStateItem)
            }
            resultsLiveData.setValue(items)
        }

        /**
         * Unlike the other three modes, clearing here does not emit mapFlow.
         */
        override fun onClear() {
            showDefaultItems()
        }

        override fun chooseLocation(latLngEntity: LatLngEntity) {
            // Logs with the tag home, then selects the point with the flag false, where
            // saved-place clicks pass true.
            navigator.logLatLngSearch(latLngEntity, "home")
            mapController.selectPoint(latLngEntity, false)
        }

        override fun onExplorableClick(searchExplorableEntity: SearchExplorableEntity, source: ContentType) {
            executeGeoQueryWithoutResult(searchExplorableEntity.id, source.value)
            // After the query report, the explorable row goes to searchController as a
            // discover-geometry click, then its id, view type, title, the current query and the
            // source go to navigator.trackFailure.
            searchController.dispatchDiscoverGeometryClick(searchExplorableEntity.toDiscoverGeometryDataEntity())
            navigator.trackFailure(searchExplorableEntity.id, searchExplorableEntity.viewType, searchExplorableEntity.mainText, searchState.query, source)
        }

        override fun onSavedPlaceClick(searchSavedPlaceEntity: SearchSavedPlaceEntity) {
            // Saved places with locationType 3 open as a POI from their stored coordinate and the
            // user's location, and their token must then be non-null or the !! throws. Any other
            // type selects the point on the map. Both paths then move the camera to the place with
            // the fixed value 16.5.
            val entity = searchSavedPlaceEntity.savedPlacesEntity
            if (entity.locationType == 3) {
                poiInteractor.showPoiFromOrigin(
                    poiId = entity.token!!,
                    poiOrigin = LatLngEntity(entity.lat, entity.lng),
                    userOrigin = userLocationProvider.latLng
                )
            } else {
                mapController.selectPoint(LatLngEntity(entity.lat, entity.lng), true)
            }
            cameraController.moveCamera(CameraPosition(entity.lat, entity.lng, 16.5))
        }

        override fun onGeomClick(searchGeomEntity: SearchGeomEntity, source: ContentType) {
            // As in the other click handlers, the source is passed along.
            executeGeoQueryWithoutResult(searchGeomEntity.id, source.value)
            // The geometry row itself goes to searchController, then the same tracking call as for
            // explorable rows runs.
            searchController.dispatchSearchGeomClick(searchGeomEntity)
            navigator.trackFailure(searchGeomEntity.id, searchGeomEntity.viewType, searchGeomEntity.mainText, searchState.query, source)
        }

        override fun onPoiClick(searchPoiEntity: SearchPoiEntity, source: ContentType) {
            executeGeoQueryWithoutResult(searchPoiEntity.id, source.value)
            val origin = userLocationProvider.latLng
            // Requires searchState.query to be non-null: otherwise the !! throws here, after
            // executeGeoQueryWithoutResult has already run.
            val queryId = searchState.query!!
            // Wraps the row's token, title and center point as a search-type POI request, sent
            // with the user location and the current query.
            val search = PoiRequestEntity.Search(
                poiToken = searchPoiEntity.poiToken,
                poiTitle = searchPoiEntity.mainText,
                centerPoint = searchPoiEntity.centerPoint
            )
            poiInteractor.onSearchPoiClicked(search, origin, queryId)
            navigator.trackFailure(searchPoiEntity.id, searchPoiEntity.viewType, searchPoiEntity.mainText, searchState.query, source)
        }

        override fun showDefaultItems() {
            // Trends are re-requested with an empty, non-user query only when the status is NONE,
            // RESULT or ERROR; for any other status the list is still rebuilt from the state
            // already held.
            if (searchState.searchStatus == SearchContract.RequestState.NONE || searchState.searchStatus == SearchContract.RequestState.RESULT || searchState.searchStatus == SearchContract.RequestState.ERROR) {
                searchController.requestTrends(createSearchQuery("", false), searchSource)
            }
            showMainItems()
        }

        /**
         * Order is search results, then, only if trends is non-empty, the hint row when a hint
         * exists followed by trend rows, then top history. Example: two results, three trends and
         * a null hint give two result rows, three trend rows, then history.
         */
        fun showMainItems() {
            val X: MutableList<Any?> = mutableListOf()
            if (searchState.searchResults.isNotEmpty())
                X.addAll(searchState.searchResults.toSearchItems())
            val trends = searchState.trends
            if (!trends.isNullOrEmpty()) {
                val trendQuery = searchState.queryHint
                if (trendQuery != null) X += TrendQueryItem(trendQuery)
                X.addAll(searchState.trends.toTrendItems())
            }

            X.addAll(searchResultsProvider.getTopHistoryItems())

            resultsLiveData.setValue(X)
        }

        override fun chooseQueryLocation(searchQueryEntity: SearchQueryEntity) {
            // Coordinate text is submitted as a latitude/longitude match; anything that fails to
            // parse goes out as a regular search query.
            val latLngEntity = GeoUtils.parseLatLng(searchQueryEntity.query)
            if (latLngEntity != null) {
                searchController.submitMatchLatLng(latLngEntity)
            } else {
                searchController.submitSearchQuery(searchQueryEntity)
            }
        }
    }
}
