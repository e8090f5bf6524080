/*
 * Checks that saving profile edits and uploading a photo each produce their own message and leave
 * the saved profile as the editable one. The ProfileRepository proxy answers getProfile with the
 * loaded profile, and both saveProfile and uploadProfileImage with the saved one. The
 * UserAccountRepository proxy reports a logged-in user. The view model runs over real presenters,
 * an EditProfileStore on a fresh dispatcher and resource-based text. The RxInline rule is applied
 * around the test.
 */
package app.profile

import android.app.Application
import android.os.Looper
import app.component.AppAccessors
import app.core.ErrorMapper
import app.core.NavigationDataSource
import app.core.ProfileRepository
import app.core.StoreListener
import app.core.UserAccountRepository
import app.mapui.ResourceLocalizedText
import app.profile.presenter.ProfilePresenter
import app.profile.presenter.UserAccountActor
import app.store2.EditProfileStore
import app.store2.UserAccountStore
import io.reactivex.Single
import ir.obredex.domain.entity.useraccount.ProfileEntity
import ir.obredex.domain.entity.useraccount.UpdateProfileEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.freshDispatcher
import testing.proxy
import org.junit.Rule
import testing.RxInline

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EditProfileViewModelTest {

    /**
     * A JUnit rule must be reachable as a public field or getter, so on a Kotlin property the
     * annotation targets the getter.
     */
    @get:Rule
    val rx = RxInline()

    @Test
    fun savedEditsAndANewPhotoEachGetTheirOwnMessageFromTheStoreCodes() {
        val dispatcher = freshDispatcher()
        val store = EditProfileStore(dispatcher)
        dispatcher.registerStore(store)
        val loaded = ProfileEntity("Sara", "0912", null, false, "", null)
        val saved = ProfileEntity("Sara K", "0912", "https://img/new.jpg", false, "hi", null)
        val profiles = proxy<ProfileRepository> { name, _ ->
            when (name) {
                "getProfile" -> Single.just(loaded)
                "saveProfile", "uploadProfileImage" -> Single.just(saved)
                else -> null
            }
        }
        // Only isLoggedIn is answered, always with true; any other account call returns null.
        val accounts = proxy<UserAccountRepository> { name, _ ->
            if (name == "isLoggedIn") Single.just(true) else null
        }
        // Listener calls are forwarded to the dispatcher, and getPrefs returns a bare
        // UserAccountStore proxy; anything else returns null.
        val flux = proxy<AppAccessors> { name, args ->
            when (name) {
                "addListener" -> dispatcher.addListener(args[0] as StoreListener)
                "removeListener" -> dispatcher.removeListener(args[0] as StoreListener)
                "getPrefs" -> proxy<UserAccountStore>()
                else -> null
            }
        }
        val viewModel = EditProfileViewModel(
            ProfilePresenter(dispatcher, profiles, accounts, ErrorMapper()),
            UserAccountActor(dispatcher, accounts, ErrorMapper()),
            store,
            ResourceLocalizedText(RuntimeEnvironment.getApplication()),
            proxy<NavigationDataSource>(),
            flux
        )
        // Lets any work started while the view model was being built settle before observers are
        // attached.
        shadowOf(Looper.getMainLooper()).idle()
        val messages = mutableListOf<String>()
        // The observer is attached after construction, so only messages from the two actions below
        // are collected.
        viewModel.getMessageText().observeForever { messages += it }

        viewModel.submitProfile(UpdateProfileEntity("Sara K", "hi"))
        shadowOf(Looper.getMainLooper()).idle()
        viewModel.uploadProfileImage("/tmp/photo.jpg")
        shadowOf(Looper.getMainLooper()).idle()

        // Messages come from the app's real resources: one per action, in call order.
        assertEquals(listOf("Profile updated", "Photo uploaded"), messages)
        assertEquals(false, viewModel.getLoading().value)
        // The editable profile is the very instance the repository returned, not an equal copy.
        assertSame(saved, viewModel.getEditableProfile().value)
    }
}
