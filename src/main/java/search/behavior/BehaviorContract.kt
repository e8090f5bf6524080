/*
 * Defines the shared dependencies and state that search behaviors work against: presenters and
 * controllers for saved places, points of interest, the map, the camera, routing and navigation.
 * It also holds the search state, a disposable bag for subscriptions, a one-shot map event and the
 * live list of result rows. SearchBehavior implements it by delegating every member to one
 * instance.
 */
package search.behavior

import action.poi.PoiActor
import androidx.lifecycle.MutableLiveData
import app.core.NavigationDataSource
import app.favorite.sync.SavedPlacePresenter
import app.host.HistoryManager
import app.host.RoutingController
import app.search.modules.SearchActor
import app.store2.LocationSnapshot
import app.store2.SearchContract
import app.support.SingleLiveEvent
import ir.obredex.domain.entity.SearchQueryEntity
import navigation.NavigationActionCreator
import camera.CameraActionCreator
import io.reactivex.disposables.CompositeDisposable

interface BehaviorContract {
    val savedPlaceManager: SavedPlacePresenter
    val poiInteractor: PoiActor
    val userLocationProvider: LocationSnapshot
    val mapController: NavigationActionCreator
    val cameraController: CameraActionCreator
    val navigator: NavigationDataSource
    val routingController: RoutingController
    val searchState: SearchContract
    val searchController: SearchActor
    val mapFlow: SingleLiveEvent<Unit>
    val searchSource: CompositeDisposable
    /**
     * Every caller in SearchBehavior passes a source taken from ContentType, so the null default
     * only applies to other callers.
     */
    fun executeGeoQueryWithoutResult(id: String, source: String? = null)
    val searchResultsProvider: HistoryManager
    fun createSearchQuery(text: String, isUserInput: Boolean): SearchQueryEntity
    /**
     * Holds mixed row objects; each behavior replaces the whole list on every update rather than
     * appending to it.
     */
    val resultsLiveData: MutableLiveData<List<Any?>>
}
