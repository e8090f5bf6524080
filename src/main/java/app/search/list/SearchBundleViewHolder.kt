/*
 * Shows the not-found bundles row as a four-column grid nested inside the search list. bind wraps
 * each bundle entry that is not a favorite shortcut in a SearchBundleItem and hands the list to
 * the inner adapter. That adapter's single click delegate reports taps to the action handler's
 * onBundleClick.
 */
package app.search.list

import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.mapui.BindingListAdapter
import app.search.action.SearchActionListener
import app.search.item.SearchBundleItem
import app.search.item.SearchNotFoundBundlesItem
import savedplaces.ui.ShortcutAddFavoriteItem as AddFavoriteItem
import savedplaces.ui.ShortcutFavoriteItem as FavoriteItem

class SearchBundleViewHolder(
    parent: ViewGroup,
    private val actionHandler: SearchActionListener
) : ResourceRowHolder<SearchNotFoundBundlesItem>(parent, R.layout.search_item_not_found_bundles) {
    private var bundleItem: SearchNotFoundBundlesItem? = null

    private val recyclerView: RecyclerView = itemView.findViewById(R.id.rv_not_found_poi_bundles)
    private val adapter = BindingListAdapter<Any>(
        listOf(
            ItemClickAdapterDelegate { actionHandler.onBundleClick(it) },
        )
    )

    init {
        // Four spans per row: six remaining entries lay out as a row of four and then a row of
        // two.
        recyclerView.layoutManager = GridLayoutManager(itemView.context, 4)
        recyclerView.adapter = adapter
    }

    override fun bind(item: SearchNotFoundBundlesItem) {
        bundleItem = item
        super.bind(item)
        // Favorite entries are left out of the bundle grid
        val items = item.bundleItems.filterNot { it is FavoriteItem || it is AddFavoriteItem }
        // submitList replaces the grid's previous contents. With five bundle entries, one of them
        // a FavoriteItem, four cells are shown.
        adapter.submitList(items.map { SearchBundleItem(it) })
    }
}
