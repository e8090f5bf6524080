package app.savedplaces.ui

import android.view.View
import app.databinding.ItemSavedPlaceSimpleBinding
import ui.list.BoundViewHolder
import ui.list.ListItem

class SavedPlaceHomeViewHolder(
    private val onItemClick: (ListItem) -> Unit,
    private val binding: ItemSavedPlaceSimpleBinding
) : BoundViewHolder<SavedPlaceHomeItem>(binding) {

    private lateinit var item: SavedPlaceHomeItem

    init {
        binding.root.setOnClickListener { onItemClick(item) }
    }

    override fun bind(item: SavedPlaceHomeItem) {
        this.item = item
        item.entity?.run {
            binding.tvLocationName.text = locationName
            binding.tvLocationName.visibility = View.VISIBLE
        }
    }
}
