/*
 * Shows facility entries in a RecyclerView, each row with a title and an optional icon. setItems
 * replaces the whole backing list and redraws it. RecyclerView then calls onCreateViewHolder to
 * inflate rows and onBindViewHolder to fill them from the list by position.
 */
package app.poi.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemFacilityBinding
import app.theme.loadImage
import ir.obredex.domain.entity.poi.facilities.PoiFacilityItemEntity

class FacilityAdapter : RecyclerView.Adapter<FacilityAdapter.FacilityViewHolder>() {
    private val items: MutableList<PoiFacilityItemEntity> = mutableListOf()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: FacilityViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FacilityViewHolder {
        val binding = ItemFacilityBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FacilityViewHolder(binding)
    }

    /**
     * The list is cleared before adding, so repeated calls never append duplicates.
     * notifyDataSetChanged redraws every row because no per-item difference is computed.
     */
    fun setItems(newItems: List<PoiFacilityItemEntity>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    class FacilityViewHolder(private val binding: ItemFacilityBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: PoiFacilityItemEntity) {
            binding.title.text = item.title
            // An image load starts only for a non-null iconUrl.
            item.iconUrl?.let { binding.ivIcon.loadImage(it) }
        }
    }
}
