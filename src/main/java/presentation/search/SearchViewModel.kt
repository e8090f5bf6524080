package presentation.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.appstate.AppStateStore
import app.component.AppAccessors
import app.core.StoreListener
import app.host.BaseViewModel2
import app.mapui.LocalizedText
import app.search.modules.SearchActor
import app.store2.CameraContract
import app.store2.LocationSnapshot
import app.store2.SearchContract
import app.store2.StoreChangeEvent
import app.support.SingleLiveEvent
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.SearchQueryEntity
import app.search.action.searchQueryOf
import ir.obredex.domain.store.appnavigation.AppState

/**
 * State of the search toolbar over the map: its text, visibility, buttons and loading, from the
 * search store and the app state; text, focus and the keyboard's search key go to the search actor.
 */
class SearchViewModel(
    localizedText: LocalizedText,
    private val flux: AppAccessors,
    private val searchStore: SearchContract,
    private val searchActor: SearchActor,
    private val appNavigationStore: AppStateStore,
    private val locationStore: LocationSnapshot,
    private val cameraStore: CameraContract,
) : BaseViewModel2(localizedText), StoreListener {

    val showSearchToolbar = MutableLiveData<Boolean>()
    val searchText = MutableLiveData<String>()
    val requestFocusEvents = SingleLiveEvent<Unit>()

    /** True on the search screen: the right button turns into back and the search icon hides. */
    val showClearSearchText = MutableLiveData<Boolean>()
    /** False when a submitted search has failed: the keyboard goes away and the input lets go of focus. */
    val searchLoading = MutableLiveData<Boolean>()
    val placesUpdate = MutableLiveData<Boolean>()

    /** Fires when the search hands over to another screen, so the keyboard goes away. */
    val navigationProcess = SingleLiveEvent<Unit>()
    val isVoiceSearchView = MutableLiveData<Boolean>()

    private val messages = SingleLiveEvent<String>()
    val searchMessages: LiveData<String>
        get() = messages

    private var wasSearching = false

    init {
        flux.addListener(this)
    }

    /**
     * Publishes the stores' current state again, e.g. when the toolbar is bound.
     */
    fun refreshSearchScreen() {
        onAppStateChanged()
        onSearchChanged()
    }

    /** Text typed into the toolbar. */
    fun searchText(text: String) {
        searchActor.dispatchTextChanged(text)
    }

    /**
     * Focus on the input opens the search screen, unless it is already open.
     */
    fun onSearchFocusChange(hasFocus: Boolean, text: String) {
        if (hasFocus && !isSearching()) {
            searchActor.dispatchSearchOpen()
            if (text.isNotEmpty()) searchActor.dispatchNewText(text)
        }
    }

    /**
     * The keyboard's search key: submits the text as a search around the camera and the user.
     */
    fun setSearchTextInProgress(text: String) {
        if (text.isBlank()) return
        searchActor.dispatchNewText(text)
        searchActor.submitSearchQuery(createSearchQuery(text))
        navigationProcess.value = Unit
    }

    private fun createSearchQuery(query: String): SearchQueryEntity =
        searchQueryOf(query, cameraStore, locationStore, searchStore)

    /** The main search and the search that the saved places page opens to save a new place. */
    private fun isSearching() = appNavigationStore.peekState().state.let { it == AppState.SearchState || it == AppState.SearchFavoritePlace }

    private fun onAppStateChanged() {
        val state = appNavigationStore.peekState().state
        val searching = isSearching()
        showSearchToolbar.value = searching || state == AppState.FreeRoam || state == AppState.DiscoverBundleLoading || state == AppState.DiscoverBundleResult
        showClearSearchText.value = searching
        isVoiceSearchView.value = searching
        if (searching && !wasSearching) {
            requestFocusEvents.value = Unit
        } else if (!searching && wasSearching) {
            navigationProcess.value = Unit
        }
        wasSearching = searching
    }

    private fun onSearchChanged() {
        searchText.value = searchStore.query
        placesUpdate.value = searchStore.isLoading
    }

    override fun onStoreChanged(storeChangeEvent: StoreChangeEvent) {
        when (storeChangeEvent.storeId) {
            // app state
            20 -> onAppStateChanged()
            // search store; 12 is a failed submit
            1000 -> {
                onSearchChanged()
                if (storeChangeEvent.type == 12) {
                    searchLoading.value = false
                    searchStore.error?.let { messages.value = localizedText.getErrorMessage(it) }
                }
            }
        }
    }

    override fun onCleared() {
        flux.removeListener(this)
        super.onCleared()
    }
}
