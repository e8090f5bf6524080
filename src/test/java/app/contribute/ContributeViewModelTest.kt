/*
 * Builds a ContributeViewModel from real presenters and actors on one fresh dispatcher, with
 * recording or inert proxies for the rest. It checks that clicking an inline icon on a suggested
 * place does two things: it reports the icon, the tab and the place to analytics, and it publishes
 * the icon's DynamicAction on dynamicActionData.
 */
package app.contribute

import android.app.Application
import action.poi.AddEditMissingPlaceActionCreator
import action.poi.PoiActor
import action.poi.RaldaTiaPresenter
import app.contribute3.ContributeItemMapper
import app.core.AnalyticsManager
import app.core.ContributionsApi
import app.core.ErrorMapper
import app.core.UserAccountRepository
import app.poi.image.PoiImageUploadActions
import app.profile.presenter.ProfilePresenter
import badge.InlineIcon
import contribute.ContributionsActor
import feedback.RouteFeedbackPresenter
import io.reactivex.Single
import ir.obredex.domain.entity.DynamicAction
import ir.obredex.domain.entity.poi.PoiEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.accessors
import testing.freshDispatcher
import testing.proxy
import org.junit.Rule
import testing.RxInline

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContributeViewModelTest {

    @get:Rule
    val rx = RxInline()

    @Test
    fun anInlineIconOnASuggestedPlaceIsTrackedAndItsActionOpened() {
        val dispatcher = freshDispatcher()
        val calls = mutableListOf<Pair<String, List<Any?>>>()
        // Three of the collaborators share this account proxy. It answers isLoggedIn with false
        // and returns null for every other method.
        val accounts = proxy<UserAccountRepository> { name, _ -> if (name == "isLoggedIn") Single.just(false) else null }
        // The ContributionsApi proxy returns Single.never for every call, so any request the actor
        // starts neither completes nor fails during the test.
        val viewModel = ContributeViewModel(
            accessors(dispatcher),
            ProfilePresenter(dispatcher, proxy(), accounts, ErrorMapper()),
            PoiActor(dispatcher, proxy(), proxy(), ErrorMapper(), proxy(), proxy()),
            RaldaTiaPresenter(dispatcher, proxy(), ErrorMapper(), proxy(), accounts),
            ContributionsActor(dispatcher, proxy<ContributionsApi> { _, _ -> Single.never<Any>() }, proxy(), proxy(), proxy()),
            proxy(),
            RouteFeedbackPresenter(dispatcher, proxy(), proxy(), ErrorMapper()),
            AddEditMissingPlaceActionCreator(dispatcher, accounts, proxy(), proxy()),
            PoiImageUploadActions(proxy(), ErrorMapper(), dispatcher),
            proxy(),
            proxy(),
            proxy(),
            proxy(),
            proxy(),
            proxy<AnalyticsManager> { name, args -> calls += name to args.toList(); null },
            ContributeItemMapper(),
            proxy()
        )
        // The action the click should hand on. The final assertion compares the published value
        // against this same object.
        val action = DynamicAction(null, "https://maps.example/p/p1")

        // The icon is built from "Menu", "menu", no third value, and the action. Its second value
        // is the one reported to analytics.
        viewModel.onInlineIconClicked(PoiEntity.Preview("p1"), InlineIcon("Menu", "menu", null, action))

        // The arguments arrive in this order: the icon's "menu", the source "contribute_tab", then
        // the place id "p1". single also requires that the click was tracked exactly once.
        assertEquals(listOf("menu", "contribute_tab", "p1"), calls.single { it.first == "trackInlineIconClicked" }.second)
        // assertEquals compares by equality, so this shows the published action equals the icon's
        // action, not that it is the same instance.
        assertEquals(action, viewModel.dynamicActionData.value)
    }
}
