/*
 * Describes one saved-place location row for a list. Its factory inflates
 * ItemSavedPlaceLocationBinding and wraps it in a SavedPlaceLocationViewHolder, which sends taps
 * back through onItemClick.
 */
package app.savedplaces.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.ItemSavedPlaceLocationBinding
import ir.obredex.R
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity
import ui.list.BoundViewHolder
import ui.list.ListItem

class SavedPlaceLocationItem(
    val entity: SavedPlaceEntity?,
    private val onItemClick: (ListItem) -> Unit
) : ListItem() {

    /**
     * The layout resource id serves as the view type, so items with different layouts get holders
     * from their own factories.
     */
    override val itemViewType: Int
        get() = R.layout.item_saved_place_location

    /**
     * The unchecked cast holds only while this holder is bound solely with SavedPlaceLocationItem
     * instances.
     */
    override fun createViewHolderFactory(): (parent: ViewGroup) -> BoundViewHolder<ListItem> =
        {
            val binding =
                ItemSavedPlaceLocationBinding.inflate(LayoutInflater.from(it.context), it, false)
            SavedPlaceLocationViewHolder(onItemClick, binding) as BoundViewHolder<ListItem>
        }

}
