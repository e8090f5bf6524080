/*
 * Shows a mixed list in a RecyclerView where each item supplies its own view type and the factory
 * for its holder. getItemViewType records each item's factory under its view type, and
 * onCreateViewHolder looks it up, so holder creation depends on RecyclerView asking for the view
 * type first. submitItems swaps the whole list, clears the factories and redraws every row.
 */
package app.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class DelegateAdapter :
    RecyclerView.Adapter<DelegateViewHolder<DelegateItem>>() {
    private val items = ArrayList<DelegateItem>()
    private val viewHolderFactories = mutableMapOf<Int, (ViewGroup) -> DelegateViewHolder<DelegateItem>>()

    private var clickListener: (() -> Unit)? = null

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        val currentItem = items[position]
        // Items that share a view type share one map entry, so the factory of the item asked about
        // last replaces any earlier one.
        val viewType = currentItem.getViewType()
        // Remember the factory so onCreateViewHolder can build a holder for this view type.
        viewHolderFactories[viewType] = currentItem.getViewHolderFactory()
        return viewType
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DelegateViewHolder<DelegateItem> {
        // The factory must have been recorded by getItemViewType since the last submitItems;
        // otherwise the !! throws a NullPointerException.
        val viewHolderFactory = viewHolderFactories[viewType]!!
        val viewHolder = viewHolderFactory(parent)
        clickListener?.let {
            viewHolder.itemView.setOnClickListener { _ ->
                it()
            }
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: DelegateViewHolder<DelegateItem>, position: Int) {
        if (position < 0) return
        holder.bind(items[position])
    }

    fun submitItems(ptAbsItems: List<DelegateItem>) {
        items.clear()
        viewHolderFactories.clear()
        items.addAll(ptAbsItems)
        notifyDataSetChanged()
    }
}
