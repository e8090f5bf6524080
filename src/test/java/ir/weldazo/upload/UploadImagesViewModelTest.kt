/*
 * Checks that a submit blocked by a missing login is held and then replayed. While logged out, the
 * view model posts the account's login request code and sends nothing to the repository. Once the
 * account reports logged in and a store change arrives, it submits the selected image ids for the
 * chosen point of interest. The proxies route each call by method name, so the test can capture
 * the registered StoreListener and record every submitUploadedImages call.
 */
package ir.weldazo.upload

import android.app.Application
import app.component.AppAccessors
import app.core.ContributionViewModel
import app.core.ErrorMapper
import app.core.NavigationDataSource
import app.core.StoreListener
import app.mapui.LocalizedText
import app.navigation.AppNavigationActionCreator
import app.poi.image.PoiImageUploadActions
import app.store.CategorySelection
import app.store.UploadImageStoreState
import app.store2.StoreChangeEvent
import app.store2.SuggestionStateProvider
import app.store2.UserAccountStore
import io.reactivex.Completable
import ir.obredex.domain.entity.poi.ImageEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.freshDispatcher
import testing.proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UploadImagesViewModelTest {

    @Test
    fun aSubmitThatAskedForLoginGoesOnOnceTheUserLogsIn() {
        // Set when the view model calls addListener, so the test can later push a store change
        // into the view model itself.
        var listener: StoreListener? = null
        val flux = proxy<AppAccessors> { name, args ->
            if (name == "addListener") listener = args[0] as StoreListener
            null
        }
        val submitted = mutableListOf<Pair<Any?, Any?>>()
        val repository = proxy<ContributionViewModel> { name, args ->
            if (name == "submitUploadedImages") submitted += args[0] to args[1]
            // Completable.never() keeps the submit pending, so nothing completes or fails after
            // the call's arguments are recorded.
            Completable.never()
        }
        val dispatcher = freshDispatcher()
        val state = UploadImageStoreState(
            addImageEntities = listOf(ImageEntity("img-1", "full", "preview")),
            addImageInfo = CategorySelection.Selected("poi-3")
        )
        // Read on every isLoggedIn call, so flipping it later changes what the view model sees
        // without building a new account.
        var loggedIn = false
        val account = proxy<UserAccountStore> { name, _ ->
            when (name) {
                "isLoggedIn" -> loggedIn
                "getLoginRequestCode" -> 1002
                else -> null
            }
        }
        val viewModel = UploadImagesViewModel(
            flux, PoiImageUploadActions(repository, ErrorMapper(), dispatcher),
            AppNavigationActionCreator(dispatcher), proxy<SuggestionStateProvider> { _, _ -> state },
            proxy<NavigationDataSource> { _, _ -> null }, proxy<LocalizedText> { _, _ -> "" }, account
        )

        viewModel.submitImages()
        // While logged out, the submit ends as the account's request code 1002 on the login
        // LiveData instead of reaching the repository.
        assertEquals(1002, viewModel.getLoginRequiredLiveData().value)
        assertEquals(emptyList<Any>(), submitted)

        loggedIn = true
        // Pushing a store change through the captured listener, after loggedIn is true, is what
        // lets the held submit go on.
        listener!!.onStoreChanged(StoreChangeEvent(2300, 8))

        // Expected pair: the single entity's id "img-1" and the selected point "poi-3", sent
        // exactly once.
        assertEquals(listOf<Pair<Any?, Any?>>(listOf("img-1") to "poi-3"), submitted)
    }
}
