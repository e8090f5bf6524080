/*
 * Sealed root of every search list item, which also lets any of them be used as a RecentItem.
 */
package app.search.item

import app.navigation.recent.RecentItem

sealed class SearchResultItem : RecentItem {
    /**
     * Defaults to null; only subclasses that override it report a view type.
     */
    open val viewType: String? = null
}
