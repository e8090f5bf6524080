/*
 * Connects the routing store to the route screen. On creation it registers as a store listener and
 * either replays the cached routes and error or starts a request. After that it turns store change
 * events into loading, routes and error LiveData. User actions are forwarded to the routing and
 * settings actors, and onCleared unregisters the listener and clears the CompositeDisposable
 * passed to each request.
 */
package app.pt.routes

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.component.AppAccessors
import app.core.NavigationDataSource
import app.core.StoreListener
import app.mapui.LocalizedText
import app.offline.SettingsInteractor
import app.store2.RestrictionSettingsProvider
import app.store2.RoutingResultSource
import app.store2.StoreChangeEvent
import io.reactivex.disposables.CompositeDisposable
import navigation.RoutingActionCreator
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.exception.ServerException
import ir.obredex.domain.entity.pt.PtRouteEntity
import ir.obredex.domain.entity.pt.PtStepType

class RoutesViewModel(
    private val publicTransportActor: RoutingActionCreator,
    private val mapAndroidAnalyticsManager: NavigationDataSource,
    private val navigationStore: RoutingResultSource,
    private val settingsStore: RestrictionSettingsProvider,
    private val stringMapper: LocalizedText,
    private val settingActor: SettingsInteractor,
    private val flux: AppAccessors
) : ViewModel(), StoreListener {

    override fun onCleared() {
        super.onCleared()
        // Pairs with addListener in init so a cleared view model gets no more store callbacks;
        // clearing the disposable drops the subscriptions that were added to it.
        flux.removeListener(this)
        disposable.clear()
    }

    private val routesLiveData: MutableLiveData<List<PtRouteEntity>> =
        MutableLiveData()
    private val errorLiveData: MutableLiveData<BaladException?> = MutableLiveData()
    private val disposable = CompositeDisposable()
    private val loadingLiveData: MutableLiveData<Boolean> = MutableLiveData()
    private val loadingState = loadingLiveData as LiveData<Boolean>
    /**
     * Starts false so the filter icon has a value before any request.
     */
    private val filteredLiveData: MutableLiveData<Boolean> = MutableLiveData(false)
    private val filteredState = filteredLiveData as LiveData<Boolean>

    init {
        flux.addListener(this)

        // A new request is made only when the store has neither routes nor an error; otherwise the
        // cached result is replayed. setValue applies loading at once, while postValue delivers
        // the others later on the main thread.
        if (getRoutes() == null && getLastError() == null) {
            loadingLiveData.value = true
            requestRoutes()
        } else {
            routesLiveData.postValue(getRoutes())
            errorLiveData.postValue(getLastError())
        }
    }

    private fun getLastError() = navigationStore.routingError

    private fun getRoutes() = navigationStore.ptRouteResult?.routeEntities

    private fun requestRoutes() {
        // With null filters nothing is requested and loading stays as the caller set it. The flag
        // is true when fewer than three filters are set; for example, two filters give true.
        settingsStore.filters?.let { filters ->
            filteredLiveData.postValue(filters.size < 3)
            publicTransportActor.requestPtRoute(disposable, navigationStore.routingData, filters)
        }
    }

    fun getErrorMessage(exception: BaladException?): String? {
        return when (exception) {
            null -> null
            is ServerException -> {
                exception.apiErrorEntity?.error
                stringMapper.getErrorMessage(exception)
            }
            else -> stringMapper.getErrorMessage(exception)
        }
    }

    fun mapErrorType(exception: ServerException): RouteErrorType? {
        // Only 404 and 416 map to a type; any other code gives null, which the fragment treats as
        // a plain error.
        return when (exception.code) {
            404 -> RouteErrorType.NotFound
            416 -> RouteErrorType.NotSupported
            else -> null
        }
    }

    fun getErrorLiveData(): MutableLiveData<BaladException?> {
        return errorLiveData
    }

    fun getRoutesLiveData(): MutableLiveData<List<PtRouteEntity>> {
        return routesLiveData
    }

    fun getLoadingLiveData(): LiveData<Boolean> {
        return loadingState
    }

    fun getFilteredLiveData(): LiveData<Boolean> {
        return filteredState
    }

    fun stopRequest() {
        publicTransportActor.openPtSetting()
        return
    }

    fun loadTransitSettings() {
        settingActor.loadTransitSettings(disposable)
    }

    fun showPtRouteDetail(position: Int) {
        // getOrNull turns an out-of-range position, such as -1 from a row being removed, into an
        // early return.
        val route = getRoutes()?.getOrNull(position) ?: return
        publicTransportActor.showPtDetail(route)
        // Reports a 1-based rank and the count of non-walking steps: position 0 with steps WALK,
        // BUS, WALK, SUBWAY sends 1 and 2.
        mapAndroidAnalyticsManager.trackRouteSelected(
            position + 1,
            route.instructionEntity.steps.filter { it.type != PtStepType.WALK }.size
        )
    }

    override fun onStoreChanged(storeChangeEvent: StoreChangeEvent) {
        when (storeChangeEvent.storeId) {
            200 -> onRoutesEvent(storeChangeEvent.type)
            1500 -> onStoreError(storeChangeEvent.type)
        }
    }

    private fun onStoreError(eventCode: Int) {
        when (eventCode) {
            486939942,
            1401164376,
            -2091079951 -> {
                // For these error-store events the visible list is emptied and routes are
                // requested again with the current filters.
                loadingLiveData.value = true
                routesLiveData.postValue(emptyList())
                requestRoutes()
            }
        }
    }

    private fun onRoutesEvent(eventCode: Int) {
        when (eventCode) {
            // Event 9 publishes the stored routes and clears any error. Event 29 ends loading and
            // publishes the stored error, leaving the list as it was.
            9 -> {
                loadingLiveData.value = false
                routesLiveData.postValue(getRoutes())
                errorLiveData.postValue(null)
            }
            29 -> {
                loadingLiveData.value = false
                errorLiveData.postValue(getLastError())
            }
        }
    }

    enum class RouteErrorType {
        NotFound,
        NotSupported
    }
}
