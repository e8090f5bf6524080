/*
 * Checks how RouteAdapter binds its route card. bindFirst creates a holder inside a RecyclerView
 * with a linear layout manager, using the view type of position 0, and binds it. The first test
 * gives two items and a screen width of 1000 px. It checks the card width, its texts, and that the
 * start button hands back the bound item. The second test gives a single bare route and checks
 * that the card fills the width and hides its tag and restriction.
 */
package app.route.adapter

import adapter.RouteItem
import android.app.Application
import android.util.DisplayMetrics
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.api.directions.v5.models.RouteRestriction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RouteAdapterTest {

    /**
     * The route has a message and two tags; the tests check only the message and the first tag's
     * title.
     */
    private val route = DirectionsRoute.fromJson(
        """{"distance":12345.0,"duration":754.0,"uuid":"r1","message":"via the highway",
           "tags":[{"type":"FAST","title":"Fastest"},{"type":"SHORT","title":"Shortest"}]}"""
    )

    private fun bindFirst(adapter: RouteAdapter): RouteViewHolder {
        val parent = RecyclerView(RuntimeEnvironment.getApplication())
        parent.layoutManager = LinearLayoutManager(parent.context)
        // Asks the adapter for the view type of position 0, so the holder matches what the list
        // itself would create.
        val holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)
        return holder
    }

    @Test
    fun routeCardShowsTheRouteAndStartsItsRoute() {
        var started: RouteItem? = null
        val adapter = RouteAdapter { started = it }
        val item = RouteItem(route, route.message(), true, "12 min", "12.3 km", false,
            RouteRestriction.Restriction("Traffic zone", "<b>closed</b> now", true))
        val metrics = DisplayMetrics().apply { widthPixels = 1000 }
        // The same item twice gives a list of two routes, which makes the first card narrower than
        // the screen.
        adapter.setItems(listOf(item, item), metrics)

        val holder = bindFirst(adapter)
        val view = holder.itemView
        // With two routes and widthPixels 1000, the card is 890 px wide.
        assertEquals(890, view.layoutParams.width)
        assertEquals("12 min", view.findViewById<TextView>(R.id.tv_route_duration).text.toString())
        assertEquals("via the highway", view.findViewById<TextView>(R.id.tv_route_message).text.toString())
        assertEquals("Fastest", view.findViewById<TextView>(R.id.tv_route_tag).text.toString())
        // The title comes first, followed by the text in parentheses with its HTML tags removed:
        // "Traffic zone" and "<b>closed</b> now" become "Traffic zone (closed now)".
        assertEquals("Traffic zone (closed now)",
            view.findViewById<TextView>(R.id.tv_route_restriction).text.toString())

        view.findViewById<Button>(R.id.btn_route_start).performClick()
        // The click callback receives the exact item that was bound.
        assertSame(item, started)
    }

    @Test
    fun singleRouteTakesTheFullWidthAndHidesWhatItLacks() {
        val adapter = RouteAdapter { }
        // A route with no message, tags or restriction.
        val bare = DirectionsRoute.fromJson("""{"distance":10.0,"duration":5.0}""")
        adapter.setItems(listOf(RouteItem(bare, null, false, "1 min", "10 m", false, null)),
            DisplayMetrics().apply { widthPixels = 1000 })

        val view = bindFirst(adapter).itemView
        // A single route fills the parent's width.
        assertEquals(RecyclerView.LayoutParams.MATCH_PARENT, view.layoutParams.width)
        assertEquals(View.GONE, view.findViewById<TextView>(R.id.tv_route_tag).visibility)
        assertEquals(View.GONE, view.findViewById<TextView>(R.id.tv_route_restriction).visibility)
    }
}
