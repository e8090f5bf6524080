/*
 * Loads a POI's facilities and turns store change events into view states for the fragment.
 * Loading is requested through the actor with the POI id taken from the navigation state. Results
 * arrive later as store events, and the outcome (facilities and title, or an error) is read back
 * from that same navigation state. It registers as a listener in init and unregisters in
 * onCleared, so it only receives events while it is alive.
 */
package app.poi.facilities

import app.navigation.AppNavigationActionCreator
import action.poi.PoiFacilitiesActor
import app.component.AppAccessors
import app.core.StoreListener
import app.loading.LoadingState
import app.regionlist.ui.RegionItem as RegionListItem
import app.store2.NavigationStateProvider
import app.store2.StoreChangeEvent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ir.obredex.domain.entity.exception.NetworkException
import ir.obredex.domain.entity.exception.ServerException
import ir.obredex.domain.entity.poi.facilities.PoiFacilityGroupEntity

class FacilitiesViewModel(
    private val flux: AppAccessors,
    private val facilitiesActor: PoiFacilitiesActor,
    private val facilitiesStore: NavigationStateProvider,
    private val appNavigationActionCreator: AppNavigationActionCreator
) : ViewModel(), StoreListener {

    /**
     * postValue lets store events be delivered from any thread; if several are posted before the
     * main thread runs, only the last one is observed.
     */
    private val _state = MutableLiveData<FacilitiesViewState>()
    val state: LiveData<FacilitiesViewState>
        get() = _state


    init {
        flux.addListener(this)
        loadFacilities()
    }

    override fun onCleared() {
        super.onCleared()
        flux.removeListener(this)
    }

    fun loadFacilities() {
        // Throws if the navigation state holds no POI id; the retry button calls this again with
        // the same id.
        val poiId = facilitiesStore.navigationState.poiId!!
        facilitiesActor.getPoiFacilities(poiId)
    }

    fun onBackClicked() {
        appNavigationActionCreator.navigateBack()
    }

    override fun onStoreChanged(storeChangeEvent: StoreChangeEvent) {
        // 8300 identifies the facilities store
        if (storeChangeEvent.storeId == 8300) {
            handleStoreEvent(storeChangeEvent.type)
        }
    }

    private fun handleStoreEvent(code: Int) {
        when (code) {
            // loading started
            2 -> _state.postValue(FacilitiesViewState.EmptyViewState)
            // facilities loaded
            3 -> {
                val facilitiesResult = facilitiesStore.navigationState.facilities!!
                val facilityItemList = mapFacilityGroups(facilitiesResult.groups)
                _state.postValue(FacilitiesViewState.FacilityItemsViewState(facilityItemList, facilitiesResult.title))
            }
            // loading failed
            4 -> onError()
        }
    }

    private fun onError() {
        // A NetworkException becomes the internet error; any other error shows the API's message
        // as not-found text when one exists, and otherwise shows the generic server error.
        when (val error = facilitiesStore.navigationState.error!!) {
            is NetworkException -> {
                _state.postValue(FacilitiesViewState.ErrorViewState(LoadingState.InternetError))
            }
            else -> {
                val errorMessage = (error as ServerException).apiErrorEntity?.error
                val viewState = errorMessage?.let { message ->
                    FacilitiesViewState.NotFoundViewState(message)
                } ?: FacilitiesViewState.ErrorViewState(LoadingState.ServerError)

                _state.postValue(viewState)
            }
        }
    }

    private fun mapFacilityGroups(list: List<PoiFacilityGroupEntity>): List<RegionListItem> {
        val facilitiesResultItems = mutableListOf<RegionListItem>()
        // Flattens the groups into one list, with each group's title followed by its items: groups
        // A with x, y and B with z give Text(A), Icon(x), Icon(y), Text(B), Icon(z).
        list.forEach { facilityGroupEntity ->
            facilitiesResultItems.add(RegionListItem.Text(facilityGroupEntity.title))
            facilitiesResultItems.addAll(facilityGroupEntity.items.map {
                RegionListItem.Icon(it.title, it.iconUrl, it.textColor)
            })
        }
        return facilitiesResultItems
    }
}
