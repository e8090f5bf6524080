/*
 * Checks that a quick-access tap reaches onSearchItemClick. The geometry entity is turned into a
 * quick-access list, its single item is clicked, and exactly one SearchGeomItem wrapping that same
 * entity must arrive.
 */
package app.search.action

import app.search.item.SearchGeomItem
import app.search.item.SearchResultItem
import app.search.item.toQuickAccessListItem
import com.mapbox.geojson.Point
import ir.obredex.domain.entity.search.SearchGeomEntity
import org.junit.Assert.assertEquals
import org.junit.Test

class SearchActionListenerTest {

    @Test
    fun aQuickAccessClickReachesTheResultClickWithTheWrappedResult() {
        val geom = SearchGeomEntity(
            "g1", "geom", "Park", "Park", "", "", "park", "", "1 km", null, "d1",
            Point.fromLngLat(51.4, 35.7), listOf(51.4, 35.7)
        )
        val clicked = mutableListOf<SearchResultItem>()
        // Only onSearchItemClick is overridden, so onQuickAccessClick runs the interface's own
        // default body.
        val listener = object : SearchActionListener {
            override fun onSearchItemClick(searchItem: SearchResultItem) {
                clicked += searchItem
            }
        }

        listener.onQuickAccessClick(listOf(geom).toQuickAccessListItem().quickAccessItems.single())

        assertEquals(listOf(SearchGeomItem(geom)), clicked)
    }
}
