/*
 * Renders a saved place row with a separate options icon. A missing entity turns the row into an
 * add-current-location prompt. A row tap sends the possibly null entity to clickListener. A tap on
 * the options icon sends a non-null entity to clickOptionListener. Both handlers read the item
 * stored by the latest bind.
 */
package app.savedplaces.ui

import android.view.View
import app.databinding.ItemSavedPlaceOptionsBinding
import ir.obredex.R
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity
import ui.list.BoundViewHolder

class SavedPlaceWorkOptionsViewHolder(
    private val clickListener: (entity: SavedPlaceEntity?) -> Unit,
    private val clickOptionListener: (entity: SavedPlaceEntity) -> Unit,
    private val binding: ItemSavedPlaceOptionsBinding
) : BoundViewHolder<SavedPlaceWorkOptionsItem>(binding) {

    private lateinit var item: SavedPlaceWorkOptionsItem

    init {
        with(binding) {
            // The row tap fires even when entity is null, so clickListener must accept null for
            // the add-location case.
            itemView.setOnClickListener(this@SavedPlaceWorkOptionsViewHolder::handleItemClick)
            ivOptions.setOnClickListener(this@SavedPlaceWorkOptionsViewHolder::handleOptionsClick)
        }
    }

    override fun bind(item: SavedPlaceWorkOptionsItem) {
        this.item = item
        with(binding) {
            // Each branch sets the visibility of ivAddLocation, ivOptions and tvAddress, so a
            // recycled row switches fully between the prompt and a saved place.
            when (val entity = item.entity) {
                null -> {
                    tvAddress.visibility = View.GONE
                    ivOptions.visibility = View.GONE
                    tvTitle.text = tvTitle.context.getString(R.string.ba_nearby_saved_places_section_add_current_location_title)
                    ivAddLocation.visibility = View.VISIBLE
                }
                else -> {
                    ivAddLocation.visibility = View.GONE
                    ivOptions.visibility = View.VISIBLE
                    tvTitle.text = entity.locationName
                    tvAddress.visibility = View.VISIBLE
                    tvAddress.text = entity.address
                }
            }
        }
    }

    private fun handleItemClick(view: View) {
        clickListener(item.entity)
    }

    private fun handleOptionsClick(view: View) {
        // ivOptions is GONE when entity is null, so reaching this handler without an entity is
        // treated as an impossible state and throws.
        if (item.entity == null) throw IllegalStateException("If item.entity is null, ivOptions should be GONE. But here we clicked on it? How?")
        clickOptionListener(item.entity!!)
    }
}
