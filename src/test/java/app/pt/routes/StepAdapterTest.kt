/*
 * Checks how StepAdapter renders a route summary made of one walk step and two bus steps. Each
 * position gets its own holder in a FrameLayout parent and is bound. The test then reads three
 * views in each row: the icon, the line number and the separator.
 */
package app.pt.routes

import android.app.Application
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import ha.R
import ir.obredex.domain.entity.pt.PtStepType
import ir.obredex.domain.entity.pt.PtVehicleStepEntity
import ir.obredex.domain.entity.pt.PtWalkStepEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StepAdapterTest {

    private val context = RuntimeEnvironment.getApplication()

    private fun bus(line: String) =
        PtVehicleStepEntity("1 km", PtStepType.BUS, line, "", "#ff0000", "#ffffff", "", emptyList())

    @Test
    fun aRouteSummaryShowsEachKindOnceAndJoinsAlternativesWithASlash() {
        val adapter = StepAdapter()
        adapter.setSteps(listOf(PtWalkStepEntity("200 m", "Walk", ""), bus("12"), bus("14")))
        // Builds one row per item, passing view type 0 for every position.
        val rows = (0 until adapter.itemCount).map { position ->
            adapter.onCreateViewHolder(FrameLayout(context), 0).also { adapter.onBindViewHolder(it, position) }.itemView
        }

        fun View.icon() = findViewById<ImageView>(R.id.pt_step_icon).visibility
        fun View.line() = findViewById<TextView>(R.id.tv_line_number)
        fun View.separator() = findViewById<TextView>(R.id.tv_step_separator)

        // The walk row and the first bus row show an icon; the second bus row hides it, because a
        // bus has already been shown.
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE), rows.map { it.icon() })
        assertEquals(View.GONE, rows[0].line().visibility)
        // The walk row hides its line number, and the bus rows show their own lines, "12" and
        // "14".
        assertEquals(listOf("12", "14"), rows.drop(1).map { it.line().text.toString() })
        // The walk is followed by "›", and the first bus by "/" because the next step is another
        // bus. The last row's separator is hidden.
        assertEquals(listOf("›", "/"), rows.take(2).map { it.separator().text.toString() })
        assertEquals(View.GONE, rows[2].separator().visibility)
    }
}
