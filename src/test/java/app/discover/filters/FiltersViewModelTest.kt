/*
 * Checks FiltersViewModel click handling against a real PoiBundleState and DiscoverActor. Clicking
 * a toggle filter flips its choices in the store and logs one analytics call. Clicking a
 * multi-choice filter only makes it the selected filter for its sheet and leaves the store alone.
 * Collaborators with no part in the check are recorded proxies, whose method names go into events.
 */
package app.discover.filters

import android.app.Application
import app.appstate.AppStateItem
import app.appstate.AppStateStore
import app.component.AppAccessors
import app.core.AnalyticsManager
import app.core.ErrorMapper
import app.dispatch.ScopeProvider
import app.store2.PoiBundleState
import discover2.DiscoverActor
import ir.obredex.domain.entity.filter.FilterAttrs
import ir.obredex.domain.entity.filter.FilterChoice
import ir.obredex.domain.entity.filter.FilterEntity
import ir.obredex.domain.entity.filter.FilterType
import ir.obredex.domain.store.appnavigation.AppState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import testing.freshDispatcher
import testing.proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FiltersViewModelTest {

    private val dispatcher = freshDispatcher()

    /**
     * Names of the methods called on the recorded proxies, in call order. The test reads only
     * those starting with "track".
     */
    private val events = mutableListOf<String>()

    /** An interface whose calls do nothing but are written down; the app shows bundle results. */
    private inline fun <reified T> recorded(): T =
        proxy { name, _ ->
            events += name
            if (name == "peekState") AppStateItem(AppState.DiscoverBundleResult) else null
        }

    /**
     * Each pair is a choice id and its starting selected flag. The choice label is the same as its
     * id.
     */
    private fun filter(id: String, type: FilterType, vararg selected: Pair<String, Boolean>) = FilterEntity(
        id, type, id, id, false, false, true,
        FilterAttrs(selected.map { (choice, on) -> FilterChoice(id, choice, choice, on) })
    )

    @Test
    fun aToggleFilterFlipsItsChoicesInTheStoreAndTheFilterListFollows() {
        val store = PoiBundleState(dispatcher)
        dispatcher.registerStore(store)
        val scope = object : ScopeProvider { override val scope: CoroutineScope = MainScope() }
        val actor = DiscoverActor(dispatcher, scope, recorded(), ErrorMapper(), recorded())
        // Seeds the store through the actor: open is a toggle with one unselected choice, and
        // price is multi-choice with one unselected choice.
        actor.updateSearchFilters(listOf(filter("open", FilterType.TOGGLE, "now" to false), filter("price", FilterType.MULTI_CHOICE, "cheap" to false)))

        val viewModel = FiltersViewModel(
            RuntimeEnvironment.getApplication(), recorded<AppAccessors>(), recorded<AppStateStore>(), store, actor,
            recorded<AnalyticsManager>()
        )
        viewModel.onFilterClicked("open")

        // After the click, open's only choice is selected while price's stays unselected, so the
        // toggle changed only its own filter.
        assertEquals(listOf(true), store.filters.first { it.id == "open" }.choices.map { it.isSelected })
        assertEquals(listOf(false), store.filters.first { it.id == "price" }.choices.map { it.isSelected })
        // Exactly one tracking call was made for the toggle click.
        assertEquals(listOf("trackFilterClicked"), events.filter { it.startsWith("track") })

        // A choice filter opens its sheet instead of applying anything.
        viewModel.onFilterClicked("price")
        assertEquals("price", viewModel.selectedFilterLiveData.value?.id)
        // price's choice is still unselected, which shows the click opened the sheet and applied
        // nothing.
        assertEquals(listOf(false), store.filters.first { it.id == "price" }.choices.map { it.isSelected })
    }
}
