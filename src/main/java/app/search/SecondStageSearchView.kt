/*
 * Binds a RecyclerView to SecondStageSearchViewModel as a horizontal row of search results, with
 * items taken from searchResults and visibility following poiSelected. The two delegates receive
 * this class as their listener, so item clicks come back through onSearchItemClick into
 * selectSearchItem on the view model.
 */
package app.search

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.geometry.DensityConverter
import app.mapui.BindingListAdapter
import app.mapui.SpacingItemDecoration
import app.search.action.SearchActionListener
import app.search.list.PoiAdapterDelegate
import app.search.list.SearchGeomDelegate
import app.search.item.SearchResultItem
import app.theme.setVisible

internal class SecondStageSearchView(
    private val lifecycleOwner: LifecycleOwner,
    private val secondStageSearchViewModel: SecondStageSearchViewModel,
    private val recyclerView: RecyclerView
) : SearchActionListener {

    private val adapter: BindingListAdapter<Any>

    init {
        val binders = listOf(PoiAdapterDelegate(this), SearchGeomDelegate(this))
        adapter = BindingListAdapter(binders)
        with(recyclerView) {
            // reverseLayout is true, so the first result sits at the end edge of the row and later
            // ones extend toward the start.
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true)
            val spaceMiddle = DensityConverter.dpToPx(8)
            val spaceOuter = DensityConverter.dpToPx(12)
            val spaceLast = DensityConverter.dpToPx(8)
            addItemDecoration(
                SpacingItemDecoration(
                    LinearLayoutManager.HORIZONTAL,
                    spaceMiddle,
                    spaceOuter,
                    spaceLast,
                    true
                )
            )
            // The this@ qualifier is needed because, inside with(recyclerView), a bare adapter
            // would name the RecyclerView's own property.
            adapter = this@SecondStageSearchView.adapter
        }
        // Both observers are bound to lifecycleOwner, so they stop delivering once it is
        // destroyed, and no manual removal is done here.
        secondStageSearchViewModel.poiSelected.observe(lifecycleOwner) { recyclerView.setVisible(it) }
        secondStageSearchViewModel.searchResults.observe(lifecycleOwner) {
            adapter.submitList(it)
        }
    }

    override fun onSearchItemClick(searchItem: SearchResultItem) {
        secondStageSearchViewModel.selectSearchItem(searchItem)
    }

}
