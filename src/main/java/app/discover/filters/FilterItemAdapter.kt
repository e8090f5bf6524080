/*
 * Renders filter tab items in a RecyclerView, choosing one of three holders per item.
 * getItemViewType maps each FilterListItem subtype to a private view type. onCreateViewHolder
 * turns that type back into a holder with the matching click callback, and onBindViewHolder hands
 * the item to it. The search-all item gets onFiltersClicked, while iconic and simple items both
 * get onFilterItemClicked. Updates go through submitFilterItems and are diffed by
 * FilterItemDiffCallback.
 */
package app.discover.filters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.databinding.FilterItemBinding

class FilterItemAdapter(
    private val onFilterItemClicked: (String) -> Unit,
    private val onFiltersClicked: () -> Unit
) : ListAdapter<FilterListItem, FilterItemViewHolder>(FilterItemDiffCallback()) {

    /**
     * Must stay in step with onCreateViewHolder: a type returned here that has no branch there
     * throws.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is FilterListItem.SearchAllItem -> VIEW_TYPE_MORE
            is FilterListItem.IconicFilterItem -> VIEW_TYPE_ARROW
            is FilterListItem.SimpleFilterItem -> VIEW_TYPE_CHOICE
            else -> throw IllegalStateException("the filter not handled for showing inside the tab bar")
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): FilterItemViewHolder {
        return when (viewType) {
            VIEW_TYPE_MORE -> FilterItemViewHolder.MoreViewHolder(
                FilterItemBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false
                ), onFiltersClicked
            )
            VIEW_TYPE_ARROW -> FilterItemViewHolder.ArrowViewHolder(
                FilterItemBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false
                ), onFilterItemClicked
            )
            VIEW_TYPE_CHOICE -> FilterItemViewHolder.ChoiceViewHolder(
                FilterItemBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false
                ), onFilterItemClicked
            )
            else -> throw IllegalStateException("the filter not handled for showing inside the tab bar")
        }
    }

    override fun onBindViewHolder(viewHolder: FilterItemViewHolder, position: Int) {
        viewHolder.bind(getItem(position))
    }

    fun submitFilterItems(items: List<FilterListItem>) {
        // Copying gives ListAdapter a new list instance, since it ignores a resubmitted identical
        // instance and would never diff in-place changes.
        submitList(items.toList())
    }

    companion object {
        private const val VIEW_TYPE_MORE = 0
        private const val VIEW_TYPE_ARROW = 1
        private const val VIEW_TYPE_CHOICE = 2
    }

    class FilterItemDiffCallback : DiffUtil.ItemCallback<FilterListItem>() {
        /**
         * Items match by filterId, so the search-all item, whose id is always empty, matches only
         * another empty-id item.
         */
        override fun areItemsTheSame(oldItem: FilterListItem, newItem: FilterListItem) =
            oldItem.filterId == newItem.filterId

        override fun areContentsTheSame(oldItem: FilterListItem, newItem: FilterListItem) =
            oldItem == newItem
    }
}
