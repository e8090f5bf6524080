/*
 * Concrete search adapter for SimpleItem rows: it exposes SimpleItem's class as modelClass, and
 * two items' contents count as the same only when the items are equal.
 */
package app.search.items

import app.search.action.SearchActionListener
import app.search.item.SearchPoiExactItem

class TypedSearchAdapter(searchActionHandler: SearchActionListener) : BaseSearchAdapter<SearchPoiExactItem.SimpleItem>(searchActionHandler) {
    override val modelClass: Class<SearchPoiExactItem.SimpleItem> = SearchPoiExactItem.SimpleItem::class.java

    override fun areContentsTheSame(oldItem: SearchPoiExactItem.SimpleItem, newItem: SearchPoiExactItem.SimpleItem): Boolean {
        return oldItem == newItem
    }
}
