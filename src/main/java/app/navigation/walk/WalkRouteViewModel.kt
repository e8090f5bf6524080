package app.navigation.walk

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.component.AppAccessors
import app.core.StoreListener
import app.mapui.LocalizedText
import app.navigation.AppNavigationActionCreator
import app.store2.RoutingResultSource
import app.store2.StoreChangeEvent
import ir.obredex.domain.entity.pt.PtRouteEntity

/**
 * The walk preview: loading until the walking route of the current routing data arrives, then the
 * route, or the message of the error that the request failed with.
 */
class WalkRouteViewModel(
    private val navigationRouteStore: RoutingResultSource,
    private val appNavigationActionCreator: AppNavigationActionCreator,
    private val stringMapper: LocalizedText,
    private val flux: AppAccessors
) : ViewModel(), StoreListener {

    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> get() = _loading
    private val _route = MutableLiveData<PtRouteEntity>()
    val route: LiveData<PtRouteEntity> get() = _route
    private val _error = MutableLiveData<String>()
    val error: LiveData<String> get() = _error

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
        } else if (error != null) {
            _error.value = stringMapper.getErrorMessage(error)
        }
    }

    fun requestExit() {
        appNavigationActionCreator.navigateBack()
    }

    override fun onStoreChanged(storeChangeEvent: StoreChangeEvent) {
        // Navigation route store: 30 = walking route received, 31 = walking route failed.
        if (storeChangeEvent.storeId == 200 && (storeChangeEvent.type == 30 || storeChangeEvent.type == 31)) {
            showWalkingResult()
        }
    }

    override fun onCleared() {
        flux.removeListener(this)
        super.onCleared()
    }
}
