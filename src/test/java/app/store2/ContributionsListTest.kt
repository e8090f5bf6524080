package app.store2

import android.app.Application
import android.os.Handler
import android.os.Looper
import app.core.ContributionsApi
import app.core.NavigationDataSource
import app.core.StoreDispatcher
import app.util.ActionLogger
import contribute.ContributionsActor
import io.reactivex.Single
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import ir.obredex.domain.entity.PaginationData
import ir.obredex.domain.entity.contributions.Contribution
import ir.obredex.domain.entity.contributions.ContributionStatus
import ir.obredex.domain.entity.contributions.ContributionsPaginatedEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContributionsListTest {

    private val dispatcher = StoreDispatcher.getInstance(object : ActionLogger {
        override fun d(message: String) {}
    }, Handler(Looper.getMainLooper()))

    private fun contribution(id: String) = Contribution(
        id, "place $id", null, ContributionStatus("accepted", null, null), null, "poi_review",
        null, null, null, null, null
    )

    /** The server's pages of the "all" list by page number. */
    private val pages = mapOf(
        1 to ContributionsPaginatedEntity(PaginationData(1, 2), listOf(contribution("a"), contribution("b"))),
        2 to ContributionsPaginatedEntity(PaginationData(2, null), listOf(contribution("c")))
    )

    @Suppress("UNCHECKED_CAST")
    private fun <T> fake(type: Class<T>, answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, method, args ->
            answer(method.name, args ?: emptyArray())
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
    fun aLaterPageOfTheSameListIsAppendedAndLeavingForAPlaceKeepsOnlyThePosition() {
        (StoreDispatcher::class.java.getDeclaredField("stores").apply { isAccessible = true }
            .get(dispatcher) as MutableMap<*, *>).clear()
        val store = ContributeStore(dispatcher)
        dispatcher.registerStore(store)
        val api = fake(ContributionsApi::class.java) { name, args ->
            if (name == "fetchContributions") Single.just(pages.getValue(args[1] as Int)) else null
        }
        val actor = ContributionsActor(
            dispatcher, api, fake(UserAccountStore::class.java) { _, _ -> null }, store,
            fake(NavigationDataSource::class.java) { _, _ -> null }
        )

        actor.loadContributions("all", 1)
        actor.loadContributions("all", 2)
        assertEquals(listOf("a", "b", "c"), store.contributionsResult!!.first.map { it.id })

        actor.exitToPoi(2)
        assertEquals(2, store.totalCount)
        assertTrue(store.contributionsResult!!.first.isEmpty())
    }
}
