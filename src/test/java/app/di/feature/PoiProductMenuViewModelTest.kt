/*
 * Checks that the product menu view model fetches the menu of the poi named in the store state,
 * and that after a store change it shows one header per category. The accessors proxy captures the
 * view model's store listener, so the test can fire the change itself. The store proxy returns
 * whatever state holds at the moment of each call. Reassigning state before firing the change is
 * therefore how the new categories reach the view model.
 */
package app.di.feature

import action.poi.PoiProductMenuActor
import android.app.Application
import android.os.Looper
import app.component.AppAccessors
import app.core.ErrorMapper
import app.core.PoiProductRepository
import app.core.StoreListener
import app.navigation.AppNavigationActionCreator
import app.store.ProductMenuState
import app.store2.ProductMenuStore
import app.store2.StoreChangeEvent
import io.reactivex.Single
import ir.obredex.domain.entity.poi.product.PoiProductCategoryEntity
import ir.obredex.presentation.poi.menu.adapter.PoiProductMenuItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.freshDispatcher
import testing.proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PoiProductMenuViewModelTest {

    @Test
    fun theMenuOfTheOpenPoiIsFetchedAndListedUnderItsCategoryTabs() {
        var listener: StoreListener? = null
        val flux = proxy<AppAccessors> { name, args ->
            if (name == "addListener") listener = args[0] as StoreListener
            null
        }
        val fetched = mutableListOf<String>()
        // Records the first argument of any repository call and never answers, so the shown items
        // can only come from the store state.
        val repository = proxy<PoiProductRepository> { _, args ->
            fetched += args[0] as String
            Single.never<Any>()
        }
        val dispatcher = freshDispatcher()
        val tea = PoiProductCategoryEntity.Product("p1", "Tea", null, "10", null)
        val cake = PoiProductCategoryEntity.Product("p2", "Cake", "Fresh", "30", null)
        // The poi id that the fetch is expected to use.
        var state = ProductMenuState(poiId = "poi-7")
        val store = proxy<ProductMenuStore> { _, _ -> state }

        val viewModel = PoiProductMenuViewModel(
            flux, PoiProductMenuActor(dispatcher, repository, ErrorMapper()), store,
            AppNavigationActionCreator(dispatcher)
        )
        state = state.copy(categories = listOf(
            PoiProductCategoryEntity("Drinks", listOf(tea)),
            PoiProductCategoryEntity("Sweets", listOf(cake))
        ))
        // The listener is non-null only if the view model subscribed while it was being built;
        // otherwise !! fails the test here.
        listener!!.onStoreChanged(StoreChangeEvent(6700, 3))
        // Runs the work the view model posted to the main looper before viewState is read.
        shadowOf(Looper.getMainLooper()).idle()

        val shown = viewModel.viewState.value as PoiProductMenuViewState.ProductMenuItemsViewState
        assertEquals(listOf("poi-7"), fetched)
        assertEquals(listOf(PoiProductMenuItem.Category("Drinks"), PoiProductMenuItem.Category("Sweets")), shown.categoryHeaders)
        // findCategoryIndex(3) is expected to name the second category tab, index 1.
        assertEquals(1, shown.findCategoryIndex(3))
    }
}
