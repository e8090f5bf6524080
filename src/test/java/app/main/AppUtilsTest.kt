package app.main

import android.app.Activity
import android.app.Application
import android.content.Intent
import ir.obredex.domain.entity.LatLngZoomEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Opening the FAQ and sharing a location: the drawer's and the map's links go out as a
 * browser page or a share sheet (sharing the app is HomeJobsTest's, from the drawer).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppUtilsTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun sharedText(): String {
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        return send.getStringExtra(Intent.EXTRA_TEXT)!!
    }

    @Test
    fun faqOpensItsPageInTheBrowser() {
        AppUtils.openFaq(activity)

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://maps-app.example/faq", intent.dataString)
    }

    @Test
    fun sharingALocationSendsItsLinkWithDotDecimals() {
        AppUtils.shareLocation(activity, LatLngZoomEntity(35.6892, 51.389, 15.5))

        assertEquals("https://maps-app.example/location?latitude=35.689200&longitude=51.389000&zoom=15.500000", sharedText())
    }
}
