/*
 * Checks that signing out through OptionsViewModel logs the user out and leaves the account store
 * signed out. Real SettingsStore and UserAccountStoreImpl objects are registered on a fresh
 * dispatcher, and proxies stand in for the app accessors and the account repository. The test
 * first makes the account signed in with a dispatched action, then calls signOutUser. It waits on
 * the main looper until the logout result arrives.
 */
package app.menu

import action.StoreAction
import android.app.Application
import android.os.Looper
import app.component.AppAccessors
import app.core.ErrorMapper
import app.core.StoreListener
import app.core.UserAccountRepository
import app.history.HistoryPlacesViewModel
import app.offline.SettingsInteractor
import app.profile.presenter.UserAccountActor
import app.store2.SettingsConverter
import app.store2.SettingsStore
import app.store2.UserAccountStoreImpl
import app.util.BaladLogger
import app.voice.VoiceManager
import io.reactivex.Completable
import ir.obredex.domain.entity.useraccount.ProfileEntity
import ir.obredex.domain.entity.useraccount.UserAccountEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.freshDispatcher
import testing.proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OptionsViewModelTest {

    @Test
    fun signingOutForgetsTheAccountInItsStore() {
        val dispatcher = freshDispatcher()
        val settings = SettingsStore(dispatcher).also { dispatcher.registerStore(it) }
        val account = UserAccountStoreImpl(dispatcher, proxy()).also { dispatcher.registerStore(it) }
        // Routes getNetwork to the settings store and getPrefs to the account store. It forwards
        // listener calls to the dispatcher so the view model hears store changes.
        val flux = proxy<AppAccessors> { name, args ->
            when (name) {
                "getNetwork" -> settings
                "getPrefs" -> account
                "addListener" -> dispatcher.addListener(args[0] as StoreListener)
                "removeListener" -> dispatcher.removeListener(args[0] as StoreListener)
                else -> null
            }
        }
        val logouts = mutableListOf<String>()
        // Only logoutCompletable is answered, and its Completable records the call when it is
        // subscribed, not when it is created.
        val session = proxy<UserAccountRepository> { name, _ ->
            if (name == "logoutCompletable") Completable.fromAction { logouts += name } else null
        }
        // Wires real actors to the same dispatcher and session. The text proxy answers "text "
        // followed by its first argument.
        val viewModel = OptionsViewModel(
            flux,
            SettingsInteractor(dispatcher, proxy(), VoiceManager(null), session, SettingsConverter()),
            UserAccountActor(dispatcher, session, ErrorMapper()),
            proxy { _, args -> "text ${args[0]}" },
            HistoryPlacesViewModel(dispatcher, proxy(), BaladLogger()),
            proxy()
        )
        // Dispatching the retrieved details of a signed-in profile makes the account store signed
        // in.
        dispatcher.dispatch(
            StoreAction(
                "ACTION_USER_ACCOUNT_DETAILS_RETRIEVED",
                UserAccountEntity.createLoggedInUserAccountDetails(ProfileEntity("Name", "0912", null, false, null, null))
            )
        )
        // Runs the main looper so the store change reaches its listeners.
        shadowOf(Looper.getMainLooper()).idle()
        // The logout entry and its confirmation are driven from the settings screen in AccountJobs2Test.
        assertTrue(account.isLoggedIn)

        viewModel.signOutUser()
        // The logout runs on the io scheduler and its result comes back on the main looper.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (account.isLoggedIn) Thread.sleep(20)
        }
        // Exactly one logout call was made.
        assertEquals(listOf("logoutCompletable"), logouts)
        assertFalse(account.isLoggedIn)
    }
}
