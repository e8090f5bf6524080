/*
 * Checks that DelegateAdapter creates place cards with PoiCardViewHolder and binds a card both
 * with and without a rating. Both items are bound into the same holder, so binding must reset the
 * rating views and the click handler left over from the item before.
 */
package app.poi.detail

import android.app.Application
import android.view.View
import android.widget.FrameLayout
import app.databinding.ConstraintImageCardBinding
import app.ui.adapter.DelegateAdapter
import ir.obredex.domain.entity.poi.PriceRange
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PoiCardItemTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun placeCardsAreBuiltByTheirOwnFactoryAndReportTaps() {
        var tapped = ""
        // A rated place with rating 4.5, count 12 and a price range. Its click handler records
        // "a".
        val rated = PoiCardItem("a", "Cafe", "Coffee", "", 4.5f, 12, PriceRange("Cheap", "$")) { tapped = "a" }
        // An unrated place with no rating and no price range. Its click handler records "b".
        val unrated = PoiCardItem("b", "Park", "Outdoors", "", null, 3, null) { tapped = "b" }
        val adapter = DelegateAdapter().apply { submitItems(listOf(rated, unrated)) }
        val parent = FrameLayout(context)

        // The view type comes from the item, and the adapter uses it to pick the factory that
        // builds the holder.
        val type = adapter.getItemViewType(0)
        val holder = adapter.onCreateViewHolder(parent, type)
        assertTrue(holder is PoiCardViewHolder)
        adapter.onBindViewHolder(holder, 0)
        // Binds a view-binding object to the holder's existing view, so the test can read the
        // bound child views.
        val card = ConstraintImageCardBinding.bind(holder.itemView)
        // The place name is shown in countText.
        assertEquals("Cafe", card.countText.text.toString())
        // The 4.5f rating is shown as "4.5".
        assertEquals("4.5", card.tvRate.text.toString())
        assertEquals(View.VISIBLE, card.separator.visibility)

        // Without a rating the rating views and the separator hide; taps reach the card bound last.
        adapter.onBindViewHolder(holder, 1)
        // The rating text stays in the layout but is hidden.
        assertEquals(View.INVISIBLE, card.tvRate.visibility)
        assertTrue(card.separator.visibility != View.VISIBLE)
        holder.itemView.performClick()
        // The click handler from the first bind has been replaced by the one for "b".
        assertEquals("b", tapped)
    }
}
