/*
 * Backs a screen for one selected saved-place category: it loads that category's places, exposes
 * them and the category header as LiveData, and applies edits to name, description and public
 * flag. It registers with flux as a store listener in init and unregisters in onCleared. Store
 * events with id 100 reload or rebuild the list or close the screen, and events with id 2300 retry
 * a save held back until login. Saving or making a category public runs three checks in order:
 * place count, login, then confirmation. A failed check emits a one-shot event and stops the flow.
 */
package app.savedplaces

import camera.CameraActionCreator
import action.poi.PoiActor
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.navigation.AppNavigationActionCreator
import app.appstate.AppStateStore
import app.component.AppAccessors
import app.core.StoreListener
import app.favorite.sync.GetSavedPlacesActionCreator
import app.favorite.sync.SavedPlaceActionCreator
import app.favorite.sync.SavedPlacePresenter
import app.favorites.SavedPlaceCategoryHeaderSectionItem as SavedPlaceCategoryHeaderItem
import app.mapui.LocalizedText
import app.savedplaces.behavior.BehaviorContract
import app.savedplaces.ui.SavedPlaceItem
import app.store2.AppConfigProvider
import app.store2.LocationSnapshot
import app.store2.RoutingResultSource
import app.store2.SavedPlacesStore
import app.store2.StoreChangeEvent
import app.store2.UserAccountStore
import app.support.SingleLiveEvent
import io.reactivex.disposables.CompositeDisposable
import ir.obredex.domain.entity.LatLngZoomEntity
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity
import ir.obredex.domain.store.appnavigation.AppState
import navigation.NavigationActionCreator
import navigation.RoutingActionPresenter
import ui.list.ListItem

/**
 * Several constructor dependencies are handed straight back through the BehaviorContract
 * properties below.
 */
