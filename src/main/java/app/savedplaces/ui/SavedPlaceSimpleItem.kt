/*
 * Describes one saved-place row with a check box. Its factory inflates ItemSavedPlaceSimpleBinding
 * and wraps it in a SavedPlaceSimpleViewHolder that passes taps to onItemClick.
 */
package app.savedplaces.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.ItemSavedPlaceSimpleBinding
import ir.obredex.R
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity
import ui.list.BoundViewHolder
import ui.list.ListItem

class SavedPlaceSimpleItem(
    val entity: SavedPlaceEntity?,
    private val onItemClick: (ListItem) -> Unit
) : ListItem() {

    override val itemViewType: Int
        get() = R.layout.item_saved_place_simple

    /**
     * The cast is unchecked, and it holds only while the returned holder is bound solely with
     * SavedPlaceSimpleItem instances.
     */
    override fun createViewHolderFactory(): (parent: ViewGroup) -> BoundViewHolder<ListItem> =
        {
            val binding =
                ItemSavedPlaceSimpleBinding.inflate(LayoutInflater.from(it.context), it, false)
            SavedPlaceSimpleViewHolder(onItemClick, binding) as BoundViewHolder<ListItem>
        }

}
