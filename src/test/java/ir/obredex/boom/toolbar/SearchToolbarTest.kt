/*
 * Checks the search toolbar in a themed context under Robolectric. Text set on its input view must
 * reach the text-changed listener and getText. A click on the voice_button view must empty the
 * text. A click on right_button must call the hamburger or the back callback, depending on the
 * state last passed to setRightButtonState.
 */
package ir.obredex.boom.toolbar

import android.app.Application
import android.view.ContextThemeWrapper
import app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchToolbarTest {

    private val toolbar = SearchToolbar(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))

    @Test
    fun typedTextReachesTheListenerAndTheInnerButtonClearsIt() {
        val typed = mutableListOf<String>()
        toolbar.setOnTextChangedListener { typed += it }

        toolbar.searchInputView.setText("cafe")
        assertEquals("cafe", toolbar.getText())

        toolbar.findViewById<android.view.View>(ir.obredex.R.id.voice_button).performClick()
        assertEquals("", toolbar.getText())
        // Clearing is reported the same way as typing: the listener gets "cafe" and then the empty
        // string, in that order.
        assertEquals(listOf("cafe", ""), typed)
    }

    @Test
    fun theRightButtonOpensTheMenuOrGoesBackByItsState() {
        val clicks = mutableListOf<String>()
        toolbar.onHamburgerButtonClicked = { clicks += "menu" }
        toolbar.onBackButtonClicked = { clicks += "back" }
        val rightButton = toolbar.findViewById<android.view.View>(ir.obredex.R.id.right_button)

        rightButton.performClick()
        toolbar.setRightButtonState(2)
        rightButton.performClick()

        assertEquals(listOf("menu", "back"), clicks)
        assertTrue(toolbar.searchInputView.text.isEmpty())
    }
}