class SavedPlaceCategoryViewModel(
    private val flux: AppAccessors,
    private val savedPlacesStore: SavedPlacesStore,
    private val getSavedPlacesActionCreator: GetSavedPlacesActionCreator,
    private val navigationRouteStore: RoutingResultSource,
    private val appConfigStore: AppConfigProvider,
    private val savedPlaceActionCreator: SavedPlaceActionCreator,
    private val userAccountStore: UserAccountStore,
    private val appNavigationStore: AppStateStore,
    private val appNavigationActionCreator: AppNavigationActionCreator,
    private val stringMapper: LocalizedText,
    private val poiActor: PoiActor,
    private val savedPlacesActionCreator: SavedPlacePresenter,
    private val navigationStateActor: NavigationActionCreator,
    private val cameraActionCreator: CameraActionCreator,
    private val locationStore: LocationSnapshot,
    private val routingOriginDestinationActor: RoutingActionPresenter
) : ViewModel(), BehaviorContract, StoreListener {

    // Item waiting for the user to log in before it is saved
    private var pendingItem: SavedPlaceCategoryHeaderItem? = null

    val disposables = CompositeDisposable()

    private val itemsLiveData = MutableLiveData<List<ListItem>>()
    /**
     * The first getItems call starts the load once. Later calls return the same LiveData without
     * fetching again, and later loads come only from store events.
     */
    private val itemsLazy = lazy {
        fetchSavedPlaces()
        itemsLiveData
    }
    private val toastMessage = SingleLiveEvent<String>()
    val toastMessageLiveData: LiveData<String> = toastMessage
    private val pairEvent = SingleLiveEvent<Pair<String, String>>()
    val pairEventLiveData: LiveData<Pair<String, String>> = pairEvent
    private val cameraEvent = SingleLiveEvent<LatLngZoomEntity>()
    val cameraEventLiveData: LiveData<LatLngZoomEntity> = cameraEvent

    override val selectionController: SavedPlacePresenter
        get() = savedPlacesActionCreator

    override val savedPlacesRepository: PoiActor
        get() = poiActor

    override val userSettings: LocationSnapshot
        get() = locationStore

    override val mapPinController: NavigationActionCreator
        get() = navigationStateActor

    override val cameraController: CameraActionCreator
        get() = cameraActionCreator

    private val itemState = MutableLiveData<SavedPlaceCategoryHeaderItem>()
    val itemStateLiveData: LiveData<SavedPlaceCategoryHeaderItem> = itemState

    private val hasChanges = MutableLiveData<Boolean>()
    val hasChangesLiveData: LiveData<Boolean> = hasChanges

    private val errorCodeEvent = SingleLiveEvent<Int>()
    val errorCodeLiveData: LiveData<Int> = errorCodeEvent

    private val validationEvent = SingleLiveEvent<Pair<String, Boolean>>()
    val validationLiveData: LiveData<Pair<String, Boolean>> = validationEvent

    private val messageEvent = SingleLiveEvent<String>()
    val messageLiveData: LiveData<String> = messageEvent

    private val closeEvent = SingleLiveEvent<Boolean>()
    val closeLiveData: LiveData<Boolean> = closeEvent

    init {
        flux.addListener(this)
        // The view model needs a selected category here: the !! throws if there is none. A null
        // description becomes an empty string.
        itemState.value = SavedPlaceCategoryHeaderItem(
            savedPlacesStore.getSelectedCategory()!!.name,
            savedPlacesStore.getSelectedCategory()!!.description ?: "",
            savedPlacesStore.getSelectedCategory()!!.isPublic,
            savedPlacesStore.getSelectedCategory()!!.isEditable
        )
        // Starts false so observers see no pending edits until onItemEdited compares a real edit.
        hasChanges.value = false
    }

    fun getItems(): LiveData<List<ListItem>> = itemsLazy.value

    override fun onCleared() {
        super.onCleared()
        flux.removeListener(this)
        // The guard keeps a second dispose call from running on a container that is already
        // disposed.
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
    }

    private fun fetchSavedPlaces() {
        // With no selected category this does nothing, so the list stays at its last value.
        savedPlacesStore.getSelectedCategory()?.let { getSavedPlacesActionCreator.loadPlacesForCategory(it.id, viewModelScope) }
    }

    private fun itemOptionClicked(savedPlace: SavedPlaceEntity) {
        selectionController.openOptionForSavedPlace(savedPlace)
    }

    private fun handleStoreChange(code: Int) {
        when (code) {
            // These codes, and 1011 to 1013 below, all reload the places of the category that is
            // currently selected.
            5, 13, 15 -> fetchSavedPlaces()
            // Each place of the chosen list is wrapped with a callback that opens its options.
            9 -> itemsLiveData.value = savedPlacesStore.getFavoritePlaces().map {
                SavedPlaceItem(
                    it,
                    ::itemOptionClicked
                )
            }
            19 -> {
                // One-shot signal, so an observer that comes back after a configuration change
                // does not close the screen again.
                closeEvent.value = true
            }
            1011, 1012, 1013 -> fetchSavedPlaces()
            else -> return
        }
    }

    override fun onStoreChanged(storeChangeEvent: StoreChangeEvent) {
        when (storeChangeEvent.storeId) {
            // Events from any other store are ignored.
            100 -> handleStoreChange(storeChangeEvent.type)
            2300 -> retryPendingSave(storeChangeEvent.type)
            else -> return
        }
    }

    private fun retryPendingSave(code: Int) {
        when (code) {
            8 -> {
                // 1025 is the same value checkLoggedIn emits. The item is only retried when this
                // login answers that request. Clearing pendingItem after the call keeps a later
                // event from saving it twice. The retry passes confirmUpdate as false, so an item
                // going public ends at the confirmation event rather than saving directly.
                if (userAccountStore.loginRequestCode == 1025) {
                    val item = pendingItem
                    if (item != null) {
                        saveItem(item)
                        pendingItem = null
                    }
                }
            }
        }
    }

    private fun checkSaveConfirmation(
        confirmUpdate: Boolean,
        id: String,
        isPublic: Boolean
    ): Boolean {
        // True only when the caller has already confirmed. Otherwise the id and target flag go out
        // so the UI can ask the user and call again with confirmUpdate true.
        return if (confirmUpdate) {
            true
        } else {
            validationEvent.value = id to isPublic
            false
        }
    }

    private fun checkLoggedIn(): Boolean {
        return if (userAccountStore.isLoggedIn) {
            true
        } else {
            // Emits 1025, the request code that retryPendingSave later compares against
            // loginRequestCode.
            errorCodeEvent.value = 1025
            false
        }
    }

    /**
     * This needs at least three places in the chosen list, so two places show the message and
     * return false.
     */
    private fun checkMinimumPlaces(): Boolean {
        return if (savedPlacesStore.getFavoritePlaces().size >= 3) {
            true
        } else {
            messageEvent.value = stringMapper.getString(R.string.error_category_not_enough_places)
            false
        }
    }

    fun updatePublicState(
        isPublic: Boolean,
        confirmUpdate: Boolean = false
    ) {
        // The place-count check runs even when making the category private. With two places and
        // isPublic false, this still emits the message and stops.
        if (checkMinimumPlaces()) {
            if (checkLoggedIn()) {
                val id = savedPlacesStore.getSelectedCategory()!!.id
                if (checkSaveConfirmation(confirmUpdate, id, isPublic))
                    savedPlaceActionCreator.setPublic(id, isPublic)
            } else {
                // Drops any deferred header, so a later login will not save an older edit over
                // this public-state request.
                pendingItem = null
            }
        }
    }

    fun saveItem(
        newItem: SavedPlaceCategoryHeaderItem,
        confirmUpdate: Boolean = false
    ) {
        // Does nothing if the header state is null. isPublic here is the current header's flag,
        // through run.
        itemState.value?.run {
            // Only a private-to-public move needs the place-count and login checks. For example,
            // current public and new private gives false here, so both checks are skipped.
            val isNotPublicToPublic = newItem.isPublic && !isPublic
            if (isNotPublicToPublic && !checkMinimumPlaces()) {
                return
            }
            if (isNotPublicToPublic && !checkLoggedIn()) {
                pendingItem = newItem
                return
            }
            val id = savedPlacesStore.getSelectedCategory()!!.id
            // Any flip needs confirmation. Public to private with confirmUpdate false emits the
            // validation event and returns without saving.
            val isPublicChanged = newItem.isPublic != isPublic
            if (isPublicChanged && !checkSaveConfirmation(confirmUpdate, id, newItem.isPublic)) {
                return
            }
            if (isNotPublicToPublic) {
                // This message is emitted only when a private category becomes public. Other saves
                // show no message.
                messageEvent.value = stringMapper.getString(R.string.profile_category_updated)
            }
            savedPlaceActionCreator.save(
                id,
                newItem.name,
                newItem.description,
                newItem.isPublic
            )
            // Navigates back only while the edit-category screen is the current app state. From
            // other states the screen stays put.
            if (appNavigationStore.peekState().appState == AppState.ShowSavedPlaceEditCategory) {
                appNavigationActionCreator.navigateBack()
            }
        }
    }

    fun onItemEdited(editedItem: SavedPlaceCategoryHeaderItem) {
        itemState.value?.let {
            // Relies on the header item's equality. An unchanged header, or a name of only spaces,
            // gives false.
            hasChanges.value =
                editedItem != it && editedItem.name.isNotBlank()
        }

    }
}
