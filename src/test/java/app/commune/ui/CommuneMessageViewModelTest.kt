/*
 * Builds a CommuneMessageViewModel from real actors that share one fresh dispatcher, with proxies
 * for every other dependency. It then checks one thing: clicking a place's phone number in the
 * chat publishes the place id and number on phoneCall and records a trackPhoneCall analytics call.
 */
package app.commune.ui

import android.app.Application
import action.poi.PoiActor
import app.core.AnalyticsManager
import app.core.ErrorMapper
import app.deeplink3.DeepLinkParser
import app.dispatch.ScopeProvider
import app.navigation.AppNavigationActionCreator
import commune.action.CommuneActor
import deeplink.DeepLinkHandler
import discover2.DiscoverActor
import ir.obredex.domain.entity.poi.PoiEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.accessors
import testing.freshDispatcher
import testing.proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommuneMessageViewModelTest {

    @Test
    fun callingAPlaceFromTheChatHandsItsNumberOnAndIsTracked() {
        val dispatcher = freshDispatcher()
        // Each analytics call is stored as its method name with its arguments, so an assertion can
        // pick out one call by name.
        val calls = mutableListOf<Pair<String, List<Any?>>>()
        // The same PoiActor goes to both the view model and the DeepLinkHandler, so both act
        // through one instance.
        val poiActor = PoiActor(dispatcher, proxy(), proxy(), ErrorMapper(), proxy(), proxy())
        val navigation = AppNavigationActionCreator(dispatcher)
        // Every ScopeProvider method returns a new scope on a SupervisorJob, so a failing child
        // coroutine does not cancel the others.
        val scope = proxy<ScopeProvider> { _, _ -> CoroutineScope(SupervisorJob()) }
        val viewModel = CommuneMessageViewModel(
            accessors(dispatcher),
            CommuneActor(dispatcher, proxy(), ErrorMapper(), proxy(), proxy(), proxy()),
            proxy(),
            proxy(),
            navigation,
            proxy<AnalyticsManager> { name, args -> calls += name to args.toList(); null },
            poiActor,
            proxy(),
            DeepLinkParser(proxy()),
            DeepLinkHandler(dispatcher, proxy(), poiActor, DiscoverActor(dispatcher, scope, proxy(), ErrorMapper(), proxy()), navigation),
            proxy(),
            proxy(),
            proxy()
        )

        // The preview carries id "p1" and phone "021-555". Those two values are what the
        // assertions below expect.
        viewModel.onPoiPhoneClicked(PoiEntity.Preview("p1", phone = "021-555"))

        // phoneCall holds the pair (place id, phone number).
        assertEquals("p1" to "021-555", viewModel.phoneCall.value)
        // single fails unless trackPhoneCall was recorded exactly once. Its arguments are the
        // source "chat_messages" followed by the place id.
        assertEquals(listOf("chat_messages", "p1"), calls.single { it.first == "trackPhoneCall" }.second)
    }
}
