/*
 * Checks what happens when a question about a place fails to send: loading must stop and the error
 * must be shown once. The repository proxy records each submitQuestion call and answers it with a
 * Single that fails with a NetworkException. A PoiQuestionReducer registered on a fresh
 * dispatcher, a PoiQuestionActor and the view model are wired together. The question page is
 * opened for "poi-3" before the view model submits its text. setUp makes io work run inline, and
 * tearDown resets the RxJava hooks.
 */
package app.poi.question

import action.poi.PoiQuestionActor
import android.app.Application
import android.os.Looper
import app.component.AppAccessors
import app.core.ErrorMapper
import app.core.NavigationDataSource
import app.core.PoiRepository
import app.core.StoreListener
import app.mapui.LocalizedText
import app.navigation.AppNavigationActionCreator
import app.store2.PoiDetailsSource
import app.store2.PoiQuestionReducer
import io.reactivex.Single
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import ir.obredex.domain.entity.exception.NetworkException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.freshDispatcher
import testing.proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PoiQuestionViewModelTest {

    private val dispatcher = freshDispatcher()

    private val askedQuestions = mutableListOf<Pair<String, String>>()

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun tearDown() = RxJavaPlugins.reset()

    @Test
    fun aQuestionThatFailsToSendStopsLoadingAndShowsTheError() {
        val store = PoiQuestionReducer(dispatcher)
        dispatcher.registerStore(store)
        val repository = proxy<PoiRepository> { name, args ->
            if (name == "submitQuestion") {
                // Stores each call as a pair of its first two arguments, the place id and the
                // question text.
                askedQuestions += args[0] as String to args[1] as String
                Single.error<Any>(NetworkException("offline"))
            } else null
        }
        val actor = PoiQuestionActor(dispatcher, repository, ErrorMapper())
        // Listener add and remove calls are forwarded to the dispatcher; every other call returns
        // null.
        val flux = proxy<AppAccessors> { name, args ->
            when (name) {
                "addListener" -> dispatcher.addListener(args[0] as StoreListener)
                "removeListener" -> dispatcher.removeListener(args[0] as StoreListener)
            }
            null
        }
        // Error text is "error: " followed by the exception's message, so
        // NetworkException("offline") becomes "error: offline". Any other lookup gives an empty
        // string.
        val messages = proxy<LocalizedText> { name, args ->
            if (name == "getErrorMessage") "error: " + (args[0] as Exception).message else ""
        }
        // Opening the page before submitting is what puts "poi-3" into the repository call,
        // because submitQuestion below is given only the text.
        actor.openSubmitQuestion("poi-3")
        val viewModel = PoiQuestionViewModel(
            flux, store, proxy<PoiDetailsSource> { _, _ -> null }, actor,
            AppNavigationActionCreator(dispatcher), proxy<NavigationDataSource> { _, _ -> null }, messages
        )
        val shown = mutableListOf<String>()
        // Collects every error value the view model emits from this point on.
        viewModel.error.observeForever { shown += it }

        viewModel.submitQuestion("Is it open on Fridays?")
        // Drains the main looper so results posted from the failed request reach the LiveData
        // fields before the asserts.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("poi-3" to "Is it open on Fridays?"), askedQuestions)
        // After the failure, loading is false and exactly one error message has been shown.
        assertEquals(false, viewModel.loading.value)
        assertEquals(listOf("error: offline"), shown)
    }
}
