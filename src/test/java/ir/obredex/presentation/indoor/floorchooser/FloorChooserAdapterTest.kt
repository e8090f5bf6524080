/*
 * Checks the floor chooser adapter inside a real `RecyclerView`. The rows must show the floor
 * labels in order, only the selected index may get the marker background, and a tap must reach the
 * listener. The list is measured and laid out at 300×600 so that all three rows are bound and
 * their view holders can be looked up by position.
 */
package ir.obredex.presentation.indoor.floorchooser

import android.app.Application
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ir.obredex.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FloorChooserAdapterTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun theSelectedFloorIsMarkedAndATapReportsItsFloor() {
        val tapped = mutableListOf<Int>()
        val adapter = FloorChooserAdapter()
        adapter.setListener { tapped += it }
        adapter.setFloors(listOf("G", "1", "2"))
        adapter.setSelectedIndex(1)
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
            measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
            layout(0, 0, 300, 600)
        }
        // The `!!` fails the test if any of the three rows was not bound during layout.
        val rows = (0..2).map { list.findViewHolderForAdapterPosition(it)!!.itemView }

        assertEquals(listOf("G", "1", "2"), rows.map { it.findViewById<TextView>(R.id.tvItem).text.toString() })
        val marker = ContextCompat.getColor(context, R.color.markerBg)
        assertEquals(marker, (rows[1].background as ColorDrawable).color)
        // An unselected row still has a `ColorDrawable` background, but its color is 0.
        assertEquals(0, (rows[0].background as ColorDrawable).color)

        // The third row's position and its label are both 2, so this check holds whether the
        // listener receives the position or the parsed label.
        rows[2].performClick()
        assertEquals(listOf(2), tapped)
    }
}
