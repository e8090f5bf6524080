/*
 * Shows a mixed list of ListItem objects, where each item supplies its own view type and holder
 * factory. getItemViewType stores that factory in holderFactories and onCreateViewHolder reads it
 * back, so the code depends on RecyclerView asking for a type before creating a holder. Selection
 * state lives on the items, and the adapter flips it and requests rebinds.
 */
package ui.list

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class ItemAdapter : RecyclerView.Adapter<BoundViewHolder<ListItem>>() {
    private val items: MutableList<ListItem> = mutableListOf()
    /**
     * Keyed by view type; filled lazily in getItemViewType and emptied by setItems.
     */
    private val holderFactories: MutableMap<Int, (ViewGroup) -> BoundViewHolder<ListItem>> = mutableMapOf()
    private var clickListener:(()->Unit)? = null

    private fun removeAt(position: Int) {
        val ptAbsItem = items[position]
        ptAbsItem.select()
        notifyItemChanged(position)
    }
    fun deselectItem(item: ListItem){
        val index = items.indexOf(item)
        if(index<0)return
        items[index].deselect()
        notifyItemChanged(index)
    }

    fun removeItem(item: ListItem) {
        val index = items.indexOf(item)
        if (index < 0) return
        removeAt(index)
        // After selecting the given item, this deselects every selected item with a different
        // spanSize, then every other selected non-expandable item with the same spanSize. Example:
        // with A (span 1), B (span 1, expandable) and C (span 2) all selected, removeItem(A)
        // leaves A and B selected and deselects C.
        items.filter { it.spanSize!=item.spanSize }.filter { it.isSelected }.forEach(::deselectItem)
        items.filter { it !=item }.filter { it.spanSize==item.spanSize }.filter { it.isSelected }.filter { !it.isExpandable }.forEach(::deselectItem)
    }

    fun getItem(position: Int): ListItem {
        return items[position]
    }
    fun hasSelectedItems():Boolean{
        return items.any { it.isSelected }
    }

    override fun onBindViewHolder(holder: BoundViewHolder<ListItem>, position: Int) {
        if (position < 0) return
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BoundViewHolder<ListItem> {
        // Throws if getItemViewType has stored no factory for this type since the last setItems.
        val holder = holderFactories[viewType]!!(parent)
        clickListener?.let { listener->
            holder.itemView.setOnClickListener { listener() }
        }
        return holder
    }

    fun setItems(ptAbsItems: List<ListItem>) {
        items.clear()
        // Factories are dropped along with the items and rebuilt as RecyclerView asks for each
        // position's type.
        holderFactories.clear()
        items.addAll(ptAbsItems)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        val viewType = item.itemViewType
        holderFactories[viewType] = item.createViewHolderFactory()
        return viewType
    }
}
