/*
 * Shows a SavedPlaceLocationItem's location name in a row and reports taps on the whole row to
 * onItemClick.
 */
package app.savedplaces.ui

import android.view.View
import app.databinding.ItemSavedPlaceLocationBinding
import ui.list.BoundViewHolder
import ui.list.ListItem

class SavedPlaceLocationViewHolder(
    private val onItemClick: (ListItem) -> Unit,
    private val binding: ItemSavedPlaceLocationBinding
) : BoundViewHolder<SavedPlaceLocationItem>(binding) {

    /**
     * Replaced on every bind, so the click handler always reports the item the row currently
     * shows.
     */
    private lateinit var item: SavedPlaceLocationItem

    init {
        // Registered once per holder rather than per bind, since the handler reads the current
        // item field.
        binding.root.setOnClickListener(this::handleClick)
    }

    override fun bind(item: SavedPlaceLocationItem) {
        this.item = item
        with(binding) {
            // A null entity clears and hides tvLocationName.
            item.entity?.run {
                tvLocationName.text = locationName
                // Visibility is set in both branches because a recycled holder may still be GONE
                // from an earlier null item.
                tvLocationName.visibility = View.VISIBLE
            } ?: run {
                tvLocationName.text = null
                tvLocationName.visibility = View.GONE
            }
        }
    }

    private fun handleClick(view: View) {
        onItemClick(item)
    }
}
