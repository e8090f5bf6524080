/*
 * Exercises PoiListAdapter with no RecyclerView. A view holder is created and bound directly, and
 * its views are read through PoiItemBinding on the row. The same holder is then rebound to a
 * second place, to check that bind resets what the first place set.
 */
package poi.list

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import app.R
import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.domain.entity.poi.WorkingHours
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PoiListAdapterTest {

    // Rows are shown inside the app's themed activity.
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    @Test
    fun placeRowsShowOpeningStatusAndHandTheTappedPlaceOn() {
        // This place's hours give it a status of "open" and the extra text "until 22:00".
        val open = PoiEntity.Preview(
            id = "1", name = "Cafe", address = "Main st",
            workingHours = WorkingHours("open", "until 22:00", null, null)
        )
        // This place has no address and no hours, which is what the rebinding checks rely on.
        val noHours = PoiEntity.Preview(id = "2", name = "Park")
        val called = mutableListOf<PoiEntity.Preview>()
        // Only the call handler records anything; the other two handlers do nothing.
        val adapter = PoiListAdapter().apply {
            onPoiClick = {}
            onPoiCallClick = { called.add(it) }
            onPoiNavigateClick = {}
            updatePois(listOf(open, noHours))
        }
        // The parent passes the themed context on to row inflation.
        val parent = FrameLayout(context)

        // View type 0 is passed.
        val row = adapter.onCreateViewHolder(parent, 0)
        adapter.onBindViewHolder(row, 0)
        val binding = app.databinding.PoiItemBinding.bind(row.itemView)
        assertEquals("Cafe", binding.nameText.text.toString())
        assertEquals(View.VISIBLE, binding.groupWorkingHours.visibility)
        assertEquals(context.getString(R.string.poi_status_open), binding.statusText.text.toString())
        assertEquals("until 22:00", binding.moreText.text.toString())
        // The call button must hand on the very instance that was bound, not a copy.
        binding.callButton.performClick()
        assertSame(open, called.single())

        // A recycled row drops the hours of the place it showed before.
        adapter.onBindViewHolder(row, 1)
        // The second place has no address, so the text left from the first place must be cleared.
        assertEquals("", binding.addressText.text.toString())
        assertEquals(View.GONE, binding.groupWorkingHours.visibility)
    }
}
