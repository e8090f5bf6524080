package ir.obredex.navigation.ui

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.R
import app.theme.UiText
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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
        controller.get().setTheme(R.style.AppTheme)
        return controller.setup().get()
    }

    private fun navigationView(activity: AppCompatActivity) =
        NavigationView(activity).also { activity.setContentView(it) }

    @Test
    fun voiceSwitchesCallBackOnlyForTheUsersChoice() {
        val view = navigationView(activity())
        val muteCalls = mutableListOf<Boolean>()
        val alertOnlyCalls = mutableListOf<Boolean>()
        view.setOnMuteChanged { muteCalls.add(it) }
        view.setOnAlertOnlyChanged { alertOnlyCalls.add(it) }
        val muteSwitch = view.findViewById<CompoundButton>(ir.obredex.R.id.navigationMuteSwitch)
        val alertOnlySwitch = view.findViewById<CompoundButton>(ir.obredex.R.id.navigationAlertOnlySwitch)

        muteSwitch.performClick()
        alertOnlySwitch.performClick()
        assertEquals(listOf(true), muteCalls)
        assertEquals(listOf(true), alertOnlyCalls)

        // The settings answer with the new values: the switches follow without calling back again.
        view.setIsMuted(true)
        view.setAlertOnly(true)
        assertTrue(view.isMuted)
        assertEquals(listOf(true), muteCalls)
        assertEquals(listOf(true), alertOnlyCalls)

        // Only a machine voice offers the alerts-only choice.
        view.setAlertOnlyMode(false)
        assertEquals(View.GONE, alertOnlySwitch.visibility)
    }

    @Test
    fun mutedStateSheetAndSummarySurviveARecreation() {
        val activity = activity()
        val view = navigationView(activity)
        view.setIsMuted(true)
        view.setSummaryBehaviorState(BottomSheetBehavior.STATE_EXPANDED)
        view.findViewById<TextView>(ir.obredex.R.id.navigationSummaryText).text = "12 km | 15 min"
        shadowOf(Looper.getMainLooper()).idle()
        val saved = Bundle()
        view.saveInstanceState(saved)

        val restored = navigationView(activity)
        restored.restoreInstanceState(saved)
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(restored.isMuted)
        assertTrue(restored.findViewById<CompoundButton>(ir.obredex.R.id.navigationMuteSwitch).isChecked)
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, restored.summaryBottomSheetState)
        assertEquals("12 km | 15 min", restored.findViewById<TextView>(ir.obredex.R.id.navigationSummaryText).text.toString())
        // Back collapses the expanded sheet first.
        assertTrue(restored.isOverlayBlocking)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(restored.isOverlayBlocking)
    }

    @Test
    fun warningBannerShowsTheQueuesTopMessageAndHidesWhenItEmpties() {
        val view = navigationView(activity())
        val queue = WarningQueue()
        view.setWarningMessageManager(queue)
        val banner = view.findViewById<TextView>(ir.obredex.R.id.navigationWarning)

        queue.push(WarningMessage.TimedMessage(UiText.Raw("no route"), MessageType.ERROR, 0L))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("no route", banner.text.toString())
        assertEquals(View.VISIBLE, banner.visibility)

        queue.push(WarningMessage.NetworkErrorWarning)
        queue.removeAllOfClass(WarningMessage.NetworkErrorWarning::class.java)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, banner.visibility)
    }
}
