package app.savedplaces.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.ItemSavedPlaceOptionsBinding
import ir.obredex.R
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity
import ui.list.BoundViewHolder
import ui.list.ListItem

class SavedPlaceOptionsItem(
    var entity: SavedPlaceEntity?,
    private val clickListener: (entity:SavedPlaceEntity?) -> Unit,
    private val clickOptionListener: (entity:SavedPlaceEntity) -> Unit
) : ListItem() {

    override val itemViewType: Int
        get() = R.layout.item_saved_place_location

    /**
     * The unchecked cast holds only while this holder is bound solely with SavedPlaceOptionsItem
     * instances.
     */
    override fun createViewHolderFactory(): (parent: ViewGroup) -> BoundViewHolder<ListItem> =
        {
            val binding =
                ItemSavedPlaceOptionsBinding.inflate(LayoutInflater.from(it.context), it, false)
            SavedPlaceOptionsViewHolder2(clickListener, clickOptionListener, binding) as BoundViewHolder<ListItem>
        }

}
