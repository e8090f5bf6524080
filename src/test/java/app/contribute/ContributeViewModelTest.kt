package app.contribute

import android.app.Application
import android.os.Handler
import android.os.Looper
import action.poi.AddEditMissingPlaceActionCreator
import action.poi.PoiActor
import action.poi.RaldaTiaPresenter
import app.contribute3.ContributeItemMapper
import app.core.AnalyticsManager
import app.core.ErrorMapper
import app.core.StoreDispatcher
import app.poi.image.PoiImageUploadActions
import app.profile.presenter.ProfilePresenter
import app.util.ActionLogger
import badge.InlineIcon
import contribute.ContributionsActor
import feedback.RouteFeedbackPresenter
import io.reactivex.Single
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import ir.obredex.domain.entity.DynamicAction
import ir.obredex.domain.entity.poi.PoiEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContributeViewModelTest {

    private val dispatcher = StoreDispatcher.getInstance(object : ActionLogger {
        override fun d(message: String) {}
    }, Handler(Looper.getMainLooper()))

    private val calls = mutableListOf<Pair<String, List<Any?>>>()

    /** An interface whose calls are recorded; it answers "no", zero or a request that never ends. */
    private inline fun <reified T> recording(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            calls.add(method.name to (args?.toList() ?: emptyList()))
            when (method.returnType) {
                java.lang.Boolean.TYPE -> false
                Integer.TYPE -> 0
                Single::class.java -> Single.never<Any>()
                else -> null
            }
        } as T

    @Before
    fun runRxInline() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun resetRx() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    @Test
    fun anInlineIconOnASuggestedPlaceIsTrackedAndItsActionOpened() {
        val viewModel = ContributeViewModel(
            recording(),
            ProfilePresenter(dispatcher, recording(), recording(), ErrorMapper()),
            PoiActor(dispatcher, recording(), recording(), ErrorMapper(), recording(), recording()),
            RaldaTiaPresenter(dispatcher, recording(), ErrorMapper(), recording(), recording()),
            ContributionsActor(dispatcher, recording(), recording(), recording(), recording()),
            recording(),
            RouteFeedbackPresenter(dispatcher, recording(), recording(), ErrorMapper()),
            AddEditMissingPlaceActionCreator(dispatcher, recording(), recording(), recording()),
            PoiImageUploadActions(recording(), ErrorMapper(), dispatcher),
            recording(),
            recording(),
            recording(),
            recording(),
            recording(),
            recording<AnalyticsManager>(),
            ContributeItemMapper(),
            recording()
        )
        val action = DynamicAction(null, "https://maps.example/p/p1")

        viewModel.onInlineIconClicked(PoiEntity.Preview("p1"), InlineIcon("Menu", "menu", null, action))

        assertEquals(listOf("menu", "contribute_tab", "p1"), calls.single { it.first == "trackInlineIconClicked" }.second)
        assertEquals(action, viewModel.dynamicActionData.value)
    }
}
