/*
 * Holds the state behind a point-of-interest options bar. It listens for store change events,
 * rebuilds an OptionsState snapshot, and exposes that snapshot as LiveData together with the POI's
 * button list and saved flag. User actions come back in through the public methods and are sent
 * out as one-shot SingleLiveEvent emissions for call, navigate, share, save and menu. The view
 * model registers itself as a store listener in init and removes itself in onCleared, so its
 * lifetime bounds the subscription.
 */
package app.poi.options

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.appstate.AppStateStore
import app.component.AppAccessors
import app.core.NavigationDataSource
import app.core.StoreListener
import app.host.BaseViewModel2
import app.mapui.LocalizedText
import app.store2.PoiDetailsSource
import app.store2.SavedPlacesStore
import app.store2.StoreChangeEvent
import app.store2.StoreStateHolder
import app.support.SingleLiveEvent
import app.theme.emitUnit
import ir.obredex.domain.entity.DynamicActionType
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.poi.Button

class BottomOptionsViewModel(
    stringMapper: LocalizedText,
    private val flux: AppAccessors,
    private val appNavigationStore: AppStateStore,
    private val poiStore: PoiDetailsSource,
    private val exploreListingStore: StoreStateHolder,
    private val savedPlacesStore: SavedPlacesStore,
    private val analyticsManager: NavigationDataSource,
) : BaseViewModel2(stringMapper), StoreListener {

    private val _optionsState = MutableLiveData<OptionsState>()
    val optionsState: LiveData<OptionsState> = _optionsState

    private val _buttons = MutableLiveData<List<Button>>()
    val buttons: LiveData<List<Button>> = _buttons

    /**
     * Null is a valid payload here and on the other nullable events: the binder's fixed buttons
     * send null, while dynamic buttons send their action data.
     */
    private val _callPhone = SingleLiveEvent<String?>()
    val callPhone: LiveData<String?> = _callPhone

    private val _navigateLocation = SingleLiveEvent<LatLngEntity?>()
    val navigateLocation: LiveData<LatLngEntity?> = _navigateLocation

    /**
     * Pairs the action text with whether it should open in a web view; the binder sends false for
     * browser buttons and true for web-view buttons.
     */
    private val _shareRequest = SingleLiveEvent<Pair<String?, Boolean>>()
    val shareRequest: LiveData<Pair<String?, Boolean>> = _shareRequest

    private val _saveRequest = SingleLiveEvent<Unit>()
    val saveRequest: LiveData<Unit> = _saveRequest

    private val _shareText = SingleLiveEvent<String?>()
    val shareText: LiveData<String?> = _shareText

    private val _menuRequest = SingleLiveEvent<Unit>()
    val menuRequest: LiveData<Unit> = _menuRequest

    private val _savedState = MutableLiveData<Boolean>()
    val savedState: LiveData<Boolean> = _savedState

    /**
     * refresh publishes an initial OptionsState, so observers get a value before any store event
     * arrives.
     */
    init {
        flux.addListener(this)
        refresh()
    }

    // region update savedState
    private fun updateSavedState() {
        // Leaves savedState unchanged when no POI is loaded; otherwise it is true only if the
        // saved-places store finds the POI's id.
        poiStore.poi?.let {
            _savedState.value = (savedPlacesStore.findPlaceById(it.id) != null)
        }
    }

    // endregion

    // region refresh

    private fun refresh() {
        publishState()
    }

    // endregion

    // region event handlers

    override fun onStoreChanged(event: StoreChangeEvent) {
        // Dispatches on the numeric store id; events from any other store are ignored.
        when (event.storeId) {
            20 -> onRefreshEvent(event.type)
            4500 -> onAppStateEvent(event.type)
            2000 -> onPoiEvent(event.type)
        }
    }

    private fun onRefreshEvent(arg: Int) {
        publishState()
    }

    private fun onAppStateEvent(arg: Int) {
        // Only event types 1 and 3 from this store republish the state; every other type is
        // dropped.
        when (arg) {
            1,
            3,
                -> publishState()
        }
    }

    /**
     * These POI event types refresh the options state, the button list and the saved flag
     * together; buttons become null when there is no POI, which the binder treats like an empty
     * list.
     */
    private fun onPoiEvent(arg: Int) {
        when (arg) {
            0,
            1,
            2,
            8,
            44,
            45,
                -> {
                publishState()
                _buttons.value = poiStore.poi?.buttons
                updateSavedState()
            }
        }
    }

    // endregion

    // region private helpers

    private fun publishState() {
        // A new OptionsState is built each time, but it keeps references to the stores. Only
        // appState is captured at this moment; its POI- and listing-based getters read live store
        // data whenever they are read.
        _optionsState.value = OptionsState(
            appNavigationStore.peekState().appState,
            poiStore,
            exploreListingStore,
        )
    }

    // endregion

    override fun onCleared() {
        super.onCleared()
        // Unregisters so the store stops calling into a cleared view model.
        flux.removeListener(this)
    }

    // region actions

    fun setCallPhone(phone: String?) {
        _callPhone.value = phone
    }

    fun onNavigationOptionsMenuClicked() {
        _menuRequest.emitUnit()
    }

    fun setNavigateLocation(location: LatLngEntity?) {
        _navigateLocation.value = location
    }

    /**
     * Logs the click with the current POI id, null if none is loaded, before emitting the share
     * request.
     */
    fun requestShare(title: String, actionType: DynamicActionType, text: String?, isWebView: Boolean) {
        analyticsManager.logPoiDynamicButtonClicked(
            poiStore.poi?.id,
            title,
            actionType.name,
            text,
        )
        _shareRequest.value = text to isWebView
    }

    fun onNavigationOptionsSaveClicked() {
        _saveRequest.emitUnit()
    }

    fun setShareText(text: String?) {
        _shareText.value = text
    }

    // endregion
}
