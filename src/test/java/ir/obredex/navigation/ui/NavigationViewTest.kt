/*
 * Checks that NavigationView's warning banner follows a WarningQueue. A pushed message's text is
 * shown with the banner visible, and the banner is hidden once the pushed messages are removed.
 * The view runs inside a Robolectric AppCompatActivity themed with AppTheme.
 */
package ir.obredex.navigation.ui

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.R
import app.theme.UiText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import warning.MessageType
import warning.WarningMessage
import warning.WarningQueue

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NavigationViewTest {

    private fun activity(): AppCompatActivity {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme must be set before setup(), which runs onCreate, for it to apply to the
        // activity.
        controller.get().setTheme(R.style.AppTheme)
        return controller.setup().get()
    }

    /**
     * The view is set as the activity's content, so it is attached to a window as in a running
     * screen.
     */
    private fun navigationView(activity: AppCompatActivity) =
        NavigationView(activity).also { activity.setContentView(it) }

    @Test
    fun warningBannerShowsTheQueuesTopMessageAndHidesWhenItEmpties() {
        val view = navigationView(activity())
        val queue = WarningQueue()
        view.setWarningMessageManager(queue)
        val banner = view.findViewById<TextView>(ir.obredex.R.id.navigationWarning)

        queue.push(WarningMessage.TimedMessage(UiText.Raw("no route"), MessageType.ERROR, 0L))
        // The main looper is idled so that any work posted by the queue change runs before the
        // check.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("no route", banner.text.toString())
        assertEquals(View.VISIBLE, banner.visibility)

        queue.push(WarningMessage.NetworkErrorWarning)
        queue.removeAllOfClass(WarningMessage.NetworkErrorWarning::class.java)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, banner.visibility)
    }
}
