/*
 * Shows a saved place's name and address and, when a callback exists, an options icon that reports
 * the bound entity.
 */
package app.savedplaces.ui

import android.view.View
import androidx.core.view.isVisible
import app.databinding.SavedPlaceEntryBinding
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity
import ui.list.BoundViewHolder

class SavedPlaceViewHolder(
    private val onItemClick: ((SavedPlaceEntity) -> Unit)?,
    private val binding: SavedPlaceEntryBinding
) : BoundViewHolder<SavedPlaceItem>(binding) {

    /**
     * Assigned in bind; the click handler reads the entity from it.
     */
    private lateinit var item: SavedPlaceItem

    init {
        binding.ivOptions.setOnClickListener(::handleClick)
    }

    private fun handleClick(view: View) {
        onItemClick?.invoke(item.entity)
    }

    override fun bind(item: SavedPlaceItem) {
        this.item = item
        val entity = item.entity
        binding.run {
            tvName.text = entity.locationName
            tvAddress.text = entity.address

            // Hiding the icon when there is no callback means it never appears as a control that
            // does nothing.
            ivOptions.isVisible = onItemClick != null
        }
    }
}
