/*
 * Checks the add-missing-place view model. On creation it builds the page URL from the add-page
 * base and the initializer serialized to JSON, and a submit shows the thanks toast only when the
 * user is logged in. The account proxy reads the mutable `loggedIn` on every call, so flipping it
 * between two submits changes the outcome without building a new view model.
 */
package ir.obredex.presentation.poi.addmissingplace

import android.app.Application
import app.component.AppAccessors
import app.core.NavigationDataSource
import app.maps.ServiceUrls
import app.mapui.LocalizedText
import app.store2.AppConfigProvider
import app.store2.ContributionsStore
import app.store2.MissingPlaceSource
import app.store2.UserAccountStore
import com.google.gson.Gson
import ir.obredex.domain.entity.poi.addmissingplace.AddEditMissingPlaceInitializerObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AddEditMissingPlaceViewModelTest {

    @Test
    fun theAddPageOpensWithItsDataAndASubmitWithoutLoginOffersTheContributeSheet() {
        // The URL check relies on the device id `device-1` appearing inside the encoded data.
        val initializer = AddEditMissingPlaceInitializerObject("device-1", "map", "1.0", "token", true, 51.4, 35.7, null, null)
        var loggedIn = false
        val viewModel = AddEditMissingPlaceViewModel(
            proxy<LocalizedText> { _, _ -> "Registered" }, proxy<AppAccessors>(), proxy<ContributionsStore>(),
            proxy<MissingPlaceSource> { name, _ -> if (name == "getInitializer") initializer else null }, Gson(),
            null, null, null, null, null,
            proxy<ServiceUrls> { name, _ -> if (name == "getPoiMissingUrl") "https://web.example/missing/add/" else "https://web.example/poi/edit/" },
            proxy<NavigationDataSource>(),
            proxy<AppConfigProvider> { name, _ -> if (name == "isNavigationActive") true else null },
            proxy<UserAccountStore> { name, _ -> if (name == "isLoggedIn") loggedIn else null }
        )

        val url = viewModel.getPageUrl().value!!
        // `%7B` is the URL-encoded `{` that opens the JSON object in the `data` query parameter.
        assertTrue(url.startsWith("https://web.example/missing/add/?data=%7B"))
        assertTrue(url.contains("device-1"))

        viewModel.onSubmit("")
        // While the user is logged out, the resulting action is `NoToast`.
        assertEquals(AddMissingPlaceToast.NoToast, viewModel.getActions().value)

        loggedIn = true
        viewModel.onSubmit("")
        // The text proxy answers every lookup with "Registered", so that is the toast's text.
        assertEquals(AddMissingPlaceToast.SimpleToast("Registered"), viewModel.getActions().value)
    }
}
