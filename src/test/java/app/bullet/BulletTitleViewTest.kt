package app.bullet

import android.app.Application
import android.view.LayoutInflater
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
}
