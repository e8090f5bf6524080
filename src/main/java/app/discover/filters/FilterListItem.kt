/*
 * Models the tab-bar entries as a closed set of three kinds, each sharing an id, a label and an
 * enabled flag.
 */
package app.discover.filters

sealed class FilterListItem(
    val filterId: String,
    val textFilter: String,
    val isEnableFilter: Boolean
) {
    /**
     * Always passes an empty filterId, so it never matches a filter looked up by id.
     */
    data class SearchAllItem(
        private val textFilter2: String,
        private val enableFilter: Boolean
    ) : FilterListItem("", textFilter2, enableFilter) {
        override fun toString() = "All(textFilter=$textFilter2, isEnableFilter=$enableFilter)"
    }

    /**
     * Data-class equality, used by the adapter's content diff, covers only each subclass's own
     * constructor values, and these equal the base-class fields.
     */
    data class IconicFilterItem(
        private val filterId2: String,
        private val textFilter3: String,
        private val enableFilter: Boolean
    ) : FilterListItem(filterId2, textFilter3, enableFilter) {
        override fun toString() =
            "Iconic(filterId=$filterId2, textFilter=$textFilter3, isEnableFilter=$enableFilter)"
    }

    data class SimpleFilterItem(
        private val filterId3: String,
        private val textFilter4: String,
        private val enableFilter: Boolean
    ) : FilterListItem(filterId3, textFilter4, enableFilter) {
        override fun toString() =
            "Simple(filterId=$filterId3, textFilter=$textFilter4, isEnableFilter=$enableFilter)"
    }
}
