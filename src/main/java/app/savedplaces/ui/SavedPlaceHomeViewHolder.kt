/*
 * Binds the home slot row: init sets the home label and a root click that reports the last bound
 * item, and bind shows the saved name when an entity exists.
 */
package app.savedplaces.ui

import android.view.View
import ir.obredex.R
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
        // The simple row layout reads as the work slot; the home slot names itself until a home exists.
        binding.tvLocationName.setText(R.string.saved_place_home)
    }

    override fun bind(item: SavedPlaceHomeItem) {
        this.item = item
        binding.checkBox.isChecked = item.isSelected
        // A null entity restores the home label, so a reused row drops a name from an earlier
        // item.
        item.entity?.run {
            binding.tvLocationName.text = locationName
            binding.tvLocationName.visibility = View.VISIBLE
        } ?: binding.tvLocationName.setText(R.string.saved_place_home)
    }
}
