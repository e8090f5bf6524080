/*
 * Tests how the layers view model builds its list from a layers source and how it reacts to style
 * choices. The first test answers the source through a proxy and triggers a rebuild with a store
 * change event. It expects a header, then the style picker, then one item for each layer of the
 * selected style. The second test feeds a real `MapLayersStore` through dispatched actions and
 * checks that loading ends and that the tracker reports the map as loaded exactly once.
 */
package ir.obredex.presentation.layers

import android.app.Application
import android.os.Bundle
import android.os.Looper
import app.action.BaladAction
import app.component.AppAccessors
import app.core.StoreListener
import app.store2.LayersContract
import app.store2.MapLayersStore
import app.store2.StoreChangeEvent
import ir.obredex.domain.entity.layers.LayerDetailsEntity
import ir.obredex.domain.entity.layers.MapRepresentationEntity
import ir.obredex.domain.entity.layers.MapRepresentationsResponseEntity
import items.DynamicLayerItem
import items.LayersHeaderItem
import items.MapRepresentationItem
import items.MapRepresentationsItem
import navigation.NavigationActionCreator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.freshDispatcher
import testing.proxy
import tracking.LayerTracker
import app.core.ErrorMapper
import profile.MapStateActor

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LayersViewModelTest {

    /**
     * Names of tracked events, taken from the first argument of every call on the tracker's event
     * sink.
     */
    private val events = mutableListOf<String>()

    /**
     * Builds a style with one `LayerDetailsEntity` per prefix, each with the id `id-<prefix>`. A
     * disabled style also gets the text `<name> is not available here`, which the first test
     * expects to see as the toast.
     */
    private fun representation(name: String, disabled: Boolean, vararg prefixes: String) = MapRepresentationEntity(
        name, "$name.png", disabled, if (disabled) "$name is not available here" else null,
        MapRepresentationEntity.Layers(emptyList(), prefixes.map { LayerDetailsEntity("id-$it", null, it, it) })
    )

    @Test
    fun theSelectedStyleListsItsOwnLayersAndADisabledStyleOnlyExplainsItself() {
        // Only `traffic` is visible, so of the normal style's two layers, traffic is selected and
        // transit is not.
        val layers = proxy<LayersContract> { name, args ->
            when (name) {
                "getMapRepresentations" -> MapRepresentationsResponseEntity(
                    representation("normal", false, "traffic", "transit"),
                    representation("satellite", true, "traffic")
                )
                "getSelectedMapStyle" -> "normal"
                "isLayerVisible" -> args[0] == "traffic"
                "isMapLoaded" -> true
                "getLayerVisibilityMap" -> emptyMap<String, Boolean>()
                else -> null
            }
        }
        val dispatcher = freshDispatcher()
        val viewModel = LayersViewModel(
            proxy<AppAccessors>(), proxy { name, _ -> if (name == "getString") "Map type" else null }, layers,
            LayerTracker(dispatcher, proxy { _, args -> events += args[0] as String; null }, MapStateActor(dispatcher, proxy(), ErrorMapper())),
            proxy(), NavigationActionCreator(dispatcher), proxy()
        )

        // The view model rebuilds its list on this event, and idling the looper lets the posted
        // result reach `getLayers()`.
        viewModel.onStoreChanged(StoreChangeEvent(2800, 3))
        shadowOf(Looper.getMainLooper()).idle()

        val items = viewModel.getLayers().value!!
        assertTrue(items[0] is LayersHeaderItem)
        val styles = items[1] as MapRepresentationsItem
        // The style item exposes both styles, and only `normal`, the value of
        // `getSelectedMapStyle`, is selected.
        assertEquals(listOf("satellite" to false, "normal" to true), listOf(styles.satellite, styles.normal).map { it.id to it.isSelected })
        // After the header and the style picker come only the selected style's layers; the
        // `traffic` layer of the satellite style adds no item.
        assertEquals(
            listOf("traffic" to true, "transit" to false),
            items.drop(2).map { (it as DynamicLayerItem).layerPrefix to it.isSelected }
        )

        // A disabled style shows why and records no selection.
        viewModel.selectMapRepresentation(styles.satellite)
        shadowOf(Looper.getMainLooper()).idle()
        // The disabled style's reason becomes the toast, and no selection event is tracked.
        assertEquals("satellite is not available here", viewModel.getToastMessage().value)
        assertTrue("mapRepresentationSelected" !in events)

        viewModel.selectMapRepresentation(styles.normal)
        // No looper idling is needed here, because the tracker records the event during the call
        // itself.
        assertEquals("mapRepresentationSelected", events.last())
    }

    @Test
    fun onceTheRepresentationsArriveTheMapIsReportedLoadedAndTheSpinnerHides() {
        val dispatcher = freshDispatcher()
        // Registered so that the actions dispatched below reach the store.
        val store = MapLayersStore(dispatcher, proxy()).also(dispatcher::registerStore)
        val loaded = mutableListOf<Boolean>()
        val viewModel = LayersViewModel(
            proxy { name, args -> if (name == "addListener") dispatcher.addListener(args[0] as StoreListener); null },
            proxy { name, _ -> if (name == "getString") "Map type" else null }, store,
            LayerTracker(dispatcher, proxy { _, args -> loaded += (args[1] as Bundle).getBoolean("isMapLoaded"); null }, MapStateActor(dispatcher, proxy(), ErrorMapper())),
            proxy(), NavigationActionCreator(dispatcher), proxy()
        )

        // The loading start comes first and the response second; the test then expects loading to
        // be false, so the received response is what ends the loading state.
        dispatcher.dispatch(BaladAction("ACTION_MAP_REPRESENTATIONS_START_LOADING", null))
        dispatcher.dispatch(BaladAction("ACTION_MAP_REPRESENTATIONS_RECEIVED",
            MapRepresentationsResponseEntity(representation("normal", false, "traffic"), representation("satellite", false))))
        // This call is what sends the tracker event. With the store already loaded, it is expected
        // to report `isMapLoaded` as true, exactly once.
        viewModel.updateLayerVisibility(emptyMap())
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(false, viewModel.getLoading().value)
        assertEquals(listOf(true), loaded)
    }
}
