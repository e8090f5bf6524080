/*
 * Drives a LoginViewModel that is wired to a real UserLoginActor, auth repository and
 * UserAccountStoreImpl. Retrofit talks to a MockWebServer instead of a remote host. The test
 * enters a phone number and then checks the outgoing request, the view model's phone and countdown
 * state, the store's resend time and the temporary token saved in preferences.
 */
package login

import android.app.Application
import android.content.Context
import android.os.Looper
import api.UserAccountDataSource
import app.core.ErrorMapper
import app.data.repository.AuthRepositoryImplFactory
import app.mapper.DataErrorMapper
import app.preferences.PendingSettingsPreferences
import app.preferences.UserPreferences
import app.profile.presenter.UserLoginActor
import app.store2.UserAccountStoreImpl
import com.google.gson.Gson
import contribute.ContributionsActor
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import testing.accessors
import testing.freshDispatcher
import testing.proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginViewModelTest {

    /**
     * The server is shut down in stop after each test.
     */
    private val server = MockWebServer()

    @After
    fun stop() {
        // This undoes the scheduler override, so later tests get RxJava's real IO scheduler again.
        RxJavaPlugins.reset()
        server.shutdown()
    }

    @Test
    fun aValidPhoneAsksForACodeAndStartsTheResendCountdown() {
        // With the IO scheduler replaced by trampoline, the network call runs on the calling
        // thread instead of a background one.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        // This is the only queued reply. Its retry_time of 60 is what store.resendTime must
        // report, and its auth_token "tmp" is what must land in preferences.
        server.enqueue(MockResponse().setBody("""{"retry_time":60,"auth_token":"tmp","token_type":"Bearer"}"""))
        val app = RuntimeEnvironment.getApplication()
        val dispatcher = freshDispatcher()
        val store = UserAccountStoreImpl(dispatcher, proxy())
        dispatcher.registerStore(store)
        // Retrofit is rooted at the mock server with Gson and RxJava2 adapters, so each
        // data-source call becomes a request that the server answers.
        val accounts = Retrofit.Builder().baseUrl(server.url("/")).addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build().create(UserAccountDataSource::class.java)
        // The profile and the pending settings use separate SharedPreferences files, named "user"
        // and "pending".
        val profile = UserPreferences(app.getSharedPreferences("user", Context.MODE_PRIVATE), Gson())
        val repository = AuthRepositoryImplFactory.newInstance(accounts, DataErrorMapper(Gson()), profile, proxy(),
            PendingSettingsPreferences(app.getSharedPreferences("pending", Context.MODE_PRIVATE)), proxy())
        val viewModel = LoginViewModel(proxy(), proxy(), accessors(dispatcher),
            ContributionsActor(dispatcher, proxy(), store, proxy(), proxy()), UserLoginActor(dispatcher, repository, ErrorMapper()), store)

        // Trimming strips the spaces first, so the view model receives only the eleven digits.
        viewModel.onPhoneEntered(" 09121234567 ".trim())
        // Idling runs any main-thread work posted by the actor or store before the assertions.
        shadowOf(Looper.getMainLooper()).idle()

        // takeRequest blocks until the request the view model caused has arrived.
        val request = server.takeRequest()
        assertEquals("/api/auth/login/", request.path)
        assertEquals(true, request.body.readUtf8().contains("09121234567"))
        assertEquals("09121234567", viewModel.phoneNumber.value)
        assertEquals(true, viewModel.isCountdownRunning.value)
        assertEquals(60, store.resendTime)
        // the temporary token waits for the code
        assertEquals("tmp", profile.getTempAuthToken())
    }
}
