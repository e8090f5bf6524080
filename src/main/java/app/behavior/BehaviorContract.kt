/*
 * Groups the ten collaborators that HistoryPlaceBehavior delegates to, so each behavior variant
 * reads them as its own properties. Several property names differ from their types; for example,
 * bottomSheet is a HistoryPlacesViewModel and historyRepository is a NavigationActionCreator.
 */
package app.behavior

import action.poi.PoiActor
import app.core.NavigationDataSource
import app.favorite.sync.SavedPlacePresenter
import app.history.HistoryPlacesViewModel
import app.host.RoutingController
import app.search.modules.SearchActor
import app.store2.LocationSnapshot
import app.store2.SearchContract
import discover3.BundleRequester
import navigation.NavigationActionCreator

interface BehaviorContract {

    val savedPlaces: SavedPlacePresenter
    val poiRepository: PoiActor
    val userLocation: LocationSnapshot
    val historyRepository: NavigationActionCreator
    val navigation: NavigationDataSource
    val routingPoints: RoutingController
    val session: SearchContract
    val discoverManager: SearchActor
    val bundleManager: BundleRequester
    val bottomSheet: HistoryPlacesViewModel
}
