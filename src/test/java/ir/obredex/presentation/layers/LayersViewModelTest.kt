package ir.obredex.presentation.layers

import android.app.Application
import android.os.Handler
import android.os.Looper
import app.component.AppAccessors
import app.core.StoreDispatcher
import app.store2.LayersContract
import app.store2.StoreChangeEvent
import app.util.ActionLogger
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
import tracking.LayerTracker
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LayersViewModelTest {

    private val events = mutableListOf<String>()

    /** An interface whose calls go to answer, or do nothing. */
    private inline fun <reified T> fake(crossinline answer: (String, List<Any?>) -> Any? = { _, _ -> null }): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args?.toList() ?: emptyList())
        } as T

    private fun representation(name: String, disabled: Boolean, vararg prefixes: String) = MapRepresentationEntity(
        name, "$name.png", disabled, if (disabled) "$name is not available here" else null,
        MapRepresentationEntity.Layers(emptyList(), prefixes.map { LayerDetailsEntity("id-$it", null, it, it) })
    )

    @Test
    fun theSelectedStyleListsItsOwnLayersAndADisabledStyleOnlyExplainsItself() {
        val layers = fake<LayersContract> { name, args ->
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
        val dispatcher = StoreDispatcher.getInstance(object : ActionLogger {
            override fun d(message: String) {}
        }, Handler(Looper.getMainLooper()))
        val viewModel = LayersViewModel(
            fake<AppAccessors>(), fake { name, _ -> if (name == "getString") "Map type" else null }, layers,
            LayerTracker(fake { _, args -> events += args[0] as String; null }),
            fake(), NavigationActionCreator(dispatcher), fake()
        )

        viewModel.onStoreChanged(StoreChangeEvent(2800, 3))
        shadowOf(Looper.getMainLooper()).idle()

        val items = viewModel.getLayers().value!!
        assertTrue(items[0] is LayersHeaderItem)
        val styles = items[1] as MapRepresentationsItem
        assertEquals(listOf("satellite" to false, "normal" to true), listOf(styles.satellite, styles.normal).map { it.id to it.isSelected })
        assertEquals(
            listOf("traffic" to true, "transit" to false),
            items.drop(2).map { (it as DynamicLayerItem).layerPrefix to it.isSelected }
        )

        // A disabled style shows why and records no selection.
        viewModel.selectMapRepresentation(styles.satellite)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("satellite is not available here", viewModel.getToastMessage().value)
        assertTrue("mapRepresentationSelected" !in events)

        viewModel.selectMapRepresentation(styles.normal)
        assertEquals("mapRepresentationSelected", events.last())
    }
}
