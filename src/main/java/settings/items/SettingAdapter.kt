/*
 * Holds the setting items in display order and lets each item choose its own row. getItemViewType
 * records the item's holder factory under its view type, onCreateViewHolder builds the holder from
 * that record, and onBindViewHolder hands the holder to the item to fill. expandItem, collapseAll
 * and the add and replace methods change the list, then notify the affected rows.
 */
package settings.items

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class SettingAdapter : RecyclerView.Adapter<BindingViewHolder>() {
    private val items = arrayListOf<SettingItem>()
    private val factories = mutableMapOf<Int, (ViewGroup) -> BindingViewHolder>()

    fun addItems(ptAbsItems: List<SettingItem>) {
        val oldCount = items.size
        items += ptAbsItems
        notifyItemRangeInserted(oldCount, ptAbsItems.size)
    }

    fun expandItem(position: Int) {
        items[position].expand()
        notifyItemChanged(position)
    }

    override fun getItemCount(): Int = items.size
    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        if (position < 0) return
        items[position].bind(holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val factory = factories[viewType]!!
        return factory(parent)
    }

    override fun getItemViewType(position: Int): Int {
        val ptAbsItem = items[position]
        val viewType = ptAbsItem.viewType
        // Items that share a view type share one factory slot, so the last item asked supplies the
        // factory.
        factories[viewType] = ptAbsItem.holderFactory
        return viewType
    }

    fun collapseAll() {
        val oldExpanded = items.filter { it.isExpanded }
        oldExpanded.forEach { item ->
            item.collapse()
            val position = items.indexOf(item)
            notifyItemChanged(position)
        }
    }

    fun replaceItems(ptAbsItems: List<SettingItem>) {
        items.clear()
        factories.clear()
        items += ptAbsItems
        notifyDataSetChanged()
    }
}
