/*
 * Shows one saved place in saved_place_item: the location name, or the coordinates when there is
 * no name, plus the address. Row taps report the entity to the click listener, and the options
 * icon hands it to the item's onNavigationClick.
 */
package app.savedplaces.ui

import app.databinding.SavedPlaceItemBinding
import app.theme.setTextOrHide
import app.theme.show
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity
import ui.list.BoundViewHolder

internal class SavedPlaceItemViewHolder(
    private val savedPlaceClickListener: (SavedPlaceEntity) -> Unit,
    private val binding: SavedPlaceItemBinding
) : BoundViewHolder<SavedPlaceNavigationItem>(binding) {

    private lateinit var item: SavedPlaceNavigationItem

    init {
        itemView.setOnClickListener { notifyItemClicked() }
        binding.ivOptions.setOnClickListener { notifyOptionsClicked() }
        // saved_place_item.xml starts them gone, as the other holders of the layout fill neither.
        binding.ivOptions.show()
        binding.tvLocationName.show()
    }

    override fun bind(item: SavedPlaceNavigationItem) {
        this.item = item
        val entity = item.entity
        // A null or empty locationName falls back to lat and lng joined by a colon; for example,
        // lat 35.7 and lng 51.4 give "35.7:51.4".
        binding.tvLocationName.text =
            if (entity.locationName.isNullOrEmpty()) {
                "${entity.lat}:${entity.lng}"
            } else {
                entity.locationName
            }
        binding.tvAddress.setTextOrHide(entity.address)
        // The row listener is set again on every bind, with the lambda capturing the entity bound
        // here.
        binding.root.setOnClickListener { notifyEntityClicked(entity) }
    }

    private fun notifyItemClicked() {
        savedPlaceClickListener(item.entity)
    }

    private fun notifyOptionsClicked() {
        item.onNavigationClick(item.entity)
    }

    private fun notifyEntityClicked(entity: SavedPlaceEntity) {
        savedPlaceClickListener(entity)
    }
}
