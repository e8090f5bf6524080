/*
 * Checks BulletTitleView under Robolectric. It can be created by LayoutInflater from its class
 * name, as a layout tag would do, and a long title is measured so that the title child with its
 * margins fits the width given.
 */
package app.bullet

import android.app.Application
import android.view.LayoutInflater
import android.view.View.MeasureSpec
import android.widget.FrameLayout
import org.junit.Assert.assertTrue
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BulletTitleViewTest {

    @Test
    fun inflatesFromALayoutTag() {
        val context = RuntimeEnvironment.getApplication()
        val attrs = Robolectric.buildAttributeSet().build()

        val view = LayoutInflater.from(context).createView(BulletTitleView::class.java.name, null, attrs)

        assertEquals(BulletTitleView::class.java, view!!.javaClass)
    }

    @Test
    fun aLongTitleKeepsItsMarginsInsideANarrowParent() {
        val view = BulletTitleView(RuntimeEnvironment.getApplication())
        view.setTitle("A long title ".repeat(40))

        // AT_MOST with 300 pixels makes the width a limit; the very long title would go past it
        // unless the view keeps it inside.
        view.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(1000, MeasureSpec.AT_MOST))

        // The title is taken to be the view's second child.
        val title = view.getChildAt(1)
        val lp = title.layoutParams as FrameLayout.LayoutParams
        assertTrue(title.measuredWidth + lp.leftMargin + lp.rightMargin <= view.measuredWidth)
    }
}
