/*
 * A ListAdapter of SearchPoiItem rows: it diffs new lists with SearchResultDiffCallback, gives
 * each view holder it creates the same click callback, and binds the item at the position.
 */
package search

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.search.item.SearchPoiItem

class SearchResultAdapter(
    private val onSearchResultItemClicked: (SearchPoiItem) -> Unit,
) :
    ListAdapter<SearchPoiItem, SearchResultViewHolder>(SearchResultDiffCallback) {

    override fun onBindViewHolder(holder: SearchResultViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchResultViewHolder {
        return SearchResultViewHolder(parent, onSearchResultItemClicked)
    }
}
