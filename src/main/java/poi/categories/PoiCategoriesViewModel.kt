/*
 * Turns store change events into LiveData for the category screen and handles taps on category
 * rows. It registers as a store listener when built and unregisters in onCleared. Events with
 * store id 20 re-read the loading flag, and those with id 4400 map their type code onto the screen
 * state. A category tap logs the choice, starts a new search session, requests a bundle within the
 * stored bounds and records the category in history.
 */
package poi.categories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.appstate.AppStateStore
import app.component.AppAccessors
import app.core.NavigationDataSource
import app.core.StoreListener
import app.host.HistoryManager
import app.poicategory.PoiCategoryPackItem
import app.search.modules.SearchActor
import app.store2.PoiBundleStore
import app.store2.StoreChangeEvent
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import discover2.DiscoverActor
import discover3.BundleRequester
import ir.obredex.domain.entity.bundle.PoiCategoryEntity
import ir.obredex.domain.entity.poi.BundleTriggerOrigin
import ir.obredex.domain.store.appnavigation.AppState

class PoiCategoriesViewModel constructor(
    private val flux: AppAccessors,
    private val discoverActor: DiscoverActor,
    private val discoverStore: PoiBundleStore,
    private val analyticsManager: NavigationDataSource,
    private val appNavigationStore: AppStateStore,
    private val searchActor: SearchActor,
    private val historyHelper: HistoryManager,
    private val bundleShortcutHelper: BundleRequester
) : ViewModel(), StoreListener {

    private val stateStore = MutableLiveData<PoiCategoriesState>()
    val state: LiveData<PoiCategoriesState>
        get() = stateStore
    /**
     * Must be set through setLatLngBounds before selectCategory runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var latLngBounds: LatLngBounds

    /**
     * Only starts a fetch; the resulting states arrive later through onStoreChanged.
     */
    fun refresh() {
        discoverActor.fetchPoiCategories()
    }

    fun setLatLngBounds(bundleCameraBounds: LatLngBounds) {
        this.latLngBounds = bundleCameraBounds
    }

    private val loadingStore = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean>
        get() = loadingStore

    init {
        flux.addListener(this)
        // Code 0 fills the state from any cached categories, and the fetch below only runs when
        // nothing is cached.
        updateViewState(0)
        updateLoadingState(0)
        if (discoverStore.productCategories == null) {
            discoverActor.fetchPoiCategories()
        }
    }

    override fun onCleared() {
        super.onCleared()
        flux.removeListener(this)
    }

    override fun onStoreChanged(storeChangeEvent: StoreChangeEvent) {
        when (storeChangeEvent.storeId) {
            20 -> updateLoadingState(storeChangeEvent.type)
            4400 -> updateViewState(storeChangeEvent.type)
        }
    }

    /**
     * The code is ignored and the flag comes from the navigation store. The first call always sets
     * it, since null differs from false. setValue must run on the main thread.
     */
    private fun updateLoadingState(code: Int) {
        val isLoading = appNavigationStore.peekState().appState == AppState.DiscoverBundleLoading
        if (isLoading != loadingStore.value) {
            loadingStore.setValue(isLoading)
        }
    }

    private fun updateViewState(code: Int) {
        when (code) {
            8 -> {
                stateStore.postValue(PoiCategoriesState.Error)
            }
            9 -> {
                stateStore.postValue(PoiCategoriesState.Loading)
            }
            0 -> {
                // Skips rebuilding when categories are already posted; with no cached categories
                // nothing is posted.
                if (stateStore.value !is PoiCategoriesState.Categories) {
                    discoverStore.productCategories?.apply {
                        stateStore.postValue(PoiCategoriesState.Categories(map {
                            // Each row gets a callback that passes its own entity to
                            // selectCategory.
                            PoiCategoryPackItem(it) { category ->
                                this@PoiCategoriesViewModel.selectCategory(category)
                            }
                        }))
                    }
                }
            }
        }
    }

    private fun selectCategory(entity: PoiCategoryEntity) {
        analyticsManager.logPoiCategorySelected(entity.displayName)
        searchActor.generateNewSearchSession()
        bundleShortcutHelper.requestBundle(
            entity.slug,
            entity.displayName,
            BundleTriggerOrigin.Categories,
            latLngBounds
        )
        historyHelper.addPoiCategory(entity)
    }

}
