/*
 * Drives the explore region listing from dispatched actions through to map layers. When a listing
 * page opens and a listing with a polygon geometry is fetched, the map style should gain a fill
 * mask and an outline, and the camera should move into the region. Closing the bottom sheet should
 * remove both layers and clear the listing from the store. The dispatcher, navigation controller
 * and listings reducer are real and wired by hand. The overlay is also tested directly with a
 * multipolygon. The last test checks that a listing arriving after the close changes nothing.
 */
package app.di.app

import android.app.Application
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.action.BaladAction
import app.appstate.AppNavigationController
import app.core.ErrorMapper
import app.core.ExploreApi
import app.core.NavigationDataSource
import app.store2.ExploreListingsReducer
import com.mapbox.geojson.MultiPolygon
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import explore.ExploreListingsPresenter
import io.reactivex.Single
import ir.obredex.AppProcess
import ir.obredex.domain.entity.discover.explore.ExploreListingsEntity
import ir.obredex.domain.entity.discover.explore.ExploreRegionListingRequestEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.RxInline
import testing.accessors
import testing.emptyStyleMap
import testing.freshDispatcher
import testing.proxy
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RegionListingMapTest {

    @get:Rule
    val rx = RxInline()

    @Test
    fun aCityListingOutlinesItsRegionOnTheMapUntilTheSheetCloses() {
        AppProcess.end()
        val dispatcher = freshDispatcher()
        val appState = AppNavigationController.getInstance(dispatcher, proxy<NavigationDataSource>(), "client")
        val listings = ExploreListingsReducer(dispatcher, appState)
        // Both stores are registered before the first dispatch so that they receive the page-open
        // action.
        dispatcher.registerStore(appState)
        dispatcher.registerStore(listings)
        val region = Polygon.fromLngLats(listOf(listOf(
            Point.fromLngLat(51.30, 35.60), Point.fromLngLat(51.50, 35.60), Point.fromLngLat(51.50, 35.80),
            Point.fromLngLat(51.30, 35.80), Point.fromLngLat(51.30, 35.60)
        )))
        // Only fetchRegionListings answers; the listing carries the square region as its geometry.
        val server = proxy<ExploreApi> { name, _ ->
            if (name == "fetchRegionListings") Single.just(ExploreListingsEntity("r1", "Tehran", "", emptyList(), region, null, null)) else null
        }
        val presenter = ExploreListingsPresenter(dispatcher, server, ErrorMapper(), proxy())

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val map = emptyStyleMap(activity)
        // The controller is not kept in a variable; its effect is seen only through the map's
        // style and camera.
        ExploreRegionMapController(activity, map, ExploreRegionMapViewModel(activity.application, accessors(dispatcher), listings, appState))

        val request = ExploreRegionListingRequestEntity("r1", "Tehran", null, null)
        dispatcher.dispatch(BaladAction("ACTION_EXPLORE_LISTING_PAGE_OPEN", request))
        // The page is opened before the fetch, so the reducer already holds the request when the
        // listing arrives; the last test shows that a listing is dropped once the request is
        // cleared.
        presenter.retryListings(request)
        // Runs the work posted to the main looper within 300 ms before the style and camera are
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

        val style = map.style!!
        // The fill layer is listed before the line layer, so the outline is drawn over the mask.
        assertEquals(listOf("balad-client-region-listing-fill-layer", "balad-client-region-listing-line-layer"), style.layers.map { it.id })
        assertEquals(region, style.getSourceAs<GeoJsonSource>("balad-client-region-listing-line-source")!!.querySourceFeatures(null).single().geometry())
        // The mask covers the world with the region cut out of it.
        val mask = style.getSourceAs<GeoJsonSource>("balad-client-region-listing-fill-source")!!.querySourceFeatures(null).single().geometry() as Polygon
        // Compared as point sets, so the ring's start point and direction do not matter.
        assertEquals(region.coordinates()[0].toSet(), mask.inner()!![0].coordinates().toSet())
        val target = map.cameraPosition.target
        // The target is the square's centre: (35.60 + 35.80) / 2 = 35.70 latitude and (51.30 +
        // 51.50) / 2 = 51.40 longitude, each within 0.05.
        assertEquals(35.70, target.latitude, 0.05)
        assertEquals(51.40, target.longitude, 0.05)

        dispatcher.dispatch(BaladAction("ACTION_EXPLORE_LISTING_BOTTOM_SHEET_CLOSE_CLICKED", null))
        shadowOf(Looper.getMainLooper()).idle()

        // The map began with an empty style, so removing both region layers leaves none.
        assertEquals(emptyList<String>(), map.style!!.layers.map { it.id })
        assertNull(listings.state.exploreListingsEntity)
    }

    @Test
    fun aMultiPolygonRegionIsCutOutOfTheMaskOneHolePerPolygon() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val map = emptyStyleMap(activity)
        // Two triangles, each with its fourth point closing the ring, with west edges at 51.3 and
        // 51.6.
        val squares = listOf(51.3, 51.6).map { west ->
            Polygon.fromLngLats(listOf(listOf(Point.fromLngLat(west, 35.6), Point.fromLngLat(west + 0.1, 35.6),
                Point.fromLngLat(west + 0.1, 35.7), Point.fromLngLat(west, 35.6))))
        }

        RegionListingOverlay().showRegion(activity, map, MultiPolygon.fromPolygons(squares))

        val mask = map.style!!.getSourceAs<GeoJsonSource>("balad-client-region-listing-fill-source")!!.querySourceFeatures(null).single().geometry() as Polygon
        // The outer ring of each polygon becomes one hole, in input order and unchanged, so plain
        // list equality holds.
        assertEquals(squares.map { it.outer() }, mask.inner())
    }

    @Test
    fun aListingThatArrivesAfterItsScreenClosedIsDropped() {
        AppProcess.end()
        val dispatcher = freshDispatcher()
        val appState = AppNavigationController.getInstance(dispatcher, proxy<NavigationDataSource>(), "client")
        val listings = ExploreListingsReducer(dispatcher, appState)
        dispatcher.registerStore(appState)
        dispatcher.registerStore(listings)
        val changes = mutableListOf<Int>()
        // Collects the type of every change event that the listings store emits.
        dispatcher.addListener { if (it.storeId == listings.storeId) changes += it.type }
        val request = ExploreRegionListingRequestEntity("r1", "Tehran", null, null)
        dispatcher.dispatch(BaladAction("ACTION_EXPLORE_LISTING_PAGE_OPEN", request))
        dispatcher.dispatch(BaladAction("ACTION_EXPLORE_LISTING_BOTTOM_SHEET_CLOSE_CLICKED", null))

        val late = ExploreListingsEntity("r1", "Tehran", "", emptyList(), Point.fromLngLat(51.4, 35.7), null, null)
        // The listing is dispatched after the close, as a late server reply would be.
        dispatcher.dispatch(BaladAction("ACTION_EXPLORE_LISTING_RECEIVED", late))

        assertNull(listings.state.exploreListingsEntity)
        assertNull(listings.state.request)
        // Exactly one listings change event, of type 3, is expected across all three dispatches,
        // so not every dispatch notifies listeners.
        assertEquals(listOf(3), changes)
    }
}
