/*
 * Robolectric tests that inflate real search row view holders and bind items to them. Two tests
 * bind one holder twice to act like a recycled row. They check that an item without buttons
 * empties the button list left by the previous item. One test clicks an alert's two buttons and
 * checks the order of the listener calls. The last test lays out a place row's image strip so it
 * has a child to tap.
 */
package app.search.items

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import app.databinding.ItemSearchExactBinding
import app.databinding.ItemSearchPoiBinding
import app.search.action.SearchActionListener
import app.search.item.SearchAlertItem
import app.search.list.SearchAlertDelegate
import app.search.item.SearchNeighborExactItem
import app.search.item.SearchPassageExactItem
import app.search.item.SearchPoiExactItem
import app.search.item.SearchResultItem
import com.mapbox.geojson.Point
import com.squareup.picasso.Picasso
import ir.obredex.domain.entity.poi.DynamiteActionButtonEntity
import ir.obredex.domain.entity.poi.DynamiteActionButtonType
import ir.obredex.domain.entity.poi.DynamiteUnsupportedAction
import ir.obredex.domain.entity.search.SearchAlertEntity
import ir.obredex.domain.entity.search.SearchExploreExactEntity
import ir.obredex.domain.entity.search.SearchPassageExactEntity
import ir.obredex.domain.entity.search.SearchPoiExactEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CardItemViewHolderTest {

    /**
     * This one button is enough to give the first bound row a button list that is not empty.
     */
    private val goButton = DynamiteActionButtonEntity(DynamiteUnsupportedAction, "Go", null, DynamiteActionButtonType.PRIMARY)

    /** The app, with Picasso given its context, as the library's content provider does in the app. */
    private fun appWithPicasso() = RuntimeEnvironment.getApplication().also { context ->
        runCatching { Picasso.setSingletonInstance(Picasso.Builder(context).build()) }
    }

    /**
     * A null button list is passed on as-is, which models a result that has no action buttons.
     */
    private fun neighbour(id: String, buttons: List<DynamiteActionButtonEntity>?) = SearchNeighborExactItem(
        SearchExploreExactEntity(
            id, "neighbor", "Main", "Main", "Sub", "Sub", "http://localhost/i.png", emptyList(), "", "1 km",
            Point.fromLngLat(51.4, 35.7), listOf(51.4, 35.7), buttons
        )
    )

    @Test
    fun aRecycledRowWithoutButtonsDropsThePreviousItemsButtons() {
        // The FrameLayout only acts as the parent for inflation and is never attached to a window.
        val holder = CardItemDelegate(object : SearchActionListener {}).createViewHolder(FrameLayout(appWithPicasso()))

        // Binding the same holder twice stands in for a recycled row, where the second item must
        // replace everything the first one set.
        holder.bind(neighbour("n1", listOf(goButton)))
        holder.bind(neighbour("n2", null))

        // The buttons are read through the view binding of itemView; a count of 0 means the go
        // button from "n1" is gone.
        assertEquals(0, ItemSearchExactBinding.bind(holder.itemView).actionButtons.adapter!!.itemCount)
    }

    @Test
    fun aRecycledStreetRowWithoutButtonsDropsThePreviousItemsButtons() {
        // The street row is bound by CategoryItemDelegate but is read back through
        // ItemSearchExactBinding, the same binding used for the neighbour row.
        val holder = CategoryItemDelegate(object : SearchActionListener {}).createViewHolder(FrameLayout(appWithPicasso()))
        fun street(id: String, buttons: List<DynamiteActionButtonEntity>?) = SearchPassageExactItem(
            SearchPassageExactEntity(id, "passage", "Main", "Main", "Sub", "Sub", "http://localhost/i.png", emptyList(), "1 km", "d1",
                Point.fromLngLat(51.4, 35.7), listOf(51.4, 35.7), buttons)
        )

        holder.bind(street("s1", listOf(goButton)))
        holder.bind(street("s2", null))

        assertEquals(0, ItemSearchExactBinding.bind(holder.itemView).actionButtons.adapter!!.itemCount)
    }

    @Test
    fun anAlertsActionButtonActsAndItsCloseButtonDismisses() {
        val calls = mutableListOf<String>()
        // The row is inflated from the app theme wrapper, not from the Picasso-backed application,
        // because it loads no image.
        val holder = SearchAlertDelegate(object : SearchActionListener {
            override fun onSearchAlertAction(searchAlertItem: SearchAlertItem) { calls += "action" }
            override fun onSearchAlertDismissed(searchAlertItem: SearchAlertItem) { calls += "dismissed" }
        }).createViewHolder(FrameLayout(ContextThemeWrapper(RuntimeEnvironment.getApplication(), app.R.style.AppTheme)))
        holder.bind(SearchAlertItem(SearchAlertEntity("alert", "Nothing found near you", "Search here", "SEARCH_AROUND_ME")))

        // The action is clicked before the close button, so the calls list must read action first
        // and dismissed second.
        holder.itemView.findViewById<View>(app.R.id.btn_alert_action).performClick()
        holder.itemView.findViewById<View>(app.R.id.btn_alert_close).performClick()

        assertEquals(listOf("action", "dismissed"), calls)
    }

    @Test
    fun aTapOnAPlaceRowsImageOpensThePlace() {
        val context = appWithPicasso()
        val opened = mutableListOf<SearchResultItem>()
        val holder = TypedSearchAdapter(object : SearchActionListener {
            override fun onSearchItemClick(searchItem: SearchResultItem) { opened += searchItem }
        }).createViewHolder(FrameLayout(context))
        // The place has exactly one image URL, so after layout the image strip holds one child at
        // position 0.
        val place = SearchPoiExactItem.SimpleItem(SearchPoiExactEntity("p1", "poi", "Cafe", "Cafe", "", "", "http://localhost/i.png", "t1",
            listOf("http://localhost/a.png"), "1 km", centerPointCoordinates = listOf(51.4, 35.7)))
        holder.bind(place)
        val images = ItemSearchPoiBinding.bind(holder.itemView).recyclerView
        // A RecyclerView creates its children only when it is laid out, so it is measured and laid
        // out here at an exact 1000 by 500 before getChildAt(0) is used.
        images.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY))
        images.layout(0, 0, 1000, 500)

        images.getChildAt(0).performClick()

        // Tapping the image reports the whole place item, not the image.
        assertEquals(listOf<SearchResultItem>(place), opened)
    }
}
