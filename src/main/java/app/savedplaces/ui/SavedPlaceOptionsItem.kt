/*
 * Two list rows for a place slot that may be empty. SavedPlaceOptionsItem uses the
 * saved_place_options layout, and SavedPlaceWorkOptionsItem uses item_saved_place_location with an
 * ItemSavedPlaceOptionsBinding. Each passes its row-tap and options-tap listeners to its own
 * holder.
 */
package app.savedplaces.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import app.R
import app.databinding.ItemSavedPlaceOptionsBinding
import app.databinding.SavedPlaceOptionsBinding
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity
import ui.list.BoundViewHolder
import ui.list.ListItem

class SavedPlaceOptionsItem(
    var entity: SavedPlaceEntity?,
    private val clickListener: (SavedPlaceEntity?) -> Unit,
    private val clickOptionListener: (SavedPlaceEntity?) -> Unit
) : ListItem() {
    override val itemViewType: Int get() = R.layout.saved_place_options

    override fun createViewHolderFactory(): (ViewGroup) -> BoundViewHolder<ListItem> = { parent ->
        SavedPlaceOptionsViewHolder(
            clickListener,
            clickOptionListener,
            SavedPlaceOptionsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        ) as BoundViewHolder<ListItem>
    }
}

class SavedPlaceWorkOptionsItem(
    var entity: SavedPlaceEntity?,
    private val clickListener: (entity:SavedPlaceEntity?) -> Unit,
    private val clickOptionListener: (entity:SavedPlaceEntity) -> Unit
) : ListItem() {

    override val itemViewType: Int
        get() = R.layout.item_saved_place_location

    /**
     * The unchecked cast holds only while this holder is bound solely with SavedPlaceWorkOptionsItem
     * instances.
     */
    override fun createViewHolderFactory(): (parent: ViewGroup) -> BoundViewHolder<ListItem> =
        {
            val binding =
                ItemSavedPlaceOptionsBinding.inflate(LayoutInflater.from(it.context), it, false)
            SavedPlaceWorkOptionsViewHolder(clickListener, clickOptionListener, binding) as BoundViewHolder<ListItem>
        }

}
