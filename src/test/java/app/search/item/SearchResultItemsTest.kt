/*
 * Tests the search list items. Entities are converted into list items in order, each item's
 * viewType follows its entity's type, and an alert's action string is mapped to an action. It also
 * tests the diff callbacks of four row delegates. Each diff test builds two items that share an id
 * and differ in one shown field. The rows must count as the same item with different contents.
 */
package app.search.item

import app.search.action.SearchActionListener
import app.search.list.SearchGeomDelegate
import app.search.list.SearchPoiAdapter
import com.mapbox.geojson.Point
import ir.obredex.domain.entity.search.ContributePoiInfo
import ir.obredex.domain.entity.search.SearchAdvertBannerEntity
import ir.obredex.domain.entity.search.SearchAlertEntity
import ir.obredex.domain.entity.search.SearchGeomEntity
import ir.obredex.domain.entity.search.SearchPoiBundleEntity
import ir.obredex.domain.entity.search.SearchQaEntity
import ir.obredex.domain.entity.search.advert.SearchAdvertProperties
import ir.obredex.domain.entity.search.SearchSuggestionEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import search.advert.view.SearchAdvertAdapter
import search.qa.SearchQaAdapter

class SearchResultItemsTest {

    /**
     * Alerts differ only in their action string; the title and button texts are fixed.
     */
    private fun alert(actionType: String) = SearchAlertEntity("alert", "Nothing found near you", "Search here", actionType)

    @Test
    fun resultsBecomeListItemsInTheirOrder() {
        val suggestion = SearchSuggestionEntity("suggestion", "s1", "query", "Did you mean", null)
        // Each entity becomes its matching item and input order is kept: the alert comes first,
        // the suggestion second.
        val items = listOf(alert("SEARCH_AROUND_ME"), suggestion).toSearchItems()

        assertEquals(listOf(SearchAlertItem(alert("SEARCH_AROUND_ME")), SearchSuggestionItem(suggestion)), items)
        // The view type is the entity's type string, so "alert" and "suggestion" pick their row
        // layouts.
        assertEquals(listOf("alert", "suggestion"), items.map { it.viewType })
    }

    @Test
    fun anAlertActsOnlyOnTheActionsItKnows() {
        // assertSame holds because each action is a single shared object, not a new instance for
        // each call.
        assertSame(SearchAlertItem.AlertAction.SearchAroundMeAction, SearchAlertItem(alert("SEARCH_AROUND_ME")).getAlertAction())
        assertSame(SearchAlertItem.AlertAction.SubmitCurrentQueryAction, SearchAlertItem(alert("SUBMIT_CURRENT_QUERY")).getAlertAction())
        // An action string that is not handled, here "OPEN_CAMERA", maps to NotSupportedAction and
        // does not throw.
        assertSame(SearchAlertItem.AlertAction.NotSupportedAction, SearchAlertItem(alert("OPEN_CAMERA")).getAlertAction())
    }

    /**
     * Has no overrides, because the delegates only need a listener to be built and the diff checks
     * never call it.
     */
    private val listener = object : SearchActionListener {}

    @Test
    fun aGeometryWhoseDistanceChangesIsTheSameRowWithNewContent() {
        fun geom(distance: String) = SearchGeomItem(SearchGeomEntity("g1", "geom", "Park", "Park", "", "", "park", "", distance, null, "d1",
            Point.fromLngLat(51.4, 35.7), listOf(51.4, 35.7)))
        val delegate = SearchGeomDelegate(listener)
        // Both items carry id "g1", so they count as the same row even though one shows 1 km and
        // the other 2 km.
        assertTrue(delegate.areItemsTheSame(geom("1 km"), geom("2 km")))
        assertFalse(delegate.areContentsTheSame(geom("1 km"), geom("2 km")))
    }

    @Test
    fun aBundleWhoseTextChangesIsTheSameRowWithNewContent() {
        // The changed text goes into both text fields of the bundle entity, so the contents differ
        // while the id "b1" stays the same.
        fun bundle(text: String) = SearchPoiBundleItem(SearchPoiBundleEntity("b1", "bundle", text, text, "", "cafes", null))
        val delegate = SearchPoiAdapter(listener)
        assertTrue(delegate.areItemsTheSame(bundle("Cafes"), bundle("Cafes near you")))
        assertFalse(delegate.areContentsTheSame(bundle("Cafes"), bundle("Cafes near you")))
    }

    @Test
    fun anAdvertWhoseImageChangesIsTheSameRowWithNewContent() {
        // Only the image URL in the advert properties differs; the id "a1" and the other
        // properties stay the same or null.
        fun advert(image: String) = SearchAdvertBannerItem(SearchAdvertBannerEntity("a1", "advert",
            SearchAdvertProperties(image, null, null, null, null, null, null)))
        val delegate = SearchAdvertAdapter(listener)
        assertTrue(delegate.areItemsTheSame(advert("a.png"), advert("b.png")))
        assertFalse(delegate.areContentsTheSame(advert("a.png"), advert("b.png")))
    }

    @Test
    fun anAnswerWhoseDistanceChangesIsTheSameRowWithNewContent() {
        // The distance is inside the nested ContributePoiInfo, so comparing contents has to look
        // into it for 1 km and 2 km to differ.
        fun answer(distance: String) = SearchQaItem(SearchQaEntity("qa", "answer", "q1", "Open late?", "a1", "Yes", "Yes",
            ContributePoiInfo("Cafe", "poi-1", distance, Point.fromLngLat(51.4, 35.7))))
        val delegate = SearchQaAdapter(listener)
        assertTrue(delegate.areItemsTheSame(answer("1 km"), answer("2 km")))
        assertFalse(delegate.areContentsTheSame(answer("1 km"), answer("2 km")))
    }
}
