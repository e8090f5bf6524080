package app.navigation.walk

import android.os.Handler
import android.os.Looper
import androidx.core.util.Pair
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.component.AppAccessors
import app.core.StoreListener
import app.mapui.LocalizedText
import app.store2.RoutingResultSource
import app.store2.StoreChangeEvent
import app.support.SingleLiveEvent
import io.reactivex.disposables.CompositeDisposable
import navigation.RoutingActionCreator
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.pt.PtRouteEntity

/**
 * The walk preview: loading until the walking route of the current routing data arrives, then the
 * route, or the message of the error that the request failed with. The home map shares it (the
 * activity scopes it): it draws the walking route with the destination point, and the sheet's one
 * button asks it to confirm the start of walk navigation.
 */
class WalkRouteViewModel(
    private val navigationRouteStore: RoutingResultSource,
    private val routingActionCreator: RoutingActionCreator,
    private val stringMapper: LocalizedText,
    private val flux: AppAccessors
) : ViewModel(), StoreListener {

    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> get() = _loading
    private val _route = MutableLiveData<PtRouteEntity>()
    val route: LiveData<PtRouteEntity> get() = _route
    private val _error = MutableLiveData<String>()
    val error: LiveData<String> get() = _error
    private val _routeAndPoint = MutableLiveData<Pair<PtRouteEntity?, LatLngEntity?>>()
    val routeAndPoint: LiveData<Pair<PtRouteEntity?, LatLngEntity?>> get() = _routeAndPoint
    // The map asks to confirm the start of walk navigation on true.
    private val _startNavigationRequest = SingleLiveEvent<Boolean>()
    val startNavigationRequest: LiveData<Boolean> get() = _startNavigationRequest
    private val disposable = CompositeDisposable()

    init {
        flux.addListener(this)
        showWalkingResult()
    }

    private fun showWalkingResult() {
        val walkRoute = navigationRouteStore.walkingResult?.walkRoute
        val error = navigationRouteStore.error
        _loading.value = walkRoute == null && error == null
        if (walkRoute != null) {
            _route.value = walkRoute
            publishRouteAndPoint(walkRoute)
        } else if (error != null) {
            _error.value = stringMapper.getErrorMessage(error)
        }
    }

    /** The map gets the route with the destination point (null while there is no destination). */
    private fun publishRouteAndPoint(walkRoute: PtRouteEntity) {
        val point = navigationRouteStore.destinationPoint?.latLngEntity
        _routeAndPoint.postValue(Pair(walkRoute, point))
    }

    /**
     * Re-publishes the stored walking route for the map once, after [delay] milliseconds; with
     * neither a route nor an error stored, asks for the walking route of the routing data.
     */
    fun postWalkUpdate(delay: Int) {
        val walkRoute = navigationRouteStore.walkingResult?.walkRoute
        if (walkRoute == null && navigationRouteStore.error == null) {
            _loading.value = true
            routingActionCreator.requestWalkingRoute(disposable, navigationRouteStore.routingData)
        }
        walkRoute ?: return
        Handler(Looper.getMainLooper()).postDelayed({ publishRouteAndPoint(walkRoute) }, delay.toLong())
    }

    /** The sheet's button, shown only with a route: the map confirms the start of walk navigation. */
    fun requestExit() {
        _startNavigationRequest.value = true
    }

    override fun onStoreChanged(storeChangeEvent: StoreChangeEvent) {
        // Navigation route store: 30 = walking route received, 31 = walking route failed.
        if (storeChangeEvent.storeId == 200 && (storeChangeEvent.type == 30 || storeChangeEvent.type == 31)) {
            showWalkingResult()
        }
    }

    override fun onCleared() {
        flux.removeListener(this)
        disposable.dispose()
        super.onCleared()
    }
}
