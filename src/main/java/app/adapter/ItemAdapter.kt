/*
 * Shows AdapterItem entries in a RecyclerView, where each item supplies its own view type and
 * holder factory. getItemViewType records each item's factory under its view type, and
 * onCreateViewHolder later looks that factory up. The registry is therefore filled lazily, relying
 * on RecyclerView asking for a position's type before creating a holder for it.
 */
package app.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class ItemAdapter : RecyclerView.Adapter<ItemViewHolder<AdapterItem>>() {

    private var onItemClickListener: (() -> Unit)? = null
    private val viewFactories = linkedMapOf<Int, ((parent: ViewGroup) -> ItemViewHolder<AdapterItem>)>()

    private val items: MutableList<AdapterItem> = arrayListOf()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemViewHolder<AdapterItem> {
        val createViewHolder = viewFactories[viewType]!!
        val holder = createViewHolder(parent)
        onItemClickListener?.let {
            holder.itemView.setOnClickListener { _ -> it() }
        }
        return holder
    }

    override fun onBindViewHolder(holder: ItemViewHolder<AdapterItem>, position: Int) {
        // A negative position leaves the holder unbound.
        if (position < 0) return
        val item = items[position]
        holder.bind(item)
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        val viewType = item.viewType
        // Items that share a view type overwrite each other's factory, so the last item asked
        // about wins.
        viewFactories[viewType] = item.viewHolderFactory
        return viewType
    }

    override fun getItemCount(): Int = items.size

    fun setItems(poiRecommendAbsItems: List<AdapterItem>) {
        items.clear()
        // Factories are dropped here and registered again by the next getItemViewType calls.
        viewFactories.clear()
        items.addAll(poiRecommendAbsItems)
        notifyDataSetChanged()
    }
}
