package app.ui.bottomsheet

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeBottomSheetDialogTest {

    @Test
    fun mapInitFailureSheetLeadsToTheStorePageOrClosesTheApp() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()

        val sheet = HomeBottomSheetDialog.newInstance()
        sheet.show(activity.supportFragmentManager, HomeBottomSheetDialog::class.java.canonicalName)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(sheet.isCancelable)

        // No store app answers market links here, so the store's web page opens.
        sheet.requireView().findViewById<View>(R.id.second_button).performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("play.google.com", opened.data!!.host)
        assertEquals(activity.packageName, opened.data!!.getQueryParameter("id"))
        assertFalse(activity.isFinishing)

        sheet.requireView().findViewById<View>(R.id.first_button).performClick()
        assertTrue(activity.isFinishing)
    }
}
