/*
 * Turns the product menu store's change events into screen states for the fragment. The model
 * registers as a store listener and requests the menu as soon as it is created, and it unregisters
 * when cleared. Each change event from the matching store sets a new state. The store's type code
 * selects loading, items or error handling, and the states are read from productStore's
 * productMenuState. On success the categories are flattened into one list in which a header comes
 * before its products.
 */
package app.di.feature

import action.poi.PoiProductMenuActor
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.component.AppAccessors
import app.core.StoreListener
import app.navigation.AppNavigationActionCreator
import app.loading.LoadingState
import app.store2.ProductMenuStore
import app.store2.StoreChangeEvent
import ir.obredex.domain.entity.exception.NetworkException
import ir.obredex.domain.entity.exception.ServerException
import ir.obredex.domain.entity.poi.product.PoiProductCategoryEntity
import app.di.feature.PoiProductMenuViewState.ErrorViewState
import app.di.feature.PoiProductMenuViewState.LoadingViewState
import app.di.feature.PoiProductMenuViewState.NotFoundMenuViewState
import app.di.feature.PoiProductMenuViewState.ProductMenuItemsViewState
import ir.obredex.presentation.poi.menu.adapter.PoiProductMenuItem
import javax.inject.Inject

class PoiProductMenuViewModel @Inject constructor(
    private val flux: AppAccessors,
    private val productActor: PoiProductMenuActor,
    private val productStore: ProductMenuStore,
    private val appNavigationActionCreator: AppNavigationActionCreator
) : ViewModel(), StoreListener {
    private val mutableViewState: MutableLiveData<PoiProductMenuViewState> = MutableLiveData()
    val viewState: LiveData<PoiProductMenuViewState> = mutableViewState

    init {
        // The listener must be registered before the fetch so that no change event from that fetch
        // is missed.
        flux.addListener(this)
        getPoiProductCategories()
    }

    override fun onCleared() {
        flux.removeListener(this)
        super.onCleared()
    }

    fun getPoiProductCategories() {
        // Requires the store to already hold a poiId, otherwise the !! throws.
        productActor.fetchProductMenu(productStore.productMenuState.poiId!!)
    }

    fun onBackClick() {
        appNavigationActionCreator.navigateBack()
    }

    private fun handleError() {
        // Called only on an error event, when the state's error is expected to be non-null.
        val error = productStore.productMenuState.error!!
        if (error is NetworkException) {
            mutableViewState.setValue(ErrorViewState(LoadingState.InternetError))
        } else {
            // Any error that is not a NetworkException must be a ServerException, otherwise this
            // cast throws.
            val exception = error as ServerException
            val errorEntity = exception.apiErrorEntity
            val message: String? = errorEntity?.error
            // A server error that carries a message becomes a not-found state showing that text.
            // Without a message, it falls back to the generic server error view.
            mutableViewState.setValue(
                message?.let {
                    NotFoundMenuViewState(it)
                } ?: ErrorViewState(LoadingState.ServerError)
            )
        }
    }

    private fun handleStoreChange(type: Int) {
        when (type) {
            2 -> {
                mutableViewState.setValue(LoadingViewState)
            }
            4 -> {
                handleError()
            }
            3 -> {
                val items = productStore.productMenuState.categories?.let {
                    mapCategories(it)
                } ?: emptyList()
                mutableViewState.setValue(
                    ProductMenuItemsViewState(
                        items
                    )
                )
            }
        }

    }

    /**
     * Flattens in store order. A category "A" with two products gives [Category(A), Product,
     * Product], followed by the next category's header.
     */
    private fun mapCategories(categories: List<PoiProductCategoryEntity>): List<PoiProductMenuItem> {
        return mutableListOf<PoiProductMenuItem>().apply {
            categories.forEach {
                add(PoiProductMenuItem.Category(it.name))
                addAll(it.products.map { product -> PoiProductMenuItem.ProductItem(product) })
            }
        }
    }

    override fun onStoreChanged(storeChangeEvent: StoreChangeEvent) {
        // Events from any other store id are ignored, and so is any type code other than 2, 3 or 4
        // within handleStoreChange.
        if (storeChangeEvent.storeId == 6700) {
            handleStoreChange(storeChangeEvent.type)
        }
    }
}
