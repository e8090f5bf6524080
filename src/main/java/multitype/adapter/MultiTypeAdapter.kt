/*
 * Shows mixed item kinds, with each item supplying its own view type and holder factory.
 * getItemViewType stores that factory under the type, and onCreateViewHolder looks it up. This
 * works because RecyclerView asks for a position's type before creating a holder for it.
 */
package multitype.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class MultiTypeAdapter : RecyclerView.Adapter<BaseItemViewHolder<AdapterItem>>() {

    private val items = mutableListOf<AdapterItem>()

    /**
     * Keeps one factory per type, so if two items share a type id, the one asked about last wins.
     * setItems and clearItems both empty it, and entries return as types are requested again.
     */
    private val viewHolderFactories: MutableMap<Int, (ViewGroup) -> BaseItemViewHolder<AdapterItem>> =
        mutableMapOf()


    fun clearItems() {
        items.clear()
        viewHolderFactories.clear()
        notifyDataSetChanged()
    }

    /**
     * The range is inclusive, and slice throws if it runs past the end, for example 0..5 on five
     * items.
     */
    fun getItemsInRange(range: IntRange): List<AdapterItem> = items.slice(range)

    override fun onBindViewHolder(holder: BaseItemViewHolder<AdapterItem>, position: Int) {
        if (position < 0) {
            return
        }
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseItemViewHolder<AdapterItem> =
        viewHolderFactories[viewType]!!(parent)

    fun setItems(ptAbsItems: List<AdapterItem>) {
        items.clear()
        viewHolderFactories.clear()
        items.addAll(ptAbsItems)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        val type = item.getItemViewType()
        // Remember how to build holders of this type for onCreateViewHolder
        viewHolderFactories[type] = item.getViewHolderFactory()
        return type
    }
}
