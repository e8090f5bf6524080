/*
 * Row holder that only inflates the empty-search layout, with no bind logic and no click handling.
 */
package app.search.list

import android.view.ViewGroup
import app.search.item.SearchEmptyItem

class SearchEmptyViewHolder(parent: ViewGroup) :
    ResourceRowHolder<SearchEmptyItem>(parent, R.layout.search_item_empty)
