/*
 * RecyclerView adapter that keeps its own copy of the region items and picks a holder per row.
 * getItemViewType maps Icon to 2 and Text to 1, and onCreateViewHolder inflates the matching
 * binding, so each holder's cast in bind receives its own item type.
 */
package app.regionlist.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RegionIconItemBinding
import app.databinding.RegionTextItemBinding

class RegionAdapter : RecyclerView.Adapter<ItemViewHolder>() {
    private val items = mutableListOf<RegionItem>()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return when (viewType) {
            Value.TEXT_ITEM -> {
                val binding = RegionTextItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                TextViewHolder(binding)
            }
            Value.ICON_ITEM -> {
                val binding = RegionIconItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                IconViewHolder(binding)
            }
            else -> {
                // Any view type other than the two constants throws.
                throw IllegalStateException("viewHolder is not supported")
            }
        }
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is RegionItem.Icon -> Value.ICON_ITEM
            is RegionItem.Text -> Value.TEXT_ITEM
        }
    }

    /**
     * The list is copied into the adapter, so later changes to newItems are not shown. Every call
     * redraws all rows.
     */
    fun setItems(newItems: List<RegionItem>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    object Value {

        const val ICON_ITEM = 2
        const val TEXT_ITEM = 1
    }
}
