/*
 * Shows a filter's choices in a horizontal inner list and reports each choice toggle upward as the
 * choice id and its new state. Each bind rebuilds the inner items from the filter and resets the
 * scroll position.
 */
package app.poi.detail

import filter.FilterChoiceInfo
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.FeaturedFilterListBinding
import app.theme.scrollToStart
import multitype.adapter.BaseItemViewHolder
import multitype.adapter.MultiTypeAdapter

class FeaturedFilterViewHolder(
    private val binding: FeaturedFilterListBinding,
    val onFeaturedFilterChoiceChange: (String, Boolean) -> Unit
) : BaseItemViewHolder<FeaturedFilterItem>(binding) {

    private val adapter = MultiTypeAdapter()

    init {
        binding.featuredFilterRecycler.layoutManager =
            LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        binding.featuredFilterRecycler.adapter = adapter
        binding.featuredFilterRecycler.isNestedScrollingEnabled = false
        binding.featuredFilterRecycler.setHasFixedSize(true)
    }

    override fun bind(item: FeaturedFilterItem) {
        // Each choice is copied into a FilterChoiceInfo. The callback forwards only the id and the
        // selection flag.
        adapter.setItems(item.featuredFilter.choices.map {
            FilterChoiceItem(FilterChoiceInfo(it.id, it.title, it.isSelected, it.icon)) { info, selected ->
                onFeaturedFilterChoiceChange(info.id, selected)
            }
        })

        binding.featuredFilterRecycler.scrollToStart()
    }

}
