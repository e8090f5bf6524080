/*
 * Binds a SavedPlaceOptionsItem into saved_place_options, a layout it shares with a place options
 * sheet. Init therefore shows the title and hides the close button once. Bind switches between
 * showing a chosen place and showing the select-place prompt.
 */
package app.savedplaces.ui

import android.view.View
import androidx.core.view.isVisible
import app.R
import app.databinding.SavedPlaceOptionsBinding
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity
import ui.list.BoundViewHolder

internal class SavedPlaceOptionsViewHolder(
    private val clickListener: (SavedPlaceEntity?) -> Unit,
    private val clickOptionListener: (SavedPlaceEntity?) -> Unit,
    private val binding: SavedPlaceOptionsBinding
) : BoundViewHolder<SavedPlaceOptionsItem>(binding) {

    private lateinit var item: SavedPlaceOptionsItem

    init {
        binding.root.setOnClickListener { notifyItemClicked() }
        binding.ivOptions.setOnClickListener { notifyOptionsClicked() }
        // The slot's title; the place options sheet that shares this layout keeps it hidden.
        binding.root.findViewById<View>(R.id.title).isVisible = true
        // The close button belongs to that sheet.
        binding.closeButton.isVisible = false
    }

    /**
     * Both branches set the visibility of placeholderIcon, ivOptions and tvAddress, so a holder
     * reused between a null entity and a non-null one carries no state over from its last bind.
     */
    override fun bind(item: SavedPlaceOptionsItem) {
        this.item = item
        if (item.entity != null) {
            binding.placeholderIcon.isVisible = false
            binding.ivOptions.isVisible = true
            binding.tvLocationName.text = item.entity!!.locationName
            binding.tvAddress.isVisible = true
            binding.tvAddress.text = item.entity!!.address
        } else {
            // No place chosen yet: show the prompt with the placeholder icon
            binding.tvLocationName.text = binding.tvLocationName.context.getText(R.string.select_place)
            binding.ivOptions.isVisible = false
            binding.tvAddress.isVisible = false
            binding.placeholderIcon.isVisible = true
        }
    }

    /**
     * The entity is read from the item at tap time, so if entity is reassigned after bind, the
     * listener gets the new value while the views still show the old one. A null entity is passed
     * on as is.
     */
    private fun notifyItemClicked() {
        clickListener(item.entity)
    }

    private fun notifyOptionsClicked() {
        if (item.entity == null) throw IllegalStateException(
            "If item.entity is null, ivOptions should be GONE. " +
                "But here we clicked on it? How?"
        )
        clickOptionListener(item.entity!!)
    }
}
