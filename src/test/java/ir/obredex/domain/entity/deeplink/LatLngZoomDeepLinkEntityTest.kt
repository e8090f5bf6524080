/*
 * Checks how LatLngZoomDeepLinkEntity.tryToParse turns the URI of a VIEW intent into a point with
 * an optional zoom and an action. It covers the app's location and viewport links, other public
 * map services and geo URIs. It also covers links that must give null because coordinates are
 * missing.
 */
package ir.obredex.domain.entity.deeplink

import android.app.Application
import android.content.Intent
import android.net.Uri
import ir.obredex.domain.entity.LatLngZoomEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LatLngZoomDeepLinkEntityTest {

    /**
     * Wraps each link in an ACTION_VIEW intent with the URI as its data, the form a view intent
     * arrives in.
     */
    private fun parse(link: String) = LatLngZoomDeepLinkEntity.tryToParse(Intent(Intent.ACTION_VIEW, Uri.parse(link)))

    @Test
    fun appLocationLinkSelectsThePoint() {
        val entity = parse("https://maps-app.example/location?latitude=35.7&longitude=51.4&zoom=12")!!
        assertEquals(LatLngZoomEntity(35.7, 51.4, 12.0), entity.latLngZoomEntity)
        assertEquals(LocationDeepLinkAction.OPEN_POINT_SELECTED, entity.action)
    }

    @Test
    fun viewportLinkMovesTheCameraAndReadsItsSegmentsFromTheEnd() {
        // Counting from the end, 51.4 is the longitude, 35.7 the latitude and 12 the zoom.
        val withZoom = parse("https://maps-app.example/viewport/12/35.7/51.4")!!
        assertEquals(LatLngZoomEntity(35.7, 51.4, 12.0), withZoom.latLngZoomEntity)
        assertEquals(LocationDeepLinkAction.CHANGE_CAMERA_VIEWPORT, withZoom.action)
        assertNull(parse("https://maps-app.example/viewport/35.7/51.4")!!.latLngZoomEntity.zoom)
    }

    @Test
    fun otherMapServicesAndGeoLinks() {
        // Yandex writes ll as lng,lat
        assertEquals(LatLngZoomEntity(35.715, 51.399, 14.0), parse("https://yandex.com/maps/?ll=51.399%2C35.715&z=14&l=map")!!.latLngZoomEntity)
        assertEquals(LatLngZoomEntity(35.715, 51.399), parse("https://maps.apple.com/?ll=35.715,51.399")!!.latLngZoomEntity)
        // Google's form puts latitude, longitude and an "11z" zoom after the "@".
        assertEquals(LatLngZoomEntity(35.7226079, 51.2900931, 11.0), parse("https://www.google.com/maps/@35.7226079,51.2900931,11z")!!.latLngZoomEntity)
        // the legacy patterns drop the zoom of a geo link
        assertEquals(LatLngZoomEntity(35.7, 51.4), parse("geo:35.7,51.4?z=12")!!.latLngZoomEntity)
    }

    @Test
    fun linksWithoutCoordinatesGiveNothing() {
        // A location link with a latitude but no longitude gives null rather than a partial point.
        assertNull(parse("https://maps-app.example/location?latitude=35.7"))
        assertNull(parse("geo:35,51"))
        assertNull(LatLngZoomDeepLinkEntity.tryToParse(Intent(Intent.ACTION_VIEW)))
    }
}
