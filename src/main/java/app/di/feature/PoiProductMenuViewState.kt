/*
 * Holds the screen states the fragment renders. The items state also works out, once at
 * construction, the category headers used for tabs and the list span each category covers. This
 * lets a scroll position be turned into a tab index.
 */
package app.di.feature

import app.loading.LoadingState
import ir.obredex.presentation.poi.menu.adapter.PoiProductMenuItem

sealed class PoiProductMenuViewState {
    object LoadingViewState : PoiProductMenuViewState()
    data class ProductMenuItemsViewState(val productsMenuItem: List<PoiProductMenuItem>) :
        PoiProductMenuViewState() {
        /**
         * Same order as in the list, so index i here matches tab i and categoryRanges entry i.
         */
        val categoryHeaders: List<PoiProductMenuItem.Category> =
            productsMenuItem.filterIsInstance<PoiProductMenuItem.Category>()

        /**
         * Inclusive [header, last product] position pairs, one per category. For [C0, P, P, C1, P]
         * they are (0,2) and (3,4).
         */
        private val categoryRanges = mutableListOf<Pair<Int, Int>>().apply {
            var currentRange: Pair<Int, Int>? = null
            productsMenuItem.forEachIndexed { index, item ->
                when (item) {
                    is PoiProductMenuItem.Category -> {
                        currentRange?.let { add(it) }
                        // A new header closes the previous range and opens one covering only
                        // itself, so an empty category spans a single position.
                        currentRange = index to index
                    }
                    else -> {
                        // Extends the open range. Items before the first header stay uncovered
                        // because copy on null is skipped.
                        currentRange = currentRange?.copy(second = index)
                    }
                }
            }
            // The final category has no following header to close it.
            currentRange?.let { add(it) }
        }

        /**
         * Linear search over the ranges. Position 4 in the example above returns 1, while a
         * negative or uncovered position returns -1.
         */
        fun findCategoryIndex(filterablePosition: Int): Int {
            if (filterablePosition < 0) return -1
            categoryRanges.forEachIndexed { index, intRange ->
                if (filterablePosition >= intRange.first && filterablePosition <= intRange.second) {
                    return index
                }
            }
            return -1
        }
    }

    data class ErrorViewState(val error: LoadingState) : PoiProductMenuViewState()
    data class NotFoundMenuViewState(val message: String) : PoiProductMenuViewState()
}
